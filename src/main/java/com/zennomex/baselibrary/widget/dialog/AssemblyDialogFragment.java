/*
 * Shows a routed page inside a dialog docked to the bottom of the screen. The Builder puts height,
 * index and the route path from the function's extra into the arguments bundle, and onCreate reads
 * height and index back. onViewCreated asks ARouter for the route and places the result as a child
 * fragment in a plain white frame, and onStart sizes and places the window. With no route path, or
 * when the route does not yield a Fragment, the dialog dismisses itself.
 */
package com.zennomex.baselibrary.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.bean.HippiusConfig;

/**
 * A home tab configured as a pop-up page: the tab's routed fragment shown in a dialog docked to
 * the bottom of the screen, with the given height (full height when 0). The routed fragment gets
 * the tab index as argument "index".
 */
public class AssemblyDialogFragment extends DialogFragment {
    /**
     * Window height in pixels; 0 or less makes the window take the full height.
     */
    private int height;
    private int index;
    private HippiusConfig.Function function;

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle saved = getArguments();
        if (saved != null) {
            // Reading from the arguments restores height and index when the system recreates the
            // fragment and the fields set by the builder are gone; the current values serve as
            // defaults.
            height = saved.getInt("height", height);
            index = saved.getInt("index", index);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        // The generated id gives replace() a container to target for the routed child fragment.
        content.setId(View.generateViewId());
        content.setBackgroundColor(Color.WHITE);
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String routePath = getArguments() == null ? null : getArguments().getString("routePath");
        if (routePath == null) {
            dismiss();
            return;
        }
        Bundle args = new Bundle();
        args.putInt("index", index);
        // The tab index travels under the key index so the routed page can tell which tab it
        // serves.
        Object page = ARouter.getInstance().build(routePath).with(args).navigation();
        if (page instanceof Fragment) {
            // commitAllowingStateLoss lets the swap go through even after state has been saved, at
            // the cost of that transaction not being kept in saved state.
            getChildFragmentManager().beginTransaction().replace(view.getId(), (Fragment) page).commitAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // Example: height 600 gives a full-width window 600 px tall at the bottom, and height
            // 0 gives one as tall as the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public static class Builder {
        private int height;
        private int index;
        private HippiusConfig.Function function;

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setFunction(HippiusConfig.Function function) {
            this.function = function;
            return this;
        }

        public AssemblyDialogFragment build() {
            AssemblyDialogFragment fragment = new AssemblyDialogFragment();
            fragment.height = height;
            fragment.index = index;
            fragment.function = function;
            Bundle args = new Bundle();
            args.putInt("height", height);
            args.putInt("index", index);
            // The route path is stored only when both function and its extra are non-null;
            // otherwise onViewCreated finds no path and dismisses.
            if (function != null && function.getExtra() != null) {
                args.putString("routePath", function.getExtra().getRoutePath());
            }
            fragment.setArguments(args);
            return fragment;
        }
    }
}
