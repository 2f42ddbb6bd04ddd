/*
 * A cart quantity stepper: a minus button, a plus button and an editable number between them,
 * bounded by minNumber and maxNumber. Taps read the field through getEditCount, write the new
 * text, then call updateView, which recolours the buttons and sets the isReduce and isAdd flags
 * that gate the next tap. The EditText's selected state is a one-shot marker: code that writes the
 * text selects it first, so onCountChanged swallows that change and reports only typing. The count
 * field changes only through setCount.
 */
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
import com.zennomex.glzbaselibrary.R2;

import io.reactivex.disposables.Disposable;

public class CartCountView extends LinearLayout implements KeyboardVisibilityObserver.OnKeyboardChangeListener {

  /**
   * reduce and add fire after the field has already been stepped; edit fires on a tap while typing
   * is disabled; the defaults report typed values and the value settled on when the keyboard
   * closes.
   */
  public interface OnCountChangerListener {
    void reduce();

    void add();

    void edit(int count);

    default void onCountEdit(int count){

    }

    default void onKeyboardHide(int count){

    }
  }

  @BindView(R2.id.tv_reduce)
  TextView tvReduce;
  @BindView(R2.id.tv_add)
  TextView tvAdd;
  @BindView(R2.id.et_count)
  public EditText etCount;

  private int minNumber = 1;
  private int maxNumber = 9999;
  private int count;
  private Disposable disposable;
  private boolean isReduce = true;
  private boolean isAdd = true;
  /**
   * True makes the field focusable and ignores taps on it; false sends taps to the listener's edit
   * instead.
   */
  private boolean editEnable = true;
  private OnCountChangerListener onCountChangerListener;

  public CartCountView(Context context) {
    super(context);
    initView(context);
  }

