/*
 * Connects the fragment's view fields to views found by id under a root view and sends clicks on
 * three of them to its handler methods. The constructor looks up each required view, casts it to
 * the field's type, and attaches debounced click listeners for return-to-top, ask-question and
 * add-to-cart. unbind undoes all of this once: it nulls the fragment's fields and detaches the
 * listeners, and a second call throws IllegalStateException.
 */
package com.zennomex.glz.category.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glz.category.R;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzConsultListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; null marks the bindings as already cleared.
   */
  private GlzConsultListFragment target;

  /**
   * View references are kept here only so unbind can remove their click listeners.
   */
  private View fbReturnTopView;

  private View tvAskQuestionView;

  /**
   * The add-cart view has no field on the fragment, so this is its only reference.
   */
  private View ivAddCartView;

  @UiThread
  public GlzConsultListFragment_ViewBinding(final GlzConsultListFragment target, View source) {
    this.target = target;

    View view;
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", CommentHeaderBar.class);
    target.rcvCommune = Utils.findRequiredViewAsType(source, R.id.rcv_commune, "field 'rcvCommune'", RecyclerView.class);
    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", CommonEmptyView.class);
    target.rltTab = Utils.findRequiredViewAsType(source, R.id.rlt_tab, "field 'rltTab'", RelativeLayout.class);
    target.srlConsult = Utils.findRequiredViewAsType(source, R.id.srl_consult, "field 'srlConsult'", SmartRefreshLayout.class);
    // One lookup serves both the field and the click handler, and the description string names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.fb_return_top, "field 'fbReturnTop' and method 'onReturnTop'");
    target.fbReturnTop = Utils.castView(view, R.id.fb_return_top, "field 'fbReturnTop'", FloatingActionButton.class);
    fbReturnTopView = view;
    // The debouncing listener drops a click that arrives before the previous one has reset, so a
    // quick double tap scrolls only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ask_question, "field 'tvAskQuestion' and method 'onAskQuestion'");
    target.tvAskQuestion = Utils.castView(view, R.id.tv_ask_question, "field 'tvAskQuestion'", FontTextView.class);
    tvAskQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAskQuestion();
      }
    });
    target.evNet = Utils.findRequiredViewAsType(source, R.id.ev_net, "field 'evNet'", CommonEmptyView.class);
    // Only the click handler is bound for this id.
    view = Utils.findRequiredView(source, R.id.iv_add_cart, "method 'onAddCart'");
    ivAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GlzConsultListFragment target = this.target;
    // The null target makes a repeated unbind fail fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBar = null;
    target.rcvCommune = null;
    target.tvQuestionName = null;
    target.tvQuestionCount = null;
    target.emptyView = null;
    target.rltTab = null;
    target.srlConsult = null;
    target.fbReturnTop = null;
    target.tvAskQuestion = null;
    target.evNet = null;

    // Removing the listeners stops the views from keeping the fragment reachable through their
    // click handlers.
    fbReturnTopView.setOnClickListener(null);
    fbReturnTopView = null;
    tvAskQuestionView.setOnClickListener(null);
    tvAskQuestionView = null;
    ivAddCartView.setOnClickListener(null);
    ivAddCartView = null;
  }
}
