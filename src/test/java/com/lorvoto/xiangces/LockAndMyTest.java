/*
 * Exercises MainActivity's tabs, the MiMaActivity PIN keypad in its set, check and change modes,
 * the 我的 page links and the simple pages those links open. State lives in the xcmm shared
 * preferences: mima holds the saved PIN and isshow decides whether MainActivity opens the PIN
 * screen. Tests write these values before building a screen and read them afterwards. press()
 * turns a key string into keypad taps, and pin() opens the keypad with an optional type extra that
 * selects the mode.
 */
package com.lorvoto.xiangces;

import static com.lorvoto.xiangces.TestUtil.next;
import static com.lorvoto.xiangces.TestUtil.nextClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.lorvoto.xiangces.activty.AboutActivity;
import com.lorvoto.xiangces.activty.ChuangJianNewActivity;
import com.lorvoto.xiangces.activty.FeedbackActivity;
import com.lorvoto.xiangces.activty.MiMaActivity;
import com.lorvoto.xiangces.activty.PrivacyActivity;
import com.lorvoto.xiangces.activty.WebActivity;
import com.lorvoto.xiangces.fragment.MeihuaFragment;
import com.lorvoto.xiangces.fragment.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;

/** Tabs, the PIN lock, 我的 and its pages. */
@RunWith(RobolectricTestRunner.class)
public class LockAndMyTest {
    /**
     * Opens the same preference file the app uses, so writes here are what the screens read.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("xcmm", Context.MODE_PRIVATE);

    /**
     * Index n holds the button for digit n, so DIGITS[key - '0'] maps a digit character to its
     * button.
     */
    private static final int[] DIGITS = {R.id.mima0, R.id.mima1, R.id.mima2, R.id.mima3, R.id.mima4,
            R.id.mima5, R.id.mima6, R.id.mima7, R.id.mima8, R.id.mima9};

    private static void press(Activity activity, String keys) {
        for (char key : keys.toCharArray()) {
            // '<' taps delete, '=' taps confirm and a digit taps its key. For example, "4<5=" taps
            // 4, deletes it, taps 5 and confirms. Any other character indexes outside DIGITS.
            int id = key == '<' ? R.id.mima_shanchu : key == '=' ? R.id.mimawc : DIGITS[key - '0'];
            activity.findViewById(id).performClick();
        }
    }

    private static MiMaActivity pin(String type) {
        // A null type sets the extra with no value, giving set or check mode; "up" opens change
        // mode.
        return Robolectric.buildActivity(MiMaActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private static String title(Activity activity) {
        return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTitleView().getText().toString();
    }

    @Test
    public void tabsSwitchAndTheLockSwitchDecidesThePinScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With fresh preferences, main starts the PIN screen at once.
        assertEquals(MiMaActivity.class.getName(), nextClass(main));
        main.findViewById(R.id.tab_meihua).performClick();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MeihuaFragment);
        main.findViewById(R.id.tab_my).performClick();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MyFragment);

