package com.zennomex.glzmine.dto;

import com.zennomex.glzbaselibrary.dto.SuccessResponse;

/**
 * 修改密码的返回
 */
public class AlterPasswordResponse extends SuccessResponse {
}
