// Stand-in for Fragmentation's SupportFragment (me.yokeyword.fragmentation, not served by the registry):
// an androidx Fragment that starts and pops fragments on the stack of its FragmentManager (see
// SupportHelper), hands results back to the fragment that started it for a result, receives back presses
// from SupportActivity, and reports onSupportVisible when it becomes the shown, resumed fragment.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment implements ISupportFragment {
    static final int NO_REQUEST = Integer.MIN_VALUE;

    SupportFragment resultTarget;
    int resultCode = Activity.RESULT_CANCELED;
    Bundle resultData;

    private boolean resumed;
    private boolean supportVisible;

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    public void start(ISupportFragment toFragment) {
        SupportHelper.start(this, toFragment, NO_REQUEST, false);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportHelper.start(this, toFragment, requestCode, false);
    }

    public void startWithPop(ISupportFragment toFragment) {
        SupportHelper.start(this, toFragment, NO_REQUEST, true);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        SupportHelper.replace(this, toFragment, addToBackStack);
    }

    /** Pops the top fragment of this fragment's stack; the bottom fragment of an activity's stack closes it. */
    public void pop() {
        if (!SupportHelper.pop(getParentFragmentManager()) && getParentFragment() == null && getActivity() != null) {
            ActivityCompat.finishAfterTransition(getActivity());
        }
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        SupportHelper.popTo(getParentFragmentManager(), targetFragmentClass, includeTargetFragment);
    }

    public ISupportFragment getTopChildFragment() {
        return SupportHelper.top(getChildFragmentManager());
    }

    public ISupportFragment getPreFragment() {
        List<SupportFragment> stack = SupportHelper.stack(getParentFragmentManager());
        int index = stack.indexOf(this);
        return index > 0 ? stack.get(index - 1) : null;
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Back press hook: return true when handled, false to pass it to the parent fragment or activity. */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onSupportVisible() {
    }

    /**
     * The animator returned here is never applied to any transaction in this stub, so fragments
     * start and pop without the enter and exit animations that Fragmentation plays.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SupportActivity) {
            return ((SupportActivity) activity).onCreateFragmentAnimator();
        }
        return new DefaultHorizontalAnimator();
    }

    protected void showSoftInput(View view) {
        SupportHelper.showSoftInput(view);
    }

    protected void hideSoftInput() {
        View view = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (view == null) view = getView();
        if (view == null && getActivity() != null) view = getActivity().getWindow().peekDecorView();
        SupportHelper.hideSoftInput(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateSupportVisible();
    }

    private void updateSupportVisible() {
        Fragment parent = getParentFragment();
        boolean visible = resumed && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).supportVisible);
        if (visible == supportVisible) return;
        supportVisible = visible;
        if (visible) onSupportVisible();
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) ((SupportFragment) child).updateSupportVisible();
            }
        }
    }
}
