/*
 * Unlike most responses here, it does not extend Response; it holds one untyped map, so callers
 * look values up by key and cast them.
 */
package com.zennomex.glzbaselibrary.dto;

import java.util.Map;

/**
 * Description :生成短链返回体，短链在 resultContent 的 data 中
 */
public class ShortLinkResponse {
    private Map<String, Object> resultContent;

    public Map<String, Object> getResultContent() {
        return resultContent;
    }

    public void setResultContent(Map<String, Object> resultContent) {
        this.resultContent = resultContent;
    }
}
