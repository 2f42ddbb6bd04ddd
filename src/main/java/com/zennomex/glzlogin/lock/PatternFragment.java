/*
 * Binding adds nine numbered dots to the grid, and each tap appends that dot's digit to the
 * pattern buffer at most once. Confirm takes the buffer, resets the grid, then branches on the
 * type argument. The set types store the string under a per-user key, and the other types compare
 * it with the stored one. Because reset runs before any check, every confirm starts a fresh entry.
 */
package com.zennomex.glzlogin.lock;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzlogin.R;

/**
 * Pattern lock ("eip" template): nine dots tapped in order. Setting stores the pattern for the
 * user; unlocking compares it and opens home; clearing compares it and drops it.
 */
public class PatternFragment extends BaseFragment {

    /**
     * An entry with fewer distinct dots than this, such as "123", is rejected before anything is
     * stored or compared.
     */
    private static final int MIN_DOTS = 4;

    private final StringBuilder pattern = new StringBuilder();
    private GridLayout glPattern;
    private TextView tvTip;
    private int type;

    public static PatternFragment newInstance(int type) {
        PatternFragment fragment = new PatternFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.PatternFrgPage.TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.logineipa_fragment_pattern;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle bundle) {
        // When the argument is missing, the fragment sets a new lock.
        type = requireArguments().getInt(Constants.PatternFrgPage.TYPE, Constants.PatternFrgPage.TYPE_SET_LOCK);
        tvTip = getRootView().findViewById(R.id.tv_tip);
        glPattern = getRootView().findViewById(R.id.gl_pattern);
        for (int i = 1; i <= 9; i++) {
            TextView dot = new TextView(getContext());
            dot.setText(String.valueOf(i));
            dot.setGravity(Gravity.CENTER);
            dot.setWidth(Utils.dp2px(64));
            dot.setHeight(Utils.dp2px(64));
            // The indexOf check stops a second tap on the same dot from adding its digit again;
            // taps 1, 2, 1, 5 give "125".
            final String digit = String.valueOf(i);
            dot.setOnClickListener(v -> {
                if (pattern.indexOf(digit) < 0) {
                    pattern.append(digit);
                    v.setSelected(true);
                    v.setBackgroundResource(R.color.glz_blue1);
                }
            });
            glPattern.addView(dot);
        }
        getRootView().findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirm());
    }

    /**
     * The key is per user, the prefix followed by the stored user id, so user id 42 gives
     * "sp_pattern_lock42". With no user id, every user shares the bare prefix.
     */
    private String key() {
        return "sp_pattern_lock" + SPConfig.getString("sp_userid", "");
    }

    private void onConfirm() {
        String entered = pattern.toString();
        // The buffer and highlights are cleared before the checks, so they are empty in every
        // branch, including the too-short and wrong-pattern cases.
        reset();
        if (entered.length() < MIN_DOTS) {
            tvTip.setText("请依次点击至少4个点");
            return;
        }
        // Both set types save the pattern and mark the lock as initialized. Only TYPE_SET_LOCK
        // goes on to open home; the settings variant just closes.
        if (type == Constants.PatternFrgPage.TYPE_SET_LOCK || type == Constants.PatternFrgPage.TYPE_SET_LOCK_FROM_SETTING) {
            SPConfig.putString(key(), entered);
            SPConfig.putBoolean("sp_lock_init", true);
            if (type == Constants.PatternFrgPage.TYPE_SET_LOCK) {
                Utils.openHomePage(getActivity());
            }
            getActivity().finish();
        } else if (!entered.equals(SPConfig.getString(key(), ""))) {
            tvTip.setText("手势密码错误，请重试");
        } else if (type == Constants.PatternFrgPage.TYPE_CLEAR_LOCK) {
            // Clearing writes an empty string under the key rather than removing it.
            SPConfig.putString(key(), "");
            getActivity().finish();
        } else {
            Utils.openHomePage(getActivity());
            getActivity().finish();
        }
    }

    /**
     * Deselects each child and removes its background, undoing the highlight set by the tap
     * listener.
     */
    private void reset() {
        pattern.setLength(0);
        for (int i = 0; i < glPattern.getChildCount(); i++) {
            glPattern.getChildAt(i).setSelected(false);
            glPattern.getChildAt(i).setBackgroundResource(0);
        }
    }

    /**
     * There is no presenter or view contract; the fragment works only through SPConfig and the dot
     * listeners.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }
}
