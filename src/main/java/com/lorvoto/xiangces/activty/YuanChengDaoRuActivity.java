/*
 * Downloads a file from a link typed by the user into the album directory. The save button
 * validates the text, and downloadFile fetches it with RxHttp. On success it posts an
 * UpdateAlbumEvent and closes. On failure the screen stays open with an error tip, so the link can
 * be edited.
 */
package com.lorvoto.xiangces.activty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.rxjava.rxlife.RxLife;
import com.lorvoto.xiangces.R;
import com.lorvoto.xiangces.base.BaseActivity;
import com.lorvoto.xiangces.entity.UpdateAlbumEvent;
import com.lorvoto.xiangces.util.AlbumManager;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class YuanChengDaoRuActivity extends BaseActivity implements View.OnClickListener {

    private EditText chuangjian_new_editt;

    @Override
    protected int getContentViewId() {
        return R.layout.yuanc_daoru_activity;
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        chuangjian_new_editt = findViewById(R.id.chuangjian_new_editt);
        findViewById(R.id.chuangjian_quxiao).setOnClickListener(this);
        findViewById(R.id.chuangjian_baocun).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chuangjian_quxiao:
                finish();
                break;
            case R.id.chuangjian_baocun:
                String url= chuangjian_new_editt.getText().toString();
                // Empty text gets a toast. Any text starting with http, which includes https, is
                // downloaded. Anything else, such as a bare host name without a scheme, is
                // rejected.
                if(TextUtils.isEmpty(url)){
                    Toast.makeText(this,"链接不能为空",Toast.LENGTH_SHORT).show();
                }else if(url.startsWith("http")||url.startsWith("https")){
                    downloadFile(url);
                }else{
                    Toast.makeText(this,"请输入正确的链接",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void downloadFile(String url) {
        showLoading("正在下载，请稍后...");
        // The file is named after the link's last path segment, without its query, fragment or
        // trailing slash.
        String path=url.split("[?#]")[0].replaceAll("/$","");
        // Example: a link ending in /a/pic.jpg?x=1 is cut to .../a/pic.jpg and saved as pic.jpg
        // under AlbumManager.albumDir.
        String savePath=AlbumManager.albumDir+"/"+path.substring(path.lastIndexOf("/")+1);
        RxHttp.get(url)
                .asDownload(savePath)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    EventBus.getDefault().post(new UpdateAlbumEvent());
                    hideLoading();
                    showSuccessTip(chuangjian_new_editt,"下载成功");
                    finish();
                },throwable -> {
                    hideLoading();
                    showErrorTip(chuangjian_new_editt,"下载失败");
                });
    }
}
