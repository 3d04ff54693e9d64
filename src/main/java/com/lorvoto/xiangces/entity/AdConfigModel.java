/*
 * Data shape for the configuration server's reply: a status code, a close-ad flag and a map of
 * strings, exposed through getters only.
 */
package com.lorvoto.xiangces.entity;

import java.util.Map;

/**
 * 配置服务器 api/queryConfigByKey 的返回
 */
public class AdConfigModel {
    private int code;
    private int closeAd;
    private Map<String, String> obj;

    public int getCode() {
        return code;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public Map<String, String> getObj() {
        return obj;
    }
}
