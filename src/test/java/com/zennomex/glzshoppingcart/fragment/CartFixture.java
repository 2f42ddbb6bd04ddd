package com.zennomex.glzshoppingcart.fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zennomex.glzshoppingcart.R;
import com.zennomex.testing.Backend;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The cart of a new user at the server, filled with one of each SKU before a test, and finding and tapping on the cart screen. */
public final class CartFixture {
    private CartFixture() {
    }

    public static void fill(String... skus) {
        Backend.loginNewUser();
        for (String sku : skus)
            Backend.call("POST", "o2cart/v1/carts/save-by-product", "{\"platformSkuCode\":\"" + sku + "\",\"addQuantity\":1}");
    }

    /** Starts the app and opens the cart, the third tab of the home screen. */
    public static Activity openCartTab() {
        Activity home = Backend.startHome();
        TabLayout tabs = home.findViewById(R.id.tb_navigation);
        click((View) tabs.getTabAt(2).getCustomView().getParent());
        return home;
    }

    /** The quantity of a SKU in the cart, 0 when it is not there. */
    public static int quantity(String sku) {
        for (JsonElement e : lines())
            if (sku.equals(e.getAsJsonObject().get("platformSkuCode").getAsString())) return e.getAsJsonObject().get("quantity").getAsInt();
        return 0;
    }

    /** The tick (isSelected) of a SKU's line in the cart. */
    public static int selected(String sku) {
        for (JsonElement e : lines())
            if (sku.equals(e.getAsJsonObject().get("platformSkuCode").getAsString())) return e.getAsJsonObject().get("isSelected").getAsInt();
        throw new AssertionError(sku + " not in the cart");
    }

    private static JsonArray lines() {
        JsonObject cart = Backend.call("GET", "o2cart/v1/carts/list", null).getAsJsonObject();
        JsonArray out = new JsonArray();
        for (JsonElement shop : cart.getAsJsonArray("onlineShopList")) out.addAll(shop.getAsJsonObject().getAsJsonArray("cartEntryList"));
        out.addAll(cart.getAsJsonArray("invalidCartEntryList"));
        return out;
    }

    /** A tap; the looper then runs, as between a user's taps (ButterKnife ignores a second tap in the same frame). */
    public static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The list row that shows the text. */
    public static View row(View list, String text) {
        View v = shown(list, text);
        while (!(v.getParent() instanceof AbsListView || v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** A long press on the text, taken by the nearest view under it that takes long presses. */
    public static void longPress(View root, String text) {
        View v = shown(root, text);
        while (!v.isLongClickable()) v = (View) v.getParent();
        v.performLongClick();
        ShadowLooper.idleMainLooper();
    }

    public static View shown(View root, String text) {
        List<View> found = new ArrayList<>();
        find(root, text, found);
        if (found.isEmpty()) throw new AssertionError("nothing shows " + text);
        return found.get(0);
    }

    private static void find(View v, String text, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), text, out);
    }
}
