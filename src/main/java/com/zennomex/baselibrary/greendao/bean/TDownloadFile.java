/*
 * greenDAO entity that records a download's source url and the path it was written to, under an
 * auto-incremented Long key.
 */
package com.zennomex.baselibrary.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** A downloaded file. */
@Entity
public class TDownloadFile {

    @Id(autoincrement = true)
    private Long id;
    private String url;
    /**
     * Only a stored string; this class never checks that a file exists at the path.
     */
    private String path;

    public TDownloadFile(Long id, String url, String path) {
        this.id = id;
        this.url = url;
        this.path = path;
    }

    public TDownloadFile() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