  public CartCountView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public CartCountView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public CartCountView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(context);
  }

  /**
   * Every constructor runs this, so the bindings, keyboard listener and click handlers exist
   * before any setter is called.
   */
  private void initView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.glz_count_view, this);
    ButterKnife.bind(this, view);
    KeyboardVisibilityObserver.getInstance().setOnKeyboardChangeListener(this);
    etCount.setSelection(0, etCount.getText().length());
    etCount.setOnEditorActionListener(onEditorActionListener);
    tvReduce.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // With no network the tap only shows a toast and leaves the count unchanged.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
          CommonToast.showGeneral("网络不佳，请稍后重试");
          return;
        }
        if (isReduce) {
          if (!StringUtils.isEmpty(etCount.getText().toString())) {
            int count = getEditCount();

            // At or below minNumber nothing is written and reduce is not called, but updateView
            // still runs. E.g. text "2", min 1: it becomes "1", reduce fires, and updateView(1)
            // greys out minus.
            if (count > minNumber) {
              count--;
              // Marks the coming text change as programmatic so onCountChanged does not also
              // report it through onCountEdit.
              etCount.setSelected(true);
              etCount.setText(String.valueOf(count));
              if (onCountChangerListener != null) onCountChangerListener.reduce();
            }

            updateView(count);
          }
        } else {
          CommonToast.showGeneral("商品数量已是最⼩了呦");
        }
      }
    });

    tvAdd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
          CommonToast.showGeneral(context.getString(R.string.base_network_error_tips));
          return;
        }
        if (isAdd) {
          String numberStr = etCount.getText().toString();
          int count = getEditCount();
          // Unparseable text yields Integer.MAX_VALUE, which fails this test, so nothing is
          // written and updateView disables plus. A result still below minNumber is lifted to it,
          // e.g. min 5 and text "2" gives 5.
          if (count < maxNumber) {
            count++;
            if (count < minNumber) {
              count = minNumber;
              etCount.setSelected(true);
              etCount.setText(String.valueOf(count));
            }
            etCount.setSelected(true);
            etCount.setText(String.valueOf(count));
            if (onCountChangerListener != null) onCountChangerListener.add();
          }
          updateView(count);
        }
      }
    });

    etCount.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only a field that cannot take focus forwards taps to edit.
        if (editEnable) return;
        if (onCountChangerListener != null) onCountChangerListener.edit(getEditCount());
      }
    });
  }

  /**
   * Done, Send or an Enter key-down settle the value as if the keyboard had closed; returning
   * false keeps the default editor action handling.
   */
  private final TextView.OnEditorActionListener onEditorActionListener =
      (v, actionId, event) -> {
        if ((actionId == EditorInfo.IME_ACTION_DONE
            || actionId == EditorInfo.IME_ACTION_SEND
            || event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
            && event.getAction() == KeyEvent.ACTION_DOWN)) {
          onKeyBoardHide();
        }
        return false;
      };

  /**
   * A selected field means this class wrote the text, so the flag is cleared and nothing is
   * reported; otherwise non-empty text goes to onCountEdit.
   */
  @OnTextChanged(value = R2.id.et_count, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void onCountChanged(Editable s) {
    if (etCount.isSelected()) {
      etCount.setSelected(false);
    } else if (!TextUtils.isEmpty(s) && onCountChangerListener != null) {
      onCountChangerListener.onCountEdit(getEditCount());
    }
  }

  /**
   * Empty text counts as 1; text that does not parse as an int, such as a number past
   * Integer.MAX_VALUE, counts as Integer.MAX_VALUE.
   */
  private int getEditCount() {
    String editNumber = etCount.getText().toString();
    int result;
    if (StringUtils.isEmpty(editNumber)) {
      result = 1;
    } else {
      try {
        result = Integer.parseInt(editNumber);
      } catch (NumberFormatException nfe) {
        result = Integer.MAX_VALUE;
      }
    }
    return result;
  }

  private void updateView(int count) {
    // The extra count > 1 test keeps minus disabled at 1 even when minNumber is 0 or below.
    setTvReduceEnable(count > minNumber && count > 1);
    setTvAddEnable(count < maxNumber);
  }

  public int getMinNumber() {
    return minNumber;
  }

  public void setMinNumber(int minNumber) {
    this.minNumber = minNumber;
  }

  public int getMaxNumber() {
    return maxNumber;
  }

  public void setMaxNumber(int maxNumber) {
    this.maxNumber = maxNumber;
  }

  public int getCount() {
    return count;
  }

  /**
   * Stores the value for getCount and runs the UI update on the current activity's UI thread; the
   * write is marked programmatic and the cursor moved to the end.
   */
  public void setCount(final int count) {
    this.count = count;
    Hippius.getCurrentActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        etCount.setSelected(true);
        etCount.setText(String.valueOf(count));
        etCount.setSelection(String.valueOf(count).length());
        updateView(count);
      }
    });
  }

  public void setTvReduceEnable(boolean enable) {
    this.isReduce = enable;
    tvReduce.setTextColor(enable ? Utils.getColor(R.color.glz_black1) : Utils.getColor(R.color.glz_black4));
  }

  public void setTvAddEnable(boolean enable) {
    this.isAdd = enable;
    tvAdd.setTextColor(enable ? Utils.getColor(R.color.glz_black1) : Utils.getColor(R.color.glz_grey3));
  }

  public boolean isEditEnable() {
    return editEnable;
  }

  public void setEditEnable(boolean editEnable) {
    this.editEnable = editEnable;
    etCount.setFocusable(editEnable);
    etCount.setFocusableInTouchMode(editEnable);
  }

  @Override
  public void onKeyboardHide() {
    onKeyBoardHide();
  }

  /**
   * Shared by the keyboard-hide callback and the editor action. Empty text or a value of zero or
   * less is reported as minNumber, e.g. "0" with min 1 reports 1; other values pass through, and
   * the field text is not rewritten.
   */
  private void onKeyBoardHide(){
    etCount.clearFocus();
    int count = getEditCount();
    boolean isEmpty = TextUtils.isEmpty(etCount.getText().toString());
    if (isEmpty || count <= 0) {
      count = minNumber;
    }
    if (onCountChangerListener != null) onCountChangerListener.onKeyboardHide(count);
  }

  public OnCountChangerListener getOnCountChangerListener() {
    return onCountChangerListener;
  }

  public void setOnCountChangerListener(OnCountChangerListener onCountChangerListener) {
    this.onCountChangerListener = onCountChangerListener;
  }
}
