/*
 * Mosaic editing screen: it takes the image from the static BLEnhanceParam.bitmap, shows it under
 * a painting view whose brush source is a mosaic version of the same image, and on the toolbar
 * action writes the painted result back to that static field and returns with RESULT_OK. The
 * static field is both input and output, so a caller sets it before starting this screen and reads
 * it after the result.
 */
package com.lorvoto.xiangces.activty;

import android.graphics.Bitmap;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.lorvoto.xiangces.R;
import com.lorvoto.xiangces.entity.BLEnhanceParam;
import com.yyx.beautifylib.ui.activity.base.BLToolBarActivity;
import com.yyx.beautifylib.view.mosaic.DrawMosaicView;
import com.yyx.beautifylib.view.mosaic.MosaicUtil;

public class MaskActivity extends BLToolBarActivity {
    private DrawMosaicView mosaicView;
    private Bitmap  mSource;
    private BLEnhanceParam mParam;

    @Override
    protected int getContentLayoutId() {
        return R.layout.bl_activity_mask;
    }

    @Override
    protected void initView() {
        mosaicView = findViewById(R.id.mosaicView);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void otherLogic() {
        mParam = getIntent().getParcelableExtra("enhance");

        mSource = BLEnhanceParam.bitmap;
        mosaicView.setMosaicBackgroundResource(mSource);
        Bitmap mosaic = MosaicUtil.getMosaic(mSource);
        mosaicView.setMosaicResource(mosaic);
        // Brush width 10 and the MOSAIC type are fixed here; no control on this screen changes
        // them.
        mosaicView.setMosaicBrushWidth(10);
        mosaicView.setMosaicType(MosaicUtil.MosaicType.MOSAIC);
    }

    @Override
    protected void customToolBarStyle() {
        mToolbar.setTitle("马赛克");
        mToolbar.inflateMenu(R.menu.menu_preview);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.preview_menu){
                    setResult(RESULT_OK);
                    BLEnhanceParam.bitmap = mosaicView.getMosaicBitmap();
                    onBackPressed();
                }
                return false;
            }
        });
    }



}
