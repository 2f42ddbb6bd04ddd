package com.zennomex.glzhome.activity.deepseek;

/**
 * Body of ApiService.sendDeepSeek; no caller in the app builds one.
 */
public class DeepSeekRequest {
}
