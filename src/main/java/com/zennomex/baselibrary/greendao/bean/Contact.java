/*
 * greenDAO entity stored in table CONTACT as the columns _id, USER_ID and NAME; ContactDao reads
 * and writes it.
 */
package com.zennomex.baselibrary.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** A contact of the enterprise address book. */
@Entity
public class Contact {

    /**
     * Left null before insert so SQLite assigns the key; ContactDao then writes the new row id
     * back here.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String name;

    /**
     * ContactDao.readEntity builds rows through this constructor in column order.
     */
    public Contact(Long id, String userId, String name) {
        this.id = id;
        this.userId = userId;
        this.name = name;
    }

    public Contact() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
