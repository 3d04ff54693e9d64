/*
 * Wires the beautify screen's views into the activity's fields. The one-argument constructor
 * searches the activity window's decor view, the two-argument one resolves the top bar and banner
 * container by id, and unbind clears both fields.
 */
package com.lorvoto.xiangces.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.lorvoto.xiangces.R;

public class BLBeautifyImageActivity_ViewBinding implements Unbinder {
  private BLBeautifyImageActivity target;

  public BLBeautifyImageActivity_ViewBinding(BLBeautifyImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BLBeautifyImageActivity_ViewBinding(BLBeautifyImageActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BLBeautifyImageActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.bannerView = null;
  }
}
