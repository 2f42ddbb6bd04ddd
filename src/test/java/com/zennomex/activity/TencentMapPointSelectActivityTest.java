/*
 * Tests the map point picker, opened either by its ARouter path or by the address form's 定位
 * button. It checks the list of places near the fix, the keyword search list with its cancel and
 * clear behaviour, and the AddressInfo the picker returns. open routes from a plain host with
 * request code 7 and builds the picker from the recorded intent. firstRow lays out a RecyclerView
 * until it has a row. pickIntoAddressForm goes through the mine tab's 收货地址 entrance to the form,
 * picks the first nearby place, and hands the picker's result back to the form.
 */
package com.zennomex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.activity.GlzAddressManageActivityTest;
import com.zennomex.hippius.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map point picker shows the places near the fix, searches by keyword and returns the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class TencentMapPointSelectActivityTest {

    private TencentMapPointSelectActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // navigation with a request code starts for result, so the intent is read from the host's
        // for-result queue.
        ARouter.getInstance().build("/glzMap/TencentMapPointSelectActivity").navigation(host, 7);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(TencentMapPointSelectActivity.class, intent).setup().get();
    }

    private static View firstRow(RecyclerView list) {
        // Robolectric does not lay out views by itself, so each poll measures and lays out the
        // list at 1080x1920 until the adapter's rows become children.
        Backend.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        });
        return list.getChildAt(0);
    }

    @Test
    public void nearbyPlacesShownAndSearchedPlaceReturned() {
        TencentMapPointSelectActivity map = open();
        RecyclerView nearby = map.findViewById(R.id.rcv_position);
        // The nearby list and the location label are filled from the fix before any search.
        assertTrue(Backend.visibleTexts(firstRow(nearby)).contains("人民大道"));
        assertTrue(Backend.visibleTexts(map.findViewById(R.id.tvLocation)).contains("上海市"));

        EditText search = map.findViewById(R.id.et_search);
        search.requestFocus(); // a tap in the search box opens the search page over the map
        assertTrue(Backend.visibleTexts(map.getWindow().getDecorView()).contains("取消"));
        // Typing the keyword starts the search; the wait below holds until tvSearchListTip is
        // visible, and only then is the first hit tapped.
        search.setText("人民广场");
        RecyclerView found = map.findViewById(R.id.rcv_search_list);
        Backend.waitFor(() -> map.findViewById(R.id.tvSearchListTip).getVisibility() == View.VISIBLE);
        firstRow(found).performClick();
        // Tapping a row sets the result and finishes the picker.
        Backend.waitFor(map::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        AddressInfo picked = shadowOf(map).getResultIntent().getParcelableExtra("glz_address");
        assertEquals("黄浦区", picked.getDistrictName());
        assertEquals("上海市", picked.getCityName());
        // detailAddress joins the road and the place name: 人民大道 followed by 人民广场.
        assertEquals("人民大道人民广场", picked.getDetailAddress());
        assertEquals("310101", picked.getAdcode());
    }

    /** The address form's map pick returns the place into the form (its areas matched against the saved region lists). */
    @Test
    public void pickedPlaceFillsTheAddressForm() {
        Activity form = pickIntoAddressForm();
        // The location field joins province, city and district; for Shanghai the province and the
        // city are both 上海市, which gives 上海市上海市黄浦区.
        assertEquals("上海市上海市黄浦区", GlzAddressManageActivityTest.text(form, com.zennomex.glzmine.R.id.tv_location));
        // The consignee was typed before the pick, so this checks that the returned place leaves
        // the form's other fields alone.
        assertEquals("孙八", GlzAddressManageActivityTest.text(form, com.zennomex.glzmine.R.id.et_consignee));
        assertTrue(GlzAddressManageActivityTest.text(form, com.zennomex.glzmine.R.id.et_detail_address).startsWith("人民大道"));
    }

    /** A place in a region whose saved list holds no cities fills the address form as well. */
    @Test
    public void placeInARegionWithoutCitiesFillsTheAddressForm() {
        // The place fields are set as system properties, which are shared across the whole JVM, so
        // the finally block clears them for later tests.
        String[][] place = {{"province", "台湾省"}, {"city", "台北市"}, {"district", "大安区"}, {"adcode", "710000"}};
        for (String[] p : place) System.setProperty("stub.location." + p[0], p[1]);
        try {
            Activity form = pickIntoAddressForm();
            // Even with no cities in the saved list, the form shows all three parts: 台湾省台北市大安区.
            assertEquals("台湾省台北市大安区", GlzAddressManageActivityTest.text(form, com.zennomex.glzmine.R.id.tv_location));
        } finally {
            for (String[] p : place) System.clearProperty("stub.location." + p[0]);
        }
    }

    /** The address form, with 孙八 typed as the consignee, after its 定位 returns the first place near the fix. */
    private static Activity pickIntoAddressForm() {
        Activity form = GlzAddressManageActivityTest.openForm(MineApp.openEntrance(MineApp.openMineTab(), "收货地址"));
        // Location permissions and an enabled GPS provider are set up before 定位 is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) form.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ((EditText) form.findViewById(com.zennomex.glzmine.R.id.et_consignee)).setText("孙八");
        MineApp.clickText(form.getWindow().getDecorView(), "定位");
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        TencentMapPointSelectActivity map = Robolectric.buildActivity(TencentMapPointSelectActivity.class, pick).setup().get();
        firstRow(map.findViewById(R.id.rcv_position)).performClick();
        Backend.waitFor(map::isFinishing);
        // receiveResult hands the picker's code and intent to the form as the answer to the
        // original request.
        shadowOf(form).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        return form;
    }

    @Test
    public void emptiedSearchClearsSuggestions() {
        TencentMapPointSelectActivity map = open();
        EditText search = map.findViewById(R.id.et_search);
        search.requestFocus();
        search.setText("人民广场");
        Backend.waitFor(() -> map.findViewById(R.id.tvSearchListTip).isShown());
        // Text that is only spaces counts as empty: the tip hides and the list no longer shows the
        // earlier hit.
        search.setText("  ");
        Backend.waitFor(() -> true);
        assertEquals(View.GONE, map.findViewById(R.id.tvSearchListTip).getVisibility());
        RecyclerView found = map.findViewById(R.id.rcv_search_list);
        // The list is laid out again so visibleTexts reads the rows it holds now.
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        assertTrue(!Backend.visibleTexts(found).contains("人民广场"));

        search.setText("人民广场"); // "取消" leaves the search page and empties it
        Backend.waitFor(() -> map.findViewById(R.id.tvSearchListTip).isShown());
        // clickText returns whether it found and clicked a view with that text.
        assertTrue(MineApp.clickText(map.getWindow().getDecorView(), "取消"));
        Backend.waitFor(() -> true);
        // After cancel, the list is hidden and the search box is empty.
        assertTrue(!found.isShown() && search.getText().length() == 0);
        assertTrue(!Backend.visibleTexts(map.getWindow().getDecorView()).contains("取消"));
    }
}
