/*
 * Flipper over a list of GroupData that shows one or two DetailCollageView rows per page.
 * addContentView creates the second row only when the list has more than one entry. updateView
 * fills the rows from BaseViewFlipper's mDisplayView index, which it advances by one after the
 * first row. Each row's tag holds its list index, so a join click reports that index to the
 * OnItemClickListener.
 */
package com.zennomex.glz.category.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.GroupData;
import com.zennomex.glzbaselibrary.view.BaseViewFlipper;

public class DetailCollageViewFlipper extends BaseViewFlipper<GroupData> {

    private OnItemClickListener onItemClickListener;

    public DetailCollageViewFlipper(Context context) {
        super(context);
    }

    public DetailCollageViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addContentView(LinearLayout topLinearLayout) {
        DetailCollageView detailCollageView1 = new DetailCollageView(getContext());
        topLinearLayout.addView(detailCollageView1);

        // A single-entry list gets one row, matching the size check in updateView that skips
        // reading child 1.
        if (getDataList().size() > 1) {
            DetailCollageView detailCollageView2 = new DetailCollageView(getContext());
            topLinearLayout.addView(detailCollageView2);
        }

    }

    @Override
    protected void updateView(LinearLayout topLinearLayout, int currentItem) {
        if (Utils.isArrayEmpty(getDataList())) {
            return;
        }

        DetailCollageView detailCollageView1 = (DetailCollageView) topLinearLayout.getChildAt(0);
        DetailCollageView detailCollageView2 = null;

        if (getDataList().size() > 1) {
            detailCollageView2 = (DetailCollageView) topLinearLayout.getChildAt(1);
        }

        // The first row always shows the entry at the current mDisplayView index, and its tag
        // records that index.
        detailCollageView1.setGroupData(getDataList().get(getMDisplayView()));
        detailCollageView1.setTag(getMDisplayView());

        // The tag is read when the click happens, so the listener gets the index of the entry
        // shown at that moment.
        detailCollageView1.setOnJoinCollageClickListener(v -> onItemClick((Integer)detailCollageView1.getTag()));

        // After this step the second row shows the next entry: with mDisplayView 2, row one shows
        // entry 2, row two shows entry 3, and mDisplayView is left at 3.
        setMDisplayView(getMDisplayView() + 1);

        if (getDataList().size() > 1 && detailCollageView2 != null) {
            detailCollageView2.setGroupData(getDataList().get(getMDisplayView()));
            detailCollageView2.setTag(getMDisplayView());
            // An effectively final copy is needed for the lambda because detailCollageView2 is
            // assigned twice.
            DetailCollageView secondView = detailCollageView2;
            detailCollageView2.setOnJoinCollageClickListener(v -> onItemClick((Integer)secondView.getTag()));
        }
    }

    private void onItemClick(int position) {
        // Without a listener the click is dropped.
        if (onItemClickListener != null){
            onItemClickListener.onItemClick(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
