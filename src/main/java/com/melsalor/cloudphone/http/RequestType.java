package com.melsalor.cloudphone.http;

/**
 * 请求方式
 * NewOkHttp / NewOkHttpPersonal pick the verb by comparing requestType.
 */
public enum RequestType {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    DELETE("DELETE");

    public String requestType;

    RequestType(String requestType) {
        this.requestType = requestType;
    }
}
