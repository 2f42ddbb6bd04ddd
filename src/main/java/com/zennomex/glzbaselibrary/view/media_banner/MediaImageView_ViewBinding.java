/*
 * Binds MediaImageView's photoView, ivImage and vBg fields from a source view, which defaults to
 * the MediaImageView itself. It wires a long click on photo_view to onImageLongClick and a
 * debounced click on iv_image to onImageClick. The two clickable views are kept so that unbind can
 * detach their listeners. unbind then nulls all three fields and both stored views, and a second
 * unbind throws IllegalStateException.
 */
package com.zennomex.glzbaselibrary.view.media_banner;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.zennomex.glzbaselibrary.R;

public class MediaImageView_ViewBinding implements Unbinder {
  private MediaImageView target;

  private View photoViewView;

  private View ivImageView;

  public MediaImageView_ViewBinding(MediaImageView target) {
    this(target, target);
  }

  public MediaImageView_ViewBinding(final MediaImageView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and castView fails when the view
    // is not a PhotoView. The description string names the field and method in those errors.
    view = Utils.findRequiredView(source, R.id.photo_view, "field 'photoView' and method 'onImageLongClick'");
    target.photoView = Utils.castView(view, R.id.photo_view, "field 'photoView'", PhotoView.class);
    photoViewView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clickedView) {
        return target.onImageLongClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onImageClick'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    // DebouncingOnClickListener drops a click that arrives right after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onImageClick(clickedView);
      }
    });
    target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
  }

  @Override
  public void unbind() {
    MediaImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.ivImage = null;
    target.vBg = null;

    photoViewView.setOnLongClickListener(null);
    photoViewView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
  }
}
