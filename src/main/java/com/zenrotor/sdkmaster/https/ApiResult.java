/*
 * Generic envelope; ApiService types data per endpoint.
 */
package com.zenrotor.sdkmaster.https;

/**
 * 服务端应答 {code, msg, data}
 */
public class ApiResult<T> {
    public int code;
    public String msg;
    public T data;
}
