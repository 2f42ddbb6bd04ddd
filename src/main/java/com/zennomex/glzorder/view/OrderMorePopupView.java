/*
 * A pop-up panel that stacks the given views vertically in one container. Each added view is moved
 * out of its current parent, given a fixed height and full width, and has its side margins and
 * background removed. A thin grey divider goes before every view except the first. setNeedShowUp
 * swaps the background image and padding to match whether the panel opens upward or downward.
 */
package com.zennomex.glzorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;

/**
 * @description: 订单更多控件
 */
public class OrderMorePopupView extends RelativeLayout {
    @BindView(R2.id.lyt_container)
    LinearLayout lytContainer;

    public OrderMorePopupView(Context context) {
        this(context, null);
    }

    public OrderMorePopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderMorePopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.glz_view_order_more_popup, this));
    }

    /**
     * The view's layout params must already be MarginLayoutParams, because the cast below does not
     * check. The changes are made on the view's existing params object.
     */
    public void addContainerView(View view) {
        // Dividers go only between entries. For example, adding three views gives view, divider,
        // view, divider, view.
        if (lytContainer.getChildCount() > 0) {
            addDivider();
        }
        // The view is detached first, so a view that already has a parent can still be added here.
        GlzUtils.removeSelfFromParent(view);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.height = Utils.getDimen(R.dimen.dp_42);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.setMarginEnd(0);
        lp.setMarginStart(0);
        view.setLayoutParams(lp);
        view.setBackground(null);
        lytContainer.addView(view);
    }

    /**
     * A 1-dp-high line in grey7 with an 8-dp inset on each side.
     */
    private void addDivider() {
        View view = new View(getContext());
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Utils.getDimen(R.dimen.dp_1));
        lp.setMarginStart(Utils.getDimen(R.dimen.dp_8));
        lp.setMarginEnd(Utils.getDimen(R.dimen.dp_8));
        view.setBackgroundColor(Utils.getColor(R.color.glz_grey7));
        view.setLayoutParams(lp);
        lytContainer.addView(view);
    }

    /**
     * Upward uses the up image with dp_9 top and dp_25 bottom padding; downward uses the down
     * image with dp_20 top and dp_16 bottom. Both use dp_13 on the sides.
     */
    public void setNeedShowUp(boolean isNeedShowUp) {
        lytContainer.setBackground(Utils.getDrawable(isNeedShowUp ? R.mipmap.glz_icon_bg_more_up : R.mipmap.glz_icon_bg_more_down));
        int paddingTop = Utils.getDimen(isNeedShowUp ? R.dimen.dp_9 : R.dimen.dp_20);
        int paddingBottom = Utils.getDimen(isNeedShowUp ? R.dimen.dp_25 : R.dimen.dp_16);
        int paddingHorizontal = Utils.getDimen(R.dimen.dp_13);
        lytContainer.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom);
    }

}
