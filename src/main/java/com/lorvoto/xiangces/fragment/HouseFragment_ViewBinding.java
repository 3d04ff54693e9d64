/*
 * Connects a HouseFragment to its inflated layout. The constructor looks up the top bar and the
 * grid by id, casts them to their field types, and wires the add view so that clicks reach
 * target.onClick through a debouncing listener. unbind reverses this by nulling the fragment's
 * view fields and clearing the click listener; it may run only once per binding.
 */
package com.lorvoto.xiangces.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.lorvoto.xiangces.R;

public class HouseFragment_ViewBinding implements Unbinder {
  private HouseFragment target;

  /**
   * Kept so that unbind can detach the listener it set.
   */
  private View view7f080046;

  public HouseFragment_ViewBinding(final HouseFragment target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    view7f080046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HouseFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.list = null;

    view7f080046.setOnClickListener(null);
    view7f080046 = null;
  }
}
