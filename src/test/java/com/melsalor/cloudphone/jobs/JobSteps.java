package com.melsalor.cloudphone.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsalor.cloudphone.AppTestCase;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.fragment.CloudPhoneFragment;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The steps a user takes in these jobs' tests: open the next screen, tap a row, read a dialog or toast. */
@Config(qualifiers = "w411dp-h891dp")
abstract class JobSteps extends AppTestCase {

    /** The seed user's home screen with the phone list loaded. */
    protected MainActivity home() {
        // the launcher screen makes a new home tab for each start
        MainActivity.cloudPhoneFragment = CloudPhoneFragment.newInstance();
        pastFirstLaunch();
        // a launch after consent sets up the SDKs and the database
        ((CloudPhoneApplication) RuntimeEnvironment.getApplication()).initSdk();
        // the database outlives one test in this JVM; a new install has no records
        CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().deleteAll();
        CloudPhoneApplication.getDaoSession().getLocationHistoricalRecordDao().deleteAll();
        loginSeedUser();
        MainActivity main = open(MainActivity.class, null);
        waitFor("the phones", () -> shows(MainActivity.cloudPhoneFragment.getView(), "云手机1"));
        return main;
    }

    /** Opens the player of my phone with this name from its card on the home list, streaming. */
    protected static <T extends Activity> T player(MainActivity main, String name, Class<T> type) {
        RecyclerView list = MainActivity.cloudPhoneFragment.getView().findViewById(R.id.rv_cloud_phone);
        // the user scrolls down to the card
        for (int i = 0; i < list.getAdapter().getItemCount() && !shows(list, name); i++) {
            list.scrollToPosition(i);
            idle();
        }
        row(list, name).findViewById(R.id.ll_cloud_phone).performClick();
        waitFor("the player", () -> shadowOf(main).peekNextStartedActivity() != null);
        T phone = next(main, type);
        waitFor("the stream", () -> phone.findViewById(R.id.ll_getting_device).getVisibility() == View.GONE);
        return phone;
    }

    /** The back key opens a player's menu. */
    protected static void menu(Activity phone) {
        phone.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** Starts the screen the last tap on the activity asked for, with its extras. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Starts a screen that is closed again after the test, so its event observers end with it. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        screens.add(controller);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (Throwable alreadyGone) {
                // finished by the app itself
            }
        }
        screens.clear();
    }

    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The newest dialog of the type that is showing, or null. */
    protected static <D extends Dialog> D showing(Class<D> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return type.cast(shown.get(i));
            }
        }
        return null;
    }

    protected static View dialogView() {
        return dialog().getWindow().getDecorView();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The visible TextView under the root that shows the text. */
    protected static TextView text(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text where a user would: the nearest view with a click listener around it. */
    protected static void tap(View root, String text) {
        idle();
        View v = text(root, text);
        assertNotNull("nothing shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** The list row (a RecyclerView item) that shows the text. */
    protected static View row(View root, String text) {
        idle();
        View v = text(root, text);
        assertNotNull("no row shows " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
