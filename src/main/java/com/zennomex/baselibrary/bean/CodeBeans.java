/*
 * Pairs a code with its meaning, and is Serializable so an entry can be stored or passed as one
 * object.
 */
package com.zennomex.baselibrary.bean;

import java.io.Serializable;

/** A code table entry. */
public class CodeBeans implements Serializable {

    private String code;
    private String meaning;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

}
