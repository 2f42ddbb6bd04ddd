/*
 * Holds a phone number and a signature picture; nothing here assigns or reads either field.
 */
package com.zennomex.glzmine.dto;

/**
 * 合伙人合同签订的请求
 */
public class YgmSignRequest {
    private String mobilePhone;
    private String ygmSignPic;
}
