/*
 * Opens the cash desk by tapping Pay on the newest order in the order list, through payFromList,
 * and pays or fails to pay from there. A bank-card payment opens the channel web page, and the
 * order turns paid only when the channel's notify is sent. After that, resuming the desk leads to
 * the pay-done page and from there to the order list. Without WeChat or UnionPay installed,
 * confirming only toasts and opens no trade. A WeChat mini-program answer must refresh the order
 * once even when destroyed desks came before the live one. The app field holds the application,
 * whose shadow reports started activities.
 */
package com.zennomex.glzorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.miterio.mall.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.glzbaselibrary.activity.GlzWebActivity;
import com.zennomex.glzbaselibrary.rxbus.OrderNumberEvent;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzorder.Orders;
import com.zennomex.glzorder.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/** Pay an order at the cash desk, then see the pay result. */
@RunWith(RobolectricTestRunner.class)
public class GlzCashDeskActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bankCardPayOpensTheChannelPageAndThePaidOrderLeadsToPayDone() {
        Orders.loginAsApp();
        String code = Orders.code(Orders.place("S1002-1", 1, "上海市"));
        ActivityController<GlzCashDeskActivity> desk = Robolectric.buildActivity(GlzCashDeskActivity.class, payFromList()).setup();
        // The price view must show 1099, the amount of one S1002-1.
        assertTrue(Backend.visibleTexts(desk.get().findViewById(R.id.tv_price)).toString().contains("1099"));

        View page = desk.get().getWindow().getDecorView();
        assertTrue(MineApp.clickText(page, "银行卡支付"));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        assertTrue(MineApp.clickText(page, "确认支付"));
        // The channel page starts after the trade is opened on the server, so the test polls for
        // it.
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent channel = shadowOf(app).getNextStartedActivity();
        assertEquals(GlzWebActivity.class.getName(), channel.getComponent().getClassName());
        // The channel page's extras carry a pay-trades/TN path, which shows that a trade was
        // opened.
        assertTrue(channel.getExtras().toString(), channel.getExtras().toString().contains("pay-trades/TN"));
        // Opening a trade does not pay the order; it stays unpaid until the channel notifies.
        assertEquals("UNPAID", Orders.status(code));

        Orders.channelPaid(code); // the channel's page took the card; the user comes back
        // Pausing and resuming the desk, as on the user's return, leads it to start the pay-done
        // page and finish now that the order is paid.
        desk.pause().resume();
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent done = shadowOf(app).getNextStartedActivity();
        assertEquals(GlzPayDoneActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(desk.get().isFinishing());
        assertEquals("PAID", Orders.status(code));

        GlzPayDoneActivity payDone = Robolectric.buildActivity(GlzPayDoneActivity.class, done).setup().get();
        payDone.findViewById(R.id.tv_check_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GlzOrderListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutTheWechatOrUnionPayAppNoTradeIsOpened() {
        Orders.loginAsApp();
        String code = Orders.code(Orders.place("S1002-1", 1, "上海市"));
        GlzCashDeskActivity desk = Robolectric.buildActivity(GlzCashDeskActivity.class, payFromList()).setup().get();
        View page = desk.getWindow().getDecorView();
        Backend.waitFor(() -> Backend.visibleTexts(page).containsAll(List.of("微信支付", "默认"))); // WeChat is the default
        assertFalse(Backend.visibleTexts(page).contains("云闪付")); // the UnionPay row is only for orders fit for the trade-in subsidy
        assertTrue(MineApp.clickText(page, "确认支付"));
        // Under Robolectric the WeChat client is not installed, so confirming only shows this
        // toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Nothing was started and no payTrade is on the order, so no trade was opened.
        assertTrue(!Orders.detail(code).has("payTrade"));

        String tradeIn = Orders.code(Orders.place("S3001-1", 1, "上海市")); // a goods of the trade-in subsidy
        GlzCashDeskActivity unionPayDesk = Robolectric.buildActivity(GlzCashDeskActivity.class, payFromList()).setup().get();
        View unionPayPage = unionPayDesk.getWindow().getDecorView();
        Backend.waitFor(() -> Backend.visibleTexts(unionPayDesk.findViewById(R.id.rl_unionpay_pay)).containsAll(List.of("云闪付", "默认")));
        assertTrue(MineApp.clickText(unionPayPage, "确认支付")); // UnionPay is the default here
        assertEquals("您还未安装云闪付app", ShadowToast.getTextOfLatestToast());
        assertTrue(!Orders.detail(tradeIn).has("payTrade"));
    }

    @Test
    public void aWechatPayAnswerIsHandledByTheOpenCashDeskOnly() {
        Orders.loginAsApp();
        String code = Orders.code(Orders.place("S1002-1", 1, "上海市"));
        Intent pay = payFromList();
        // Each of these desks is taken through destroy, so only the one built below is open when
        // the answer arrives.
        for (int i = 0; i < 2; i++) // the user opened the cash desk and left it twice before
            Robolectric.buildActivity(GlzCashDeskActivity.class, pay).setup().pause().stop().destroy();
        Robolectric.buildActivity(GlzCashDeskActivity.class, pay).setup();
        List<OrderNumberEvent> refreshes = new ArrayList<>(); // of this order (cash desks of other tests still listen)
        // The trampoline scheduler runs the handler on the posting thread, so refreshes is filled
        // by the time the looper idles.
        Disposable listener = RxBus.get().register(OrderNumberEvent.class, Schedulers.trampoline(), e -> {
            if (code.equals(e.getPlatformOrderCode())) refreshes.add(e);
        });

        WXLaunchMiniProgram.Resp cancelled = new WXLaunchMiniProgram.Resp(); // the mini program's answer
        cancelled.errCode = BaseResp.ErrCode.ERR_OK;
        cancelled.extMsg = "{\"code\":\"cancel\"}";
        // The answer reports ERR_OK, but its extMsg carries code cancel, which the app treats as a
        // cancelled payment.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(cancelled);
        shadowOf(Looper.getMainLooper()).idle();
        listener.dispose();
        assertEquals("取消支付", Backend.lastToast());
        // Exactly one refresh for this order, so the destroyed desks did not handle the answer.
        assertEquals(1, refreshes.size());
    }

    /** Taps Pay on the newest order of the order list; returns the cash desk intent it starts. */
    private Intent payFromList() {
        // Waits until the list shows the unpaid tab, then takes the rows of the fragment whose
        // user-visible hint is set.
        GlzOrderListActivity list = GlzOrderListActivityTest.open();
        Backend.waitFor(() -> GlzOrderListActivityTest.shownPage(list).contains("待付款"));
        RecyclerView rows = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) rows = f.getView().findViewById(R.id.rcv_order);
        }
        // The first row is the newest order; its main button must be the visible Pay button.
        View pay = rows.getChildAt(0).findViewById(R.id.tv_main_btn);
        assertEquals(View.VISIBLE, pay.getVisibility());
        Backend.pause(600); // the Pay button ignores a tap within half a second of the last
        pay.performClick();
        // The cash desk intent is read back from the shadow application, and callers build the
        // desk from it.
        Intent desk = shadowOf(app).getNextStartedActivity();
        assertEquals(GlzCashDeskActivity.class.getName(), desk.getComponent().getClassName());
        return desk;
    }
}
