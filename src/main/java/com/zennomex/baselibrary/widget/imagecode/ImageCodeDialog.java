/*
 * Provides a dialog that asks the user to type an image captcha spread over four edit fields. Its
 * type picks the presenter: TYPE_LOGIN uses ImageDialogPresenter and TYPE_PHONE_CODE uses
 * ImageCodeResetPresenter. show, and a tap on the image, both call refreshCode, which clears the
 * fields and asks the presenter for a new captcha key. The presenter answers through onCaptchaKey,
 * which stores the key and loads the image from the URL the presenter builds from it. The OK
 * button joins the four fields and hands the code and key to the listener, and dismiss detaches
 * the presenter.
 */
package com.zennomex.baselibrary.widget.imagecode;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.StringUtils;

public class ImageCodeDialog extends Dialog implements IImageCodeDialog {

    private ImageView mImageCode;
    private EditText mEditCode0, mEditCode1, mEditCode2, mEditCode3;

    /**
     * Stays null until the first successful onCaptchaKey call, so until then OK never reaches the
     * listener.
     */
    private String captchaKey;
    private Context mContext;
    private IImageDialogPresenter mPresenter;

    /**
     * Only TYPE_LOGIN and TYPE_PHONE_CODE select a presenter in init.
     */
    private int mType = 0;
    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_PHONE_CODE = 1;
    private ImageCodeDialog.OnClickListener mOnClickListener;

    public static ImageCodeDialog newInstance(Context context, int type) {
        ImageCodeDialog dialog = new ImageCodeDialog(context, type);
        // A tap outside the dialog cancels it.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public ImageCodeDialog(Context context, int type) {
        super(context, R.style.Dialog_No_Border);
        mType = type;
        mContext = context;
        // The layout must be set before init, because init looks up its views.
        setContentView(R.layout.base_login_img_code);
        init();
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    private void init() {
        mImageCode = findViewById(R.id.iv_image);
        mEditCode0 = findViewById(R.id.edt_code0);
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
        mImageCode.setOnClickListener(v -> {
            refreshCode();
        });
        // Focus moves to the next field as soon as this one holds any text. Clearing a field does
        // not move focus back.
        mEditCode0.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(s.toString())) {
                    // mEditCode1 is assigned later in init, but it is read only when the text
                    // changes, and by then it is set.
                    mEditCode1.requestFocus();
                }
            }
        });
        mEditCode1 = findViewById(R.id.edt_code1);
        mEditCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(s.toString())) {
                    mEditCode2.requestFocus();
                }
            }
        });
        mEditCode2 = findViewById(R.id.edt_code2);
        mEditCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(s.toString())) {
                    mEditCode3.requestFocus();
                }
            }
        });
        mEditCode3 = findViewById(R.id.edt_code3);
        if (mType == TYPE_LOGIN) {
            mPresenter = new ImageDialogPresenter(this);
        } else if (mType == TYPE_PHONE_CODE) {
            mPresenter = new ImageCodeResetPresenter(this);
        }
        findViewById(R.id.tv_ok).setOnClickListener(this::onOKClick);
    }

    private void onOKClick(View v) {
        hideInput();
        // Fields are joined in order, so "a", "b", "" and "d" give "abd"; empty fields simply drop
        // out.
        String imageCode = mEditCode0.getText().toString() + mEditCode1.getText().toString() + mEditCode2.getText().toString() + mEditCode3.getText().toString();
        // The listener is called only when it is set, the code is non-empty and a captcha key
        // exists. The dialog stays open in every case.
        if (mOnClickListener != null && !StringUtils.isEmpty(imageCode) && !StringUtils.isEmpty(captchaKey)) {
            mOnClickListener.onData(imageCode, captchaKey);
        }
    }


    @Override
    public void onCaptchaKey(boolean isSuc, Captcha captcha, String message) {
        if (isSuc) {
            // The key is stored and also used to build the image URL, so the shown image and the
            // submitted key belong together.
            captchaKey = captcha.getCaptchaKey();
            ImageLoadUtils.loadImage(mImageCode, mPresenter.getImgCodeURL(captcha.getCaptchaKey()), -1);
        } else {
            // On failure the previous key and image are kept and only the message is shown.
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void show() {
        super.show();
        // Each show fetches a fresh captcha and clears the earlier input.
        refreshCode();
        showInput(mEditCode0);
    }

    private void showInput(EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested 300 ms later rather than straight away.
        et.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imm != null) {
                    imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
                }
            }
        }, 300);
    }

    /**
     * Clearing the fields triggers their watchers, but empty text moves no focus, so focus stays
     * on the first field.
     */
    public void refreshCode() {
        mEditCode0.requestFocus();
        mEditCode0.setText("");
        mEditCode1.setText("");
        mEditCode2.setText("");
        mEditCode3.setText("");
        showInput(mEditCode0);
        mPresenter.getCaptchaKey();
    }

    @Override
    public void dismiss() {
        // mPresenter is null when the type matched neither constant, which is why it is checked
        // here.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        hideInput();
        super.dismiss();
    }

    private void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getWindow() != null) {
            if (getWindow().peekDecorView() != null && inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0); //隐藏键盘
            }
        }
    }

    /**
     * Receives the joined captcha text and the key it was issued with.
     */
    public interface OnClickListener {
        void onData(String imageCode, String captchaKey);
    }
}
