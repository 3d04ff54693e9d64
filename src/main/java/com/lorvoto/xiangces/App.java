/*
 * On process start, keeps the application as a static singleton, points RxHttp's default domain at
 * the configuration server and sets the album folder path that AlbumManager reads.
 */
package com.lorvoto.xiangces;

import android.app.Application;

import com.lorvoto.xiangces.entity.ApiConfig;
import com.lorvoto.xiangces.util.AlbumManager;

import rxhttp.wrapper.param.RxHttp;

/**
 * 应用入口：设置配置服务器地址和相册文件夹
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RxHttp.setDomain(ApiConfig.SERVER_URL);
        AlbumManager.albumDir = getExternalFilesDir("album").getPath();
    }
}
