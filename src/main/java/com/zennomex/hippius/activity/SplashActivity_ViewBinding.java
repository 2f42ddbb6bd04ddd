/*
 * Wires SplashActivity's views and click handlers from a layout, in ButterKnife's style. The
 * constructor finds each view by id under a source view, casts it into the activity's field, and
 * attaches a DebouncingOnClickListener that forwards taps to an activity method. Views that carry
 * listeners are also kept here so unbind can detach them later. unbind must run after construction
 * and only once; it clears both the activity fields and the listeners.
 */
package com.zennomex.hippius.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.FullVideoView;
import com.zennomex.hippius.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    private View skipTimeView;
    private View addsImageView;
    private View noShowAgainView;
    private View videoAddsView;

    public SplashActivity_ViewBinding(SplashActivity target) {
        // With no source given, lookup starts at the window's decor view, so the activity's
        // content view must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        target.rltAds = Utils.findRequiredViewAsType(source, R.id.rlt_ads, "field 'rltAds'", RelativeLayout.class);
        // findRequiredView throws if the id is absent; the description string names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_skip_time, "field 'tvSkipTime' and method 'onSkipTime'");
        target.tvSkipTime = Utils.castView(view, R.id.tv_skip_time, "field 'tvSkipTime'", TextView.class);
        skipTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_adds, "field 'imgAdds' and method 'onAddsClick'");
        target.imgAdds = Utils.castView(view, R.id.img_adds, "field 'imgAdds'", ImageView.class);
        // Kept here so unbind can remove this listener, since the activity's field is simply
        // nulled.
        addsImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddsClick(v);
            }
        });
        target.vBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'vBottom'");
        view = Utils.findRequiredView(source, R.id.tv_no_show_again, "field 'tvNoShowAgain' and method 'onNoShowAgain'");
        target.tvNoShowAgain = Utils.castView(view, R.id.tv_no_show_again, "field 'tvNoShowAgain'", TextView.class);
        noShowAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNoShowAgain(v);
            }
        });
        target.bar = Utils.findRequiredView(source, R.id.bar, "field 'bar'");
        // Both the image and the video ad route to onAddsClick, each passing the tapped view to
        // it.
        view = Utils.findRequiredView(source, R.id.video_adds, "field 'videoView' and method 'onAddsClick'");
        target.videoView = Utils.castView(view, R.id.video_adds, "field 'videoView'", FullVideoView.class);
        videoAddsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddsClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // target is nulled right after this check, so a second call throws here instead of running
        // the clearing steps again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rltAds = null;
        target.tvSkipTime = null;
        target.imgAdds = null;
        target.vBottom = null;
        target.tvNoShowAgain = null;
        target.bar = null;
        target.videoView = null;

        // Listeners are cleared because the anonymous classes capture target and would otherwise
        // keep referencing the activity.
        skipTimeView.setOnClickListener(null);
        skipTimeView = null;
        addsImageView.setOnClickListener(null);
        addsImageView = null;
        noShowAgainView.setOnClickListener(null);
        noShowAgainView = null;
        videoAddsView.setOnClickListener(null);
        videoAddsView = null;
    }
}
