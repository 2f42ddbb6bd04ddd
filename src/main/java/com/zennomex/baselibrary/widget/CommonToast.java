/*
 * Shows a centered toast whose custom view is inflated once and then reused for every message. One
 * lazily created instance, held by a nested holder class, owns the Toast and its child views. The
 * static helpers drop empty messages and pass a type code to show, which picks the icon, minimum
 * width, text size and margins before displaying. Because the same Toast and views are reused,
 * each call overwrites the styling and text left by the previous one.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;

public class CommonToast extends RelativeLayout {

    /**
     * Taken from the application context, so this long-lived singleton never holds an activity.
     */
    private final Context mContext = Hippius.getApplicationContext();
    private Toast toast;
    private TextView tvMsg;
    private ImageView ivIcon;
    private LinearLayout lytContainer;

    private CommonToast() {
        super(Hippius.getApplicationContext());
    }

    public static CommonToast getInstance() {
        return SingletonHolder.instance;
    }

    public void show(CharSequence message, int duration, int type) {
        // The toast and its views are built on the first call only. Later calls reuse them, so the
        // view fields stay null until show has run once.
        if (toast == null) {
            toast = new Toast(mContext);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // Inflating with this as root attaches the layout's views to the CommonToast itself.
            // The returned view is that root, and it becomes the toast's view.
            View view = View.inflate(mContext, R.layout.layout_common_toast, this);
            toast.setView(view);
            lytContainer = view.findViewById(R.id.lyt_container);
            tvMsg = view.findViewById(R.id.tv_msg);
            ivIcon = view.findViewById(R.id.iv_icon);
        }
        // Types 0 and 2 show the icon, and any other type hides it. The image is set for every
        // type: 0 gets the success icon and every other value gets the failed icon.
        ivIcon.setVisibility(type == 0 || type == 2 ? View.VISIBLE : View.GONE);
        ivIcon.setImageResource(type == 0 ? R.mipmap.glz_icon_success_blue : R.mipmap.glz_icon_failed_white);
        MarginLayoutParams params = (MarginLayoutParams) tvMsg.getLayoutParams();
        // Type 1, which showGeneral uses, gets the dp_132 minimum width, 14 dip text and dp_17 top
        // and bottom margins. Every other type gets dp_152, 16 dip text and dp_12 top and dp_20
        // bottom margins.
        if (type == 1) {
            lytContainer.setMinimumWidth(Utils.getDimen(R.dimen.dp_132));
            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            params.setMargins(Utils.getDimen(R.dimen.dp_14), Utils.getDimen(R.dimen.dp_17), Utils.getDimen(R.dimen.dp_14), Utils.getDimen(R.dimen.dp_17));
        } else {
            lytContainer.setMinimumWidth(Utils.getDimen(R.dimen.dp_152));
            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            params.setMargins(Utils.getDimen(R.dimen.dp_14), Utils.getDimen(R.dimen.dp_12), Utils.getDimen(R.dimen.dp_14), Utils.getDimen(R.dimen.dp_20));
        }
        // Assigning the params back makes the changed margins take effect on the next layout.
        tvMsg.setLayoutParams(params);
        tvMsg.setText(message);
        toast.setDuration(duration);
        toast.show();
    }

    public static void showSuccess(String message) {
        // Messages that StringUtils.isEmpty rejects return early, so no toast appears and the
        // shared view keeps its last text.
        if (StringUtils.isEmpty(message)) {
            return;
        }
        getInstance().show(message, Toast.LENGTH_SHORT, 0);
    }

    public static void showFailed(String message) {
        if (StringUtils.isEmpty(message)) {
            return;
        }
        getInstance().show(message, Toast.LENGTH_SHORT, 2);
    }

    public static void showGeneral(String message) {
        if (StringUtils.isEmpty(message)) {
            return;
        }
        getInstance().show(message, Toast.LENGTH_SHORT, 1);
    }

    /**
     * The instance is built when this holder class is first loaded, which is the first getInstance
     * call, and class loading runs that only once.
     */
    private static class SingletonHolder {
        private static final CommonToast instance = new CommonToast();
    }

}
