/*
 * Drives the personal app's purchase flows against BackendServer: renewing a phone from its home
 * card or from the Me tab through the goods and pay screens, the order's state and its purchase
 * record, a coupon that zeroes a price, and the coupon list. renewFirstPhone and payFirstDuration
 * chain the goods and pay screens and return the id of USER's newest order, which the tests then
 * read or mark paid on the backend. fromMeTab is the shared way into the Me-tab screens.
 */
package com.melsalor.cloudphone.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.personal.ui.activity.CloudPhoneGoodsSelectPersonalActivity;
import com.melsalor.cloudphone.personal.ui.activity.CloudPhoneRenewPersonalActivity;
import com.melsalor.cloudphone.personal.ui.activity.GoodsPayActivity;
import com.melsalor.cloudphone.personal.ui.activity.MyCouponActivity;
import com.melsalor.cloudphone.personal.ui.activity.PayOrderPersonalActivity;
import com.melsalor.cloudphone.personal.ui.activity.PurchaseRecordPersonalActivity;

import org.junit.Test;

/** Renewing a phone from the personal home (goods, order, payment), the purchase records and my coupons. */
public class PersonalBuyJobsTest extends PersonalTestCase {

    /** From the first phone's card: renew, its first duration, paid with Alipay; returns the order. */
    private String renewFirstPhone(View home) {
        // Renew is tapped only after the application's goods-class list is non-empty, so the goods
        // screen has classes to show.
        waitFor("the goods classes", () -> !CloudPhoneApplication.getApplication().getGoodsClassInfoLisDataList().isEmpty());
        phoneCard(home, "云手机1").findViewById(R.id.id_renew).performClick();
        return payFirstDuration();
    }

    /**
     * On the goods screen opened next: its first duration, paid with Alipay; returns the order. The
     * new-user 1天 shows only when the new-user answer came before the durations, so 7天 is waited for.
     */
    private String payFirstDuration() {
        CloudPhoneGoodsSelectPersonalActivity goods = next(CloudPhoneGoodsSelectPersonalActivity.class);
        waitFor("the durations", () -> shows(goods, "7 天(7天)") && shows(goods, "1.84元/天"));
        goods.findViewById(R.id.tv_go).performClick();
        PayOrderPersonalActivity pay = next(PayOrderPersonalActivity.class);
        pay.findViewById(R.id.tv_go).performClick();
        // The order id is read only once the backend has one for USER; it is that user's latest
        // order, so a test that pays expects its own order to be the last.
        waitFor("the order", () -> BackendServer.lastOrderId(USER) != null);
        return BackendServer.lastOrderId(USER);
    }

    /**
     * Switches to the Me tab by tapping its label anywhere in the main window, taps the row with
     * the given id and returns the next screen of the given class; the row must be on the Me tab.
     */
    private static <T extends Activity> T fromMeTab(MainPersonalActivity main, int row, Class<T> screen) {
        tap(main.getWindow().getDecorView(), "我的");
        main.findViewById(row).performClick();
        return next(screen);
    }

    @Test
    public void renewIsUnpaidUntilPaidThenAddsTime() {
        View home = home();
        assertTrue(shows(phoneCard(home, "云手机1"), "3天"));
        String order = renewFirstPhone(home);
        // "0" is the unpaid status of a fresh order; markOrderPaid returning true shows the
        // backend changed it.
        assertEquals("0", BackendServer.orderStatus(order));
        assertTrue(BackendServer.markOrderPaid(order));
        // The refresh button reloads the cards, so the 3天 shown before payment gives way to the
        // added time.
        home.findViewById(R.id.iv_replay).performClick();
        waitFor("more time", () -> !shows(phoneCard(home, "云手机1"), "3天"));
    }

    @Test
    public void renewFromTheMeTabPicksThePhoneThenTheDuration() {
        MainPersonalActivity main = personalMain();
        waitFor("the phones", () -> shows(homeOf(main), "云手机1"));
        CloudPhoneRenewPersonalActivity renew = fromMeTab(main, R.id.ll_cloud_phone_renew, CloudPhoneRenewPersonalActivity.class);
        // Rows in the renew list show the pod as the full-width "ID：" prefix plus its id, so
        // USER's first pod is found by that text.
        String pod = "ID：" + BackendServer.podIds(USER).get(0);
        waitFor("my phones", () -> shows(renew.findViewById(R.id.lv_my_cloud_phone), pod));
        tapItem(renew.findViewById(R.id.lv_my_cloud_phone), pod);
        renew.findViewById(R.id.tv_go).performClick();
        // payFirstDuration starts at the goods screen that tv_go on the renew screen opened.
        assertEquals("0", BackendServer.orderStatus(payFirstDuration()));
    }

    @Test
    public void purchaseRecordsShowMyOrder() {
        MainPersonalActivity main = personalMain();
        waitFor("the phones", () -> shows(homeOf(main), "云手机1"));
        // The renew starts from the same main activity that the Me tab is later opened in.
        String order = renewFirstPhone(homeOf(main));
        PurchaseRecordPersonalActivity records = fromMeTab(main, R.id.ll_purchase_record, PurchaseRecordPersonalActivity.class);
        waitFor("the order", () -> shows(records, order));
        // 待支付 is the pending-payment label, since this order is never paid.
        assertTrue(shows(records, "待支付"));
    }

    @Test
    public void couponBiggerThanThePriceMakesItFree() {
        pastFirstLaunch();
        loginSeedUser();
        // The goods-pay screen is started directly after login, with activityNewUser set to "1",
        // the flag under which the new-user coupon is expected.
        CloudPhoneApplication.getApplication().activityNewUser = "1";
        GoodsPayActivity goods = start(GoodsPayActivity.class);
        waitFor("the coupon", () -> shows(goods.findViewById(R.id.tv_couponAmount), "新人立减券"));
        // The price is compared as the screen formats it: a coupon above the price leaves "0.0".
        assertEquals("0.0", ((TextView) goods.findViewById(R.id.tv_goodsPrice)).getText().toString());
    }

    @Test
    public void myCouponsShowTheirState() {
        MyCouponActivity coupons = fromMeTab(personalMain(), R.id.ll_coupon, MyCouponActivity.class);
        waitFor("the coupons", () -> shows(coupons, "新人立减券"));
        // One list is expected to carry all three states: bound, used and expired.
        assertTrue(shows(coupons, "已绑定"));
        assertTrue(shows(coupons, "已使用"));
        assertTrue(shows(coupons, "已失效"));
    }
}
