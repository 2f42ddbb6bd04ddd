/*
 * Binds GlzPartnerInfoActivity's five TextView fields to their views by id and routes clicks on
 * tv_change_info to onChangeInfo through a DebouncingOnClickListener. The constructor does all the
 * lookups. unbind reverses them by nulling the fields and detaching the click listener, and it can
 * run only once.
 */
package com.zennomex.glzmine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzmine.R;

public class GlzPartnerInfoActivity_ViewBinding implements Unbinder {
  private GlzPartnerInfoActivity target;

  private View viewChangeInfo;

  public GlzPartnerInfoActivity_ViewBinding(GlzPartnerInfoActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public GlzPartnerInfoActivity_ViewBinding(final GlzPartnerInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or its view has another type, so a layout
    // mismatch fails at bind time.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
    target.tvPartnerPolicy = Utils.findRequiredViewAsType(source, R.id.tv_partner_policy, "field 'tvPartnerPolicy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_info, "method 'onChangeInfo'");
    // Kept only so unbind can detach the listener.
    viewChangeInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeInfo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GlzPartnerInfoActivity target = this.target;
    // target doubles as the bound flag: it is nulled just below, so a second unbind call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvIdNumber = null;
    target.tvBankNumber = null;
    target.tvPartnerPolicy = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewChangeInfo.setOnClickListener(null);
    viewChangeInfo = null;
  }
}
