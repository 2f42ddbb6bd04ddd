/*
 * Fingerprint screen whose behaviour depends on the type argument: set up a fingerprint lock
 * (first setup or from settings), clear it, or unlock. onBindView reads the type, adjusts the
 * avatar and the header button, and starts FingerprintManager authentication with the shared
 * CancellationSignal. A successful scan then branches on type: it stores a per-user enabled flag
 * in SPConfig, clears that flag, or opens the home page. The header button either skips to
 * pattern-lock setup or offers password login. onDestroyView and onDestroy drop pending work and
 * stop the scan.
 */
package com.zennomex.glzlogin.lock;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.BottomSheetListDialog;
import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.baselibrary.widget.imagedialog.Image0Dialog;
import com.zennomex.glzlogin.R;
import com.zennomex.loginbaselibrary.FragmentProvider;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Description：指纹页面
 */
public class FingerprintFragment extends BaseFragment {
    private static final String TYPE = "type";
    public static int TYPE_SET_LOCK = Constants.FingerFrgPage.TYPE_SET_LOCK;
    public static int TYPE_UN_LOCK = Constants.FingerFrgPage.TYPE_UN_LOCK;
    public static int TYPE_CLEAR_LOCK = Constants.FingerFrgPage.TYPE_CLEAR_LOCK;
    public static int TYPE_SET_LOCK_FROM_SETTING = Constants.FingerFrgPage.TYPE_SET_LOCK_FROM_SETTING;

    private String imgHead;
    private String mUserId;
    private int type;
    private Image0Dialog dialog;
    private BottomSheetListDialog bottomSheetListDialog;
    /**
     * Created once per fragment. After skip or destroy cancels it, the scan does not restart on
     * this instance.
     */
    private CancellationSignal signal = new CancellationSignal();
    private FingerprintManager fingerprintManager;
    private FingerprintManager.AuthenticationCallback mCallback;
    /**
     * Runs the delayed navigation in onSetLock, and onDestroyView clears its queue.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @BindView(R.id.header_bar)
    HeaderBar headerBar;
    @BindView(R.id.img_avatar)
    ImageView imageAvatar;
    @BindView(R.id.tv_toggle_method)
    TextView tvToggleMethod;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.txt_fingerprint_tip)
    TextView tvFingerprint;

    /**
     * The type travels in the arguments bundle so it survives re-creation. initArguments reads it
     * back and falls back to TYPE_SET_LOCK.
     */
    public static FingerprintFragment newInstance(int type) {
        FingerprintFragment fragment = new FingerprintFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initArguments();
        initView();
        initFingerprint();
    }


