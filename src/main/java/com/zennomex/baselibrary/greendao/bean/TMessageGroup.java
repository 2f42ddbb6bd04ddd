/*
 * greenDAO entity that pairs a group id with a name, under an auto-incremented Long key distinct
 * from groupId.
 */
package com.zennomex.baselibrary.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** A cached message group. */
@Entity
public class TMessageGroup {

    @Id(autoincrement = true)
    private Long id;
    private String groupId;
    private String name;

    /**
     * groupId and name are both Strings in that order, so a swap still compiles; pass a null id
     * for a new row.
     */
    public TMessageGroup(Long id, String groupId, String name) {
        this.id = id;
        this.groupId = groupId;
        this.name = name;
    }

    public TMessageGroup() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
