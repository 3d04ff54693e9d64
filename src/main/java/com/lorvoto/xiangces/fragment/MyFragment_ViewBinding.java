/*
 * Binds a MyFragment's top bar, switch image and five row views by id. Unlike the other binding
 * classes, it attaches no click listeners, because MyFragment sets its own in init. unbind nulls
 * all seven fields and throws IllegalStateException on a second call.
 */
package com.lorvoto.xiangces.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.lorvoto.xiangces.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    // my_kg is cast to ImageView because the fragment swaps its icon; the row views stay plain
    // View because they only receive click listeners.
    target.my_kg = Utils.findRequiredViewAsType(source, R.id.my_kg, "field 'my_kg'", ImageView.class);
    target.my_upmima = Utils.findRequiredView(source, R.id.my_upmima, "field 'my_upmima'");
    target.my_jianyi = Utils.findRequiredView(source, R.id.my_jianyi, "field 'my_jianyi'");
    target.my_guanyu = Utils.findRequiredView(source, R.id.my_guanyu, "field 'my_guanyu'");
    target.my_yinsi = Utils.findRequiredView(source, R.id.my_yinsi, "field 'my_yinsi'");
    target.my_xieyi = Utils.findRequiredView(source, R.id.my_xieyi, "field 'my_xieyi'");
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.my_kg = null;
    target.my_upmima = null;
    target.my_jianyi = null;
    target.my_guanyu = null;
    target.my_yinsi = null;
    target.my_xieyi = null;
  }
}
