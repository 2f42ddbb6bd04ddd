/*
 * Gathers the fields of a publish request through setters alone; with no getters, the values are
 * read only reflectively, as a serializer would read them. Each field stays null until its setter
 * runs, so skipping setParentId leaves parentId null.
 */
package com.zennomex.glz.category.dto;

/**
 * Body of publishing a question (parentId null) or an answer to one.
 */
public class ConsultRequest {

    private String catalogVersion;
    private String commentContent;
    private String nickName;
    private String parentId;
    private String platformProductCode;
    private String tenantId;

    public void setCatalogVersion(String catalogVersion) {
        this.catalogVersion = catalogVersion;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPlatformProductCode(String platformProductCode) {
        this.platformProductCode = platformProductCode;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
