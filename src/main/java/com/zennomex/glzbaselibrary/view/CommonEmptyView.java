/*
 * A placeholder for empty pages, showing an image, a message and an optional button on a coloured
 * background, all set from XML attributes. The three-argument constructor does all the work: it
 * inflates the layout into this view, finds the four children, reads the CommonEmptyView styleable
 * and applies each value with a fallback resource. The setters afterwards change single parts at
 * runtime without touching the others.
 */
package com.zennomex.glzbaselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.R;

/**
 * 设计说明：通用的空页面自定义
 */
public class CommonEmptyView extends LinearLayout {

    /**
     * rlContent carries the background colour; tvButton is the child with id tv_refresh.
     */
    private RelativeLayout rlContent;
    private ImageView ivImage;
    private TextView tvContent;
    private TextView tvButton;

    public CommonEmptyView(Context context) {
        this(context, null);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.glz_common_empty_view, this);
        rlContent = view.findViewById(R.id.rl_content);
        ivImage = view.findViewById(R.id.iv_image);
        tvContent = view.findViewById(R.id.tv_content);
        tvButton = view.findViewById(R.id.tv_refresh);

        // attr is recycled at the end of the constructor, so every value must be read before that.
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.CommonEmptyView);

        int src = attr.getResourceId(R.styleable.CommonEmptyView_img_src, R.mipmap.glz_bg_empty_carts);
        // Text attributes have no default; when absent getString returns null and the text view
        // shows nothing.
        String emptyConent = attr.getString(R.styleable.CommonEmptyView_empty_content);
        // Colours are read as resource ids and resolved through Utils.getColor below; an inline
        // colour literal is not a resource reference, so getResourceId falls back to the default.
        int emptyColor = attr.getResourceId(R.styleable.CommonEmptyView_empty_content_color, R.color.glz_grey1);
        String buttonText = attr.getString(R.styleable.CommonEmptyView_button_txt);
        int buttonTextColor = attr.getResourceId(R.styleable.CommonEmptyView_button_txt_color, R.color.white);
        int buttonBg = attr.getResourceId(R.styleable.CommonEmptyView_button_bg, R.drawable.glz_bg_blue1_corner_2dp);
        int bgColor = attr.getResourceId(R.styleable.CommonEmptyView_background_color, R.color.white);
        // Defaults to true, so the button is shown unless the attribute turns it off.
        boolean enable = attr.getBoolean(R.styleable.CommonEmptyView_button_enable, true);

        ivImage.setImageResource(src);
        tvContent.setText(emptyConent);
        tvContent.setTextColor(Utils.getColor(emptyColor));
        tvButton.setText(buttonText);
        tvButton.setTextColor(Utils.getColor(buttonTextColor));
        tvButton.setBackground(Utils.getDrawable(buttonBg));
        tvButton.setVisibility(enable ? VISIBLE : GONE);
        rlContent.setBackgroundColor(Utils.getColor(bgColor));
        attr.recycle();
    }

    public void setButtonClickListener(OnClickListener onClickListener) {
        // A null listener is ignored, so this cannot remove a listener already set.
        if (onClickListener != null) {
            tvButton.setOnClickListener(onClickListener);
        }
    }

    public void setSrc(int src) {
        ivImage.setImageResource(src);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setTvButton(String tvButton) {
        this.tvButton.setText(tvButton);
    }

    public String getTvButtonStr() {
        return tvButton.getText().toString();
    }

    public void setTvButtonVisible(boolean visible) {
        if (visible) {
            this.tvButton.setVisibility(View.VISIBLE);
        } else {
            this.tvButton.setVisibility(View.GONE);
        }

    }
}
