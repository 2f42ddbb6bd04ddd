package com.zennomex.glzbaselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays children out in mColNumber columns. Each child goes into the column whose bottom is
 * currently highest on screen (smallest y), so the columns fill unevenly, masonry style.
 */
public class WaterFallLayout extends ViewGroup {

    private int mColNumber=2;
    private int mHorozontalSpace=0;
    private int mVerticalSpace=0;
    private int childWidth=0;
    private int maxHeight=0;
    private int minColNumber=0;
    /**
     * mTop[i] is the next free y in column i. Its length is fixed at mColNumber when init runs.
     */
    private int []mTop;

    public WaterFallLayout( Context context) {
        super(context);
        init(context,null);
    }

    public WaterFallLayout( Context context,  AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public WaterFallLayout( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
        }

    private void init(Context context, AttributeSet attrs) {
        mTop=new int[mColNumber];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode= MeasureSpec.getMode(widthMeasureSpec);
        int heightMode= MeasureSpec.getMode(heightMeasureSpec);
        int widthSpec= MeasureSpec.getSize(widthMeasureSpec);
        int heightSpec= MeasureSpec.getSize(heightMeasureSpec);
        for (int i=0;i<getChildCount();i++){
            View childView=getChildAt(i);
            measureChild(childView,widthMeasureSpec,heightMeasureSpec);
        }
        // Example: widthSpec 1000, mColNumber 2, no gap gives (1000 - 0) / 2 = 500 px per child.
        childWidth=(widthSpec-mColNumber*mHorozontalSpace)/mColNumber;
        // The column bottoms are filled here as onLayout will place the children, so the
        // height is right from the first measure.
        clearTop();
        for (int i=0;i<getChildCount();i++){
            View childView=getChildAt(i);
            int initHeight=childView.getMeasuredHeight();
            if (childView.getMeasuredWidth()!=0) initHeight=childWidth*initHeight/childView.getMeasuredWidth();
            int colPos=getMinColNumber();
            mTop[colPos]=mTop[colPos]+initHeight+mVerticalSpace;
        }
        // Width is the full spec when it is exact or there are more children than columns.
        // Otherwise it is the children side by side plus gaps. Height comes from the column
        // bottoms just filled.
        setMeasuredDimension(widthMode==MeasureSpec.EXACTLY||getChildCount()>mColNumber?widthSpec:childWidth*getChildCount()+(getChildCount()-1)*mHorozontalSpace,heightMode==MeasureSpec.EXACTLY?heightSpec:getMaxHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Columns restart at y = 0, from column 0, on every layout pass.
            clearTop();
            int childCount=getChildCount();
            for (int i=0;i<childCount;i++){
                View childView=getChildAt(i);
                int initHeight=childView.getMeasuredHeight();
                int initWidth=childView.getMeasuredWidth();
                // Keeps the aspect ratio at the column width. Example: a child measured 200x400
                // with childWidth 333 gets 333 * 400 / 200 = 666. One measured 0 wide keeps its height.
                if (initWidth!=0) initHeight=childWidth*initHeight/initWidth;
                int colPos=getMinColNumber();
                // Example: column 1 with childWidth 333 and gap 10 starts at x = 343.
                int posX=colPos*(childWidth+mHorozontalSpace);
                int posY=mTop[colPos];
                childView.layout(posX,posY,posX+childWidth,posY+initHeight);
                // The column bottom moves down by the child height plus the vertical gap.
                mTop[colPos]=mTop[colPos]+initHeight+mVerticalSpace;
    }
    }
    private void clearTop(){
        minColNumber=0;
        for (int i=0;i<mTop.length;i++){
            mTop[i]=0;
        }
    }

    /**
     * The bottom of the tallest column as filled now, so the height shrinks when children go.
     */
    public int getMaxHeight() {
        maxHeight=0;
        for (int i=0;i<mTop.length;i++){
            if (mTop[i]>maxHeight){
                maxHeight=mTop[i];
            }
        }
        return maxHeight;
    }

    /**
     * The search starts from the column returned last time (column 0 after clearTop). It moves
     * only on a strictly lower bottom, so on a tie that column is kept.
     */
    public int getMinColNumber() {
        for (int i=0;i<mTop.length;i++){
            if (mTop[minColNumber]>mTop[i]){
                minColNumber=i;
            }
        }
        return minColNumber;
    }
}
