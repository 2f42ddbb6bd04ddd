package com.zennomex.glzmine.dto;

/**
 * 新建或修改收货地址 (the request body that glzbaselibrary's address calls send too)
 */
public class SaveAddressRequest extends com.zennomex.glzbaselibrary.dto.SaveAddressRequest {
}