    /**
     * Builds a bottom sheet with password login at position 0 and cancel at position 1. A tap
     * dismisses the sheet before onListItemClick handles the position.
     */
    protected void onToggleMethod() {
        String[] strArr = new String[]{Utils.getString(R.string.base_login_method_password),
                Utils.getString(R.string.base_cancel)};
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                bottomSheetListDialog.dismiss();
                onListItemClick(position);
            }
        };
        bottomSheetListDialog = new BottomSheetListDialog(getContext(), strArr, listener);
        bottomSheetListDialog.show();
    }


    /**
     * Stops the scan before pushing pattern-lock setup, so the sensor is not left listening behind
     * the new fragment.
     */
    public void onSkipClick() {
        signal.cancel();
        start(PatternFragment.newInstance(Constants.PatternFrgPage.TYPE_SET_LOCK));
    }

    /**
     * Only position 0 acts: it replaces this screen with the login fragment and clears the stored
     * password. Cancel only closes the sheet.
     */
    private void onListItemClick(int position) {
        switch (position) {
            case 0:
                //登录页
                startWithPop(FragmentProvider.getInstance().getLoginFragment());
                SPConfig.putString("sp_login_password", "");
                break;
        }
    }

    private void initArguments() {
        type = getArguments().getInt(TYPE, TYPE_SET_LOCK);
    }

    private void initView() {
        mUserId = SPConfig.getString("sp_userid", "");
        // The avatar key is scoped by user id, so id 42 reads sp_contact_user_head42. With no
        // stored id the bare key is read.
        imgHead = SPConfig.getString("sp_contact_user_head" + mUserId, "");
        if (type == TYPE_SET_LOCK || type == TYPE_SET_LOCK_FROM_SETTING) {
            imageAvatar.setVisibility(View.GONE);
            headerBar.setTvRightText(R.string.base_skip);
        } else if (type == TYPE_UN_LOCK) {
            imageAvatar.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(imageAvatar, imgHead,
                    "public", R.drawable.base_default_icon);
            headerBar.setTvRightText(R.string.base_toggle_login_method);
        }
        // This runs after the first branch, so the settings entry ends with the avatar shown and
        // empty header text. TYPE_CLEAR_LOCK matches neither branch and keeps the layout defaults.
        if (type == TYPE_SET_LOCK_FROM_SETTING) {
            imageAvatar.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(imageAvatar, imgHead, "public", R.drawable.base_default_icon);
            headerBar.setTvRightText("");
        }
        // The action depends on the current header text, not on type. Only the skip label leads to
        // onSkipClick, and any other text opens the login-method sheet.
        headerBar.setTvRightClickListener(v -> {
            if (Utils.getString(R.string.base_skip).equals(headerBar.getTvRightText().getText())) {
                onSkipClick();
            } else {
                onToggleMethod();
            }
        });
    }

    private void initFingerprint() {
        fingerprintManager = (FingerprintManager) getContext().getSystemService(Context.FINGERPRINT_SERVICE);
        if (ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mCallback = new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                tvFingerprint.setText(errString);
                // Lockout only shows a toast whose wording depends on type, and the screen stays
                // open. Clear-lock mode gets no toast.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                    if (type == TYPE_UN_LOCK) {
                        Toast(Utils.getString(R.string.base_wrong_fingerprint_other_tip));
                    } else if (type == TYPE_SET_LOCK || type == TYPE_SET_LOCK_FROM_SETTING) {
                        Toast(getString(R.string.base_wrong_fingerprint_try_later));
                    }
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                super.onAuthenticationHelp(helpCode, helpString);
                tvFingerprint.setText(helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                tvFingerprint.setText(getString(R.string.base_check_fingerprint_success));
                if (type == TYPE_SET_LOCK || type == TYPE_SET_LOCK_FROM_SETTING) {
                    onSetLock();
                } else if (type == TYPE_CLEAR_LOCK) {
                    onClearLock();
                } else if (type == TYPE_UN_LOCK) {
                    onUnLock();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                tvFingerprint.setText(getString(R.string.base_check_fingerprint_fail));
            }
        };
        fingerprintManager.authenticate(null, signal, 0, mCallback, null);
    }

    private void showDialog() {
        dialog = new Image0Dialog.Builder()
                .setMainImgRes(R.drawable.logineipa_fingerprint)
                .setSubImgRes(R.drawable.login_base_complete)
                .setMainTitle(Utils.getString(R.string.base_has_done))
                .build(getActivity());
        dialog.show();
    }

    /**
     * Shows the completion dialog and sets the flag under sp_fingerprint_lock_enable plus the user
     * id. After 1000 ms it closes the dialog and then either pops back to settings or opens the
     * home page and finishes the activity.
     */
    private void onSetLock() {
        showDialog();
        SPConfig.putBoolean("sp_fingerprint_lock_enable" + SPConfig.getString("sp_userid", ""), true);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                if (type == TYPE_SET_LOCK_FROM_SETTING) {
                    pop();
                } else if (getActivity() != null) {
                    Utils.openHomePage(getActivity());
                    getActivity().finish();
                }
            }
        }, 1000);
    }

    /**
     * Only writes false to the per-user flag, and no navigation follows.
     */
    private void onClearLock() {
        SPConfig.putBoolean("sp_fingerprint_lock_enable" + SPConfig.getString("sp_userid", ""), false);
    }

    private void onUnLock() {
        if (getActivity() != null) {
            Utils.openHomePage(getActivity());
            getActivity().finish();
        }
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.logineipa_fragment_fingerprint;
    }

    @Override
    public void onDestroyView() {
        // Removing pending callbacks keeps the delayed onSetLock runnable from touching the dialog
        // or navigating once the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroyView();
        // Lock initialisation is marked done whenever this view is destroyed, whatever the
        // outcome.
        SPConfig.putBoolean("sp_lock_init", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the scan when the fragment itself is destroyed.
        signal.cancel();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        FragmentAnimator fragmentAnimator = super.onCreateFragmentAnimator();
        // Zero enter and exit animations make the screen appear and leave without a transition.
        fragmentAnimator.setEnter(0);
        fragmentAnimator.setExit(0);
        return fragmentAnimator;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }
}
