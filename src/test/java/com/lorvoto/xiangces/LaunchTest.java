/*
 * Checks start-up: StartActivity's privacy dialog, then LauncherActivity fetching remote config
 * over HTTP and setting ads and analytics from it. Before each test a local ConfigServer serves a
 * JSON file on a free port, and RxHttp's domain points at it. launch() sets the config key, runs
 * the launcher until it finishes and reports the screen it opened. AdConfig.adDisable and
 * UMConfigure.appKey are static, so they outlive the activities; they are reset before each test
 * and carry the launcher's decisions to the assertions.
 */
package com.lorvoto.xiangces;

import static com.lorvoto.xiangces.TestUtil.idleUntil;
import static com.lorvoto.xiangces.TestUtil.nextClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lorvoto.xiangces.activty.LauncherActivity;
import com.lorvoto.xiangces.activty.StartActivity;
import com.lorvoto.xiangces.ad.AdConfig;
import com.lorvoto.xiangces.entity.ApiConfig;
import com.sun.net.httpserver.HttpServer;
import com.umeng.commonsdk.UMConfigure;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import rxhttp.wrapper.param.RxHttp;

/** The start page's privacy dialog, and the launcher's config rules against the config server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private HttpServer server;

    @Before
    public void startConfigServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the server address
        // below.
        server = ConfigServer.start(0, "stubs/configserver/configs.json");
        // The domain ends in a slash so request paths are appended to it.
        RxHttp.setDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        AdConfig.adDisable = false;
        // A null key marks analytics as not started, which configRulesDecideAds asserts after the
        // launcher runs.
        UMConfigure.appKey = null;
    }

    @After
    public void stopConfigServer() {
        // Stops without a grace delay.
        server.stop(0);
    }

    /** Launches with the given config key; returns the screen the launcher ended on. */
    private String launch(String key) throws Exception {
        // The key is what the launcher sends to the config server, so it selects the entry that
        // the served JSON answers with.
        AdConfig.setAdAppId(key);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The config call runs off the main thread, so idleUntil alternates sleeps with looper
        // time. It fails after 250 rounds.
        idleUntil(launcher::isFinishing);
        // Returns null when the launcher started nothing.
        return nextClass(launcher);
    }

    @Test
    public void firstStartAsksPrivacyThenLaunchReachesMainWithAds() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.privacy_agree).performClick();
        // Agreeing closes the start page and opens the launcher.
        assertTrue(start.isFinishing());
        assertEquals(LauncherActivity.class.getName(), nextClass(start));

        // Key 5300001 leads to main with ads on, analytics started on the huawei channel with
        // ApiConfig.UmengId, and the ad SDK initialised.
        assertEquals(MainActivity.class.getName(), launch("5300001"));
        assertFalse(AdConfig.adDisable);
        assertEquals(ApiConfig.UmengId, UMConfigure.appKey);
        assertEquals("huawei", UMConfigure.channel);
        assertTrue(TTAdSdk.isInitSuccess());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("相册", ((android.widget.TextView) main.findViewById(R.id.tab_house)).getText().toString());

        // Once the user has agreed, a new start page opens the launcher at once, without a dialog
        // click.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(LauncherActivity.class.getName(), nextClass(again));
    }

    @Test
    public void decliningPrivacyCloses() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Declining closes the start page without opening any screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_disagree).performClick();
        assertTrue(start.isFinishing());
        assertNull(nextClass(start));
    }

    @Test
    public void configRulesDecideAds() throws Exception {
        // closeAd -1: the channel's entry "1.8" turns ads off, and analytics is never started
        assertEquals(MainActivity.class.getName(), launch("5300003"));
        assertTrue(AdConfig.adDisable);
        assertNull(UMConfigure.appKey);
        // closeAd 1 on the huawei channel turns ads off
        AdConfig.adDisable = false;
        launch("5300002");
        assertTrue(AdConfig.adDisable);
        // another code: only closeAd decides, here absent, so ads are on
        launch("unknown");
        assertFalse(AdConfig.adDisable);
    }

    @Test
    public void failedConfigCallIsMadeThreeTimesThenGoesOn() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // A second local server on a free port answers every request with status 500 and no body,
        // counting the requests.
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", exchange -> {
            calls.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        down.start();
        RxHttp.setDomain("http://127.0.0.1:" + down.getAddress().getPort() + "/");
        try {
            AdConfig.adDisable = true;
            assertEquals(MainActivity.class.getName(), launch("5300001"));
            // Three requests are made, after which the launcher still reaches main instead of
            // waiting on the config.
            assertEquals(3, calls.get());
        } finally {
            // Runs even when an assertion fails, so the port is released.
            down.stop(0);
        }
    }

    @Test
    public void broughtToFrontClosesAtOnce() {
        // With this flag set the launcher finishes during setup and starts no screen.
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
