/*
 * Builds a five-swatch colour picker from ColorView2 views and converts between the chosen colour
 * and a fixed string for each swatch. A click or a call to setSelectedColor clears all swatches,
 * marks one, and stores its colour in mColor. getColorStr maps mColor back to that swatch's
 * string. The default colour is cvOrange's, but this class marks no swatch until a selection is
 * made. Clicks notify the listener; setSelectedColor does not.
 */
package com.zennomex.baselibrary.widget.colorview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zennomex.baselibrary.R;

public class ColorSelector2 extends LinearLayout {

    private ColorView2 cvBlue;
    private ColorView2 cvGreen;
    private ColorView2 cvOrange;
    private ColorView2 cvPurple;
    private ColorView2 cvRed;
    private int mColor;
    private ColorSelector.ColorSelectedListener colorSelectedListener;

    public ColorSelector2(Context context) {
        this(context, null);
    }

    public ColorSelector2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorSelector2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.base_view_color_selector2, this);
        init();
    }

    private void init() {
        cvBlue = findViewById(R.id.cv_blue);
        cvBlue.setOnClickListener(this::onColorSelector);
        cvGreen = findViewById(R.id.cv_green);
        cvGreen.setOnClickListener(this::onColorSelector);
        cvOrange = findViewById(R.id.cv_orange);
        cvOrange.setOnClickListener(this::onColorSelector);
        cvPurple = findViewById(R.id.cv_purple);
        cvPurple.setOnClickListener(this::onColorSelector);
        cvRed = findViewById(R.id.cv_red);
        cvRed.setOnClickListener(this::onColorSelector);

        //默认颜色值
        mColor = cvOrange.getColor();
    }

    //设置选中颜色
    public void setSelectedColor(String selectIndex){
        // Because the swatches are cleared first, a string that matches no case leaves every
        // swatch unselected while mColor keeps its previous value.
        resetColor();
        // The string must be non-null and match one case exactly, including letter case.
        switch (selectIndex){
            case "#F5A623":
                mColor = cvOrange.getColor();
                cvOrange.setSelected(true);
                break;
            case "#8870FF":
                mColor = cvPurple.getColor();
                cvPurple.setSelected(true);
                break;
            case "#1F8CEB":
                mColor = cvBlue.getColor();
                cvBlue.setSelected(true);
                break;
            case "#48D2A0":
                mColor = cvGreen.getColor();
                cvGreen.setSelected(true);
                break;
            case "#F96F68":
                mColor = cvRed.getColor();
                cvRed.setSelected(true);
                break;
        }

    }

    //根据颜色值返回接口需要的值
    public String getColorStr(){
        String str = null;
        // The comparison uses int colour values, so if two swatches share a colour the first
        // matching branch wins. Example: after setSelectedColor("#F5A623"), mColor equals
        // cvOrange's colour and "#F5A623" is returned.
        if(mColor == cvBlue.getColor()){
            str = "#1F8CEB";
        } else if (mColor == cvGreen.getColor()){
            str = "#48D2A0";
        } else if (mColor == cvOrange.getColor()){
            str = "#F5A623";
        } else if (mColor == cvPurple.getColor()){
            str = "#8870FF";
        } else if (mColor == cvRed.getColor()){
            str = "#F96F68";
        }
        //其他颜色
        if (str == null){
            // Any mColor that matches no swatch, for example one set before the views' colours
            // changed, yields this fallback string.
            str = "#9B9B9B";
        }
        return str;
    }

    private void onColorSelector(View view) {
        resetColor();
        // The cast holds because init attaches this listener only to the five ColorView2 swatches.
        ColorView2 colorView2 = (ColorView2) view;
        mColor = colorView2.getColor();
        colorView2.setSelected(true);

        // The listener runs after mColor is updated, so calling getSelectorColor inside the
        // callback already returns the new colour.
        if(colorSelectedListener != null){
            colorSelectedListener.onColorSelected(mColor);
        }
    }

    public int getSelectorColor() {
        return mColor;
    }

    //重置状态
    private void resetColor() {
        cvBlue.setSelected(false);
        cvGreen.setSelected(false);
        cvOrange.setSelected(false);
        cvPurple.setSelected(false);
        cvRed.setSelected(false);
    }

    public void setColorSelectedListener(ColorSelector.ColorSelectedListener selectedListener){
        this.colorSelectedListener = selectedListener;
    }


}
