/*
 * Wires InfoRowsView's fields to its child views by resource id and later releases them. The
 * one-argument constructor searches the view itself, which works because InfoRowsView inflates its
 * layout into itself; the two-argument form searches any given source. unbind() nulls the same ten
 * fields and may run only once per binding.
 */
package com.zennomex.glzmine.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.circle.CircleImageView;
import com.zennomex.glzmine.R;

public class InfoRowsView_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); null afterwards marks the binding as cleared.
   */
  private InfoRowsView target;

  @UiThread
  public InfoRowsView_ViewBinding(InfoRowsView target) {
    this(target, target);
  }

  @UiThread
  public InfoRowsView_ViewBinding(InfoRowsView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws an exception naming
    // the field from its description string.
    target.trNormal = Utils.findRequiredViewAsType(source, R.id.tr_normal, "field 'trNormal'", TableRow.class);
    target.tvFirstColumns = Utils.findRequiredViewAsType(source, R.id.tv_first_columns, "field 'tvFirstColumns'", TextView.class);
    target.tvTwoColumns = Utils.findRequiredViewAsType(source, R.id.tv_two_columns, "field 'tvTwoColumns'", TextView.class);
    target.rlThreeColumns = Utils.findRequiredViewAsType(source, R.id.rl_three_columns, "field 'rlThreeColumns'", RelativeLayout.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.trList = Utils.findRequiredViewAsType(source, R.id.tr_list, "field 'trList'", TableRow.class);
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    target.tvTwoText = Utils.findRequiredViewAsType(source, R.id.tv_two_text, "field 'tvTwoText'", TextView.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InfoRowsView target = this.target;
    // A second unbind() fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the row's references to its child views.
    target.trNormal = null;
    target.tvFirstColumns = null;
    target.tvTwoColumns = null;
    target.rlThreeColumns = null;
    target.tvThree = null;
    target.ivAvatar = null;
    target.trList = null;
    target.llFirst = null;
    target.tvTwoText = null;
    target.llThree = null;
  }
}
