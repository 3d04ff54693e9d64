/*
 * Beauty tab. The menu button starts AdFragment's delayed video ad. When that ad closes, the
 * fragment requests storage access, lets the user pick one image from the gallery, and opens the
 * beauty editor with that image's path. Closing only the ad dialog does nothing.
 */
package com.lorvoto.xiangces.fragment;

import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.lorvoto.xiangces.R;
import com.lorvoto.xiangces.ad.AdFragment;
import com.lorvoto.xiangces.entity.BLBeautifyParam;
import com.lorvoto.xiangces.util.FileUtils;
import com.lorvoto.xiangces.util.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class MeihuaFragment extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meihua_ui;
    }

    @Override
    protected void fragmentAdClose() {

        // The gallery flow starts here, after the ad, rather than directly from the menu click.
        editImg();
    }

    @Override
    protected void fragmentAdDialogClose() {

    }

    @Override
    protected void init() {
        topBar.setTitle("美化");
    }

    @OnClick(R.id.menu)
    public void onClick(View view) {
        showVideoAdDelay();
    }

    private void editImg() {
        XXPermissions.with(getActivity())
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // A partial grant falls through to the toast branch below.
                        if (allGranted) {

                            PictureSelector.create(getActivity())
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(1)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            ArrayList<String> paths = new ArrayList<>();
                                            // FileUtils.getGalleryMediaPath turns the picked
                                            // LocalMedia into the file path the editor list holds.
                                            paths.add(FileUtils.getGalleryMediaPath(result.get(0)));
                                            // One-argument constructor, unlike the HouseFragment
                                            // edit path, which also passes true.
                                            BLBeautifyParam param = new BLBeautifyParam(paths);
                                            BLBeautifyParam.startActivity(getActivity(), param);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        } else {
                            Toast.makeText(getActivity(), "无法访问本地相册！", Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }
}
