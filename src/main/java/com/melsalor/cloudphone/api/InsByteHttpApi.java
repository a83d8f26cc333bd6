/*
 * Builds endpoint addresses by appending a path to InsHttpApi.httpHost.
 */
package com.melsalor.cloudphone.api;

/**
 * 字节云手机相关接口，与 InsHttpApi 使用同一个服务地址
 */
public class InsByteHttpApi {

    public static String workingMobilesRed(){
        return InsHttpApi.httpHost+"/manage/activation/workingMobilesRed";
    }
}
