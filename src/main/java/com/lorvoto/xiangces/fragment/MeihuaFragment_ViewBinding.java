/*
 * Binds a MeihuaFragment to its layout. The constructor fetches the top bar by id and sends
 * debounced clicks on the menu view to target.onClick. unbind clears the top bar field and the
 * menu listener, and throws IllegalStateException if the target was already cleared.
 */
package com.lorvoto.xiangces.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.lorvoto.xiangces.R;

public class MeihuaFragment_ViewBinding implements Unbinder {
  private MeihuaFragment target;

  /**
   * Held so that unbind can remove the listener set in the constructor.
   */
  private View view7f08014a;

  public MeihuaFragment_ViewBinding(final MeihuaFragment target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.menu, "method 'onClick'");
    view7f08014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MeihuaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;

    view7f08014a.setOnClickListener(null);
    view7f08014a = null;
  }
}
