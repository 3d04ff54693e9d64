/*
 * Connects FeedbackActivity to its views. The constructor stores the target, resolves topBar, and
 * puts a debouncing listener on the submit view that forwards clicks to target.onClick. unbind
 * reverses this and may run only once.
 */
package com.lorvoto.xiangces.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.lorvoto.xiangces.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept so unbind can later remove the listener from the submit view.
   */
  private View view7f080247;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view7f080247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view7f080247.setOnClickListener(null);
    view7f080247 = null;
  }
}
