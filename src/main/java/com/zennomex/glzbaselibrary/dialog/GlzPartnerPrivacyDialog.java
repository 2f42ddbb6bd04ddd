/*
 * Shows privacy text in a scroll view, with an agree button that stays dimmed and disabled until
 * the user has reached the end of the text. onCreate inflates the layout and binds the views
 * through ButterKnife. It then adds two view-tree listeners, one for scrolling and one for layout,
 * and either may unlock the button. A tap on the unlocked button is passed to whatever listener
 * was set with setOnConfirmClickListener. Nothing here locks the button again once it is enabled.
 */
package com.zennomex.glzbaselibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;

public class GlzPartnerPrivacyDialog extends Dialog{

    private OnConfirmClickListener onConfirmClickListener;

    Activity activity;

    @BindView(R2.id.tv_agree)
    TextView tvAgree;
    @BindView(R2.id.sv_privacy)
    ScrollView svPrivacy;
    /**
     * Keeps the Activity in the activity field, alongside passing it to Dialog as the context.
     */
    public GlzPartnerPrivacyDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    /**
     * Has the same effect as calling the constructor directly, because the Bundle is never
     * attached to the dialog.
     */
    public static GlzPartnerPrivacyDialog newInstance(@NonNull Activity context) {
        GlzPartnerPrivacyDialog fragment = new GlzPartnerPrivacyDialog(context);
        Bundle args = new Bundle();
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.glz_dialog_partner_privacy);
        // Binding must come after setContentView, because the generated binding searches the
        // window's decor view for tv_agree and sv_privacy.
        ButterKnife.bind(this);
        initView();
        setCanceledOnTouchOutside(false);

        // Starting state: the button is faded to 20% opacity and cannot be tapped.
        tvAgree.setAlpha(0.2f);
        tvAgree.setEnabled(false);

        // The agree button is only enabled once the text has been scrolled to its end
        svPrivacy.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener()   {
            @Override
            public void onScrollChanged() {
                // Takes the last child of the ScrollView, which holds the content whose bottom
                // edge marks the end of the text.
                View view = svPrivacy.getChildAt(svPrivacy.getChildCount() - 1);
                // Gives the distance left to scroll. For example, a child bottom of 2000 with a
                // height of 800 and a scrollY of 1200 gives 0, which unlocks the button, while a
                // scrollY of 1199 gives 1 and does not.
                int diff = (view.getBottom() - (svPrivacy.getHeight() + svPrivacy.getScrollY()));
                if (diff == 0) {
                    tvAgree.setAlpha(1f);
                    tvAgree.setEnabled(true);
                }
            }
        });

        // Text that fits without scrolling never fires a scroll event, so check after each layout
        svPrivacy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View view = svPrivacy.getChildAt(svPrivacy.getChildCount() - 1);
                // The <= 0 test covers content that is shorter than the view: a bottom of 500 with
                // a height of 800 and a scrollY of 0 gives -300. The null check skips the case
                // where the ScrollView has no child yet.
                if (view != null && view.getBottom() - (svPrivacy.getHeight() + svPrivacy.getScrollY()) <= 0) {
                    tvAgree.setAlpha(1f);
                    tvAgree.setEnabled(true);
                }
            }
        });
    }

    @OnClick(R2.id.tv_agree)
    void onConfirm(){
        // If no listener is set, the tap does nothing, and the dialog is not dismissed here in
        // either case.
        if (onConfirmClickListener != null) {
            onConfirmClickListener.onConfirm();
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    private void initView() {

    }

    /**
     * Callback for the agree tap. The caller decides what follows, such as dismissing the dialog.
     */
    public interface OnConfirmClickListener {
        void onConfirm();
    }
}
