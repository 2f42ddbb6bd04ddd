/*
 * Plain record that pairs a menu id with a version string; both stay null until their setters are
 * called.
 */
package com.zennomex.baselibrary.dto;

/** Hotfix survey record. */
public class Hotfix {

    private String menuId;
    private String version;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
