/*
 * Shows the album's files in a three-column grid and lets the user act on one. init registers with
 * EventBus, loads the files from AlbumManager sorted by modify time, and hands that same list to
 * HomeAdapter, so the fragment and the adapter share one List. Tapping a cell opens a bottom sheet
 * whose rows share, edit, preview or delete the file: image files get four rows, other files
 * three, and deleting removes the file from disk and from the shared list. An UpdateAlbumEvent
 * reloads the list, and the add button starts AdFragment's delayed video ad, whose close callback
 * opens XiangJiActivity.
 */
package com.lorvoto.xiangces.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.lorvoto.xiangces.R;
import com.lorvoto.xiangces.activty.PreviewActivity;
import com.lorvoto.xiangces.activty.XiangJiActivity;
import com.lorvoto.xiangces.ad.AdFragment;
import com.lorvoto.xiangces.adapter.HomeAdapter;
import com.lorvoto.xiangces.decoration.GridSpaceItemDecoration;
import com.lorvoto.xiangces.entity.BLBeautifyParam;
import com.lorvoto.xiangces.entity.UpdateAlbumEvent;
import com.lorvoto.xiangces.util.AlbumManager;
import com.lorvoto.xiangces.util.FileUtils;
import com.lorvoto.xiangces.util.MediaFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HouseFragment extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    private HomeAdapter homeAdapter;
    private List<String> urls;
    /**
     * Same list instance the adapter displays, so a removal here followed by notifyDataSetChanged
     * updates the grid; loadImgs replaces it with a fresh list.
     */
    private List<File> files;
    @Override
    protected int getLayoutId() {
        return R.layout.housexc_fragment;
    }

    @Override
    protected void fragmentAdClose() {
        // Runs when AdFragment reports the ad closed, so the add button reaches XiangJiActivity
        // only through the ad.
        startActivity(new Intent(getActivity(), XiangJiActivity.class));
    }

    @Override
    protected void fragmentAdDialogClose() {

    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroyView; registering the same object twice without
        // it would make EventBus throw.
        EventBus.getDefault().register(this);
        topBar.setTitle("相册");
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Uses the same column count 3 as the layout manager, with two 15dp spacings converted to
        // pixels for the device density.
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 15), QMUIDisplayHelper.dp2px(getContext(), 15)));
        files = AlbumManager.listFileSortByModifyTime();
        homeAdapter = new HomeAdapter(files);
        list.setAdapter(homeAdapter);
        // Shown by the adapter while the list is empty, for example when AlbumManager finds no
        // files.
        homeAdapter.setEmptyView(R.layout.empty);
        homeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter's own item at the tapped index, which matches files because both
                // hold the same list.
                File item = (File) adapter.getItem(position);
                showSheet(item, position);
            }
        });

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread for any posted UpdateAlbumEvent; post still defers the reload
     * to a later main-loop turn instead of running it inside the event delivery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadImgs(UpdateAlbumEvent updateAlbumEvent) {

        topBar.post(new Runnable() {
            @Override
            public void run() {
                // Reassigns files so later deletions act on the list the adapter now shows.
                files = AlbumManager.listFileSortByModifyTime();
                homeAdapter.setNewInstance(files);
            }
        });


    }

    /**
     * Inside the listeners, position is the tapped sheet row counted from 0 at the top, not the
     * grid position passed in here.
     */
    private void showSheet(File file, int position) {



        // Image files get an extra row at index 1 that calls editImg, which moves preview to index
        // 2 and delete to index 3; the other branch has no edit row.
        if (MediaFileUtil.isImageFileType(file.getPath())) {
            QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getActivity());
            builder.setGravityCenter(true).setTitle("操作")
                    .setAddCancelBtn(true)
                    .setAllowDrag(true)
                    .setNeedRightMark(false)
                    .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                        @Override
                        public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                            // Dismissed first so the sheet is gone before another screen opens.
                            dialog.dismiss();
                            if (position == 0) {
                                FileUtils.shareFile(
                                        HouseFragment.this.getActivity(), file.getPath());
                            } else if (position == 1) {
                                editImg(file.getPath());
                            } else if (position == 2) {
                                // Preview chooses a viewer by file type: video and audio go to
                                // PictureSelector's external players, anything else to
                                // PreviewActivity.
                                if (MediaFileUtil.isVideoFileType(file.getPath())) {
                                    PictureSelector.create(HouseFragment.this).externalPictureVideo(file.getPath());
                                } else if (MediaFileUtil.isAudioFileType(file.getPath())) {
                                    PictureSelector.create(HouseFragment.this).externalPictureAudio(file.getPath());
                                } else {
                                    PreviewActivity.previewImg(getActivity(),file.getPath());
                                }
                            } else {
                                // Any row past preview, here index 3, deletes the file through
                                // AlbumManager and drops the same File from files;
                                // notifyDataSetChanged then redraws the whole grid.
                                AlbumManager.deleteFile(file.getPath());
                                files.remove(file);
                                homeAdapter.notifyDataSetChanged();
                            }
                        }
                    });
            builder.addItem("分享");
            builder.addItem("编辑");
            builder.addItem("预览");
            builder.addItem("删除");
            builder.build().show();
        } else {

            // Same sheet without the edit row, so index 1 is preview and index 2 is delete.
            QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getActivity());
            builder.setGravityCenter(true).setTitle("操作")
                    .setAddCancelBtn(true)
                    .setAllowDrag(true)
                    .setNeedRightMark(false)
                    .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                        @Override
                        public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                            dialog.dismiss();
                            if (position == 0) {
                                FileUtils.shareFile(
                                        HouseFragment.this.getActivity(),
                                        file.getPath());

                            } else if (position == 1) {

                                if (MediaFileUtil.isVideoFileType(file.getPath())) {
                                    PictureSelector.create(HouseFragment.this).externalPictureVideo(file.getPath());
                                } else if (MediaFileUtil.isAudioFileType(file.getPath())) {
                                    PictureSelector.create(HouseFragment.this).externalPictureAudio(file.getPath());
                                } else {
                                    PreviewActivity.previewImg(getActivity(),file.getPath());
                                }
                            } else {
                                // Index 2 here; the same removal as in the image branch.
                                AlbumManager.deleteFile(file.getPath());
                                files.remove(file);
                                homeAdapter.notifyDataSetChanged();
                            }
                        }
                    });
            builder.addItem("分享");
            builder.addItem("预览");
            builder.addItem("删除");
            builder.build().show();
        }
    }

    @OnClick(R.id.add)
    public void onClick(View view) {
        // Opening the camera is left to fragmentAdClose, which AdFragment calls after this ad.
        showVideoAdDelay();
    }


    /**
     * Requests MANAGE_EXTERNAL_STORAGE through XXPermissions and opens the beauty editor for this
     * one path only when every requested permission was granted; a partial grant shows a toast
     * instead.
     */
    private void editImg(String path) {
        XXPermissions.with(getActivity())
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            ArrayList<String> paths = new ArrayList<>();
                            paths.add(path);
                            // The true flag is passed only on this edit path; MeihuaFragment uses
                            // the one-argument constructor.
                            BLBeautifyParam param = new BLBeautifyParam(paths, true);
                            BLBeautifyParam.startActivity(getActivity(), param);
                        } else {
                            Toast.makeText(getActivity(), "无法访问本地相册！", Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }
}
