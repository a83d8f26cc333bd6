package com.melsalor.cloudphone;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.utils.SPTool;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Base of the app's tests: the backend stand-in runs in-process (started before the application,
 * since InsHttpApi fixes its host when first loaded) and goes back to its seed records before each
 * test. Helpers wait for replies by idling the main looper, and take the steps a user takes: open
 * the next screen, tap what a screen shows, read a dialog or a toast. A tall phone screen, so each
 * screen's lists are laid out whole, as a user would scroll through them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2000dp")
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
        // FileProvider caches its roots per authority; each test has other data folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** A file of this size in the app's cache folder. */
    protected static File file(String name, int size) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /** An installed app 小游戏 (com.example.game), with a package file the app can read. */
    protected static void installGame() throws IOException {
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.game";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        app.applicationInfo.nonLocalizedLabel = "小游戏";
        app.applicationInfo.sourceDir = file("base.apk", 4096).getAbsolutePath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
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

    /** The seed user's main screen, past the first launch, with the phone list loaded. */
    protected MainActivity mainScreenOfSeedUser() {
        pastFirstLaunch();
        loginSeedUser();
        MainActivity main = start(MainActivity.class);
        waitFor("the phones", () -> shows(phones(), "云手机1"));
        return main;
    }

    /** The home tab, with the phone list. */
    protected static View phones() {
        return MainActivity.cloudPhoneFragment.getView();
    }

    /** The view of the main screen's tab of this type. */
    protected static View fragment(MainActivity main, Class<?> type) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get().getView();
    }

    /** The card of my phone with this name on the home list, scrolled to as a user would. */
    protected static View card(String name) {
        RecyclerView list = phones().findViewById(R.id.rv_cloud_phone);
        for (int i = 0; i < list.getAdapter().getItemCount() && !shows(list, name); i++) {
            list.scrollToPosition(i);
            idle();
        }
        return row(list, name);
    }

    /** Opens the player of my phone with this name from its card on the home list, streaming. */
    protected static <T extends Activity> T player(String name, Class<T> type) {
        card(name).findViewById(R.id.ll_cloud_phone).performClick();
        T phone = next(type);
        waitFor("the stream", () -> phone.findViewById(R.id.ll_getting_device).getVisibility() == View.GONE);
        return phone;
    }

    /** The back key opens a player's menu. */
    protected static void menu(Activity phone) {
        phone.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = launch(type, intent).get();
        idle();
        return activity;
    }

    /** Starts a screen that is closed again after the test, so its event observers end with it. */
    protected static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        screens.add(screen);
        return screen.setup();
    }

    /** Destroys the screens that finished, as the system does once they are left. */
    protected static void destroyFinished() {
        for (ActivityController<?> screen : screens) {
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        idle();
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
    }

    /** Starts the screen of this type the app asks for next (waiting for it), with its extras. */
    protected static <T extends Activity> T next(Class<T> type) {
        return start(type, nextIntent(type));
    }

    protected static Intent nextIntent(Class<? extends Activity> type) {
        return nextIntent(type.getName());
    }

    /** The next start the app asks for of a screen (class name) or an action, waiting for it. */
    protected static Intent nextIntent(String screenOrAction) {
        Intent[] found = new Intent[1];
        waitFor("a start of " + screenOrAction, () -> {
            for (Intent i; (i = started()) != null; ) {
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

    /** The next screen the app asked for, or null. */
    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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

    /** Waits for a toast; the clock moves on meanwhile, as error toasts come a second late. */
    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return toast() != null && toast().contains(text);
        });
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The newest dialog that is showing and passes the check, or null. */
    protected static Dialog showingDialog(Predicate<Dialog> check) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && check.test(shown.get(i))) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Waits for a showing dialog that passes the check. */
    protected static Dialog waitForDialog(String what, Predicate<Dialog> check) {
        waitFor(what, () -> showingDialog(check) != null);
        return showingDialog(check);
    }

    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The visible TextView under the view that shows the text, or null. */
    protected static TextView find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a visible TextView under the view shows the text. */
    protected static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Taps the text where a user would: the nearest view with a click listener around it. */
    protected static void tap(View root, String text) {
        idle();
        View v = find(root, text);
        assertNotNull("nothing shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** The list row (a RecyclerView, ListView or GridView item) that shows the text. */
    protected static View row(View root, String text) {
        idle();
        View v = find(root, text);
        assertNotNull("no row shows " + text, v);
        while (!(v.getParent() instanceof RecyclerView || v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
