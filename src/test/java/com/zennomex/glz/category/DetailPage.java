package com.zennomex.glz.category;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glz.category.activity.GlzGoodsDetailsActivity;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.testing.Backend;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The goods detail page opened from home as a goods card opens it, and what its dialogs and toasts show. */
public final class DetailPage {
    private DetailPage() {
    }

    public static GlzGoodsDetailsActivity open(String product, String sku) {
        return controller(product, sku).get();
    }

    /** The same page with its lifecycle, for a test that leaves it. */
    public static ActivityController<GlzGoodsDetailsActivity> controller(String product, String sku) {
        Screens.home();
        GlzUtils.navToGoodsDetailActivity(product, sku, false);
        ActivityController<GlzGoodsDetailsActivity> page = Robolectric.buildActivity(GlzGoodsDetailsActivity.class, Screens.next()).setup();
        RecyclerView list = page.get().findViewById(R.id.rcv_introduction);
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 4);
        return page;
    }

    /** Scrolls the detail list to the row at this position and returns the row. */
    public static View row(GlzGoodsDetailsActivity detail, int position) {
        RecyclerView list = detail.findViewById(R.id.rcv_introduction);
        list.scrollToPosition(position);
        Backend.waitFor(() -> {
            if (list.findViewHolderForAdapterPosition(position) != null) {
                return true;
            }
            list.scrollToPosition(position); // again: a layout while the rows below had no height yet stops the list short
            return false;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the detail list row by row to the first row holding a view with this id and returns that view. */
    public static View rowView(GlzGoodsDetailsActivity detail, int id) {
        RecyclerView list = detail.findViewById(R.id.rcv_introduction);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View hit = row(detail, i).findViewById(id);
            if (hit != null) {
                return hit;
            }
        }
        throw new AssertionError("no row with view " + id);
    }

    /** The window of the shown dialog fragment of this class, once it shows. */
    public static View dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        Backend.waitFor(() -> {
            DialogFragment f = find(activity.getSupportFragmentManager(), type);
            return f != null && f.getDialog() != null && f.getDialog().isShowing();
        });
        return find(activity.getSupportFragmentManager(), type).getDialog().getWindow().getDecorView();
    }

    private static DialogFragment find(FragmentManager manager, Class<? extends DialogFragment> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return (DialogFragment) f;
            }
            DialogFragment child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The first visible view with this id under root (list rows may hold hidden copies), once there is one. */
    public static <T extends View> T shown(View root, int id) {
        Backend.waitFor(() -> find(root, id) != null);
        return find(root, id);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T hit = find(((ViewGroup) view).getChildAt(i), id);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
