/*
 * Edits one picture and saves it. The first path in the BLBeautifyParam extra is decoded and
 * shown. The mosaic button hands the current bitmap to MaskActivity through the static
 * BLEnhanceParam.bitmap, and an OK result reads the edited bitmap back from that same field.
 * Saving writes the current bitmap either over the source file or as a new timestamped file in the
 * album folder, posts UpdateAlbumEvent so the album reloads, and closes the screen.
 */
package com.lorvoto.xiangces.activty;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.lorvoto.xiangces.R;
import com.lorvoto.xiangces.base.BaseActivity;
import com.lorvoto.xiangces.entity.BLBeautifyParam;
import com.lorvoto.xiangces.entity.BLEnhanceParam;
import com.lorvoto.xiangces.entity.UpdateAlbumEvent;
import com.lorvoto.xiangces.util.AlbumManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 图片美化：打开马赛克编辑，保存到相册（覆盖原文件，或另存为新文件）
 */
public class BLBeautifyImageActivity extends BaseActivity {
    /**
     * Request code that ties the MaskActivity result back to this screen in onActivityResult.
     */
    private static final int REQUEST_MASK = 1;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    private ImageView image;
    private BLBeautifyParam param;
    private Bitmap bitmap;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_beautify;
    }

    @Override
    protected void init() {
        topbar.setTitle("美化");
        topbar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> finish());
        topbar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(v -> save());
        image = findViewById(R.id.image);
        param = (BLBeautifyParam) getIntent().getSerializableExtra(BLBeautifyParam.KEY);
        // Only the first path is used; a missing file, or one that is not a decodable image,
        // yields null.
        bitmap = BitmapFactory.decodeFile(param.getImages().get(0));
        if (bitmap == null) {
            Toast.makeText(this, "图片无法打开", Toast.LENGTH_SHORT).show();
            // Finishing and then returning means the listeners below are never attached to a
            // screen that has no bitmap.
            finish();
            return;
        }
        image.setImageBitmap(bitmap);
        findViewById(R.id.mosaic).setOnClickListener(v -> {
            // The bitmap is not put in the intent; the BLEnhanceParam extra writes no data, so the
            // picture travels only through this static field.
            BLEnhanceParam.bitmap = bitmap;
            Intent intent = new Intent(this, MaskActivity.class);
            intent.putExtra("enhance", new BLEnhanceParam());
            startActivityForResult(intent, REQUEST_MASK);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MASK && resultCode == RESULT_OK) {
            // Only RESULT_OK from the mask request replaces the shown bitmap; a cancelled edit
            // keeps the previous one.
            bitmap = BLEnhanceParam.bitmap;
            image.setImageBitmap(bitmap);
        }
    }

    private void save() {
        // With replace false and a clock of 1234 ms, this gives albumDir/IMG_1234.jpg; with
        // replace true, the source path itself is overwritten.
        File file = param.isReplace() ? new File(param.getImages().get(0))
                : new File(AlbumManager.albumDir, "IMG_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        // PNG is chosen only for a name ending in .png, checked case-insensitively, so IMG_1.PNG
        // is written as PNG; every other name, including every new file, is written as JPEG at
        // quality 100.
        Bitmap.CompressFormat format = file.getName().toLowerCase(Locale.ROOT).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            // On a write error the tip is shown, the screen stays open and no event is posted.
            showErrorTip(image, "保存失败");
            return;
        }
        EventBus.getDefault().post(new UpdateAlbumEvent());
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
