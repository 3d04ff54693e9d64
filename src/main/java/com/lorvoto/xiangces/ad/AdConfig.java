/*
 * Holds process-wide ad settings in static fields: an off switch, counters of shown video and
 * dialog ads, and the app id and slot ids, which setters can replace at runtime.
 */
package com.lorvoto.xiangces.ad;

/**
 * 广告配置：开关、展示次数，以及应用 id 和各广告位 id
 */
public class AdConfig {
    // 为 true 时不展示任何广告
    public static boolean adDisable = false;
    /**
     * AdFragment adds one each time it starts a full-screen video; it starts at zero in each
     * process.
     */
    public static int showVideoCount = 0;
    public static int showDialogAdCount = 0;

    /**
     * TTAdManagerHolder.init reads this, so a new value must be set before init to take effect.
     */
    private static String adAppId = "5300001";
    private static String splashCodeId = "887300001";
    private static String videoCodeId = "947300001";
    private static String dialogCodeId = "947300002";
    private static String bannerCodeId = "947300003";

    public static String getAdAppId() {
        return adAppId;
    }

    public static void setAdAppId(String adAppId) {
        AdConfig.adAppId = adAppId;
    }

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    public static void setSplashCodeId(String splashCodeId) {
        AdConfig.splashCodeId = splashCodeId;
    }

    public static String getVideoCodeId() {
        return videoCodeId;
    }

    public static void setVideoCodeId(String videoCodeId) {
        AdConfig.videoCodeId = videoCodeId;
    }

    public static void setDialogCodeId(String dialogCodeId) {
        AdConfig.dialogCodeId = dialogCodeId;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        AdConfig.bannerCodeId = bannerCodeId;
    }
}
