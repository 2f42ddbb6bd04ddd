/*
 * greenDAO entity for a frequently used contact: a Long key plus five strings that identify the
 * person by user id, employee id and employee number, with a nick name and an image URL for
 * display.
 */
package com.zennomex.baselibrary.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** A frequently used contact. */
@Entity
public class OftenContact {

    /**
     * Null before insert; the database assigns it because autoincrement is set.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String employeeId;
    private String employeeNum;
    private String nickName;
    private String imageUrl;

    /**
     * Five String parameters in a row follow field order, so passing employeeNum where employeeId
     * belongs still compiles; keep calls in this order.
     */
    public OftenContact(Long id, String userId, String employeeId, String employeeNum, String nickName, String imageUrl) {
        this.id = id;
        this.userId = userId;
        this.employeeId = employeeId;
        this.employeeNum = employeeNum;
        this.nickName = nickName;
        this.imageUrl = imageUrl;
    }

    /**
     * Empty constructor for building a record field by field through the setters.
     */
    public OftenContact() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeNum() {
        return employeeNum;
    }

    public void setEmployeeNum(String employeeNum) {
        this.employeeNum = employeeNum;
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

}
