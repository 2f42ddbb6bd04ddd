/*
 * Base for bottom-anchored dialog fragments whose size, gravity and window animation come from a
 * generic Builder. The builder's values travel through an argument Bundle (getArgumentBundle),
 * which initData reads back in onCreateView. Subclasses supply the content through setView, and it
 * is wrapped in a rounded root view. Window size and gravity are set in computeHeight, which first
 * runs on the first pre-draw after onStart and again whenever a global layout changes the root
 * height. The class also offers a delayed loading overlay, permission checks, toast helpers, a
 * guard against showing the same instance twice, and clearing of the window animation while
 * stopped.
 */
package com.zennomex.baselibrary.widget.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.flyco.roundview.RoundRelativeLayout;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.baselibrary.widget.progress.ProgressView;

import java.util.Objects;

import me.yokeyword.fragmentation.SupportHelper;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Width and height are fractions of the screen size. A height of 0 means no height fraction
     * was given.
     */
    private int mGravity = Gravity.BOTTOM;
    private float mHeight, mWidth;
    private int mAnimation;
    private LinearLayout progressView;
    private Handler progressHandler;

    /**
     * Adds the loading overlay on top of the content. It first detaches the overlay from any old
     * parent, because a view with a parent cannot be added again.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressView == null || getView() == null) return;
            if (progressView.getParent() != null) {
                ((ViewGroup) progressView.getParent()).removeView(progressView);
            }
            ((ViewGroup) getView()).addView(progressView);
        }
    };
    private static final String TAG = "BaseDialogFragment";

    protected static final String EXTRA_CATECODE = "cateCode";
    protected static final String EXTRA_ADDCODE = "addCode";
    protected static final String EXTRA_PROVINCE = "province";
    protected static final String EXTRA_HAS_RECIVE = "hasRecive";

    protected static final String EXTRA_WIDTH = "mWidth";
    protected static final String EXTRA_GRAVITY = "mGravity";
    protected static final String EXTRA_ANIMATION = "mAnimation";
    protected static final String EXTRA_HEIGHT = "mHeight";

    /**
     * Subclasses set this to false to keep their own window size; computeHeight then returns
     * without changing the window.
     */
    protected boolean isComputeHeight = true;

    /**
     * Copies the builder's gravity, animation, height and width into the keys that initData reads
     * back.
     */
    protected static Bundle getArgumentBundle(Builder builder) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_GRAVITY, builder.mGravity);
        bundle.putInt(EXTRA_ANIMATION, builder.mAnimation);
        bundle.putFloat(EXTRA_HEIGHT, builder.height);
        bundle.putFloat(EXTRA_WIDTH, builder.width);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs before setView so subclasses see the resolved size fields. It reads getArguments()
        // directly for width, gravity and animation.
        initData();
        RoundRelativeLayout root = new RoundRelativeLayout(getContext());
        root.setBackgroundColor(getParentBackgroundColor());
        View view;
        view = setView(inflater, container, savedInstanceState);
        // With no height fraction the content wraps its height. Otherwise it fills the root, whose
        // height computeHeight sets from the window.
        root.addView(view, mHeight == 0 ? new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT): new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        return root;
    }

    protected int getParentBackgroundColor(){
        return Utils.getColor(R.color.glz_grey7);
    }

    private void initData() {
        Bundle arguments = getArguments();
        // The height is read only when its key is present, so mHeight otherwise keeps its default
        // of 0.
        if (arguments != null && arguments.containsKey(EXTRA_HEIGHT)) {
            mHeight = arguments.getFloat(EXTRA_HEIGHT, 0);
        }
        mWidth = arguments.getFloat(EXTRA_WIDTH, 1);
        mGravity = arguments.getInt(EXTRA_GRAVITY, Gravity.BOTTOM);
        mAnimation = arguments.getInt(EXTRA_ANIMATION, R.style.navigator_dialog);
        LogUtils.e(TAG, "===" + mHeight);
    }

    protected abstract View setView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStyle();
    }

    /**
     *   检查权限
     * */
    protected boolean hasPermissions(String... permissions) {
        // Runtime permissions were added in API 23 (M), so older versions count every permission
        // as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Returns false on the first denied permission. An empty argument list returns true.
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(Hippius.getApplicationContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /** The title feature must be requested before the fragment's view becomes the dialog's content. */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private void setStyle() {
        // Runs from onViewCreated, so the dialog and its window already exist.
        getDialog().getWindow().setBackgroundDrawable(getBackgroundDrawable());
        getDialog().getWindow().setSoftInputMode(getSoftInputMode());
        getDialog().getWindow().setWindowAnimations(mAnimation);
    }

    protected Drawable getBackgroundDrawable() {
        return new ColorDrawable(Utils.getColor(R.color.dialog_window_bg));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener removes itself after one run, so this call only sizes the window on its
        // first draw. The global layout listener handles later height changes.
        if (getView() != null)
            getView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    Objects.requireNonNull(getView()).getViewTreeObserver().removeOnPreDrawListener(this);
                    computeHeight();
                    // Returning false skips this frame, and the next draw uses the new window
                    // size.
                    return false;
                }
            });
    }

    protected void computeHeight() {
        if (getDialog() == null || !isComputeHeight) return;
        Window window = getDialog().getWindow();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Clears the decor view's padding so the width fraction maps directly onto the screen. For
        // example, 1080 px × 1.0 gives a 1080 px window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (dm.widthPixels * mWidth);
        layoutParams.gravity = mGravity;
        Log.i(TAG, "computeHeight: ///" + getView().getMeasuredHeight() + ", maxHeight=" + dm.heightPixels * mHeight);
        // Fixed height on a 2000 px screen gives 1200 px (3/5) when mHeight is 0, or 1000 px when
        // mHeight is 0.5.
        if (isFixedHeight()) {
            if (mHeight == 0)
                layoutParams.height = dm.heightPixels * 3 / 5;
            else layoutParams.height = (int) (dm.heightPixels * mHeight);
        } else {
            // In wrap mode the height is only capped. For example, with mHeight 0.5, a 1300 px
            // view is limited to 1000 px, while a 700 px view keeps its wrapped height.
            if (mHeight != 0 && getView().getHeight() > dm.heightPixels * mHeight) {
                layoutParams.height = (int) (dm.heightPixels * mHeight);
            }
        }
        window.setAttributes(layoutParams);
    }


    /**
     * Subclasses return false to let the dialog wrap its content up to the mHeight cap.
     */
    protected boolean isFixedHeight() {
        return true;
    }


    /**
     * Returns 0 when no height fraction was given.
     */
    protected int getMaxDialogHeight(){
        return (int) (Utils.getScreenHeight() * mHeight);
    }

    protected int getSoftInputMode() {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
    }

    protected void showLoading() {
        // The handler runs on the main looper because the runnable changes views.
        if (progressHandler == null) progressHandler = new Handler(Looper.getMainLooper());
        if (progressView == null) {
            progressView = new LinearLayout(getContext());
            progressView.setGravity(Gravity.CENTER);
            ProgressView progress = new ProgressView(getContext());
            // Once the overlay is about to draw, it is resized to the fragment root's current size
            // so it covers all the content. Re-adding the spinner keeps exactly one copy inside
            // it.
            progressView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    progressView.getViewTreeObserver().removeOnPreDrawListener(this);
                    progressView.getLayoutParams().width = getView().getWidth();
                    progressView.getLayoutParams().height = getView().getHeight();
                    progressView.removeView(progress);
                    progressView.addView(progress);
                    return false;
                }
            });
        }
        // The 200 ms delay means loads that finish before dismissLoading cancels the runnable
        // never show the overlay.
        progressHandler.postDelayed(progressRunnable, 200);
    }

    protected boolean isLoading() {
        // Reports true only after the delayed runnable has attached the overlay, not while the
        // show is still pending.
        return progressView != null && progressView.getParent() != null;
    }

    protected void dismissLoading() {
        // Cancels a pending show before removing the overlay, so a late runnable cannot re-add it
        // after dismissal.
        if (progressHandler != null) progressHandler.removeCallbacks(progressRunnable);
        if (progressView != null && getView() != null) {
            ((ViewGroup) getView()).removeView(progressView);
        }
    }

    protected void Toast(final String text) {
        // Falls back to the application context when the fragment is detached and getContext()
        // returns null.
        Toast.makeText(getContext() == null ? Hippius.getApplicationContext() : getContext(), text, Toast.LENGTH_SHORT).show();
    }

    protected void showSuccessToast(String text){
        CommonToast.showSuccess(text);
    }

    protected void showGeneralToast(String text){
        CommonToast.showGeneral(text);
    }

    protected void showFailedToast(String text){
        CommonToast.showFailed(text);
    }

    protected void showSoftInput(View view) {
        SupportHelper.showSoftInput(view);
    }

    protected void hideSoftInput(View view) {
        SupportHelper.hideSoftInput(view);
    }

    protected void loadRootFragment(int containerId, BaseFragment to) {
        // Keeps the child's existing arguments and adds the container id under the key that the
        // Fragmentation library uses before the child is added.
        Bundle bundle = to.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("fragmentation_arg_container", containerId);
        to.setArguments(bundle);
        getChildFragmentManager().beginTransaction().add(containerId, to).show(to).commit();
    }

    //防止dialog重叠
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Skips super.show when this instance is already added, resumed or visible, so repeated
        // calls do not add it twice.
        if (!isAdded() && !isResumed() && !isVisible()) {
            super.show(manager, tag);
        }
    }

    private final Handler handler = new Handler();

    @Override
    public void onResume() {
        super.onResume();
        // Restores the window animation 500 ms after resume, because onStop sets it to 0.
        handler.postDelayed(() -> {
            if (getDialog() != null && getDialog().getWindow() != null)
                getDialog().getWindow().setWindowAnimations(mAnimation);
        }, 500);

        if (getView() != null)
            getView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setWindowAnimations(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getView() != null)
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Starts at 0, so the first layout with a nonzero height triggers computeHeight.
        private int currentHeight = 0;

        @Override
        public void onGlobalLayout() {
            if (getView() != null) {
                if (currentHeight != getView().getHeight()) {
                    currentHeight = getView().getHeight();
                    computeHeight();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the pending animation restore so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * T is the concrete builder type, so each setter returns the subclass and chained calls keep
     * access to its own methods.
     */
    public abstract static class Builder<T extends Builder, D extends BaseDialogFragment> {
        /**
         * A fraction of the screen width. The default of 1 makes the dialog span the full width.
         */
        public float width = 1;
        private int mGravity = Gravity.BOTTOM;
        private float height;
        private int mAnimation = R.style.dialogstyle;

        public T setGravity(int gravity) {
            mGravity = gravity;
            return (T) this;
        }

        public T setAnimation(int animationStyle) {
            mAnimation = animationStyle;
            return (T) this;
        }

        public T setHeight(float height) {
            this.height = height;
            return (T) this;
        }

        public T setWidth(float width) {
            this.width = width;
            return (T) this;
        }

        /**
         * Subclasses create the fragment here, presumably passing the builder to getArgumentBundle
         * for its arguments.
         */
        protected abstract D build();

        /**
         * Resets only the gravity. Width, height and animation keep their last values.
         */
        protected void clear() {
            mGravity = Gravity.BOTTOM;
        }
    }


}
