package com.zennomex.baselibrary.dto;

import com.zennomex.baselibrary.dto.Response;

/** Answer of the device collection. */
public class DeviceResponse extends Response {

}
