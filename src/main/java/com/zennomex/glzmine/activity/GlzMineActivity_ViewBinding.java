/*
 * Butter Knife binding for the profile screen: it assigns the displayed views to the activity's
 * fields and wires five rows to the activity's click methods. Each click goes through
 * DebouncingOnClickListener. The clickable views are kept in fields so that unbind can remove
 * their listeners after clearing the activity's fields. unbind may run only once.
 */
package com.zennomex.glzmine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.circle.CircleImageView;
import com.zennomex.glzmine.R;

public class GlzMineActivity_ViewBinding implements Unbinder {
  private GlzMineActivity target;

  /**
   * These fields hold the clickable rows only so that unbind can detach their listeners.
   */
  private View rltOfflineView;

  private View rltNickNameView;

  private View rltAvatarView;

  private View rltGenderView;

  private View rltBirthdayView;

  public GlzMineActivity_ViewBinding(GlzMineActivity target) {
    // Binds against the whole window decor view, so every id must be somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public GlzMineActivity_ViewBinding(final GlzMineActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    // This row is both a bound field and a click target, so it is looked up once and then cast,
    // and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.rlt_offline, "field 'rltOffline' and method 'onOfflineClick'");
    target.rltOffline = Utils.castView(view, R.id.rlt_offline, "field 'rltOffline'", RelativeLayout.class);
    rltOfflineView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // with a post to the main thread, so a second tap on any bound row before that post runs is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOfflineClick();
      }
    });
    // Rows bound only to a method need no cast and are kept just for unbinding.
    view = Utils.findRequiredView(source, R.id.rlt_nick_name, "method 'onNickNameClick'");
    rltNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNickNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_avatar, "method 'onAvatarClick'");
    rltAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_gender, "method 'onGenderClick'");
    rltGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_birthday, "method 'onBirthDayClick'");
    rltBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthDayClick();
      }
    });
  }

  @Override
  public void unbind() {
    GlzMineActivity target = this.target;
    // Guards against unbinding twice; target is cleared before the fields so that a repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvPhone = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.rltOffline = null;

    // Removing each listener drops the anonymous listener's reference to the activity along with
    // the stored view.
    rltOfflineView.setOnClickListener(null);
    rltOfflineView = null;
    rltNickNameView.setOnClickListener(null);
    rltNickNameView = null;
    rltAvatarView.setOnClickListener(null);
    rltAvatarView = null;
    rltGenderView.setOnClickListener(null);
    rltGenderView = null;
    rltBirthdayView.setOnClickListener(null);
    rltBirthdayView = null;
  }
}
