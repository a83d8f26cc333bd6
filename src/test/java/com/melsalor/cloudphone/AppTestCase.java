package com.melsalor.cloudphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.utils.SPTool;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the backend stand-in runs in-process (started before the application,
 * since InsHttpApi fixes its host when first loaded) and goes back to its seed records before each
 * test. Helpers wait for replies by idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestCase {

    /** The seeded user (BackendState.seed) and its password. */
    protected static final String USER = "13800000000";
    protected static final String PASSWORD = "123456";

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
        deviceCrashHandler();
    }

    /** A device always has a default uncaught-exception handler (the runtime's); the JVM has none. */
    static void deviceCrashHandler() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        }
    }

    @Before
    public void resetBackend() throws Exception {
        BackendServer.reset();
        freshProcess();
    }

    /**
     * Robolectric keeps static state between tests, where a phone would start a new process:
     * drop the event bus's observers (fragments of earlier tests observe forever) and the main
     * screen's statics that the splash screen fills.
     */
    private static void freshProcess() throws Exception {
        Field bus = LiveEventBusCore.class.getDeclaredField("bus");
        bus.setAccessible(true);
        ((Map<?, ?>) bus.get(LiveEventBusCore.get())).clear();
        MainActivity.mainActivity = null;
        MainActivity.cloudPhoneFragment = null;
    }

    /** Logs the seeded user in the way a login screen stores it. */
    protected void loginSeedUser() {
        CloudPhoneApplication.setUser(USER, BackendServer.loginToken(USER));
    }

    /** Consent given and guide seen, as after the first launch. */
    protected void pastFirstLaunch() {
        SPTool.getInstance().set("first_privacy", false);
        SPTool.getInstance().set(Constants.SP_FIRST_USE, "1");
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (replies come from the server's threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether a visible TextView under the view shows the text. */
    protected static boolean shows(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }
}
