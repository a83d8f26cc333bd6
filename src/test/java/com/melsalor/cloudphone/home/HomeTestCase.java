package com.melsalor.cloudphone.home;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.melsalor.cloudphone.AppTestCase;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.backend.BackendServer;

/**
 * Steps shared by the home tab's and the players' tests: the seeded user's home list (its
 * Volcengine phone "云手机1" and its Baidu phone "云手机2"), and taps on a card or in a dialog.
 */
abstract class HomeTestCase extends AppTestCase {

    protected String volcPod;
    protected String baiduPod;

    /** Logged in, on the home tab, showing both phones (grid mode shows all cards at once). */
    protected View home() {
        volcPod = BackendServer.podIds(USER).get(0);
        baiduPod = BackendServer.podIds(USER).get(1);
        CloudPhoneApplication.getApplication().setCloudPhoneMode(2);
        mainScreenOfSeedUser();
        View home = phones();
        waitFor("the phones", () -> shows(home, "云手机1") && shows(home, "云手机2"));
        return home;
    }

    /** Taps a card's view, as the user does. */
    protected void tapCard(String name, int id) {
        card(name).findViewById(id).performClick();
        idle();
    }

    /** The newest showing dialog that holds a view with the id, waiting for it. */
    protected static Dialog dialogWith(int id) {
        return waitForDialog("a dialog with " + id, d -> d.findViewById(id) != null);
    }

    protected static View dialogView(int id) {
        return dialogWith(id).getWindow().getDecorView();
    }

    protected static void tapInDialog(int id) {
        dialogWith(id).findViewById(id).performClick();
        idle();
    }

    protected static void typeInDialog(int id, String text) {
        ((EditText) dialogWith(id).findViewById(id)).setText(text);
    }
}
