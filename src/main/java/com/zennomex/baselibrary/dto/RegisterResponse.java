package com.zennomex.baselibrary.dto;

import com.zennomex.baselibrary.dto.Response;

/** Answer of a registration. */
public class RegisterResponse extends Response {

}
