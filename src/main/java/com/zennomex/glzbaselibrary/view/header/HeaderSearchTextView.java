/*
 * A text chip with a delete icon that sizes its width to fit its content once, on the first
 * pre-draw. It inflates its layout into itself and binds the text and icon. On each text change it
 * toggles the icon and background, then passes the change to the one watcher a parent registered.
 * Text and hint are read from and written to the inner TextView.
 */
package com.zennomex.glzbaselibrary.view.header;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;

public class HeaderSearchTextView extends RelativeLayout {

    @BindView(R2.id.iv_delete)
    ImageView ivDelete;
    /**
     * Holds at most one outside watcher; addTextChangedListener replaces it.
     */
    private TextWatcher textWatcher;
    @BindView(R2.id.tv_text)
    TextView tvText;
    private final Context mContext;

    public HeaderSearchTextView(Context context) {
        this(context, null);
    }

    public HeaderSearchTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderSearchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * The child widths are known only after the first layout, hence a pre-draw listener that
     * removes itself and cancels that draw.
     */
    private void initView() {
        ButterKnife.bind(this, LayoutInflater.from(mContext).inflate(R.layout.glz_widget_header_search_textview, this));
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                calculateSelfWidth();
                return false;
            }
        });
    }

    /**
     * 计算自身宽度
     */
    private void calculateSelfWidth() {
        // Example: 120 px of text and a 40 px icon give 160 px plus 12dp. This runs once, so the
        // width stays as it is after later text changes.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = tvText.getWidth() + ivDelete.getWidth() + Utils.getDimen(R.dimen.dp_12);
        setLayoutParams(layoutParams);
    }

    /**
     * Empty text hides the icon and drops the background, and any text shows both. The outside
     * watcher runs afterwards, so it sees the chip already updated.
     */
    @OnTextChanged(value = R2.id.tv_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable editable) {
        ivDelete.setVisibility(editable.toString().isEmpty() ? GONE : VISIBLE);
        setBackground(editable.toString().isEmpty() ? null : Utils.getDrawable(R.drawable.glz_bg_black4_corner_2dp));
        if (textWatcher != null) {
            textWatcher.afterTextChanged(editable);
        }
    }

    public void setOnDeleteClickListener(OnClickListener onClickListener) {
        ivDelete.setOnClickListener(onClickListener);
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    public String getText() {
        return tvText.getText().toString();
    }

    public void setHint(String hint) {
        tvText.setHint(hint);
    }

    public String getHint() {
        return tvText.getHint().toString();
    }

    /**
     * Replaces any earlier watcher instead of adding another; only its afterTextChanged is ever
     * called.
     */
    public void addTextChangedListener(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }
}
