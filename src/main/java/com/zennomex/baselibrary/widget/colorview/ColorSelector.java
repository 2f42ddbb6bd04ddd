/*
 * Turns a row of ColorView swatches, inflated from a layout, into a single-choice colour picker.
 * Every swatch routes its click to onColorSelector. That method marks only the clicked swatch
 * selected, reports its main colour to the listener, and stores it for getSelectedColor. Before
 * any click the stored colour is the red5 resource.
 */
package com.zennomex.baselibrary.widget.colorview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.Utils;

public class ColorSelector extends LinearLayout {

    private View mView;
    private ColorView cvWhite;
    private ColorView cvBlack;
    private ColorView cvRed;
    private ColorView cvOrange;
    private ColorView cvGreen;
    private ColorView cvBlue;
    private ColorView cvPurple;

    private int mColor = Utils.getColor(R.color.red5);
    private ColorSelectedListener colorSelectedListener;

    public ColorSelector(Context context) {
        this(context, null);
    }

    public ColorSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's views directly to this
        // LinearLayout, so the findViewById calls in init find the swatches.
        mView = LayoutInflater.from(context).inflate(R.layout.base_view_color_selector, this);
        init();
    }

    private void init() {
        cvWhite = findViewById(R.id.cv_white);
        cvWhite.setOnClickListener(this::onColorSelector);
        cvBlack = findViewById(R.id.cv_black);
        cvBlack.setOnClickListener(this::onColorSelector);
        cvRed = findViewById(R.id.cv_red);
        cvRed.setOnClickListener(this::onColorSelector);
        cvOrange = findViewById(R.id.cv_orange);
        cvOrange.setOnClickListener(this::onColorSelector);
        cvGreen = findViewById(R.id.cv_green);
        cvGreen.setOnClickListener(this::onColorSelector);
        cvBlue = findViewById(R.id.cv_blue);
        cvBlue.setOnClickListener(this::onColorSelector);
        cvPurple = findViewById(R.id.cv_purple);
        cvPurple.setOnClickListener(this::onColorSelector);
    }

    /**
     * Public, so it can receive any view. A view that is not a ColorView clears every swatch's
     * selection and leaves the stored colour unchanged.
     */
    public void onColorSelector(View view) {
        reset(view);
        if(view instanceof ColorView){
            int color = ((ColorView) view).getMainColor();
            if(colorSelectedListener != null){
                colorSelectedListener.onColorSelected(color);
            }
            // getSelectedColor reflects every click, with or without a listener.
            mColor = color;
        }
    }

    public int getSelectedColor() {
        return mColor;
    }

    /**
     * Only the clicked swatch ends up selected. ColorView.setSelected returns early when the state
     * does not change, so swatches whose state stays the same are not resized again.
     */
    private void reset(View view) {
        cvWhite.setSelected(view == cvWhite);
        cvBlack.setSelected(view == cvBlack);
        cvRed.setSelected(view == cvRed);
        cvOrange.setSelected(view == cvOrange);
        cvGreen.setSelected(view == cvGreen);
        cvBlue.setSelected(view == cvBlue);
        cvPurple.setSelected(view == cvPurple);
    }

    public void setColorSelectedListener(ColorSelectedListener selectedListener){
        this.colorSelectedListener = selectedListener;
    }

    /**
     * Callback that receives the chosen swatch's colour as an int; ColorSelector2 uses the same
     * interface.
     */
    public interface ColorSelectedListener{
        void onColorSelected(int color);
    }


}
