/*
 * Plain holder of page colours, background image and the component list, each with a getter and
 * setter and no logic. Values are stored exactly as set, and nothing checks colour format or null.
 */
package com.zennomex.glzhome.bean;

import java.util.List;

/**
 * A CMS page as the views show it: page colours and background, and its components in order,
 * each filled with the data it needs.
 */
public class CustomLayoutInfo {
    private String pageName;
    /**
     * Colours are kept as strings, and parsing them is left to the views that read them.
     */
    private String backgroundColor;
    private String backgroundImage;
    private String frontColor;
    /**
     * Stays null until setComponentDetails is called, so a reader must check before iterating.
     */
    private List<ComponentDetail> componentDetails;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getFrontColor() {
        return frontColor;
    }

    public void setFrontColor(String frontColor) {
        this.frontColor = frontColor;
    }

    public List<ComponentDetail> getComponentDetails() {
        return componentDetails;
    }

    public void setComponentDetails(List<ComponentDetail> componentDetails) {
        this.componentDetails = componentDetails;
    }
}
