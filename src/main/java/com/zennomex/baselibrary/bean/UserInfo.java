/*
 * Holds a platform user's id, nickname, image address and phone as strings. It is Serializable, so
 * it can be stored or passed as one object.
 */
package com.zennomex.baselibrary.bean;

import java.io.Serializable;

/** Platform user info. */
public class UserInfo implements Serializable {

    /**
     * A String here, whereas GlzUserInfo keeps its userId as an int, so the two need converting
     * before comparison.
     */
    private String userId;
    private String nickName;
    private String imageUrl;
    private String phone;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
