/*
 * Shows a placeholder made of an image, an optional main title, a text line and a refresh button,
 * all inflated into this layout. XML attributes set the initial image, texts and title size in the
 * constructor. The public setters later change the same child views. The refresh button's
 * visibility follows whether a click listener is supplied.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.Utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class EmptyView extends LinearLayout {

    private ImageView ivImage;
    private TextView tvMainTitle;
    private TextView tvText;
    private TextView tvRefresh;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root adds the layout's views as children of this LinearLayout, so
        // the find calls on the returned view search this view.
        View view = LayoutInflater.from(context).inflate(R.layout.base_widget_empty, this);
        ivImage = view.findViewById(R.id.iv_image);
        tvMainTitle = view.findViewById(R.id.tv_main_title);
        tvText = view.findViewById(R.id.tv_title);
        tvRefresh = view.findViewById(R.id.tv_refresh);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        // When src is not set in XML, the base_none drawable is used.
        int src = typedArray.getResourceId(R.styleable.EmptyView_src, R.drawable.base_none);
        String text = typedArray.getString(R.styleable.EmptyView_text);
        String mainText = typedArray.getString(R.styleable.EmptyView_main_text);
        // The size is read in pixels, with the dp_18 dimension as the fallback. It is then applied
        // with COMPLEX_UNIT_PX, so it is not scaled a second time.
        int mainTextSize = typedArray.getDimensionPixelSize(R.styleable.EmptyView_main_text_size, Utils.getDimen(R.dimen.dp_18));
        ivImage.setImageResource(src);
        // Without a text attribute, the text defined in the layout stays.
        if (text != null) {
            tvText.setText(text);
        }
        // The main title appears only when main_text is given. Otherwise the title is hidden and
        // main_text_size has no effect.
        if (mainText != null) {
            tvMainTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTextSize);
            tvMainTitle.setVisibility(View.VISIBLE);
            tvMainTitle.setText(mainText);
        } else {
            tvMainTitle.setVisibility(View.GONE);
        }
        // Returns the TypedArray to the system, so it must come after every read above.
        typedArray.recycle();
    }

    public void setOnRefreshListener(OnClickListener listener) {
        // A null listener hides the button, so passing null is how the refresh action is removed.
        if (listener != null) {
            tvRefresh.setVisibility(VISIBLE);
            tvRefresh.setOnClickListener(listener);
        } else {
            tvRefresh.setVisibility(GONE);
        }
    }

    public void setImageVisibility(@Visibility int visibility) {
        ivImage.setVisibility(visibility);
    }

    public void setSrc(int src) {
        ivImage.setImageResource(src);
    }

    /**
     * This always shows the title, even one hidden by the constructor. A size of zero or less
     * keeps the current size. A positive size goes through setTextSize(float), which reads it as
     * sp, unlike the pixel size taken from XML.
     */
    public void setMainTitle(String title, int size) {
        tvMainTitle.setVisibility(VISIBLE);
        if (size > 0) {
            tvMainTitle.setTextSize(size);
        }
        tvMainTitle.setText(title);
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    /**
     * Changes only the label. Whether the button is visible still depends on setOnRefreshListener.
     */
    public void setTvRefresh(String text) {
        tvRefresh.setText(text);
    }

    /**
     * Limits setImageVisibility arguments to the three View visibility constants, checked by lint.
     * SOURCE retention means the annotation is gone at runtime.
     */
    @IntDef({View.VISIBLE, View.INVISIBLE, View.GONE})
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface Visibility {
    }
}
