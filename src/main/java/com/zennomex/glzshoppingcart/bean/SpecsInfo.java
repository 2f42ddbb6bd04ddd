/*
 * Holds one specification of a cart entry's SKU as code and meaning string pairs: a variable
 * attribute, its chosen value and a parent attribute value, plus a parameter type code.
 * CartEntryInfo keeps a list of these in its specs field.
 */
package com.zennomex.glzshoppingcart.bean;

import java.io.Serializable;

/**
 * Each field is a String defaulting to null. The class defines no equals or hashCode, so two
 * instances with identical codes count as different in sets and in List.contains.
 */
public class SpecsInfo implements Serializable {
    private String variableAttrValueCode;
    private String variableAttrValueMeaning;
    private String variableAttributeCode;
    private String variableAttributeMeaning;
    private String paramTypeCode;
    /**
     * The parent pair is independent of the variable pairs. Nothing checks that a parent code is
     * present or that a code matches its meaning.
     */
    private String parentAttributeValueCode;
    private String parentAttributeValueMeaning;

    public void setVariableAttrValueCode(String variableAttrValueCode) {
        this.variableAttrValueCode = variableAttrValueCode;
    }

    public String getVariableAttrValueCode() {
        return variableAttrValueCode;
    }

    public void setVariableAttrValueMeaning(String variableAttrValueMeaning) {
        this.variableAttrValueMeaning = variableAttrValueMeaning;
    }

    public String getVariableAttrValueMeaning() {
        return variableAttrValueMeaning;
    }

    public void setVariableAttributeCode(String variableAttributeCode) {
        this.variableAttributeCode = variableAttributeCode;
    }

    public String getVariableAttributeCode() {
        return variableAttributeCode;
    }

    public void setVariableAttributeMeaning(String variableAttributeMeaning) {
        this.variableAttributeMeaning = variableAttributeMeaning;
    }

    public String getVariableAttributeMeaning() {
        return variableAttributeMeaning;
    }

    public void setParamTypeCode(String paramTypeCode) {
        this.paramTypeCode = paramTypeCode;
    }

    public String getParamTypeCode() {
        return paramTypeCode;
    }

    public void setParentAttributeValueCode(String parentAttributeValueCode) {
        this.parentAttributeValueCode = parentAttributeValueCode;
    }

    public String getParentAttributeValueCode() {
        return parentAttributeValueCode;
    }

    public void setParentAttributeValueMeaning(String parentAttributeValueMeaning) {
        this.parentAttributeValueMeaning = parentAttributeValueMeaning;
    }

    public String getParentAttributeValueMeaning() {
        return parentAttributeValueMeaning;
    }
}
