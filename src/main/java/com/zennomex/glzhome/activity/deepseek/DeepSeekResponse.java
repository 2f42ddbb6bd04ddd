package com.zennomex.glzhome.activity.deepseek;

/**
 * Reply of ApiService.sendDeepSeek; no caller in the app reads it.
 */
public class DeepSeekResponse {
}