        main.findViewById(R.id.my_kg).performClick();
        // The default true means a missing key fails the check, so the toggle must have written
        // false.
        assertEquals(false, prefs.getBoolean("isshow", true));
        assertEquals(R.mipmap.my_mm_g, shadowOf(((android.widget.ImageView) main.findViewById(R.id.my_kg)).getDrawable()).getCreatedFromResId());
        // With the lock off, a new main starts no PIN screen.
        assertNull(nextClass(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void settingPinNeedsFourDigitsAndDeleteRemovesTheLast() {
        MiMaActivity mima = pin(null);
        press(mima, "123=");
        // Three digits are refused with a toast asking for four.
        assertEquals("请设置4位密码", ShadowToast.getTextOfLatestToast());
        // Input carries on from "123": 4 is added then deleted, and 5 makes "1235", which is saved
        // and opens main.
        press(mima, "4<5=");
        assertEquals("1235", prefs.getString("mima", ""));
        assertEquals(MainActivity.class.getName(), nextClass(mima));
        assertTrue(mima.isFinishing());

        prefs.edit().clear().commit();
        MiMaActivity skipped = pin(null);
        // After the preferences are cleared no PIN is saved, and the skip button opens main.
        skipped.findViewById(R.id.mima_tiaoguo).performClick();
        assertEquals(MainActivity.class.getName(), nextClass(skipped));
    }

    @Test
    public void savedPinIsChecked() {
        prefs.edit().putString("mima", "1234").commit();
        MiMaActivity mima = pin(null);
        // Once a PIN is saved, the skip button is hidden.
        assertEquals(View.INVISIBLE, mima.findViewById(R.id.mima_tiaoguo).getVisibility());
        press(mima, "12=");
        // A two-digit entry is refused for its length.
        assertEquals("密码长度不对", ShadowToast.getTextOfLatestToast());
        // The failed entry is not cleared, so the input becomes "1235", which is wrong.
        press(mima, "35=");
        assertEquals("您输入的密码不正确", ShadowToast.getTextOfLatestToast());
        // A full back press neither closes the screen nor opens another.
        mima.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        mima.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(mima.isFinishing());
        assertNull(nextClass(mima));
        // Deleting the 5 and adding 4 gives "1234", the saved PIN, which opens main.
        press(mima, "<4=");
        assertEquals(MainActivity.class.getName(), nextClass(mima));
    }

    @Test
    public void changingPinChecksOldThenSavesNewAndBackCloses() {
        prefs.edit().putString("mima", "1234").commit();
        MiMaActivity mima = pin("up");
        // In change mode the old PIN is checked first, and 9999 is refused.
        press(mima, "9999=");
        assertEquals("您输入的密码不正确", ShadowToast.getTextOfLatestToast());
        // Four deletes clear the failed entry, then 1234 passes and the title asks for a new PIN.
        press(mima, "<<<<1234=");
        assertEquals("请输入新密码", ((TextView) mima.findViewById(R.id.mima_title)).getText().toString());
        press(mima, "5678=");
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("5678", prefs.getString("mima", ""));
        // Change mode saves the new PIN and closes without opening main.
        assertTrue(mima.isFinishing());
        assertNull(nextClass(mima));

        MiMaActivity back = pin("up");
        // Change mode shows a back button that closes the keypad.
        assertEquals(View.VISIBLE, back.findViewById(R.id.mima_fanhui).getVisibility());
        back.findViewById(R.id.mima_fanhui).performClick();
        assertTrue(back.isFinishing());
    }

    @Test
    public void myLinksOpenTheirPages() {
        // Turns the lock off; otherwise main's PIN-screen intent would be the first one next()
        // returns.
        prefs.edit().putBoolean("isshow", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_my).performClick();
        int[] rows = {R.id.my_upmima, R.id.my_jianyi, R.id.my_guanyu, R.id.my_yinsi, R.id.my_xieyi};
        Class<?>[] pages = {MiMaActivity.class, FeedbackActivity.class, AboutActivity.class,
                PrivacyActivity.class, PrivacyActivity.class};
        // The type extra is read with default 0; only the user-agreement row passes 1.
        int[] types = {0, 0, 0, 0, 1};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // Each click's intent is taken in order, so index i matches rows[i].
            Intent intent = next(main);
            assertEquals(pages[i].getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getIntExtra("type", 0));
        }

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.submit).performClick();
        // Runs the work the submit queued on the main looper before the toast is read.
        TestUtil.idle();
        assertEquals("谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        FeedbackActivity closed = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The top bar's right button also closes the feedback page.
        closed.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(closed.isFinishing());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The about text names the app 相册.
        assertTrue(((TextView) about.findViewById(R.id.about_text)).getText().toString().contains("相册"));
    }

    @Test
    public void privacyPagesLoadTheirAssetAndFillInTheNames() throws Exception {
        // The type index selects a title and an asset file: 0, 1 and 2 in turn.
        String[][] pages = {{"隐私政策", "privacy_policy.html"}, {"用户协议", "user_agreement.html"}, {"购买须知", "vip.html"}};
        for (int type = 0; type < pages.length; type++) {
            PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class,
                    new Intent().putExtra("type", type)).setup().get();
            assertEquals(pages[type][0], title(page));
            WebView web = page.findViewById(R.id.webView);
            String url = "file:///android_asset/" + pages[type][1];
            assertEquals(url, shadowOf(web).getLastLoadedUrl());
            // The test calls onPageFinished itself, because Robolectric's WebView loads nothing;
            // the page then evaluates textModify with the app name.
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            assertEquals("textModify('相册')", shadowOf(web).getLastEvaluatedJavascript());
            try (InputStream in = page.getAssets().open(pages[type][1])) {
                // The \A delimiter makes next() return the whole asset as one string.
                String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                // Both JavaScript functions are defined in every asset, so the evaluated call has
                // a target.
                assertTrue(html.contains("function setCompany(") && html.contains("function textModify("));
            }
        }
    }

    @Test
    public void webPageShowsUrlWithTitleOrDetailAndEmptyUrlCloses() {
        // A plain activity serves as caller, so its started intent can be read.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.showUrl(caller, "http://127.0.0.1/a", "帮助");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, next(caller)).setup().get();
        assertEquals("帮助", title(page));
        assertEquals("http://127.0.0.1/a", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // Without a title argument, the page falls back to 详情.
        WebActivity.showUrl(caller, "http://127.0.0.1/b");
        assertEquals("详情", title(Robolectric.buildActivity(WebActivity.class, next(caller)).setup().get()));

        // An empty url makes the page finish during setup.
        assertTrue(Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", "")).setup().get().isFinishing());
    }

    @Test
    public void newAlbumRefusesBlankNameAndCancelCloses() {
        ChuangJianNewActivity page = Robolectric.buildActivity(ChuangJianNewActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.chuangjian_new_editt)).setText("   ");
        page.findViewById(R.id.chuangjian_baocun).performClick();
        // A name made only of spaces counts as empty.
        assertEquals("相册名称不能为空", ShadowToast.getTextOfLatestToast());
        // Cancel closes the page.
        page.findViewById(R.id.chuangjian_quxiao).performClick();
        assertTrue(page.isFinishing());
    }
}
