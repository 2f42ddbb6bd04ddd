// Stand-in for com.angcyo.tablayout.DslTabLayout (DslTabLayout library, not served): a row of tab child
// views of equal width. A tap on a child or setTabDefaultIndex selects it (View.setSelected) and tells
// the listeners that the ViewPager delegates register.
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class DslTabLayout extends LinearLayout {

    /** Told the index of a tab picked by a tap or by setTabDefaultIndex. */
    public interface OnTabSelectListener {
        void onTabSelect(int index);
    }

    private final List<OnTabSelectListener> tabSelectListeners = new ArrayList<>();
    private int currentIndex = -1;

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabDefaultIndex(int index) {
        selectTab(index, true);
    }

    public void addOnTabSelectListener(OnTabSelectListener listener) {
        tabSelectListeners.add(listener);
    }

    /** Marks child index selected and the others not; a negative index is ignored. */
    public void selectTab(int index, boolean notify) {
        if (index < 0) {
            return;
        }
        currentIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (notify) {
            for (OnTabSelectListener listener : new ArrayList<>(tabSelectListeners)) {
                listener.onTabSelect(index);
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp instanceof LayoutParams && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.width = 0;
            ((LayoutParams) lp).weight = 1;
        }
        child.setOnClickListener(v -> selectTab(indexOfChild(v), true));
        child.setSelected(indexOfChild(child) == currentIndex);
    }
}
