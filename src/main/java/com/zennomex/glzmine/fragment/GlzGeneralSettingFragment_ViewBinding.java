/*
 * Binds the general-settings fragment's views from an inflated layout and connects three clickable
 * rows to its handlers, then undoes all of it in unbind. The constructor looks up each required
 * view by id, casts it, and stores it in the target's field. For the three clickable rows it also
 * keeps the raw View, so unbind can detach the listener after the target's fields are cleared.
 * Binding happens once per instance, and unbind may run at most once.
 */
package com.zennomex.glzmine.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.glzmine.R;

public class GlzGeneralSettingFragment_ViewBinding implements Unbinder {
  private GlzGeneralSettingFragment target;

  /**
   * Kept apart from target.rltMessagePush because unbind nulls the target's fields before it
   * removes listeners, and it still needs this view then.
   */
  private View rltMessagePushView;

  private View rltPrivacyView;

  private View rltClearCacheView;

  public GlzGeneralSettingFragment_ViewBinding(final GlzGeneralSettingFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.rlt_message_push, "field 'rltMessagePush' and method 'onMessagePushSetting'");
    target.rltMessagePush = Utils.castView(view, R.id.rlt_message_push, "field 'rltMessagePush'", RelativeLayout.class);
    rltMessagePushView = view;
    // The listener is a debouncing one, so rapid repeat taps are filtered before doClick forwards
    // to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessagePushSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_privacy, "field 'rltPrivacy' and method 'onPrivacySetting'");
    target.rltPrivacy = Utils.castView(view, R.id.rlt_privacy, "field 'rltPrivacy'", RelativeLayout.class);
    rltPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacySetting();
      }
    });
    // The switches and text views get no click handler, so no raw View is kept for them and unbind
    // only nulls their fields.
    target.svAutoPlayVideo = Utils.findRequiredViewAsType(source, R.id.sv_auto_play_video, "field 'svAutoPlayVideo'", SwitchView.class);
    target.svAutoDownloadContent = Utils.findRequiredViewAsType(source, R.id.sv_auto_download_content, "field 'svAutoDownloadContent'", SwitchView.class);
    target.svAutoDownloadApk = Utils.findRequiredViewAsType(source, R.id.sv_auto_download_apk, "field 'svAutoDownloadApk'", SwitchView.class);
    target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlt_clear_cache, "field 'rltClearCache' and method 'onClearCache'");
    target.rltClearCache = Utils.castView(view, R.id.rlt_clear_cache, "field 'rltClearCache'", RelativeLayout.class);
    rltClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearCache();
      }
    });
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
  }

  @Override
  public void unbind() {
    GlzGeneralSettingFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltMessagePush = null;
    target.rltPrivacy = null;
    target.svAutoPlayVideo = null;
    target.svAutoDownloadContent = null;
    target.svAutoDownloadApk = null;
    target.tvNetType = null;
    target.rltClearCache = null;
    target.tvCacheSize = null;

    // The listeners are removed through the saved views, which are the same objects the
    // constructor registered them on.
    rltMessagePushView.setOnClickListener(null);
    rltMessagePushView = null;
    rltPrivacyView.setOnClickListener(null);
    rltPrivacyView = null;
    rltClearCacheView.setOnClickListener(null);
    rltClearCacheView = null;
  }
}
