/*
 * Connects GlzPrivacySettingFragment to its layout. The constructor looks up six views in the
 * source view and assigns them to the fragment's fields. It then finds five rows, keeps each one
 * in its own field, and gives each a DebouncingOnClickListener that calls the matching click
 * method on the fragment. unbind reverses this: it nulls the fragment fields, detaches the row
 * listeners and drops the row references. unbind can run only once per binding.
 */
package com.zennomex.glzmine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.glzmine.R;

public class GlzPrivacySettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private GlzPrivacySettingFragment target;

  /**
   * This and the next four row views are stored only so unbind can remove their click listeners.
   */
  private View view2131428827;

  private View view2131428769;

  private View view2131428752;

  private View view2131428742;

  private View view2131428745;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public GlzPrivacySettingFragment_ViewBinding(final GlzPrivacySettingFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup uses the same id that the fragment's @BindView annotation names, and the view is
    // assigned directly to the fragment's field.
    target.tvLocationStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_location, "field 'tvLocationStatus'", TextView.class);
    target.tvCameraStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_camera, "field 'tvCameraStatus'", TextView.class);
    target.tvAudioStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_audio, "field 'tvAudioStatus'", TextView.class);
    target.tvAddressBookStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_address_book, "field 'tvAddressBookStatus'", TextView.class);
    target.tvAlbumStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_album, "field 'tvAlbumStatus'", TextView.class);
    target.svReadClipboard = Utils.findRequiredViewAsType(source, R.id.sv_auto_read_clipboard, "field 'svReadClipboard'", SwitchView.class);
    // The local view variable is reused for each row: it is assigned, saved in that row's field,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.rlt_location, "method 'onLocationClick'");
    view2131428827 = view;
    // doClick calls the fragment's onLocationClick; the other four rows follow the same pattern
    // with their own methods.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_camera, "method 'onCameraClick'");
    view2131428769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_audio, "method 'onAudioClick'");
    view2131428752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_address_book, "method 'onContactsClick'");
    view2131428742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_album, "method 'onAlbumClick'");
    view2131428745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlbumClick();
      }
    });
  }

  @Override
  public void unbind() {
    GlzPrivacySettingFragment target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any repeat call.
    this.target = null;

    target.tvLocationStatus = null;
    target.tvCameraStatus = null;
    target.tvAudioStatus = null;
    target.tvAddressBookStatus = null;
    target.tvAlbumStatus = null;
    target.svReadClipboard = null;

    // Removing each listener drops that listener's captured reference to the fragment; the saved
    // view is then released.
    view2131428827.setOnClickListener(null);
    view2131428827 = null;
    view2131428769.setOnClickListener(null);
    view2131428769 = null;
    view2131428752.setOnClickListener(null);
    view2131428752 = null;
    view2131428742.setOnClickListener(null);
    view2131428742 = null;
    view2131428745.setOnClickListener(null);
    view2131428745 = null;
  }
}
