/*
 * Holds the fields of a WeChat OAuth answer: the access and refresh tokens, the open id, the union
 * id and the granted scope.
 */
package com.zennomex.baselibrary.bean;

/** WeChat OAuth answer. */
public class WxInfo {

    /**
     * Field names keep the snake_case keys of the WeChat OAuth JSON, so a name-based JSON mapper
     * can fill them without renaming.
     */
    private String access_token;
    private String openid;
    private String unionid;
    private String refresh_token;
    private String scope;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

}
