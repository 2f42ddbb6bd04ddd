package com.zennomex.glzmine.dto;

import com.zennomex.baselibrary.dto.Response;

/**
 * 绑定第三方账号的返回
 */
public class BindResponse extends Response {
}
