/*
 * Pairs a value with its meaning for a list of choices, and carries a selected mark that can be
 * set per entry.
 */
package com.zennomex.baselibrary.bean;

import java.io.Serializable;

/** A value list entry (value and meaning). */
public class LovInfo implements Serializable {

    private String value;
    private String meaning;
    /**
     * Defaults to false and is not tied to value, so several entries may be marked selected at
     * once.
     */
    private boolean selected;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
