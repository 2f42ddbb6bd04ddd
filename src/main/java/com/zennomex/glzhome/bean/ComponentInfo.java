package com.zennomex.glzhome.bean;

/**
 * One component of a CMS page layout. options is the component's settings as a JSON string (or
 * HTML for "Custom"), parsed by each caller into the bean of its component code.
 */
public class ComponentInfo {
    private String componentCode;
    private String componentPositionCode;
    private String options;

    public String getComponentCode() {
        return componentCode;
    }

    public void setComponentCode(String componentCode) {
        this.componentCode = componentCode;
    }

    public String getComponentPositionCode() {
        return componentPositionCode;
    }

    public void setComponentPositionCode(String componentPositionCode) {
        this.componentPositionCode = componentPositionCode;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }
}
