/*
 * Holds four comment counts and inherits from Response. The counts are primitive ints, so an unset
 * count reads as 0 rather than null, and nothing checks that the image, video or add counts stay
 * within allQuantity.
 */
package com.zennomex.glz.category.bean;

import com.zennomex.baselibrary.dto.Response;

public class CommentQuantity extends Response {

    private int addQuantity;
    private int allQuantity;
    private int imageQuantity;
    private int videoQuantity;

    public int getAddQuantity() {
        return addQuantity;
    }

    public void setAddQuantity(int addQuantity) {
        this.addQuantity = addQuantity;
    }

    public int getAllQuantity() {
        return allQuantity;
    }

    public void setAllQuantity(int allQuantity) {
        this.allQuantity = allQuantity;
    }

    public int getImageQuantity() {
        return imageQuantity;
    }

    public void setImageQuantity(int imageQuantity) {
        this.imageQuantity = imageQuantity;
    }

    public int getVideoQuantity() {
        return videoQuantity;
    }

    public void setVideoQuantity(int videoQuantity) {
        this.videoQuantity = videoQuantity;
    }
}
