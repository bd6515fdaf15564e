/*
 * Shared reply constants: status 0 together with the message "success" marks a successful
 * response.
 */
package com.calderio.auth.data;

public class Constant {
    public static final int RESP_SUCCESS_STATUS = 0;
    public static final String RESP_SUCCESS_MSG = "success";

    public static final String GET_SMS_CODE_SUCCESS = "获取短信成功";
}
