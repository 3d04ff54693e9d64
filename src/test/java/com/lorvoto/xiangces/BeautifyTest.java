/*
 * Drives the image-beautify flow under Robolectric with native graphics: picking one image from
 * the beautify tab, opening an album photo for editing, painting a mosaic stroke and saving the
 * result. Each test writes a 64×64 checkerboard PNG, builds real activities and follows the
 * intents they start with TestUtil.next, reading the BLBeautifyParam handed to the editor. The
 * edited bitmap moves between screens through the static BLEnhanceParam.bitmap, so a test sets it
 * before a screen reads it and reads it after the screen finishes.
 */
package com.lorvoto.xiangces;

import static com.lorvoto.xiangces.TestUtil.clickText;
import static com.lorvoto.xiangces.TestUtil.idle;
import static com.lorvoto.xiangces.TestUtil.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureRequestActivity;
import com.lorvoto.xiangces.activty.BLBeautifyImageActivity;
import com.lorvoto.xiangces.activty.MaskActivity;
import com.lorvoto.xiangces.ad.AdConfig;
import com.lorvoto.xiangces.entity.BLBeautifyParam;
import com.lorvoto.xiangces.entity.BLEnhanceParam;
import com.lorvoto.xiangces.util.AlbumManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** The beautify screen, the mosaic editor and saving into the album. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautifyTest {

    /**
     * Runs before each test. With isshow false, MainActivity starts no PIN screen, as
     * LockAndMyTest checks. commit() writes synchronously, so the value is stored before any
     * activity reads it.
     */
    @Before
    public void lockOff() {
        RuntimeEnvironment.getApplication().getSharedPreferences("xcmm", Context.MODE_PRIVATE)
                .edit().putBoolean("isshow", false).commit();
        AdConfig.adDisable = true;
    }

    /** A 1-pixel black and white checkerboard: every pixel differs from its mosaic block's average. */
    private static Bitmap checkerboard() {
        // ARGB_8888 keeps exact colours, so setPixel and getPixel round-trip pure black and white.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                // For example, (0,0) and (1,1) are black and (1,0) is white, so every neighbour
                // differs and any block average is grey.
                bitmap.setPixel(x, y, (x + y) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    private static File png(File file, Bitmap bitmap) throws Exception {
        // Creates the album or cache directory when it does not yet exist, so the stream can open.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so a decoded pixel equals the written one; the quality argument is
            // ignored for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static BLBeautifyParam param(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next screen
        // the activity started, in order.
        Intent intent = next(from);
        // Checking the target first ensures the extra read below comes from the editor's intent
        // and not another screen's.
        assertEquals(BLBeautifyImageActivity.class.getName(), intent.getComponent().getClassName());
        return (BLBeautifyParam) intent.getSerializableExtra(BLBeautifyParam.KEY);
    }

    @Test
    public void beautifyTabPicksOneImageAndOpensEditor() throws Exception {
        // The cache directory lies outside the album, so this counts as a picked image rather than
        // an album photo.
        File picked = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "g.png"), checkerboard());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_meihua).performClick();
        main.findViewById(R.id.menu).performClick();
        // Lets work that the menu click queued on the main looper run, so the picker request has
        // been started before it is read.
        idle();
        // Builds the request activity from main's intent, so it gets the extras main put there.
        Activity request = Robolectric.buildActivity(PictureRequestActivity.class, next(main)).setup().get();
        Intent pick = next(request);
        assertEquals("image/*", pick.getType());
        // Answers the system picker as if the user chose the checkerboard file.
        shadowOf(request).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The editor is started from main, not from the request activity.
        BLBeautifyParam param = param(main);
        assertEquals(1, param.getImages().size());
        assertTrue(new File(param.getImages().get(0)).exists());
        // A picked image is edited into a new file, so replace mode stays off.
        assertFalse(param.isReplace());
    }

    @Test
    public void albumEditOpensEditorReplacingTheAlbumFile() throws Exception {
        // A photo in AlbumManager.albumDir is the first item main lists.
        File photo = png(new File(AlbumManager.albumDir, "p.png"), checkerboard());
        // visible() makes the RecyclerView lay out, so a view holder exists at position 0.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        ((RecyclerView) main.findViewById(R.id.list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking an item opens a dialog; the 编辑 entry starts the editor.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑");
        BLBeautifyParam param = param(main);
        assertEquals(Collections.singletonList(photo.getPath()), param.getImages());
        // Editing an album file turns on replace mode, so saving overwrites it.
        assertTrue(param.isReplace());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Uses the same down and event time with no meta state; each call dispatches one event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void mosaicStrokePixelatesOnlyUnderIt() {
        Bitmap source = checkerboard();
        // MaskActivity takes its source image from this static field, so it is set before the
        // activity is built.
        BLEnhanceParam.bitmap = source;
        MaskActivity mask = Robolectric.buildActivity(MaskActivity.class).setup().visible().get();
        idle();
        View view = mask.findViewById(R.id.mosaicView);
        // a stroke across the middle of the image, which is fitted to the view's width
        float middle = view.getHeight() / 2f;
        // Goes from the left edge through the centre to width-1, so the stroke spans the whole
        // image width along one row.
        touch(view, MotionEvent.ACTION_DOWN, 0, middle);
        touch(view, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, middle);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() - 1, middle);
        ((androidx.appcompat.widget.Toolbar) TestUtil.find(mask.getWindow().getDecorView(), "马赛克").getParent())
                .getMenu().performIdentifierAction(R.id.preview_menu, 0);

        // The preview menu action ends the mosaic screen with RESULT_OK and puts the edited bitmap
        // back into BLEnhanceParam.bitmap.
        assertEquals(Activity.RESULT_OK, shadowOf(mask).getResultCode());
        assertTrue(mask.isFinishing());
        Bitmap edited = BLEnhanceParam.bitmap;
        // Pixel (32,32) lies under the stroke, so the block average replaces it; rows 2 and 61 lie
        // far from it and keep their checkerboard value.
        assertNotEquals(source.getPixel(32, 32), edited.getPixel(32, 32));
        assertEquals(source.getPixel(32, 2), edited.getPixel(32, 2));
        assertEquals(source.getPixel(32, 61), edited.getPixel(32, 61));
    }

    private BLBeautifyImageActivity editAndSave(BLBeautifyParam param) {
        Intent intent = new Intent().putExtra(BLBeautifyParam.KEY, param);
        BLBeautifyImageActivity editor = Robolectric.buildActivity(BLBeautifyImageActivity.class, intent).setup().get();
        // The mosaic button starts MaskActivity. Instead of running it, the test hands back a red
        // bitmap and RESULT_OK, as that screen would.
        editor.findViewById(R.id.mosaic).performClick();
        Intent mosaic = next(editor);
        assertEquals(MaskActivity.class.getName(), mosaic.getComponent().getClassName());
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        BLEnhanceParam.bitmap = red;
        // The result carries no data; the editor reads the image from BLEnhanceParam.bitmap.
        shadowOf(editor).receiveResult(mosaic, Activity.RESULT_OK, null);
        // 保存 stores the edited image and closes the editor.
        clickText(editor.getWindow().getDecorView(), "保存");
        assertTrue(editor.isFinishing());
        return editor;
    }

    @Test
    public void savedImageReplacesAlbumFileOrLandsAsNewOne() throws Exception {
        File photo = png(new File(AlbumManager.albumDir, "p.png"), checkerboard());
        // In replace mode the album keeps one file, and that file now holds the red edit.
        editAndSave(new BLBeautifyParam(new ArrayList<>(Collections.singletonList(photo.getPath())), true));
        assertEquals(1, AlbumManager.listFileSortByModifyTime().size());
        assertEquals(Color.RED, BitmapFactory.decodeFile(photo.getPath()).getPixel(5, 5));

        File picked = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "g.png"), checkerboard());
        // Without replace mode the edit is added to the album as a second file.
        editAndSave(new BLBeautifyParam(new ArrayList<>(Collections.singletonList(picked.getPath()))));
        assertEquals(2, AlbumManager.listFileSortByModifyTime().size());
        // The picked source is left as it was: its black corner pixel is still there.
        assertEquals(Color.BLACK, BitmapFactory.decodeFile(picked.getPath()).getPixel(0, 0));
    }
}
