/*
 * Reports layout id 0 from getContentViewId and does nothing in init.
 */
package com.lorvoto.xiangces.activty;

import com.lorvoto.xiangces.base.BaseActivity;

public class UpMiMaActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void init() {

    }
}
