/*
 * Connects the comment fragment's annotated fields and click handlers to views in its inflated
 * layout. The constructor looks up each view by id and stores it in the fragment. It also attaches
 * click listeners that forward to returnTopClick and questionClick. unbind undoes all of this and
 * may run only once.
 */
package com.zennomex.glz.category.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennomex.glz.category.R;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzGoodsCommentFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private GlzGoodsCommentFragment target;

  /**
   * Kept so unbind can detach the return-top button's click listener.
   */
  private View view2131427713;

  /**
   * Kept so unbind can detach the consult container's click listener.
   */
  private View view2131428029;

  public GlzGoodsCommentFragment_ViewBinding(final GlzGoodsCommentFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type; the quoted string names the field in that error.
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", CommentHeaderBar.class);
    target.srlComment = Utils.findRequiredViewAsType(source, R.id.srl_comment, "field 'srlComment'", SmartRefreshLayout.class);
    target.rcvComment = Utils.findRequiredViewAsType(source, R.id.rcv_comment, "field 'rcvComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fb_return_top, "field 'fbReturnTop' and method 'returnTopClick'");
    target.fbReturnTop = Utils.castView(view, R.id.fb_return_top, "field 'fbReturnTop'", FloatingActionButton.class);
    view2131427713 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap starts only one scroll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnTopClick(p0);
      }
    });
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyt_float_container, "field 'lytFloatContainer' and method 'questionClick'");
    target.lytFloatContainer = Utils.castView(view, R.id.lyt_float_container, "field 'lytFloatContainer'", LinearLayout.class);
    view2131428029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.questionClick(p0);
      }
    });
    target.evNet = Utils.findRequiredViewAsType(source, R.id.ev_net, "field 'evNet'", CommonEmptyView.class);
  }

  @Override
  public void unbind() {
    GlzGoodsCommentFragment target = this.target;
    // A second unbind fails here instead of reaching the already-nulled view holders below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping references to these views after
    // unbinding.
    target.headerBar = null;
    target.srlComment = null;
    target.rcvComment = null;
    target.fbReturnTop = null;
    target.tvNoComment = null;
    target.lytFloatContainer = null;
    target.evNet = null;

    view2131427713.setOnClickListener(null);
    view2131427713 = null;
    view2131428029.setOnClickListener(null);
    view2131428029 = null;
  }
}
