/*
 * Holds one specification attribute row, a parameter type code plus a parent attribute value and a
 * variable attribute with its value, each as a code and its readable meaning. A static helper
 * joins a list of such rows into one display string. The helper reads only
 * variableAttrValueMeaning; every other field is carried along untouched.
 */
package com.zennomex.glzbaselibrary.bean;

import com.zennomex.baselibrary.utils.Utils;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Declares no equals or hashCode, so two instances are equal only when they are the same object.
 */
public class Specs implements Serializable {

    private String paramTypeCode;
    private String parentAttributeValueCode;
    private String parentAttributeValueMeaning;
    private String variableAttributeCode;
    private String variableAttributeMeaning;
    private String variableAttrValueCode;
    private String variableAttrValueMeaning;

    public String getParamTypeCode() {
        return paramTypeCode;
    }

    public void setParamTypeCode(String paramTypeCode) {
        this.paramTypeCode = paramTypeCode;
    }

    public String getParentAttributeValueCode() {
        return parentAttributeValueCode;
    }

    public void setParentAttributeValueCode(String parentAttributeValueCode) {
        this.parentAttributeValueCode = parentAttributeValueCode;
    }

    public String getParentAttributeValueMeaning() {
        return parentAttributeValueMeaning;
    }

    public void setParentAttributeValueMeaning(String parentAttributeValueMeaning) {
        this.parentAttributeValueMeaning = parentAttributeValueMeaning;
    }

    public String getVariableAttrValueCode() {
        return variableAttrValueCode;
    }

    public void setVariableAttrValueCode(String variableAttrValueCode) {
        this.variableAttrValueCode = variableAttrValueCode;
    }

    public String getVariableAttrValueMeaning() {
        return variableAttrValueMeaning;
    }

    public void setVariableAttrValueMeaning(String variableAttrValueMeaning) {
        this.variableAttrValueMeaning = variableAttrValueMeaning;
    }

    public String getVariableAttributeCode() {
        return variableAttributeCode;
    }

    public void setVariableAttributeCode(String variableAttributeCode) {
        this.variableAttributeCode = variableAttributeCode;
    }

    public String getVariableAttributeMeaning() {
        return variableAttributeMeaning;
    }

    public void setVariableAttributeMeaning(String variableAttributeMeaning) {
        this.variableAttributeMeaning = variableAttributeMeaning;
    }

    /**
     * 转换规格列表为string
     */
    public static String convertSpecs(List<Specs> items) {
        // Starts empty, so an empty or skipped list ends up returning an empty string.
        StringBuilder value = new StringBuilder();
        if (!Utils.isArrayEmpty(items)) {
            // The set keeps the first-seen order but removes only repeated references to the same
            // object, because equality here is identity; two separate rows with the same meaning
            // both stay.
            LinkedHashSet<Specs> linkedhashset = new LinkedHashSet<>(items);
            for (Specs item : linkedhashset) {
                // Each meaning is followed by a full-width comma, and a null meaning is appended
                // as the text "null".
                value.append(item.getVariableAttrValueMeaning() + "，");
            }
        }
        // Drops the single trailing comma character, so rows meaning "Red" and "XL" give "Red，XL"
        // and one row "Red" gives "Red".
        String specs = value.length() == 0 ? value.toString() : value.substring(0, value.length() - 1);
        return specs;
    }
}
