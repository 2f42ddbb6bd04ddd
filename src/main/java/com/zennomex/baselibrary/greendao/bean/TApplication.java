/*
 * greenDAO entity that links a menu id to a version string and a directory path, under an
 * auto-incremented Long key.
 */
package com.zennomex.baselibrary.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** A downloaded application package. */
@Entity
public class TApplication {

    @Id(autoincrement = true)
    private Long id;
    /**
     * menuId is not the key, so nothing here prevents two rows with the same menuId; a lookup by
     * menu id may find several.
     */
    private String menuId;
    private String menuVersion;
    private String menuDirPath;

    /**
     * menuId, menuVersion and menuDirPath are all Strings in field order, so a swapped argument
     * still compiles.
     */
    public TApplication(Long id, String menuId, String menuVersion, String menuDirPath) {
        this.id = id;
        this.menuId = menuId;
        this.menuVersion = menuVersion;
        this.menuDirPath = menuDirPath;
    }

    public TApplication() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuVersion() {
        return menuVersion;
    }

    public void setMenuVersion(String menuVersion) {
        this.menuVersion = menuVersion;
    }

    public String getMenuDirPath() {
        return menuDirPath;
    }

    public void setMenuDirPath(String menuDirPath) {
        this.menuDirPath = menuDirPath;
    }

}
