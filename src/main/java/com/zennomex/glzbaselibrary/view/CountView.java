package com.zennomex.glzbaselibrary.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.network_monitor.NetworkUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.utils.keyboard.KeyboardVisibilityObserver;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.glzbaselibrary.R;

import io.reactivex.disposables.Disposable;

/**
 * A minus/plus counter around an editable number field. Bounds are minNumber and maxNumber (1 and
 * 9999 by default). isReduce and isAdd gate the buttons, and changes are reported through
 * OnCountChangerListener.
 */
public class CountView extends LinearLayout implements KeyboardVisibilityObserver.OnKeyboardChangeListener {
    @BindView(R.id.tv_reduce)
    TextView tvReduce;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.et_count)
    public EditText etCount;

    private Disposable disposable;

    private int minNumber = 1;
    private int maxNumber = 9999;
    private int count;
    private boolean isReduce = true;
    private boolean isAdd = true;
    private boolean editEnable = true;

    private OnCountChangerListener onCountChangerListener;

    public CountView(Context context) {
        super(context);
        initView(context);
    }

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CountView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.glz_count_view, this);
        ButterKnife.bind(this, view);
        // 监听键盘收起事件
        KeyboardVisibilityObserver.getInstance().setOnKeyboardChangeListener(this);

        // Selects all current text, so typing replaces the number instead of appending to it.
        etCount.setSelection(0, etCount.getText().length());
        etCount.setOnEditorActionListener(onEditorActionListener);

        tvReduce.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    CommonToast.showGeneral("网络不佳，请稍后重试");
                    return;
                }
                // A disabled button is only greyed and can still be clicked, so the enabled state
                // is checked here.
                if (isReduce){
                    // With an empty field, nothing happens, not even updateView.
                    if (!StringUtils.isEmpty(etCount.getText().toString())) {
                        int count = getEditCount();
                        // Decrements only while above minNumber. With min 1 and text "1", the text
                        // stays and reduce() is not called, but updateView still greys the button.
                        if (count > minNumber) {
                            count--;
                            // Marks the next text change as set by code, so onCountChanged clears the flag
                            // instead of calling onCountEdit. It is set only right before the text changes.
                            etCount.setSelected(true);
                            etCount.setText(String.valueOf(count));
                            if (onCountChangerListener != null) {
                                onCountChangerListener.reduce();
                            }
                        }
                        updateView(count);
                    }
                }
            }
        });

        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    CommonToast.showGeneral(context.getString(R.string.base_network_error_tips));
                    return;
                }
                if (isAdd) {
                    String editString = etCount.getText().toString();
                    // Empty text reads as 1 and unparseable text as Integer.MAX_VALUE. MAX_VALUE
                    // is not below maxNumber, so add does nothing.
                    int count = getEditCount();
                    if (count < maxNumber) {
                        count++;
                        // A value below minNumber jumps up to it. With min 5 and text "2", the
                        // field becomes 5, not 3.
                        if (count < minNumber) {
                            count = minNumber;
                            // When clamped, the text is set twice. Both changes are marked as
                            // code-set, so neither reaches onCountEdit.
                            etCount.setSelected(true);
                            etCount.setText(String.valueOf(count));
                        }
                        etCount.setSelected(true);
                        etCount.setText(String.valueOf(count));
                        if (onCountChangerListener != null) {
                            onCountChangerListener.add();
                        }
                    }
                    // Runs even when the count did not change, so button colours always follow the
                    // current value.
                    updateView(count);
                }
            }
        });

        etCount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When editing is off, the field cannot take focus, so a tap asks the listener to
                // show its own edit dialog.
                if (!editEnable && onCountChangerListener != null) {
                    onCountChangerListener.edit(getEditCount());
                }
            }
        });
    }

    @OnTextChanged(value = R.id.et_count, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCountChanged(Editable s) {
        // The selected flag separates code-set text from typed text. Only typed text is reported.
        if (etCount.isSelected()) {
            etCount.setSelected(false);
        } else {
            // A cleared field is not reported. Unparseable text is reported as Integer.MAX_VALUE
            // through getEditCount.
            if (!TextUtils.isEmpty(s)) {
                if (onCountChangerListener != null) {
                    onCountChangerListener.onCountEdit(getEditCount());
                }
            }
        }
    }

    private final TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Send, Done or a hardware Enter key-down is treated like hiding the keyboard.
            // Returning false lets the default editor action still run.
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                onKeyBoardHide();
            }
            return false;
        }
    };

    /**
     * Empty text gives 1, whatever minNumber is. Text that is not an int, such as "99999999999",
     * gives Integer.MAX_VALUE.
     */
    private int getEditCount() {
        String s = etCount.getText().toString();
        if (StringUtils.isEmpty(s)) {
            return 1;
        }
        int count;
        try {
            count = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            // 无法解析（如数字过大）
            count = Integer.MAX_VALUE;
        }
        return count;
    }

    private void updateView(int count) {
        // Minus is also disabled at 1 when minNumber is lower. With min 0 and count 1, it is
        // greyed.
        setTvReduceEnable(count > minNumber && count > 1);
        setTvAddEnable(count < maxNumber);
    }

    public int getMinNumber() {
        return minNumber;
    }

    /**
     * Does not refresh the buttons. The new bound shows after the next click or setCount.
     */
    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    /**
     * Does not refresh the buttons. The new bound shows after the next click or setCount.
     */
    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public int getCount() {
        return count;
    }

    /**
     * The only place the count field is written. Taps and typing leave it unchanged, so getCount
     * returns the last value passed here.
     */
    public void setCount(final int count) {
        this.count = count;
        // The field is stored at once, while the view update runs on the UI thread of the current
        // activity.
        Hippius.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Marks this change as code-set, so onCountEdit is not fired for it.
                etCount.setSelected(true);
                etCount.setText(String.valueOf(count));
                // Puts the caret after the last digit.
                etCount.setSelection(String.valueOf(count).length());
                updateView(count);
            }
        });

    }

    public void setTvReduceEnable(boolean reduceEnable) {
        // Changes only the gate flag and colour; the view stays clickable.
        isReduce = reduceEnable;
        tvReduce.setTextColor(reduceEnable ? Utils.getColor(R.color.glz_black1) : Utils.getColor(R.color.glz_grey3));
    }

    public void setTvAddEnable(boolean addEnable) {
        isAdd = addEnable;
        tvAdd.setTextColor(addEnable ? Utils.getColor(R.color.glz_black1) : Utils.getColor(R.color.glz_grey3));
    }

    public boolean isEditEnable() {
        return editEnable;
    }

    /**
     * 若要禁止编辑数量，请调用该方法，{@link CountView#getOnCountChangerListener()}
     * 点击编辑按钮，回调{@link OnCountChangerListener#edit }，在此方法中弹出编辑数量对话框，
     * 并在弹窗的确定按钮的点击事件中调用 {@link CountView#setCount(int)}方法来更改商品数量
     */
    public void setEditEnable(boolean editEnable) {
        // Without focus, the keyboard cannot open and taps go to the field's click listener, which
        // calls edit().
        this.editEnable = editEnable;
        etCount.setFocusable(editEnable);
        etCount.setFocusableInTouchMode(editEnable);
    }

    /**
     * 键盘隐藏
     */
    @Override
    public void onKeyboardHide() {
        onKeyBoardHide();
    }

    /**
     * Reports minNumber for empty text or values of 0 and below. Unparseable text is reported as
     * Integer.MAX_VALUE. The field text itself is left as it is.
     */
    private void onKeyBoardHide() {
        etCount.clearFocus();

        int count = getEditCount();
        boolean numInvalid = TextUtils.isEmpty(etCount.getText().toString()) || count <= 0;

        if (onCountChangerListener != null) {
            onCountChangerListener.onKeyboardHide(numInvalid ? minNumber : count);
        }
    }

    public OnCountChangerListener getOnCountChangerListener() {
        return onCountChangerListener;
    }

    public void setOnCountChangerListener(OnCountChangerListener onCountChangerListener) {
        this.onCountChangerListener = onCountChangerListener;
    }

    /**
     * add() and reduce() fire only after a button has actually changed the text. The default
     * methods may be left unimplemented.
     */
    public interface OnCountChangerListener {
        void add();

        void reduce();

        /**
         * 手动输入数量后回调
         *
         * @param count 当前数量
         */
        default void onCountEdit(int count) {

        }

        /**
         * 点击编辑按钮时回调，在此方法中自己弹出编辑数量对话框，并在弹窗的确定按钮的点击事件中
         * 调用{@link CountView#setCount(int)}方法来更改商品数量
         *
         * @param count 当前数量
         */
        void edit(int count);

        /**
         * 键盘收起时会回调，此时数量可能未变，无法通过{@link #add}、{@link #reduce}等回调方法得知
         *
         * @param count 当前数量
         */
        default void onKeyboardHide(int count) {

        }
    }
}
