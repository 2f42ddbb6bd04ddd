/*
 * Connects GlzFootstepFragment to its inflated layout. It assigns all twelve view fields and
 * routes taps on tv_manage, iv_all_select and tv_delete to onManageClick, onAllSelectClick and
 * onDeleteClick. The three clicked views are kept so unbind can detach their listeners. unbind
 * nulls every field and listener, and it may run only once: a second call throws
 * IllegalStateException.
 */
package com.zennomex.glz.category.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzFootstepFragment_ViewBinding implements Unbinder {

  private GlzFootstepFragment target;

  /**
   * These references let unbind remove listeners from views that the target's fields no longer
   * point to.
   */
  private View tvManageView;
  private View ivAllSelectView;
  private View tvDeleteView;

  public GlzFootstepFragment_ViewBinding(GlzFootstepFragment target, View source) {
    this.target = target;

    // A view that is both a field and a click target is found once with findRequiredView, then
    // cast with castView. The cast throws, naming the field, when the view has another type.
    View view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onManageClick'");
    target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
    tvManageView = view;
    // The debouncing listener keeps a burst of repeated taps from running onManageClick more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onManageClick();
      }
    });
    // Field-only views use findRequiredViewAsType, which throws with the quoted description when
    // the id is missing from the layout.
    target.rltBottomBar = Utils.findRequiredViewAsType(source, R.id.rlt_bottom_bar, "field 'rltBottomBar'", RelativeLayout.class);
    target.srlFootstep = Utils.findRequiredViewAsType(source, R.id.srl_footstep, "field 'srlFootstep'", SmartRefreshLayout.class);
    target.rcvFootstep = Utils.findRequiredViewAsType(source, R.id.rcv_footstep, "field 'rcvFootstep'", RecyclerView.class);
    target.tvNumRecord = Utils.findRequiredViewAsType(source, R.id.tv_num_record, "field 'tvNumRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_all_select, "field 'ivAllSelect' and method 'onAllSelectClick'");
    target.ivAllSelect = Utils.castView(view, R.id.iv_all_select, "field 'ivAllSelect'", ImageView.class);
    ivAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAllSelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onDeleteClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeleteClick();
      }
    });
    target.rltEmptyView = Utils.findRequiredViewAsType(source, R.id.rlt_empty_view, "field 'rltEmptyView'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", CommonEmptyView.class);
    target.rltTopBar = Utils.findRequiredViewAsType(source, R.id.rlt_top_bar, "field 'rltTopBar'", RelativeLayout.class);
    target.evNet = Utils.findRequiredViewAsType(source, R.id.ev_net, "field 'evNet'", CommonEmptyView.class);
    target.rltEvNet = Utils.findRequiredViewAsType(source, R.id.rlt_ev_net, "field 'rltEvNet'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GlzFootstepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind fails at the check above instead of nulling
    // fields again.
    this.target = null;

    // Every view field is cleared, so the fragment holds no views after unbind.
    target.tvManage = null;
    target.rltBottomBar = null;
    target.srlFootstep = null;
    target.rcvFootstep = null;
    target.tvNumRecord = null;
    target.ivAllSelect = null;
    target.tvDelete = null;
    target.rltEmptyView = null;
    target.emptyView = null;
    target.rltTopBar = null;
    target.evNet = null;
    target.rltEvNet = null;

    // Listeners are detached before the references are dropped, so the views no longer reach the
    // fragment through the anonymous click classes.
    tvManageView.setOnClickListener(null);
    tvManageView = null;
    ivAllSelectView.setOnClickListener(null);
    ivAllSelectView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
