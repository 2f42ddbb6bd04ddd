/*
 * Pairs an option type with its value. The nested OptionType holds the two type strings this
 * library names.
 */
package com.zennomex.baselibrary.bean;

import java.io.Serializable;

/** A platform option (type and value). */
public class Option implements Serializable {

    private String optionType;
    private String optionValue;

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }

    /**
     * Holds constants only, and its private constructor prevents instances. optionType is a plain
     * String, so values other than these two are still accepted.
     */
    public static final class OptionType {
        public static final String WATER_MARK_TYPE = "WATER_MARK_TYPE";
        public static final String WATER_MARK_PAGE = "WATER_MARK_PAGE";

        private OptionType() {
        }
    }
}
