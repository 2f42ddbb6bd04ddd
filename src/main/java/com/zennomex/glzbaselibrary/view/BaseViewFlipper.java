/*
 * Abstract ViewFlipper that shows a data list one item at a time while reusing only two
 * LinearLayout children. setDataList copies the data, rebuilds both children through
 * addContentView and fills the current one through updateView. Each showNext flips to the other
 * child and refills it with the next index, so a subclass builds its views once and rebinds them
 * for each item. getMDisplayView wraps the index at both ends.
 */
package com.zennomex.glzbaselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.zennomex.glzbaselibrary.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewFlipper<D> extends ViewFlipper {

    private final List<D> dataList = new ArrayList<>();

    /**
     * Index into dataList. It can leave the valid range until getMDisplayView brings it back.
     */
    private int MDisplayView = 0;//当前展示的View

    public BaseViewFlipper(Context context) {
        this(context, null);
    }

    public BaseViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnim();
    }

    protected void initAnim() {
        setInAnimation(getContext(), R.anim.glz_view_flipper_in);
        setOutAnimation(getContext(), R.anim.glz_view_flipper_out);
    }

    private void initView() {
        addLayout();
        updateView((LinearLayout) getCurrentView(), getMDisplayView());
    }

    /**
     * Exactly two children, so each flip alternates between them while the other is being
     * animated.
     */
    private void addLayout() {
        removeAllViews();
        for (int i = 0; i < 2; i++) {
            LinearLayout viewFlipperItemLayout = new LinearLayout(getContext());
            viewFlipperItemLayout.setOrientation(getLayoutOrientation());
            addContentView(viewFlipperItemLayout);
            addView(viewFlipperItemLayout);
        }
    }

    protected abstract void addContentView(LinearLayout mBottomSubItemLayout);
    protected abstract void updateView(LinearLayout viewFlipperItem, int displayView);

    public void setDataList(List<D> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        initView();
    }

    @Override
    public void showNext() {
        super.showNext();
        // The index is advanced and then wrapped when read. With 3 items, index 2 becomes 3 and
        // wraps to 0.
        MDisplayView++;
        updateView(((LinearLayout) getCurrentView()), getMDisplayView());
    }

    /**
     * An index at or past the end becomes 0, and a negative index becomes the last one. With an
     * empty list it becomes 0, so getCurrentData needs at least one item.
     */
    protected int getMDisplayView() {
        if (MDisplayView >= dataList.size()) {
            MDisplayView = 0;
        } else if (MDisplayView < 0) {
            MDisplayView = dataList.size() - 1;
        }
        return MDisplayView;
    }

    protected void setMDisplayView(int MDisplayView) {
        this.MDisplayView = MDisplayView;
    }

    protected List<D> getDataList() {
        return dataList;
    }

    public D getCurrentData() {
        return dataList.get(getMDisplayView());
    }

    /**
     * Orientation of both children; subclasses may override it for a horizontal row.
     */
    protected int getLayoutOrientation() {
        return LinearLayout.VERTICAL;
    }
}
