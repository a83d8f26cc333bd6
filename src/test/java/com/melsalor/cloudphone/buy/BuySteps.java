package com.melsalor.cloudphone.buy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melsalor.cloudphone.AppTestCase;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.bean.PayOrderInfo;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.activity.order.PayOrderActivity;
import com.melsalor.cloudphone.wxapi.WXPayEntryActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The steps of the buying, order, activation-code and coupon jobs: the pay screen, an unpaid order, a dialog's text. */
abstract class BuySteps extends AppTestCase {

    /** The seed user's home screen (phones shown as a grid) with the list loaded, WeChat and Alipay installed. */
    protected MainActivity home() {
        CloudPhoneApplication.getApplication().setCloudPhoneMode(2);
        installed("com.tencent.mm");
        installed("com.eg.android.AlipayGphone");
        return mainScreenOfSeedUser();
    }

    protected static void installed(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The pay screen of a 7-day standard plan, as the plan screen opens it. */
    protected static PayOrderActivity payScreen() {
        PayOrderInfo info = new PayOrderInfo();
        info.setPayGoodsType(1);
        info.setNum(1);
        info.setGoodsId(102);
        info.setDuration("7天");
        info.setPrice(12.9);
        info.setVersion("标准版");
        return start(PayOrderActivity.class, new Intent().putExtra("payOrderInfo", info));
    }

    /** Pays on the pay screen by WeChat, which answers cancelled: the new order stays unpaid. */
    protected static String unpaidOrder(PayOrderActivity pay) {
        pay.findViewById(R.id.tv_pay).performClick();
        WXPayEntryActivity wx = next(WXPayEntryActivity.class);
        waitFor("the cancelled payment", () -> wx.isFinishing() && "用户取消支付".equals(toast()));
        return BackendServer.lastOrderId(USER);
    }

    /** The paid path: the success dialog's button leads to the phone list, which lists the new phone. */
    protected static void backToPhonesShows(MainActivity main, String phone) {
        tap(dialogWith("返回首页"), "返回首页");
        ViewPager pager = main.findViewById(R.id.vp_home_pager);
        waitFor("the phone list with " + phone, () -> pager.getCurrentItem() == 2 && shows(phones(), phone));
    }

    /** The window of the newest showing dialog that shows the text, waiting for it. */
    protected static View dialogWith(String text) {
        return waitForDialog("a dialog showing " + text, d -> shows(d.getWindow().getDecorView(), text)).getWindow().getDecorView();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Like waitFor, while the app's clock runs on too (for its delayed messages and timers). */
    protected static void waitTicking(String what, long seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
