/*
 * A header search bar that runs in one of two modes chosen from XML attributes: an editable field
 * with a search button on the right, or a read-only text chip with a delete icon. initView reads
 * the styled attributes, inflates the layout into the bar, binds the child views through
 * ButterKnife and wires the listeners. The getters and setters then send text to whichever field
 * the mode flag picks. In both modes a flipper of hint words shows only while the current text is
 * empty. Back, message and delete taps go to listeners the caller sets, or to the hosting
 * activity.
 */
package com.zennomex.glzbaselibrary.view.header;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.callback.SimpleTextWatcher;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.BadgeView;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

public class HeaderSearchBar extends RelativeLayout {

    @BindView(R2.id.et_search)
    EditText etSearch;
    /**
     * Picks which field setText and getText use; initView reads it from XML and sets the visible
     * views from that value.
     */
    private boolean inputSearchEnable;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.iv_delete)
    ImageView ivDelete;
    @BindView(R2.id.iv_message)
    ImageView ivMessage;
    @BindView(R2.id.iv_more_count)
    ImageView ivMoreCount;
    @BindView(R2.id.iv_search)
    ImageView ivSearch;
    /**
     * Last count given to setMessageCount, which may be null; it is passed along when a message
     * icon opens the message center.
     */
    private MessageCount messageCount;
    /**
     * When set, the back arrow calls this instead of closing the screen.
     */
    private View.OnClickListener onBackClickListener;
    /**
     * Also runs when the chip's delete icon is tapped, after the chip text is cleared (see the end
     * of initView).
     */
    private View.OnClickListener onContainerClickListener;
    @BindView(R2.id.rlt_search_container)
    RelativeLayout rltSearchContainer;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    @BindView(R2.id.tv_search_hint)
    HeaderSearchTextView tvSearchHint;
    @BindView(R2.id.v_border)
    View vBorder;
    @BindView(R2.id.vf_hot_search)
    HeaderSearchViewFlipper vfHotSearch;
    /**
     * When true, the keyboard submit action searches with empty input as long as a hint word is
     * showing.
     */
    private boolean isHintSearchEnable = false;

    public HeaderSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public HeaderSearchBar(Context context) {
        this(context, null);
    }

    public HeaderSearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read and recycled before inflation. The defaults give a visible back arrow,
     * an enabled search button, a hidden border and message icon, and a container 36dp high.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.HeaderSearchBar);
        boolean borderEnable = attributes.getBoolean(R.styleable.HeaderSearchBar_borderEnable, false);
        inputSearchEnable = attributes.getBoolean(R.styleable.HeaderSearchBar_inputSearchEnable, false);
        boolean backEnable = attributes.getBoolean(R.styleable.HeaderSearchBar_backEnable, true);
        boolean tvSearchEnable = attributes.getBoolean(R.styleable.HeaderSearchBar_tvSearchEnable, true);
        int messageIconVisible = attributes.getInteger(R.styleable.HeaderSearchBar_messageIconVisible, View.GONE);
        String hint = attributes.getString(R.styleable.HeaderSearchBar_hint);
        int visible = inputSearchEnable ? View.VISIBLE : View.GONE;
        // The search icon defaults to the mode's visibility. Example: chip mode with no
        // searchIconVisible attribute gives View.GONE.
        int searchIconVisible = attributes.getInteger(R.styleable.HeaderSearchBar_searchIconVisible, visible);
        int initHeight = Utils.getDimen(R.dimen.dp_36);
        // getLayoutDimension also accepts match_parent or wrap_content, which come back as their
        // negative layout constants and are applied unchanged by setContainerHeight.
        int containerHeight = attributes.getLayoutDimension(R.styleable.HeaderSearchBar_containerHeight, initHeight);
        attributes.recycle();

        // Inflating with this bar as root attaches the layout's views to it, and binding fills the
        // @BindView fields, which every line below needs.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.glz_widget_header_search_bar, this));

        if (!TextUtils.isEmpty(hint)) {
            setHint(hint);
        }

        vBorder.setVisibility(borderEnable ? View.VISIBLE : View.GONE);

        // Input mode shows the field and the search button; chip mode hides them and shows the
        // chip, so only here does the search icon follow searchIconVisible.
        if (inputSearchEnable) {
            tvSearch.setVisibility(View.VISIBLE);
            ivSearch.setVisibility(View.VISIBLE);
            etSearch.setVisibility(View.VISIBLE);
            tvSearchHint.setVisibility(View.GONE);
        } else {
            tvSearch.setVisibility(View.GONE);
            ivSearch.setVisibility(searchIconVisible);
            etSearch.setVisibility(View.GONE);
            tvSearchHint.setVisibility(View.VISIBLE);
            // The chip holds a single watcher and forwards its after-text change here. Example:
            // clearing the chip to "" shows the hint words again.
            tvSearchHint.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    vfHotSearch.setVisibility(TextUtils.isEmpty(s) ? VISIBLE : GONE);
                }
            });
        }

        ivBack.setVisibility(backEnable ? VISIBLE : GONE);
        // The lambda keeps the construction context, which onClose tests to find the activity.
        ivBack.setOnClickListener(v -> onBackPressed(context));

        tvSearch.setEnabled(tvSearchEnable);
        ivMessage.setVisibility(messageIconVisible);
        setContainerHeight(containerHeight);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send and Done actions, or an Enter key-down, count as submit; event can be null,
                // hence the check.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    // && binds tighter than ||, so this submits when hint search is on and a hint
                    // word exists, or when typed text is present. Submitting clicks tvSearch, so
                    // the listener from setOnRightSearchClickListener handles both keyboard and
                    // button searches.
                    if (isHintSearchEnable() && !TextUtils.isEmpty(HeaderSearchBar.this.getHint())
                            || !TextUtils.isEmpty(HeaderSearchBar.this.getText())) {
                        tvSearch.performClick();
                    }
                    // The submit keys are consumed even when nothing was searched; other actions
                    // return false and get the default handling.
                    return true;
                }
                return false;
            }
        });

        // The field is read when the tap happens, so a container listener set after construction
        // is still used.
        setOnTextDeleteClickListener(v -> {
            if (onContainerClickListener != null) {
                onContainerClickListener.onClick(v);
            }
        });
    }

    private boolean isHintSearchEnable() {
        return isHintSearchEnable;
    }

    public void setHintSearchEnable(boolean hintSearchEnable) {
        this.isHintSearchEnable = hintSearchEnable;
    }

    private void onBackPressed(Context context) {
        if (onBackClickListener != null) {
            onBackClickListener.onClick(ivBack);
        } else {
            onClose(context);
        }
    }

    /**
     * With a SupportActivity, the top fragment hides its soft input before onBackPressedSupport
     * runs. A plain Activity only gets onBackPressed, and any other context does nothing.
     */
    private void onClose(Context context) {
        // 关闭键盘
        if (context instanceof SupportActivity) {
            SupportActivity activity = (SupportActivity) context;
            if (activity.getTopFragment() instanceof BaseFragment) {
                BaseFragment fragment = (BaseFragment) activity.getTopFragment();
                fragment.hideSoftInput();
            }
            activity.onBackPressedSupport();
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.onBackPressed();
        }
    }

    /**
     * The binding's watcher calls this after each edit of the field. The flipper and the delete
     * icon are opposites: the flipper shows only when the text is empty.
     */
    @OnTextChanged(value = R2.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onSearchChanged(Editable text) {
        vfHotSearch.setVisibility(TextUtils.isEmpty(text) ? VISIBLE : GONE);
        ivDelete.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * The listener is also stored so that the chip's delete action can call it.
     */
    public void setOnContainerClickListener(OnClickListener onContainerClickListener) {
        this.onContainerClickListener = onContainerClickListener;
        rltSearchContainer.setOnClickListener(onContainerClickListener);
    }

    /**
     * The height is applied on the next pre-draw, when the container has its layout params. The
     * listener removes itself so it runs once, and returning false cancels that draw. Each call
     * adds its own listener.
     */
    public void setContainerHeight(int height) {
        // 改变搜索框高度
        rltSearchContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                rltSearchContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                ViewGroup.LayoutParams layoutParams = rltSearchContainer.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = height;
                    rltSearchContainer.setLayoutParams(layoutParams);
                }
                return false;
            }
        });
    }

    public void setOnRightSearchClickListener(OnClickListener onClickListener) {
        tvSearch.setOnClickListener(onClickListener);
    }

    /**
     * The chip text is cleared before the listener runs, so the chip's watcher has already shown
     * the hint words again.
     */
    public void setOnTextDeleteClickListener(OnClickListener onTextDeleteClickListener) {
        tvSearchHint.setOnDeleteClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSearchHint.setText("");
                if (onTextDeleteClickListener != null) {
                    onTextDeleteClickListener.onClick(v);
                }
            }
        });
    }

    public void setOnBackClickListener(OnClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    /**
     * One word becomes a one-item list, so it shows without flipping.
     */
    public void setHint(String hint) {
        List<String> dataList = new ArrayList<>();
        dataList.add(hint);
        setHint(dataList);
    }

    /**
     * Example: two words and empty text show the flipper and start it flipping. One word shows it
     * without flipping. A list that Utils.isArrayEmpty reports as empty hides the flipper and
     * keeps its old words.
     */
    public void setHint(List<String> dataList) {
        // 如果当前文本不为空，不显示hint
        vfHotSearch.setVisibility(!Utils.isArrayEmpty(dataList) && TextUtils.isEmpty(getText()) ? VISIBLE : GONE);
        if (Utils.isArrayEmpty(dataList)) {
            return;
        }
        // 设置遮罩可视化热搜词
        vfHotSearch.setDataList(dataList);
        if (dataList.size() > 1) {
            vfHotSearch.setAutoStart(true);
            vfHotSearch.startFlipping();
        } else {
            vfHotSearch.setAutoStart(false);
        }
    }

    /**
     * The field and the container get opposite states, so taps go either into typing or to the
     * container listener.
     */
    public void setEditEnable(boolean enable) {
        etSearch.setEnabled(enable);
        rltSearchContainer.setEnabled(!enable);
    }

    public void setInputSearchEnable(boolean inputSearchEnable) {
        this.inputSearchEnable = inputSearchEnable;
    }

    public void setTvSearchEnabled(boolean tvSearchEnabled) {
        tvSearch.setEnabled(tvSearchEnabled);
    }

    /**
     * Empty or null text is ignored, so this never clears a field; clearing goes through the
     * delete icons. In input mode the cursor moves to the end of the new text.
     */
    public void setText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (inputSearchEnable) {
            etSearch.setText(text);
            etSearch.setSelection(text.length());
        } else {
            tvSearchHint.setText(text);
        }
        // The hint words are hidden at once because text now shows.
        if (vfHotSearch.getVisibility() == View.VISIBLE) {
            vfHotSearch.setVisibility(GONE);
        }
    }

    public String getText() {
        if (inputSearchEnable) {
            return etSearch.getText().toString();
        } else {
            return tvSearchHint.getText();
        }
    }

    /**
     * The hint is the word the flipper shows now, not the chip's own hint.
     */
    public String getHint() {
        return vfHotSearch.getCurrentData();
    }

    public EditText getEtSearch() {
        return etSearch;
    }

    /**
     * Example: a count of 3 shows 3, while a null object or a count of 0 or less shows 0. Each
     * call attaches a new BadgeView to the more icon.
     */
    public void setMessageCount(MessageCount messageCount) {
        this.messageCount = messageCount;
        int count = messageCount != null && messageCount.getTotalUnreadMessageCount() > 0 ? messageCount.getTotalUnreadMessageCount() : 0;
        BadgeView badgeView = new BadgeView(getContext());
        badgeView.setTargetView(ivMoreCount);
        badgeView.setBadgeCount(count);
    }

    /**
     * Both icons share this handler. It opens the message center only when GlzUtils.isForceLogin
     * returns true, passing the last count under the key MessageCount.
     */
    @OnClick({R2.id.iv_message, R2.id.iv_more_count})
    void onMessageClick() {
        if (GlzUtils.isForceLogin()) {
            ARouter.getInstance().build("/glzMessageCenter/GlzMessageCenterActivity")
                    .withSerializable("MessageCount", messageCount)
                    .navigation();
        }
    }

    /**
     * Clearing the field fires onSearchChanged, which hides this icon and shows the hint words
     * again.
     */
    @OnClick(R2.id.iv_delete)
    void onDeleteClick() {
        etSearch.setText("");
    }
}
