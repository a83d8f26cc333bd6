/*
 * Tests of the order list and the unpaid-order detail, where each order is made through
 * BuySteps.unpaidOrder so it begins unpaid on the server. They check the states shown in the list,
 * resting a scroll at the end of the list, the detail's 15-minute countdown and what happens when
 * it runs out, cancelling from the detail, and continuing an unpaid order by WeChat or by Alipay.
 * Server outcomes are forced with BackendServer.markOrderPaid and ageOrder. Timers are driven with
 * waitTicking because the countdown runs on the main looper's clock.
 */
package com.melsalor.cloudphone.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.activity.order.PayOrderActivity;
import com.melsalor.cloudphone.ui.activity.order.PurchaseRecordActivity;
import com.melsalor.cloudphone.ui.activity.order.UnpaidOrderActivity;
import com.melsalor.cloudphone.ui.fragment.MeFragment;
import com.melsalor.cloudphone.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;

/** My orders, an order's detail and countdown, cancelling and continuing an unpaid order. */
public class OrderJobsTest extends BuySteps {

    @Test
    public void orderListShowsMyOrdersWithTheirState() {
        MainActivity main = home();
        String unpaid = unpaidOrder(payScreen());
        String paid = unpaidOrder(payScreen());
        // Two orders are made the same way, then one is marked paid on the server, so the list
        // holds one order of each state.
        assertTrue(BackendServer.markOrderPaid(paid));
        main.findViewById(R.id.ll_me).performClick();
        fragment(main, MeFragment.class).findViewById(R.id.ll_pay_record).performClick();
        PurchaseRecordActivity orders = next(PurchaseRecordActivity.class);
        waitFor("my orders", () -> shows(orders, unpaid) && shows(orders, paid));
        assertTrue(shows(row(orders.getWindow().getDecorView(), unpaid), "未支付"));
        assertTrue(shows(row(orders.getWindow().getDecorView(), paid), "支付完成"));
        row(orders.getWindow().getDecorView(), unpaid).performClick();
        // Tapping an unpaid row opens its detail, with the order id passed as the orderId extra.
        assertEquals(unpaid, nextIntent(UnpaidOrderActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void scrollingToTheEndOfMyOrdersKeepsThemListed() {
        MainActivity main = home();
        String first = unpaidOrder(payScreen());
        String second = unpaidOrder(payScreen());
        main.findViewById(R.id.ll_me).performClick();
        fragment(main, MeFragment.class).findViewById(R.id.ll_pay_record).performClick();
        PurchaseRecordActivity orders = next(PurchaseRecordActivity.class);
        waitFor("my orders", () -> shows(orders, first) && shows(orders, second));
        // the user's scroll comes to rest on the last order
        ListView list = orders.findViewById(R.id.lv);
        // Robolectric does not scroll, so the scroll listener the page set on the list is called
        // directly with the idle state.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        long settled = System.currentTimeMillis() + 1000;
        // One wall-clock second passes so any page request started by the scroll can finish before
        // the check.
        waitFor("any further page", () -> System.currentTimeMillis() > settled);
        // Both orders must still be listed after the scroll, neither cleared nor replaced.
        assertTrue(shows(orders, first) && shows(orders, second));
    }

    @Test
    public void unpaidOrderDetailCountsDownItsPaymentTime() {
        home();
        String orderId = unpaidOrder(payScreen());
        UnpaidOrderActivity detail = start(UnpaidOrderActivity.class, new Intent().putExtra("orderId", orderId));
        waitFor("the order's detail", () -> text(detail, R.id.tv_pay_status).equals("未支付"));
        assertEquals("新购", text(detail, R.id.tv_order_type));
        assertEquals(orderId, text(detail, R.id.tv_order_num));
        assertEquals("12.9", text(detail, R.id.tv_pay_price));
        // Just after creation the countdown reads 15分00秒 or a little less, so the minute is 14 or
        // 15; on failure the message shows the actual text.
        assertTrue(text(detail, R.id.tv_time), text(detail, R.id.tv_time).matches("1[45]分\\d\\d秒"));
        // The zero-padded minute and second text sorts in time order, so this waits until the
        // reading is below 14分58秒, about two seconds of ticking.
        waitTicking("the countdown", 5, () -> !text(detail, R.id.tv_time).startsWith("15分") && text(detail, R.id.tv_time).compareTo("14分58秒") < 0);
    }

    @Test
    public void unpaidOrderIsCancelledWhenItsCountdownEnds() {
        home();
        String orderId = unpaidOrder(payScreen());
        // Backdating the order by 15 minutes less 2 seconds leaves 2 seconds on the countdown, so
        // it reads 00分0x秒.
        BackendServer.ageOrder(orderId, 15 * 60 - 2);
        UnpaidOrderActivity detail = start(UnpaidOrderActivity.class, new Intent().putExtra("orderId", orderId));
        waitFor("the last seconds", () -> text(detail, R.id.tv_time).startsWith("00分0"));
        // When the count reaches zero the page finishes; 8 ticking seconds cover the 2 seconds
        // left plus the cancel request.
        waitTicking("the lapsed order's cancelling", 8, detail::isFinishing);
        // The lapsed order ends at status 4, the same status the explicit cancel sets.
        assertEquals("4", BackendServer.orderStatus(orderId));
    }

    @Test
    public void cancellingAnUnpaidOrderShowsItCancelledInTheList() {
        MainActivity main = home();
        String orderId = unpaidOrder(payScreen());
        main.findViewById(R.id.ll_me).performClick();
        fragment(main, MeFragment.class).findViewById(R.id.ll_pay_record).performClick();
        PurchaseRecordActivity orders = next(PurchaseRecordActivity.class);
        waitFor("the order", () -> shows(orders, orderId));
        row(orders.getWindow().getDecorView(), orderId).performClick();
        UnpaidOrderActivity detail = next(UnpaidOrderActivity.class);
        waitFor("the order's detail", () -> text(detail, R.id.tv_pay_status).equals("未支付"));
        detail.findViewById(R.id.tv_cancel_order).performClick();
        // Cancelling asks for confirmation first, and 确定 confirms it.
        tap(dialogWith("是否确认取消该订单"), "确定");
        waitFor("the cancelling", detail::isFinishing);
        assertEquals("4", BackendServer.orderStatus(orderId));
        // The list, still open under the detail, must refresh to show 已取消 for the order.
        waitFor("the list showing it cancelled", () -> shows(orders, orderId)
                && shows(row(orders.getWindow().getDecorView(), orderId), "已取消"));
    }

    @Test
    public void continuingAnUnpaidOrderPaysItAndListsTheNewPhone() {
        MainActivity main = home();
        String orderId = unpaidOrder(payScreen());
        UnpaidOrderActivity detail = start(UnpaidOrderActivity.class, new Intent().putExtra("orderId", orderId));
        waitFor("the order's detail", () -> text(detail, R.id.tv_pay_status).equals("未支付"));
        detail.findViewById(R.id.tv_pay).performClick();
        PayOrderActivity pay = next(PayOrderActivity.class);
        // Continuing an existing order hides the coupon option on the pay screen.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_coupon).getVisibility());
        // Error code 0 is staged, so the shadowed WeChat API answers the next payment as
        // successful.
        WXAPIFactory.setNextPayErrCode(0);
        pay.findViewById(R.id.tv_pay).performClick();
        Intent answer = nextIntent(WXPayEntryActivity.class);
        // WeChat's notice of the payment reaches the server
        assertTrue(BackendServer.markOrderPaid(orderId));
        // The answer intent was captured without being run, so the server is marked paid first;
        // starting WXPayEntryActivity with it then delivers the result to the app.
        start(WXPayEntryActivity.class, answer);
        backToPhonesShows(main, "云手机3");
    }

    @Test
    public void continuingAnUnpaidOrderByAlipayPaysItInAlipay() {
        MainActivity main = home();
        String orderId = unpaidOrder(payScreen());
        UnpaidOrderActivity detail = start(UnpaidOrderActivity.class, new Intent().putExtra("orderId", orderId));
        waitFor("the order's detail", () -> text(detail, R.id.tv_pay_status).equals("未支付"));
        detail.findViewById(R.id.tv_pay).performClick();
        PayOrderActivity pay = next(PayOrderActivity.class);
        pay.findViewById(R.id.ll_alipay).performClick();
        PayTask.setNextResultStatus("9000");
        pay.findViewById(R.id.tv_pay).performClick();
        // Here the success dialog is awaited before the server is marked paid; backToPhonesShows
        // then waits until the list shows the new phone.
        dialogWith("支付成功");
        // Alipay's notice of the payment reaches the server
        assertTrue(BackendServer.markOrderPaid(orderId));
        backToPhonesShows(main, "云手机3");
    }
}
