// Stand-in for Fragmentation's SupportHelper (me.yokeyword.fragmentation, not served by the registry):
// soft-input helpers, plus the fragment stack that SupportActivity and SupportFragment keep on an androidx
// FragmentManager. The stack is the list of SupportFragments that were added to a manager with a container
// argument, bottom first; pager-hosted fragments carry no such argument and are not part of it.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class SupportHelper {
    static final String ARG_CONTAINER = "fragmentation_arg_container";
    static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";

    public static void showSoftInput(View view) {
        if (view == null) return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    static List<SupportFragment> stack(FragmentManager fm) {
        List<SupportFragment> list = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            Bundle args = f.getArguments();
            if (f instanceof SupportFragment && !f.isRemoving() && args != null && args.containsKey(ARG_CONTAINER)) {
                list.add((SupportFragment) f);
            }
        }
        return list;
    }

    static SupportFragment top(FragmentManager fm) {
        List<SupportFragment> list = stack(fm);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    static Fragment mark(ISupportFragment to, int containerId) {
        Fragment fragment = (Fragment) to;
        Bundle args = fragment.getArguments();
        if (args == null) args = new Bundle();
        args.putInt(ARG_CONTAINER, containerId);
        fragment.setArguments(args);
        return fragment;
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to) {
        Fragment fragment = mark(to, containerId);
        commit(fm, fm.beginTransaction().add(containerId, fragment, fragment.getClass().getName()));
    }

    /** Adds {@code to} above {@code from} in from's container; from is hidden, or removed when popFrom. */
    static void start(SupportFragment from, ISupportFragment to, int requestCode, boolean popFrom) {
        FragmentManager fm = from.getParentFragmentManager();
        Bundle fromArgs = from.getArguments();
        int containerId = fromArgs != null && fromArgs.containsKey(ARG_CONTAINER) ? fromArgs.getInt(ARG_CONTAINER) : from.getId();
        Fragment fragment = mark(to, containerId);
        if (requestCode != SupportFragment.NO_REQUEST && to instanceof SupportFragment) {
            fragment.getArguments().putInt(ARG_REQUEST_CODE, requestCode);
            ((SupportFragment) to).resultTarget = from;
        }
        FragmentTransaction ft = fm.beginTransaction().add(containerId, fragment, fragment.getClass().getName());
        if (popFrom) {
            ft.remove(from);
        } else {
            ft.hide(from);
        }
        commit(fm, ft);
        if (popFrom) deliverResult(from);
    }

    /** Removes the top of the stack and shows the one below; the bottom one stays. */
    static boolean pop(FragmentManager fm) {
        List<SupportFragment> list = stack(fm);
        if (list.size() < 2) return false;
        popFrom(fm, list, list.size() - 1);
        return true;
    }

    static void popTo(FragmentManager fm, Class<?> target, boolean includeTarget) {
        List<SupportFragment> list = stack(fm);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getClass() == target) {
                int from = includeTarget ? i : i + 1;
                if (from < list.size()) popFrom(fm, list, from);
                return;
            }
        }
    }

    private static void popFrom(FragmentManager fm, List<SupportFragment> list, int from) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = list.size() - 1; i >= from; i--) ft.remove(list.get(i));
        if (from > 0) ft.show(list.get(from - 1));
        commit(fm, ft);
        for (int i = list.size() - 1; i >= from; i--) deliverResult(list.get(i));
    }

    static void replace(SupportFragment from, ISupportFragment to, boolean addToBackStack) {
        start(from, to, SupportFragment.NO_REQUEST, !addToBackStack);
    }

    private static void deliverResult(SupportFragment removed) {
        Bundle args = removed.getArguments();
        SupportFragment target = removed.resultTarget;
        if (target == null || args == null || !args.containsKey(ARG_REQUEST_CODE)) return;
        removed.resultTarget = null;
        if (target.isAdded() && !target.isRemoving()) {
            target.onFragmentResult(args.getInt(ARG_REQUEST_CODE), removed.resultCode, removed.resultData);
        }
    }

    private static void commit(FragmentManager fm, FragmentTransaction ft) {
        ft.commitAllowingStateLoss();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            // Called while this manager is running transactions: the commit runs in that same pass.
        }
    }

    /** The deepest shown fragment under fm: the one a back press goes to first. */
    static SupportFragment active(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden() && f.getUserVisibleHint()
                    && (f.isResumed() || !f.requireActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))) {
                SupportFragment child = active(f.getChildFragmentManager());
                return child != null ? child : (SupportFragment) f;
            }
        }
        return null;
    }

    /** Offers a back press to the fragment, then to each parent fragment; true once one handles it. */
    static boolean dispatchBack(SupportFragment fragment) {
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (f instanceof SupportFragment && ((SupportFragment) f).onBackPressedSupport()) return true;
        }
        return false;
    }
}
