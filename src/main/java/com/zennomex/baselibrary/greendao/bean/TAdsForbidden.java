/*
 * greenDAO entity that records one advertisement id per row under an auto-incremented key; nothing
 * here stops the same adsId from appearing twice.
 */
package com.zennomex.baselibrary.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** A splash advertisement the user chose not to see again. */
@Entity
public class TAdsForbidden {

    /**
     * Null before insert; the database assigns it.
     */
    @Id(autoincrement = true)
    private Long id;
    private String adsId;

    public TAdsForbidden(Long id, String adsId) {
        this.id = id;
        this.adsId = adsId;
    }

    public TAdsForbidden() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAdsId() {
        return adsId;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

}
