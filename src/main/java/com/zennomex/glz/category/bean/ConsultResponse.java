package com.zennomex.glz.category.bean;

import com.zennomex.baselibrary.dto.Response;

/**
 * Answer to publishing a question: type "success" when it was taken, else failed with a message.
 */
public class ConsultResponse extends Response {

    private String type;

    public String getType() {
        return type;
    }
}
