/*
 * A staggered grid layout manager that sizes its RecyclerView to the content whenever it is not
 * given an exact size on both axes. onMeasure gets each adapter item's size through measureChild
 * and records each item's height. It then replays a staggered placement, in which each item after
 * the first row joins the currently shortest column, and takes the tallest column as the content
 * height. childDimensions is scratch state shared by initChildDimensions, measureChild,
 * setChildSize and setOrientation. makeInsetsDirty uses a reflected field, cached statically and
 * shared by all instances, to force decoration insets to be recomputed.
 */
package com.zennomex.glzbaselibrary.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.forward.androids.utils.LogUtil;

import java.lang.reflect.Field;

public class FullyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    private static final int DEFAULT_CHILD_SIZE = 150;
    private static final int INDEX_WIDTH = 0;
    private static final int INDEX_HEIGHT = 1;
    /**
     * Static, so once reflection on mInsetsDirty fails, it is skipped for every instance from then
     * on.
     */
    private static boolean canMakeInsetsDirty = true;
    /**
     * Looked up on first use and then shared by all instances.
     */
    private static Field insetsDirtyField = null;

    /**
     * Used as a modulus and as a column count when placing items in onMeasure, so it must be at
     * least 1.
     */
    private int spanCount = 0;
    /**
     * One width/height pair reused for every child: measureChild overwrites it, and when a child
     * cannot be measured, the previous child's values carry over.
     */
    private final int[] childDimensions = new int[2];
    private int childSize = DEFAULT_CHILD_SIZE;
    private boolean hasChildSize;
    private final Rect tmpRect = new Rect();
    /**
     * Height of each item along the scroll axis, rebuilt on each measure pass. Only the vertical
     * branch fills it in; in horizontal mode the entries stay zero.
     */
    private int[] childColumnDimensions;

    public FullyStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.spanCount = getSpanCount();
    }


    public FullyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        this.spanCount = spanCount;
    }

    public static int makeUnspecifiedSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler,
                          RecyclerView.State state, int widthSpec, int heightSpec) {

        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        final boolean hasWidthSize = widthMode != View.MeasureSpec.UNSPECIFIED;
        final boolean hasHeightSize = heightMode != View.MeasureSpec.UNSPECIFIED;
        final boolean exactWidth = widthMode == View.MeasureSpec.EXACTLY;
        final boolean exactHeight = heightMode == View.MeasureSpec.EXACTLY;
        final int unspecified = makeUnspecifiedSpec();

        // With both sizes exact, nothing depends on content, so the superclass does the measuring.
        if (exactWidth && exactHeight) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        final boolean vertical = (getOrientation() == VERTICAL);

        initChildDimensions(widthSize, heightSize, vertical);

        // Clearing the recycler's scrap and cached views makes getViewForPosition hand out freshly
        // bound views for measuring.
        recycler.clear();
        int stateItemCount = state.getItemCount();
        final int adapterLayoutWidth = getItemCount();
        int width = 0;
        int height = 0;

        childColumnDimensions = new int[adapterLayoutWidth];
        LogUtil.e("开始计算子view的宽度和高度");
        // Vertical mode records each item's height and takes the first child's width as the
        // content width. Horizontal mode adds up widths and takes the first child's height.
        for (int i = 0; i < adapterLayoutWidth; i++) {
            if (vertical) {
                // Measure the child unless a fixed child size was set
                if (!hasChildSize) {
                    // Positions past the state's item count are not measured and reuse the last
                    // stored dimensions.
                    if (i < stateItemCount) {
                        measureChild(recycler, i, widthSize, unspecified, childDimensions);
                    } else {
                        logMeasureWarning(i);
                    }
                }
                childColumnDimensions[i] = childDimensions[INDEX_HEIGHT];

                if (i == 0) {
                    width = childDimensions[INDEX_WIDTH];
                }

                if (hasHeightSize && height >= heightSize) {
                    break;
                }

            } else {
                if (!hasChildSize) {
                    if (i < stateItemCount) {
                        measureChild(recycler, i, unspecified, heightSize, childDimensions);
                    } else {
                        logMeasureWarning(i);
                    }
                }

                width += childDimensions[INDEX_WIDTH];
                if (i == 0) {
                    height = childDimensions[INDEX_HEIGHT];
                }

                if (hasWidthSize && width >= widthSize) {
                    break;
                }
            }
        }
        // Replays the placement. The first spanCount items fill the columns in order, and every
        // later item goes to the shortest column, with the lowest index winning ties. Example with
        // 2 columns and heights 100, 50, 80 and 30: start at [100, 50]; 80 goes to column 1,
        // giving [100, 130]; 30 goes to column 0, giving [130, 130]; the content height is 130.
        int[] everyColumnItemCount = new int[spanCount];
        for (int i = 0; i < adapterLayoutWidth; i++) {
            int index = i % spanCount;
            if (i < spanCount) {
                everyColumnItemCount[index] += childColumnDimensions[i];
            } else {
                if (index < spanCount) {
                    //找列中的最小值
                    int min = everyColumnItemCount[0];
                    //最小indx从0开始 找到最小列
                    int minIndx = 0;
                    for (int j = 0; j < spanCount; j++) {
                        if (min > everyColumnItemCount[j]) {
                            min = everyColumnItemCount[j];
                            minIndx = j;
                        }
                    }
                    everyColumnItemCount[minIndx] = everyColumnItemCount[minIndx] + childColumnDimensions[i];
                }
            }
        }
        //冒泡排序找最大值，一般以第一个为最大值，往后循环比较，比其大则交换位置，交换位置并不影响最大值的变化，
        int temp = 0;
        // Sorts the column totals in descending order so that entry 0 holds the tallest; only that
        // entry is read afterwards.
        for (int i = 0; i < spanCount; i++) {
            for (int j = 0; j < spanCount - i - 1; j++) {
                if (everyColumnItemCount[j] < everyColumnItemCount[j + 1]) {
                    temp = everyColumnItemCount[j];
                    everyColumnItemCount[j] = everyColumnItemCount[j + 1];
                    everyColumnItemCount[j + 1] = temp;
                }
            }
        }
        //每列总和最高的一列赋值给总高度
        if (vertical) {
            // In horizontal mode this is skipped and the first child's height is kept.
            height = everyColumnItemCount[0];
        }

        // An axis with an exact spec keeps its given size. Otherwise the padded content size is
        // used, limited by an AT_MOST bound if there is one.
        int measuredWidth = widthSize;
        int measuredHeight = heightSize;
        if (!exactWidth) {
            width += getPaddingLeft() + getPaddingRight();
            if (hasWidthSize) {
                // With an AT_MOST width, the result is never wider than the given bound.
                measuredWidth = Math.min(width, widthSize);
            } else {
                measuredWidth = width;
            }
        }
        if (!exactHeight) {
            height += getPaddingTop();
            if (hasHeightSize) {
                // With an AT_MOST height, the result is never taller than the given bound. For
                // example, a bound of 1000 with 600 of content gives 600.
                measuredHeight = Math.min(height, heightSize);
            } else {
                measuredHeight = height;
            }
        }
        LogUtil.e("所有子view的总高度为====" + measuredHeight);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Seeds the pair only when both entries are zero, that is, before the first measure or after
     * setChildSize or an orientation change cleared them. Vertical mode seeds full width by
     * childSize; horizontal mode seeds childSize by full height.
     */
    private void initChildDimensions(int width, int height, boolean vertical) {
        if (childDimensions[INDEX_WIDTH] != 0 || childDimensions[INDEX_HEIGHT] != 0) {
            return;
        }
        if (vertical) {
            childDimensions[INDEX_WIDTH] = width;
            childDimensions[INDEX_HEIGHT] = childSize;
        } else {
            childDimensions[INDEX_WIDTH] = childSize;
            childDimensions[INDEX_HEIGHT] = height;
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // Zeroing lets initChildDimensions reseed the pair along the new axis. If this runs from
        // the superclass constructor, childDimensions is still null, hence the check.
        if (childDimensions != null && getOrientation() != orientation) {
            childDimensions[INDEX_WIDTH] = 0;
            childDimensions[INDEX_HEIGHT] = 0;
        }
        super.setOrientation(orientation);
    }

    /**
     * Returns to measuring real children. childSize goes back to the default first, which requests
     * a layout only if it was different.
     */
    public void clearChildSize() {
        setChildSize(DEFAULT_CHILD_SIZE);
        hasChildSize = false;
    }

    /**
     * Makes onMeasure skip child measurement and use childSize along the scroll axis for every
     * item. A layout is requested only when the value actually changes.
     */
    public void setChildSize(int childSize) {
        hasChildSize = true;
        childDimensions[INDEX_WIDTH] = 0;
        childDimensions[INDEX_HEIGHT] = 0;
        if (this.childSize != childSize) {
            this.childSize = childSize;
            requestLayout();
        }
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSize,
                              int heightSize, int[] dimensions) {
        View child;
        // A position the recycler cannot supply leaves dimensions as they were.
        try {
            child = recycler.getViewForPosition(position);

        } catch (IndexOutOfBoundsException e) {

            return;
        }

        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();
        int hMargin = p.leftMargin + p.rightMargin;
        int vMargin = p.topMargin + p.bottomMargin;
        // Marking the insets dirty before measuring makes calculateItemDecorationsForChild
        // recompute decoration offsets for this pass instead of reusing cached ones. Marking them
        // again afterwards leaves them to be recomputed at real layout.
        makeInsetsDirty(p);
        calculateItemDecorationsForChild(child, tmpRect);
        int hDecoration = getRightDecorationWidth(child) + getLeftDecorationWidth(child);
        int vDecoration = getTopDecorationHeight(child) + getBottomDecorationHeight(child);
        // Override the child dimensions with our calculate dimensions, but
        // respect wrap_content.
        final int childWidthSpec = getChildMeasureSpec(
                widthSize, hPadding + hMargin + hDecoration, p.width, canScrollHorizontally());
        final int childHeightSpec = getChildMeasureSpec(
                heightSize, vPadding + vMargin + vDecoration, p.height, canScrollVertically());
        child.measure(childWidthSpec, childHeightSpec);
        // Stored sizes include the child's margins and decorations.
        dimensions[INDEX_WIDTH] = getDecoratedMeasuredWidth(child) + hMargin;
        dimensions[INDEX_HEIGHT] = getDecoratedMeasuredHeight(child) + vMargin;
        makeInsetsDirty(p);
        // Handed back to the recycler so that real layout can reuse the measured view.
        recycler.recycleView(child);
    }

    private static void makeInsetsDirty(RecyclerView.LayoutParams p) {
        if (!canMakeInsetsDirty) {
            return;
        }
        try {
            if (insetsDirtyField == null) {
                insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                insetsDirtyField.setAccessible(true);
            }
            insetsDirtyField.set(p, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Any reflection failure turns the attempt off for good through the static flag.
            onMakeInsertDirtyFailed();
        }
    }

    private static void onMakeInsertDirtyFailed() {
        canMakeInsetsDirty = false;
    }

    private void logMeasureWarning(int child) {
    }
}
