/*
 * Wraps a single menu id so it can be sent as an object body; the constructor sets it directly.
 */
package com.zennomex.baselibrary.dto;

/** Body naming an application menu. */
public class MenuId {

    private String menuId;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public MenuId(String menuId) {
        this.menuId = menuId;
    }

}
