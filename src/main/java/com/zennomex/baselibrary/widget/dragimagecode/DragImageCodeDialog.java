/*
 * Builds a title and a SeekBar on creation, then fetches slider data on an IO thread and keeps
 * only its captcha key, back on the main thread. When the user lets go of the slider, the key and
 * the slider's progress as a decimal string go to the listener. A failed request closes the
 * dialog.
 */
package com.zennomex.baselibrary.widget.dragimagecode;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zennomex.baselibrary.bean.SliderImageInfo;
import com.zennomex.baselibrary.net.ApiService;
import com.zennomex.baselibrary.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Slider captcha: the key comes from the slider generator; the distance the slider is dragged is the code.
 */
public class DragImageCodeDialog extends Dialog {

    public interface OnSlideFinishListener {
        void onData(String captchaKey, String captchaCode);
    }

    private OnSlideFinishListener onSlideFinishListener;
    private String captchaKey;
    /**
     * Subscription to the slider request. dismiss releases it so a late response does not act on a
     * closed dialog.
     */
    private Disposable disposable;

    public static DragImageCodeDialog newInstance(Context context) {
        return new DragImageCodeDialog(context);
    }

    private DragImageCodeDialog(Context context) {
        super(context);
    }

    public void setOnSlideFinishListener(OnSlideFinishListener onSlideFinishListener) {
        this.onSlideFinishListener = onSlideFinishListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setText("拖动滑块完成验证");
        SeekBar slider = new SeekBar(getContext());
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Nothing is reported until the key has arrived and a listener is set; releasing
                // at progress 42 sends the key with the code "42".
                if (onSlideFinishListener != null && captchaKey != null) {
                    onSlideFinishListener.onData(captchaKey, String.valueOf(seekBar.getProgress()));
                }
            }
        });
        root.addView(title);
        root.addView(slider);
        setContentView(root);
        // Started in onCreate, so it runs once each time the dialog is created; the listener may
        // be set at any point before the slider is released.
        disposable = RetrofitClient.getInstance().getService(ApiService.class).getSliderImageInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SliderImageInfo info) -> captchaKey = info.getCaptchaKey(), e -> dismiss());
    }

    @Override
    public void dismiss() {
        // The field is null until onCreate runs, so dismissing a dialog that was never shown skips
        // disposal.
        if (disposable != null) {
            disposable.dispose();
        }
        super.dismiss();
    }
}
