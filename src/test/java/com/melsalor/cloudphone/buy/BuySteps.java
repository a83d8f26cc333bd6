package com.melsalor.cloudphone.buy;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melsalor.cloudphone.AppTestCase;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.bean.PayOrderInfo;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.activity.order.PayOrderActivity;
import com.melsalor.cloudphone.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The steps of the buying, order, activation-code and coupon jobs: next screen, tap, dialog, toast.
 * A tall screen, so each screen's lists are laid out whole, as a user would scroll through them.
 */
@Config(qualifiers = "h2000dp")
abstract class BuySteps extends AppTestCase {

    /** The seed user's home screen (phones shown as a grid) with the list loaded, WeChat and Alipay installed. */
    protected MainActivity home() {
        pastFirstLaunch();
        loginSeedUser();
        CloudPhoneApplication.getApplication().setCloudPhoneMode(2);
        installed("com.tencent.mm");
        installed("com.eg.android.AlipayGphone");
        MainActivity main = start(MainActivity.class);
        waitFor("the phones", () -> shows(phones(), "云手机1"));
        return main;
    }

    protected static View fragment(MainActivity main, Class<?> type) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get().getView();
    }

    protected static View phones() {
        return MainActivity.cloudPhoneFragment.getView();
    }

    protected static void installed(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** As AppTestCase.start, keeping the screen so that it is closed after the test. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = launch(type, intent).get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    protected static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        screens.add(screen);
        return screen.setup();
    }

    /** Closes this test's screens, so none of them still hears the app's events in a later test. */
    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).pause().stop().destroy();
            }
        }
        screens.clear();
        idle();
    }

    /** Starts the screen of this type the app last asked for (waiting for it), with its extras. */
    protected static <T extends Activity> T next(Class<T> type) {
        return start(type, nextIntent(type.getName()));
    }

    protected static Intent nextIntent(Class<? extends Activity> type) {
        return nextIntent(type.getName());
    }

    /** The next start the app asks for of a screen (class name) or an action, waiting for it. */
    protected static Intent nextIntent(String screenOrAction) {
        Intent[] found = new Intent[1];
        waitFor("a start of " + screenOrAction, () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (screenOrAction.equals(i.getAction())
                        || i.getComponent() != null && i.getComponent().getClassName().equals(screenOrAction)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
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

    /** The window of the newest showing dialog that shows the text, or null. */
    protected static View dialogShowing(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && shows(dialogs.get(i).getWindow().getDecorView(), text)) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        return null;
    }

    protected static View dialogWith(String text) {
        waitFor("a dialog showing " + text, () -> dialogShowing(text) != null);
        return dialogShowing(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The visible TextView under the root that shows the text. */
    protected static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text where a user would: the nearest view with a click listener around it. */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("nothing shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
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

    /** The list row (a ListView or RecyclerView item) that shows the text. */
    protected static View listRow(View root, String text) {
        View v = find(root, text);
        assertNotNull("no row shows " + text, v);
        while (!(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The list row (a RecyclerView item) that shows the text. */
    protected static View row(View root, String text) {
        View v = find(root, text);
        assertNotNull("no row shows " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
