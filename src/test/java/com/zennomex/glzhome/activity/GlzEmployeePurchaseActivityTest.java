/*
 * Drives the employee internal-purchase flow end to end, then checks WaterFallLayout's two-column
 * layout on its own. The first test opens the mine tab as a small-business user and taps the
 * employee entrance. It submits the dialog once with a name that does not match and once with one
 * that does, then opens the started page and inspects its EmployeeGoodsHolder row and the
 * waterfall inside it. The other two tests put plain 200-wide bitmaps into a wrap-content
 * WaterFallLayout, shown as the content of an empty activity by the picture and
 * wrapContentWaterfall helpers, and compare heights after layout.
 */
package com.zennomex.glzhome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glzbaselibrary.dialog.GlzEmployeePurchaseDialog;
import com.zennomex.glzbaselibrary.view.WaterFallLayout;
import com.zennomex.glzhome.HomeScreen;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.holder.EmployeeGoodsHolder;
import com.zennomex.glzmine.MineApp;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The mine tab's employee entrance binds the user as an employee, then shows the internal-purchase goods in two columns. */
@RunWith(RobolectricTestRunner.class)
public class GlzEmployeePurchaseActivityTest {

    /**
     * Only the name differs between the two submissions, so the rejection is tied to that one
     * field. The dialog must still be showing after the error toast, because the second fill
     * writes into the same dialog.
     */
    @Test
    public void wrongThenRightEmployeeDataBindsAndOpensTheEmployeeGoods() {
        Activity home = MineApp.openMineTab("13700000000", "小B用户"); // the entrance shows for small-business (flag 6) users
        RecyclerView entrances = home.findViewById(R.id.rcv_component);
        Backend.waitFor(() -> {
            MineApp.frame();
            return Backend.visibleTexts(entrances).contains("员工福利购");
        });
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-tap guard
        MineApp.clickText(entrances, "员工福利购");
        Backend.waitFor(() -> { // the fetched user is looked at after 300 ms
            MineApp.frame();
            return ShadowDialog.getLatestDialog() instanceof GlzEmployeePurchaseDialog;
        });
        // The dialog is held as its concrete type so that fill can reach its input fields and
        // confirm button by id.
        GlzEmployeePurchaseDialog dialog = HomeScreen.shown(GlzEmployeePurchaseDialog.class);

        fill(dialog, "E1001", "李四", "1234");
        Backend.waitFor(() -> "工号、姓名或身份证信息不正确".equals(Backend.lastToast()));
        assertTrue(dialog.isShowing());

        fill(dialog, "E1001", "张三", "1234");
        // The second submission is expected to start a page rather than show a toast. The intent's
        // target and pageTitle extra are checked before the page is built from it.
        Intent page = HomeScreen.nextStarted();
        assertEquals(GlzEmployeePurchaseActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("员工内购", page.getStringExtra("pageTitle"));
        Activity purchase = MineApp.open(page);
        RecyclerView list = purchase.findViewById(R.id.rv_custom);
        // The page's adapter may not be set yet when it opens, so it is null-checked before its
        // count is read. The goods row is then found by holder class, not by position.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        EmployeeGoodsHolder goods = HomeScreen.row(list, EmployeeGoodsHolder.class);
        // getmDatas holds the goods bound to this one row, and exactly two are expected.
        assertEquals(2, goods.getmDatas().size());
        // The employee's name and number are searched in the whole window, not only in the goods
        // row.
        Backend.waitFor(() -> Backend.visibleTexts(purchase.getWindow().getDecorView()).containsAll(List.of("张三", "员工工号：E1001")));
        // shown.toString() is the failure message, so a missing title prints what the row did
        // show.
        List<String> shown = Backend.visibleTexts(goods.itemView);
        assertTrue(shown.toString(), shown.contains("侧吸式油烟机 X1"));

        // its waterfall lays pictures out in two halves, a picture not yet loaded too
        WaterFallLayout waterfall = goods.waterFallLayout;
        // A 200 x 400 bitmap is a 1:2 picture. At half the waterfall's width its height should be
        // twice that width: a 480-wide waterfall gives a 240 x 480 picture.
        ImageView picture = new ImageView(purchase);
        picture.setImageBitmap(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888));
        ImageView loading = new ImageView(purchase); // no picture yet, so it measures 0 wide
        waterfall.addView(picture);
        // The empty view is added second and is expected in the right column, with its left edge
        // at half.
        waterfall.addView(loading);
        // Sizes are only set by a layout pass, so a frame runs before any of them is read.
        MineApp.frame();
        int half = waterfall.getWidth() / 2;
        // Guards the equalities below, which would all pass with every size at 0 if no layout had
        // happened.
        assertTrue(half > 0);
        assertEquals(half, picture.getWidth());
        assertEquals(2 * picture.getWidth(), picture.getHeight()); // the picture keeps its shape
        assertEquals(half, loading.getLeft()); // in the second column
        assertEquals(half, loading.getWidth());
    }

    @Test
    public void aWaterfallIsAsTallAsItsPicturesFromTheFirstLayout() {
        // A bare Activity keeps the waterfall apart from any app layout or server data.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView picture = picture(page, 400);
        WaterFallLayout waterfall = wrapContentWaterfall(page, picture);
        assertTrue(picture.getHeight() > 0);
        assertEquals(picture.getHeight(), waterfall.getHeight()); // not collapsed to 0 by a wrap-content height
    }

    /**
     * The waterfall starts with a 200x400 and a 200x200 picture. Once the tall one is removed, its
     * height must equal the square's alone.
     */
    @Test
    public void aWaterfallShrinksWhenAPictureIsTakenOut() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView tall = picture(page, 400);
        ImageView square = picture(page, 200);
        WaterFallLayout waterfall = wrapContentWaterfall(page, tall, square);
        // The removal only shows in sizes after the next layout, hence the frame before the height
        // is read.
        waterfall.removeView(tall);
        MineApp.frame();
        assertEquals(square.getHeight(), waterfall.getHeight()); // no blank space left where the tall picture was
    }

    /** A picture 200 wide and the given height. */
    private static ImageView picture(Activity page, int height) {
        // Only the width-to-height ratio matters, because the waterfall sizes each picture to half
        // its own width.
        ImageView picture = new ImageView(page);
        picture.setImageBitmap(Bitmap.createBitmap(200, height, Bitmap.Config.ARGB_8888));
        return picture;
    }

    /** A waterfall of the given pictures, shown wrap-content high as the page's content and laid out. */
    private static WaterFallLayout wrapContentWaterfall(Activity page, ImageView... pictures) {
        // The pictures are added before setContentView so that the very first layout already
        // includes them. WRAP_CONTENT lets the waterfall's own measured height be checked;
        // MATCH_PARENT would just fill the window.
        WaterFallLayout waterfall = new WaterFallLayout(page);
        for (ImageView picture : pictures) {
            waterfall.addView(picture);
        }
        page.setContentView(waterfall, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        MineApp.frame();
        return waterfall;
    }

    /**
     * All three fields are overwritten on every call, so a second submission never keeps values
     * from the first.
     */
    private static void fill(GlzEmployeePurchaseDialog dialog, String number, String name, String idTail) {
        ((EditText) dialog.findViewById(R.id.et_emplyee_code)).setText(number);
        ((EditText) dialog.findViewById(R.id.et_emplyee_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_emplyee_id)).setText(idTail);
        // The click runs the confirm handler at once. Callers wait for its outcome themselves.
        dialog.findViewById(R.id.tv_confirm).performClick();
    }
}
