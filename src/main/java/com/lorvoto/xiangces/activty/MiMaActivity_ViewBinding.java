/*
 * Looks up nineteen views of a MiMaActivity by resource id and stores them in its fields, then
 * clears them again on unbind. The one-argument constructor searches the window's decor view, and
 * the two-argument one searches any given root. A binding object is meant to be unbound once, and
 * a second call fails.
 */
package com.lorvoto.xiangces.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.xiangces.R;

public class MiMaActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private MiMaActivity target;

  public MiMaActivity_ViewBinding(MiMaActivity target) {
    // Uses the whole window hierarchy as the search root, so the activity's layout must already be
    // set when this runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MiMaActivity_ViewBinding(MiMaActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception when the id is absent from the root or the view is not of
    // the named class. The quoted text names the field in that message.
    target.mima_in_one = Utils.findRequiredViewAsType(source, R.id.mima_in_one, "field 'mima_in_one'", ImageView.class);
    target.mima_in_two = Utils.findRequiredViewAsType(source, R.id.mima_in_two, "field 'mima_in_two'", ImageView.class);
    target.mima_in_three = Utils.findRequiredViewAsType(source, R.id.mima_in_three, "field 'mima_in_three'", ImageView.class);
    target.mima_in_four = Utils.findRequiredViewAsType(source, R.id.mima_in_four, "field 'mima_in_four'", ImageView.class);
    target.mima_tiaoguo = Utils.findRequiredViewAsType(source, R.id.mima_tiaoguo, "field 'mima_tiaoguo'", TextView.class);
    target.mima1 = Utils.findRequiredViewAsType(source, R.id.mima1, "field 'mima1'", ImageView.class);
    target.mima2 = Utils.findRequiredViewAsType(source, R.id.mima2, "field 'mima2'", ImageView.class);
    target.mima3 = Utils.findRequiredViewAsType(source, R.id.mima3, "field 'mima3'", ImageView.class);
    target.mima4 = Utils.findRequiredViewAsType(source, R.id.mima4, "field 'mima4'", ImageView.class);
    target.mima5 = Utils.findRequiredViewAsType(source, R.id.mima5, "field 'mima5'", ImageView.class);
    target.mima6 = Utils.findRequiredViewAsType(source, R.id.mima6, "field 'mima6'", ImageView.class);
    target.mima7 = Utils.findRequiredViewAsType(source, R.id.mima7, "field 'mima7'", ImageView.class);
    target.mima8 = Utils.findRequiredViewAsType(source, R.id.mima8, "field 'mima8'", ImageView.class);
    target.mima9 = Utils.findRequiredViewAsType(source, R.id.mima9, "field 'mima9'", ImageView.class);
    target.mima0 = Utils.findRequiredViewAsType(source, R.id.mima0, "field 'mima0'", ImageView.class);
    target.mima_shanchu = Utils.findRequiredViewAsType(source, R.id.mima_shanchu, "field 'mima_shanchu'", ImageView.class);
    target.mimawc = Utils.findRequiredViewAsType(source, R.id.mimawc, "field 'mimawc'", ImageView.class);
    target.mima_title = Utils.findRequiredViewAsType(source, R.id.mima_title, "field 'mima_title'", TextView.class);
    target.mima_fanhui = Utils.findRequiredViewAsType(source, R.id.mima_fanhui, "field 'mima_fanhui'", ImageView.class);
  }

  @Override
  public void unbind() {
    MiMaActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so the view tree is not
    // kept alive through them after unbinding.
    target.mima_in_one = null;
    target.mima_in_two = null;
    target.mima_in_three = null;
    target.mima_in_four = null;
    target.mima_tiaoguo = null;
    target.mima1 = null;
    target.mima2 = null;
    target.mima3 = null;
    target.mima4 = null;
    target.mima5 = null;
    target.mima6 = null;
    target.mima7 = null;
    target.mima8 = null;
    target.mima9 = null;
    target.mima0 = null;
    target.mima_shanchu = null;
    target.mimawc = null;
    target.mima_title = null;
    target.mima_fanhui = null;
  }
}
