/*
 * End-to-end tests of buying plans against BackendServer and the shadowed payment SDKs: the goods
 * tab's plan groups, a plan's durations and price, the pay screen, and WeChat and Alipay outcomes.
 * A WeChat payment is answered as cancelled through BuySteps.unpaidOrder, leaving the order at
 * status "0", which these tests treat as unpaid. An Alipay result is staged with
 * PayTask.setNextResultStatus, while the server side is completed separately with markOrderPaid.
 * The auto-renew test walks the round trip of signing in Alipay with a paused and resumed pay
 * screen. The renew tests choose one phone and reach a renewal order.
 */
package com.melsalor.cloudphone.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.bean.RenewCloudPhone;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.activity.cloudphone.CloudPhoneGoodsSelectActivity;
import com.melsalor.cloudphone.ui.activity.cloudphone.CloudPhoneRenewActivity;
import com.melsalor.cloudphone.ui.activity.goods.GoodsClassifyActivity;
import com.melsalor.cloudphone.ui.activity.order.PayOrderActivity;
import com.melsalor.cloudphone.ui.activity.order.UnpaidOrderActivity;
import com.melsalor.cloudphone.ui.fragment.GoodsFragment;
import com.melsalor.cloudphone.utils.DialogUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Plans, buying, paying, the auto-renew agreement and renewing. */
public class BuyJobsTest extends BuySteps {

    @Test
    public void goodsTabListsPlanGroupsAndOpensOnesPlans() {
        MainActivity main = home();
        main.findViewById(R.id.ll_goods).performClick();
        View goods = fragment(main, GoodsFragment.class);
        // The groups load asynchronously, so the per-day price is checked along with the name to
        // be sure the row's content has arrived and not only its title.
        waitFor("the plan groups", () -> shows(goods, "专业版") && shows(goods, "≈1.2元/台/天"));
        // The row holding 专业版 is found first, and its try button opens that group's plans.
        row(goods, "专业版").findViewById(R.id.tv_experience).performClick();
        GoodsClassifyActivity plans = next(GoodsClassifyActivity.class);
        // The version header is the group name followed by 版本.
        waitFor("the group's plans", () -> text(plans, R.id.tv_version).equals("专业版版本") && shows(plans, "30天"));
    }

    @Test
    public void buyingAPlanByWeChatLeavesAnUnpaidOrder() {
        home();
        // Opening the plans screen directly with group id 1 and an empty productId skips the goods
        // tab.
        GoodsClassifyActivity plans = start(GoodsClassifyActivity.class, new Intent().putExtra("id", 1).putExtra("productId", ""));
        waitFor("the durations", () -> shows(plans, "7天"));
        tap(plans.findViewById(R.id.duration_recyclerView), "7天");
        // Choosing 7天 sets the shown price to that duration's 12.9, before any coupon.
        assertEquals("12.9", text(plans, R.id.tv_goodsPrice));
        plans.findViewById(R.id.tv_promptly_buy).performClick();
        PayOrderActivity pay = next(PayOrderActivity.class);
        assertEquals("7天-标准版", text(pay, R.id.tv_goods_name));
        assertEquals("12.9", text(pay, R.id.tv_goodsPrice));

        // Nothing selects a method before paying, so the default WeChat path runs; its cancelled
        // reply leaves the order created but unpaid.
        String orderId = unpaidOrder(pay);
        assertEquals("0", BackendServer.orderStatus(orderId));
        // A cancelled payment leaves the pay screen open rather than finishing it.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void paidAlipayOrderShowsTheNewPhoneInTheList() {
        MainActivity main = home();
        PayOrderActivity pay = payScreen();
        pay.findViewById(R.id.ll_alipay).performClick();
        // The status is staged after choosing Alipay and before the tap, so the shadowed PayTask
        // answers the coming payment with it.
        PayTask.setNextResultStatus("9000");
        pay.findViewById(R.id.tv_pay).performClick();
        waitFor("the order", () -> BackendServer.lastOrderId(USER) != null);
        // The client's result alone does not make the order paid: the server is marked paid
        // separately, once the order exists, as Alipay's server notice would do.
        assertTrue(BackendServer.markOrderPaid(BackendServer.lastOrderId(USER)));
        dialogWith("支付成功");
        backToPhonesShows(main, "云手机3");
    }

    @Test
    public void cancelledAlipayPaymentKeepsTheOrderUnpaid() {
        home();
        PayOrderActivity pay = payScreen();
        pay.findViewById(R.id.ll_alipay).performClick();
        // No status is staged, so the payment comes back cancelled and shows the 取消支付 toast.
        pay.findViewById(R.id.tv_pay).performClick();
        waitFor("the cancelled payment", () -> "取消支付".equals(toast()));
        assertEquals("0", BackendServer.orderStatus(BackendServer.lastOrderId(USER)));
    }

