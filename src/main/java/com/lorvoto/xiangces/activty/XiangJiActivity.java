/*
 * Offers four ways to add media to the album: take a photo, record a video, pick up to ten items
 * from the gallery, or go to the remote-import screen. The capture and pick choices first request
 * permissions with XXPermissions and then open PictureSelector. Each chosen file's path is
 * resolved by getLocalmediaPath and copied with AlbumManager.copy. An UpdateAlbumEvent is then
 * posted on the default EventBus, and the screen closes. Cancelling a picker leaves this screen
 * open.
 */
package com.lorvoto.xiangces.activty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lorvoto.xiangces.R;
import com.lorvoto.xiangces.entity.UpdateAlbumEvent;
import com.lorvoto.xiangces.util.AlbumManager;
import com.lorvoto.xiangces.util.GlideEngine;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends the plain Activity, not BaseActivity, so it sets its layout and wires its clicks itself
 * in onCreate.
 */
public class XiangJiActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_create_layout);
        initView();
    }

    /**
     * All five buttons share this activity as their listener, and onClick tells them apart by view
     * id.
     */
    private void initView() {
        findViewById(R.id.house_cxxc).setOnClickListener(this);
        findViewById(R.id.house_xj).setOnClickListener(this);
        findViewById(R.id.house_ycdr).setOnClickListener(this);
        findViewById(R.id.house_yrzpsp).setOnClickListener(this);
        findViewById(R.id.house_create_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.house_create_close:
                finish();
                break;
            case R.id.house_cxxc://相机相册
                // Both permissions must be granted: the camera opens only when all is true, and a
                // partial grant shows a toast instead.
                XXPermissions.with(this).permission("android.permission.CAMERA", "android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    // Opens the camera for a still photo. Only the first result is
                                    // kept, and an empty or null result leaves the screen open
                                    // without posting an event.
                                    PictureSelector.create(XiangJiActivity.this)
                                            .openCamera(PictureMimeType.ofImage())
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(List<LocalMedia> selectList) {
                                                    if (selectList != null && selectList.size() != 0) {
                                                        String path = getLocalmediaPath(selectList.get(0));
                                                        AlbumManager.copy(path);
                                                        EventBus.getDefault().post(new UpdateAlbumEvent());
                                                        finish();
                                                    }
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            });
                                } else {
                                    // Shown when the grant is only partial, for example camera
                                    // allowed but storage refused.
                                    Toast.makeText(XiangJiActivity.this, "无法访问相机！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
            case R.id.house_xj://相机视频
                XXPermissions.with(this).permission("android.permission.CAMERA", "android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    // Same flow as the photo case, but the camera records video.
                                    PictureSelector.create(XiangJiActivity.this)
                                            .openCamera(PictureMimeType.ofVideo())
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(List<LocalMedia> selectList) {
                                                    if (selectList != null && selectList.size() != 0) {
                                                        String path = getLocalmediaPath(selectList.get(0));
                                                        AlbumManager.copy(path);
                                                        EventBus.getDefault().post(new UpdateAlbumEvent());
                                                        finish();
                                                    }
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            });
                                } else {
                                    Toast.makeText(XiangJiActivity.this, "无法访问相机！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
            case R.id.house_ycdr://本地相册
                // Only the storage permission is requested for the gallery.
                XXPermissions.with(this).permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    // Gallery of all media types, where the user may pick between
                                    // 1 and 10 items.
                                    PictureSelector.create(XiangJiActivity.this)
                                            .openGallery(PictureMimeType.ofAll())
                                            .maxSelectNum(10)
                                            .minSelectNum(1)
                                            .imageEngine(GlideEngine.createGlideEngine())
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(List<LocalMedia> selectList) {
                                                    // Every picked item is copied, then one event is
                                                    // posted for the whole batch before the screen
                                                    // closes.
                                                    for (LocalMedia l : selectList) {
                                                        AlbumManager.copy(getLocalmediaPath(l));
                                                    }
                                                    EventBus.getDefault().post(new UpdateAlbumEvent());
                                                    finish();
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            });
                                } else {
                                    Toast.makeText(XiangJiActivity.this, "无法访问本地相册！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
            case R.id.house_yrzpsp://远程导入
                // The remote import screen takes over and this one finishes, so going back from
                // there does not return here.
                startActivity(new Intent(this, YuanChengDaoRuActivity.class));
                finish();
                break;
        }
    }


    /**
     * Resolves the file path to copy for one picked item: first by edit state, then by falling
     * back through other paths the media reports until one exists on disk. Example: a cropped and
     * compressed photo takes the compressed path. If that file is gone but the real path exists,
     * the real path is returned, since the later checks find it present.
     */
    public String getLocalmediaPath(LocalMedia media) {
        String path;
        // Cropped but not compressed uses the crop output, and any compressed item, cropped or
        // not, takes the second branch.
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }
        // Each check tests only the current path, so the first existing file in the chain is kept
        // by every later check.
        File file = new File(path);
        if (!file.exists()) {
            path = media.getRealPath();
        }
        file = new File(path);
        if (!file.exists()) {
            path = media.getAndroidQToPath();
        }
        // Each fallback is checked on disk in turn, so the original path is used only when the
        // Android Q copy is missing too.
        file = new File(path);
        if (!file.exists()) {
            // The last fallback, getOriginalPath, is returned without checking that it exists.
            path = media.getOriginalPath();
        }
        return path;
    }


}
