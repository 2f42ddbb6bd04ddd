/*
 * Butter Knife view binding for the message list screen: it looks up the header bar, refresh
 * layout, list and empty view, and assigns them to the activity's fields. The one-argument
 * constructor binds against the activity's window decor view. unbind clears the fields and can run
 * only once.
 */
package com.zennomex.glzmine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzmine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzMessageListActivity_ViewBinding implements Unbinder {
  private GlzMessageListActivity target;

  public GlzMessageListActivity_ViewBinding(GlzMessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GlzMessageListActivity_ViewBinding(GlzMessageListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // type, naming the field in the message.
    target.chbar = Utils.findRequiredViewAsType(source, R.id.chbar, "field 'chbar'", CommentHeaderBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvMessage = Utils.findRequiredViewAsType(source, R.id.rcv_message, "field 'rcvMessage'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", CommonEmptyView.class);
  }

  @Override
  public void unbind() {
    GlzMessageListActivity target = this.target;
    // A second unbind call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chbar = null;
    target.refreshLayout = null;
    target.rcvMessage = null;
    target.emptyView = null;
  }
}
