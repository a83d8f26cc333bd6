package com.melsalor.cloudphone.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsalor.cloudphone.AppTestCase;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.fragment.CloudPhoneFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Steps shared by the home tab's and the players' tests: the seeded user's home list (its
 * Volcengine phone "云手机1" and its Baidu phone "云手机2"), and taps on what the screen shows.
 */
@Config(qualifiers = "w411dp-h891dp")
abstract class HomeTestCase extends AppTestCase {

    protected String volcPod;
    protected String baiduPod;

    /** Logged in, on the home tab, showing both phones (grid mode shows all cards at once). */
    protected View home() {
        pastFirstLaunch();
        loginSeedUser();
        volcPod = BackendServer.podIds(USER).get(0);
        baiduPod = BackendServer.podIds(USER).get(1);
        CloudPhoneApplication.getApplication().setCloudPhoneMode(2);
        View home = main().cloudPhoneFragment.getView();
        waitFor("the phones", () -> shows(home, "云手机1") && shows(home, "云手机2"));
        return home;
    }

    /** The main screen, with a fresh home tab as the splash screen makes it. */
    protected static MainActivity main() {
        MainActivity.cloudPhoneFragment = CloudPhoneFragment.newInstance();
        return start(MainActivity.class);
    }

    /** The card of the phone with that name. */
    protected View card(String name) {
        RecyclerView list = MainActivity.cloudPhoneFragment.getView().findViewById(R.id.rv_cloud_phone);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + name);
    }

    /** Taps a card's view, as the user does. */
    protected void tapCard(String name, int id) {
        card(name).findViewById(id).performClick();
        idle();
    }

    /** The view showing the text, or the first ancestor that takes a tap. */
    protected static View find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The newest showing dialog that holds a view with the id. */
    protected static Dialog dialogWith(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    protected static void waitForDialogWith(int id) {
        waitFor("a dialog with " + id, () -> dialogWith(id) != null);
    }

    protected static View dialogView(int id) {
        waitForDialogWith(id);
        return dialogWith(id).getWindow().getDecorView();
    }

    protected static void tapInDialog(int id) {
        waitForDialogWith(id);
        dialogWith(id).findViewById(id).performClick();
        idle();
    }

    protected static void typeInDialog(int id, String text) {
        waitForDialogWith(id);
        ((EditText) dialogWith(id).findViewById(id)).setText(text);
    }

    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast; the clock moves on meanwhile, as error toasts come a second late. */
    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return toast() != null && toast().contains(text);
        });
    }

    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static Intent waitForStarted(Class<?> type) {
        Intent[] seen = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            Intent next;
            while ((next = started()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    seen[0] = next;
                    return true;
                }
            }
            return false;
        });
        return seen[0];
    }
}
