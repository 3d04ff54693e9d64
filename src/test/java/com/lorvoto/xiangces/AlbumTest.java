/*
 * Robolectric tests that drive the album through its real screens. They cover the main grid's
 * order, empty view and reload on UpdateAlbumEvent; the add button with ads off and on; adding by
 * camera, gallery and remote link into AlbumManager.albumDir; and the item sheet's share, preview
 * and delete. Helpers build activities, answer the permission screen and follow each started
 * intent with TestUtil.next. Every test starts with the password screen turned off and ads
 * disabled.
 */
package com.lorvoto.xiangces;

import static com.lorvoto.xiangces.TestUtil.clickText;
import static com.lorvoto.xiangces.TestUtil.idle;
import static com.lorvoto.xiangces.TestUtil.idleUntil;
import static com.lorvoto.xiangces.TestUtil.next;
import static com.lorvoto.xiangces.TestUtil.nextClass;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.hjq.permissions.PermissionRequestActivity;
import com.luck.picture.lib.PictureRequestActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvoto.xiangces.activty.PreviewActivity;
import com.lorvoto.xiangces.activty.XiangJiActivity;
import com.lorvoto.xiangces.activty.YuanChengDaoRuActivity;
import com.lorvoto.xiangces.ad.AdConfig;
import com.lorvoto.xiangces.adapter.HomeAdapter;
import com.lorvoto.xiangces.entity.UpdateAlbumEvent;
import com.lorvoto.xiangces.util.AlbumManager;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/** The album grid, adding by camera, gallery and link, and the item sheet. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /**
     * Test application context used for preferences, permission grants and the cache folder.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void lockOff() throws Exception {
        // FileProvider keeps the folders of the first test's sandbox; each test has its own
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // With isshow false, MainActivity does not open the password screen over the grid.
        context.getSharedPreferences("xcmm", Context.MODE_PRIVATE).edit().putBoolean("isshow", false).commit();
        // Ads off lets the add button go straight to the chooser; one test turns them back on.
        AdConfig.adDisable = true;
    }

    /**
     * Writes a file directly into the album folder, with its own name as content and a chosen
     * modified time, so tests control the order the grid shows.
     */
    private File albumFile(String name, long modified) throws Exception {
        File file = new File(AlbumManager.albumDir, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        file.setLastModified(modified);
        return file;
    }

    /**
     * A temporary file outside the album, like one a gallery pick returns; the name becomes the
     * suffix, so a.jpg gives src<digits>a.jpg and keeps its extension.
     */
    private static File outside(String name) throws Exception {
        File file = File.createTempFile("src", name);
        Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private MainActivity main() {
        // setup runs create, start and resume; visible attaches the window so that clicks and the
        // RecyclerView layout work; idle drains work queued on the main looper.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        return main;
    }

    private static HomeAdapter adapter(Activity main) {
        // The grid's adapter, reached through the RecyclerView with id list.
        return (HomeAdapter) ((RecyclerView) main.findViewById(R.id.list)).getAdapter();
    }

    /** Answers the system's request for CAMERA that the tap opened, as the user chooses. */
    private void answerCamera(Activity from, boolean allow) {
        Intent ask = next(from);
        assertEquals(PermissionRequestActivity.class.getName(), ask.getComponent().getClassName());
        // Creating the permission screen from its intent makes it issue the system request, which
        // then shows up as its next started intent.
        Activity screen = Robolectric.buildActivity(PermissionRequestActivity.class, ask).setup().get();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(screen).getAction()); // the system's dialog
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        if (allow) {
            // The grant is made before the result is delivered, so later permission checks see
            // CAMERA as allowed.
            shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        }
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // The request screen finishes itself after either answer.
        assertTrue(screen.isFinishing());
    }

    /** Taps the option on XiangJiActivity, allowing the camera when it is asked for. */
    private Activity pickVia(int option, boolean camera) {
        // Each option ends at the picker library's request screen, which is built here so the
        // caller can answer its capture or pick intent.
        XiangJiActivity xiangJi = Robolectric.buildActivity(XiangJiActivity.class).setup().get();
        xiangJi.findViewById(option).performClick();
        if (camera) {
            answerCamera(xiangJi, true);
        }
        Intent request = next(xiangJi);
        assertEquals(PictureRequestActivity.class.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(PictureRequestActivity.class, request).setup().get();
    }

    @Test
    public void gridListsNewestFirstShowsEmptyAndReloadsOnEvent() throws Exception {
        MainActivity main = main();
        HomeAdapter adapter = adapter(main);
        // An empty album shows the adapter's empty view, and the grid has three columns.
        assertTrue(adapter.getData().isEmpty());
        assertTrue(adapter.hasEmptyView());
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager)
                ((RecyclerView) main.findViewById(R.id.list)).getLayoutManager()).getSpanCount());

        albumFile("old.jpg", 1_000_000L);
        albumFile("new.jpg", 2_000_000L);
        // Files written behind the grid's back appear only after the event; new.jpg, which has the
        // later time, comes first.
        EventBus.getDefault().post(new UpdateAlbumEvent());
        idle();
        assertEquals(2, adapter.getData().size());
        assertEquals("new.jpg", adapter.getData().get(0).getName());
        assertEquals("old.jpg", adapter.getData().get(1).getName());
    }

    @Test
    public void addButtonPlaysAdThenOpensXiangJi() {
        MainActivity main = main();
        main.findViewById(R.id.add).performClick();
        assertEquals(XiangJiActivity.class.getName(), nextClass(main));
        // ads on: the ad stand-in answers no fill, and the chooser still opens
        AdConfig.adDisable = false;
        // With ads enabled and no ad available, the add flow must still reach XiangJiActivity.
        MainActivity again = main();
        again.findViewById(R.id.add).performClick();
        idle(); // lets ButterKnife's debounced click listeners take taps again
        assertEquals(XiangJiActivity.class.getName(), nextClass(again));
    }

    @Test
    public void cameraPhotoIsCopiedIntoAlbum() throws Exception {
        // The camera option asks for CAMERA first, so pickVia answers that request before the
        // picker opens.
        Activity request = pickVia(R.id.house_cxxc, true);
        Intent capture = next(request);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent names its output file, and the test writes bytes there as a camera
        // would.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The shot lives in the cache folder's picture subfolder and is matched by the URI's last
        // segment.
        File shot = new File(new File(context.getCacheDir(), "picture"), output.getLastPathSegment());
        Files.write(shot.toPath(), new byte[]{1, 2, 3});
        // Returning OK makes the picker report the shot; the copy in the album is then checked
        // byte for byte under the same file name.
        shadowOf(request).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(AlbumManager.albumDir, shot.getName()).toPath()));
    }

    @Test
    public void galleryItemsAreCopiedIntoAlbum() throws Exception {
        // The gallery option needs no camera permission, so no permission screen is answered.
        Activity request = pickVia(R.id.house_ycdr, false);
        Intent pick = next(request);
        // The gallery request must allow several items.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // One image and one video are returned as clip data; both must land in the album, which
        // the listing counts.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(outside("a.jpg")));
        clip.addItem(new ClipData.Item(Uri.fromFile(outside("b.mp4"))));
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(request).receiveResult(pick, Activity.RESULT_OK, result);
        idle();
        assertEquals(2, AlbumManager.listFileSortByModifyTime().size());
    }

    @Test
    public void cameraWithoutPermissionShowsToast() {
        // Denying CAMERA shows the toast and starts nothing further, so next returns null.
        XiangJiActivity xiangJi = Robolectric.buildActivity(XiangJiActivity.class).setup().get();
        xiangJi.findViewById(R.id.house_cxxc).performClick();
        answerCamera(xiangJi, false);
        assertEquals("无法访问相机！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(xiangJi));
    }

    @Test
    public void getLocalmediaPathFallsBackToAndroidQCopy() throws Exception {
        // The original path does not exist, and the Android Q copy path must be used instead.
        LocalMedia media = new LocalMedia("/missing/a.jpg");
        String copy = outside("q.jpg").getPath();
        media.setAndroidQToPath(copy);
        XiangJiActivity xiangJi = Robolectric.buildActivity(XiangJiActivity.class).setup().get();
        assertEquals(copy, xiangJi.getLocalmediaPath(media));
    }

    private YuanChengDaoRuActivity importLink(String url) {
        // Opens the link import screen, types the URL and taps save; the caller checks the
        // outcome.
        YuanChengDaoRuActivity page = Robolectric.buildActivity(YuanChengDaoRuActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.chuangjian_new_editt)).setText(url);
        page.findViewById(R.id.chuangjian_baocun).performClick();
        return page;
    }

    @Test
    public void linkImportDownloadsIntoAlbumAndRefusesBadLinks() throws Exception {
        // A bare scheme gets past the input checks but the download fails, leaving the screen open
        // with a failure tip.
        YuanChengDaoRuActivity bare = importLink("http");
        idleUntil(() -> TestUtil.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载失败") != null);
        assertFalse(bare.isFinishing());

        // A local server on a free port serves three bytes for /photo.jpg and a 404 for any other
        // path.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/photo.jpg");
            // A length of -1 sends the 404 with no response body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? 3 : -1);
            if (found) {
                exchange.getResponseBody().write(new byte[]{7, 8, 9});
            }
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            YuanChengDaoRuActivity ok = importLink(base + "/photo.jpg");
            // Success finishes the screen and saves the file under the URL's last path segment.
            idleUntil(ok::isFinishing);
            assertArrayEquals(new byte[]{7, 8, 9}, Files.readAllBytes(new File(AlbumManager.albumDir, "photo.jpg").toPath()));

            YuanChengDaoRuActivity failed = importLink(base + "/gone.jpg");
            idleUntil(() -> TestUtil.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载失败") != null);
            assertFalse(failed.isFinishing());
        } finally {
            // Stopped in finally so that a failed assertion does not leave the port open.
            server.stop(0);
        }
        // Empty and non-http links are refused before any download, each with its own toast.
        importLink("");
        assertEquals("链接不能为空", ShadowToast.getTextOfLatestToast());
        importLink("ftp://host/a.jpg");
        assertEquals("请输入正确的链接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void itemSheetSharesPreviewsAndDeletes() throws Exception {
        // p.jpg is newer, so it sits at position 0 and v.mp4 at position 1.
        File photo = albumFile("p.jpg", 2_000_000L);
        File video = albumFile("v.mp4", 1_000_000L);
        MainActivity main = main();
        RecyclerView list = main.findViewById(R.id.list);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享");
        Intent chooser = next(main);
        // The chooser wraps the send intent, whose stream is a content URI from the app's
        // FileProvider.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.lorvoto.xiangces.fileprovider", stream.getAuthority());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "预览");
        // Previewing an image opens PreviewActivity with the file's path.
        Intent preview = next(main);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(photo.getPath(), preview.getStringExtra("path"));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "预览");
        Intent player = next(main);
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("video/*", player.getType());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        // Delete removes the file, and the grid drops to one item without any reload event.
        assertFalse(video.exists());
        assertEquals(1, adapter(main).getData().size());
    }
}
