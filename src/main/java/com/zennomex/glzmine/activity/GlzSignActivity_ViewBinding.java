/*
 * Connects GlzSignActivity's view fields and click handlers to the inflated layout, and undoes
 * that on unbind. The constructor looks up each required view by id, stores it in the activity's
 * field, and attaches click listeners that call sign() and remindMe(). unbind then nulls those
 * fields and detaches the listeners.
 */
package com.zennomex.glzmine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.view.CustomCalendarView;

public class GlzSignActivity_ViewBinding implements Unbinder {
  private GlzSignActivity target;

  /**
   * Kept so that unbind can detach its click listener.
   */
  private View viewSign;

  private View viewOpenRemind;

  public GlzSignActivity_ViewBinding(GlzSignActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GlzSignActivity_ViewBinding(final GlzSignActivity target, View source) {
    this.target = target;

    View view;
    target.tvRemindTip = Utils.findRequiredViewAsType(source, R.id.tv_remind_tip, "field 'tvRemindTip'", TextView.class);
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'sign'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    viewSign = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap starts
    // one check-in request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign();
      }
    });
    target.tvSignRule = Utils.findRequiredViewAsType(source, R.id.tv_sign_rule, "field 'tvSignRule'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CustomCalendarView.class);
    view = Utils.findRequiredView(source, R.id.ll_open_remind, "method 'remindMe'");
    viewOpenRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remindMe();
      }
    });
  }

  @Override
  public void unbind() {
    GlzSignActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemindTip = null;
    target.tvSignDay = null;
    target.tvSign = null;
    target.tvSignRule = null;
    target.calendarView = null;

    viewSign.setOnClickListener(null);
    viewSign = null;
    viewOpenRemind.setOnClickListener(null);
    viewOpenRemind = null;
  }
}
