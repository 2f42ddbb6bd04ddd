/*
 * Binds GlzFavorFragment's annotated view fields to the views of its layout by ID, and routes
 * clicks on the manage, all-select and delete views to the fragment's handler methods. The
 * constructor does all lookups at once. unbind reverses them by clearing the fields and detaching
 * the three click listeners, after which this instance cannot be used again.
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
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzFavorFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private GlzFavorFragment target;

  /**
   * Kept only so unbind can remove the listeners attached here.
   */
  private View manageView;
  private View allSelectView;
  private View deleteView;

  public GlzFavorFragment_ViewBinding(final GlzFavorFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the view is missing or of
    // the wrong type. A layout change therefore shows up at bind time rather than as a null later.
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", CommentHeaderBar.class);
    target.headerSearchBar = Utils.findRequiredViewAsType(source, R.id.header_search_bar, "field 'headerSearchBar'", HeaderSearchBar.class);
    View view;
    // Views with a click handler are found first as a plain View and then cast, so one lookup
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onManageClick'");
    target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
    manageView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // onManageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManageClick();
      }
    });
    target.rltBottomBar = Utils.findRequiredViewAsType(source, R.id.rlt_bottom_bar, "field 'rltBottomBar'", RelativeLayout.class);
    target.srlFavor = Utils.findRequiredViewAsType(source, R.id.srl_favor, "field 'srlFavor'", SmartRefreshLayout.class);
    target.rcvFavor = Utils.findRequiredViewAsType(source, R.id.rcv_favor, "field 'rcvFavor'", RecyclerView.class);
    target.tvNumRecord = Utils.findRequiredViewAsType(source, R.id.tv_num_record, "field 'tvNumRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_all_select, "field 'ivAllSelect' and method 'onAllSelectClick'");
    target.ivAllSelect = Utils.castView(view, R.id.iv_all_select, "field 'ivAllSelect'", ImageView.class);
    allSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllSelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onDeleteClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    target.rltEmptyView = Utils.findRequiredViewAsType(source, R.id.rlt_empty_view, "field 'rltEmptyView'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", CommonEmptyView.class);
    target.rltTopBar = Utils.findRequiredViewAsType(source, R.id.rlt_top_bar, "field 'rltTopBar'", RelativeLayout.class);
    target.rltEvNet = Utils.findRequiredViewAsType(source, R.id.rlt_ev_net, "field 'rltEvNet'", RelativeLayout.class);
    target.evNet = Utils.findRequiredViewAsType(source, R.id.ev_net, "field 'evNet'", CommonEmptyView.class);
  }

  @Override
  public void unbind() {
    GlzFavorFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBar = null;
    target.headerSearchBar = null;
    target.tvManage = null;
    target.rltBottomBar = null;
    target.srlFavor = null;
    target.rcvFavor = null;
    target.tvNumRecord = null;
    target.ivAllSelect = null;
    target.tvDelete = null;
    target.rltEmptyView = null;
    target.emptyView = null;
    target.rltTopBar = null;
    target.rltEvNet = null;
    target.evNet = null;

    // The listeners are removed so these views no longer call into the fragment.
    manageView.setOnClickListener(null);
    manageView = null;
    allSelectView.setOnClickListener(null);
    allSelectView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
