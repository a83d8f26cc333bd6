/*
 * Tests of the seed user's three coupons. The coupon list shows each coupon's state, the pay
 * screen counts only the unused one as usable and takes it off the price, and tapping a used or
 * expired coupon changes nothing. The discount is checked again on the server-backed order detail
 * after a cancelled WeChat payment.
 */
package com.melsalor.cloudphone.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.activity.me.CouponActivity;
import com.melsalor.cloudphone.ui.activity.order.PayOrderActivity;
import com.melsalor.cloudphone.ui.activity.order.UnpaidOrderActivity;
import com.melsalor.cloudphone.ui.fragment.MeFragment;

import org.junit.Test;

/** My coupons, and a coupon applied when paying. */
public class CouponJobsTest extends BuySteps {

    @Test
    public void meTabShowsMyCouponsWithTheirState() {
        MainActivity main = home();
        main.findViewById(R.id.ll_me).performClick();
        fragment(main, MeFragment.class).findViewById(R.id.ll_coupon).performClick();
        CouponActivity coupons = next(CouponActivity.class);
        View list = coupons.findViewById(R.id.recyclerView);
        waitFor("my coupons", () -> shows(list, "限时立减券"));
        // Rows are found by coupon name, then checked for the state text inside that same row.
        assertTrue(shows(row(list, "新人立减券"), "未使用"));
        assertTrue(shows(row(list, "续费立减券"), "已使用"));
        assertTrue(shows(row(list, "限时立减券"), "已过期"));
    }

    @Test
    public void chosenCouponLowersThePriceOfTheOrder() {
        home();
        PayOrderActivity pay = payScreen();
        // Of the three coupons only the unused one counts, so the pay screen shows 1张可用.
        waitFor("the usable coupons", () -> text(pay, R.id.tv_coupon_num).equals("1张可用"));
        pay.findViewById(R.id.ll_coupon).performClick();
        CouponActivity coupons = next(CouponActivity.class);
        View list = coupons.findViewById(R.id.recyclerView);
        waitFor("my coupons", () -> shows(list, "新人立减券"));
        row(list, "新人立减券").performClick();
        idle();
        // Choosing a usable coupon closes the list and hands the coupon back to the pay screen.
        assertTrue(coupons.isFinishing());
        // 12.9 less the 5 taken off by the coupon gives 7.9.
        assertEquals("7.9", text(pay, R.id.tv_goodsPrice));
        assertEquals("新人立减券", text(pay, R.id.tv_coupon_num));

        String orderId = unpaidOrder(pay);
        UnpaidOrderActivity detail = start(UnpaidOrderActivity.class, new Intent().putExtra("orderId", orderId));
        // The server's order carries the discounted 7.9, not only the screen.
        waitFor("the order's amount", () -> text(detail, R.id.tv_pay_price).equals("7.9"));
    }

    @Test
    public void usedOrExpiredCouponCannotBeChosen() {
        home();
        PayOrderActivity pay = payScreen();
        pay.findViewById(R.id.ll_coupon).performClick();
        CouponActivity coupons = next(CouponActivity.class);
        View list = coupons.findViewById(R.id.recyclerView);
        waitFor("my coupons", () -> shows(list, "限时立减券"));
        row(list, "续费立减券").performClick();
        row(list, "限时立减券").performClick();
        idle();
        // The list stays open and the price stays at 12.9, so neither tap counted as a choice.
        assertFalse(coupons.isFinishing());
        assertEquals("12.9", text(pay, R.id.tv_goodsPrice));
    }
}