    @Test
    public void autoRenewPlanSignsTheAgreementInAlipayThenPays() {
        home();
        GoodsClassifyActivity plans = start(GoodsClassifyActivity.class, new Intent().putExtra("id", 1).putExtra("productId", ""));
        waitFor("the durations", () -> shows(plans, "30天"));
        tap(plans.findViewById(R.id.duration_recyclerView), "30天");
        plans.findViewById(R.id.tv_promptly_buy).performClick();
        // launch keeps the ActivityController so the screen's lifecycle can be driven later, where
        // start only returns the activity.
        ActivityController<PayOrderActivity> payScreen = launch(PayOrderActivity.class, nextIntent(PayOrderActivity.class));
        PayOrderActivity pay = payScreen.get();
        // The auto-renew plan hides the WeChat option, leaving Alipay.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_wechat).getVisibility());
        pay.findViewById(R.id.tv_pay).performClick();
        // Paying first opens an ACTION_VIEW page whose URL is for signing the agreement, not for
        // the payment.
        Intent signPage = nextIntent(Intent.ACTION_VIEW);
        assertTrue(signPage.getDataString().contains("agreement/sign"));
        // the user signs in Alipay (its notice reaches the server) and comes back to the pay screen
        assertTrue(BackendServer.markAgreementSigned(BackendServer.lastOrderId(USER)));
        // Pausing and resuming imitates the user returning from Alipay, and the resume is what
        // brings up the sign-status hint.
        payScreen.pause().resume();
        assertTrue(shows(DialogUtils.dialogSignPayHint.getWindow().getDecorView(), "签约状态"));
        // after the hint's countdown the app asks whether the agreement is signed, then pays (cancelled here)
        waitTicking("the payment after signing", 40, () -> "取消支付".equals(toast()));
        assertEquals("0", BackendServer.orderStatus(BackendServer.lastOrderId(USER)));
    }

    @Test
    public void renewPicksOnePhoneForThePackages() {
        MainActivity main = home();
        List<String> podIds = BackendServer.podIds(USER);
        main.findViewById(R.id.ll_me).performClick();
        main.findViewById(R.id.ll_devices_renew).performClick();
        CloudPhoneRenewActivity renew = next(CloudPhoneRenewActivity.class);
        // Both seeded phones must be listed before one is chosen.
        waitFor("my phones", () -> shows(renew, podIds.get(0)) && shows(renew, podIds.get(1)));
        renew.findViewById(R.id.tv_go).performClick();
        idle();
        // Going on with no phone chosen is refused with the 请选择设备 toast.
        assertEquals("请选择设备", toast());
        tap(renew.findViewById(R.id.recyclerView_cloud_phone), podIds.get(0));
        renew.findViewById(R.id.tv_go).performClick();
        CloudPhoneGoodsSelectActivity packages = next(CloudPhoneGoodsSelectActivity.class);
        // The packages screen carries the chosen pod id in its title, which shows the choice was
        // passed through.
        waitFor("the phone's packages", () -> shows(packages, "7天") && text(packages, R.id.tv_title).contains(podIds.get(0)));
    }

    @Test
    public void renewalPackageMakesARenewOrderForThePhone() {
        home();
        String podId = BackendServer.podIds(USER).get(0);
        // The packages screen reads cloudPhoneInfoList as a Serializable list of RenewCloudPhone,
        // so one entry means one phone is renewed.
        RenewCloudPhone phone = new RenewCloudPhone();
        phone.setPodId(podId);
        phone.setName("云手机1");
        List<RenewCloudPhone> list = new ArrayList<>();
        list.add(phone);
        CloudPhoneGoodsSelectActivity packages = start(CloudPhoneGoodsSelectActivity.class,
                new Intent().putExtra("cloudPhoneInfoList", (java.io.Serializable) list));
        waitFor("the packages", () -> shows(packages, "7天"));
        tap(packages.findViewById(R.id.recyclerView_usage_duration), "7天");
        // With one phone, the total equals the 7天 package price of 12.9.
        assertEquals("12.9", text(packages, R.id.tv_total_price));
        packages.findViewById(R.id.tv_go).performClick();
        PayOrderActivity pay = next(PayOrderActivity.class);
        String orderId = unpaidOrder(pay);
        UnpaidOrderActivity detail = start(UnpaidOrderActivity.class, new Intent().putExtra("orderId", orderId));
        waitFor("the renew order", () -> text(detail, R.id.tv_pay_status).equals("未支付"));
        // The detail page loads the order from the server by orderId, and the type 续费 shows it was
        // made as a renewal, not as 新购.
        assertEquals("续费", text(detail, R.id.tv_order_type));
    }
}
