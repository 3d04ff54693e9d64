/*
 * Constants for the analytics key and the configuration server's base URL, which is read once when
 * the class loads.
 */
package com.lorvoto.xiangces.entity;

/**
 * 接口与统计的配置
 */
public class ApiConfig {
    public static final String UmengId = "5f6a7b8c9d0e1f2a3b4c5d6e";
    // 配置服务器地址，可用系统属性 xiangces.server 改写
    public static final String SERVER_URL = System.getProperty("xiangces.server", "http://127.0.0.1:8765/");
}
