package com.zennomex.glzmine.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zennomex.glzmine.MineApp;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 38: the mine tab shows the user, level, points, the coupon badge and the entrances. */
@RunWith(RobolectricTestRunner.class)
public class GlzMineFragmentTest {

    @Test
    public void mineTabShowsUserLevelPointsAndEntrances() {
        Activity home = MineApp.openMineTab();
        Backend.waitFor(() -> {
            MineApp.frame();
            List<String> t = MineApp.texts(home);
            // the coupon entrance carries the count of coupons the user can still receive (its own request)
            return t.contains("300") && t.contains("收货地址") && t.subList(t.indexOf("我的服务"), t.indexOf("优惠券")).contains("2");
        });
        List<String> texts = MineApp.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("示例用户", "普通会员", "优惠券", "红包", "积分签到", "发票中心")));
    }
}
