package com.melsalor.cloudphone.personal;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melsalor.cloudphone.AppTestCase;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.personal.ui.fragment.HomePersonalFragment;

/**
 * Base of the personal screens' tests. Nothing in the app starts them: Android starts the declared
 * MainPersonalActivity by intent, with the seed user signed in (its token handed on to the personal client).
 */
public abstract class PersonalTestCase extends AppTestCase {

    protected MainPersonalActivity personalMain() {
        pastFirstLaunch();
        loginSeedUser();
        return start(MainPersonalActivity.class);
    }

    /** The personal screen with the home tab's phone list loaded (the list the other screens read). */
    protected MainPersonalActivity personalMainWithPhones() {
        MainPersonalActivity main = personalMain();
        waitFor("the phone list", () -> !CloudPhoneApplication.getApplication()
                .getInfoCloudPhoneInfoList(CloudPhoneApplication.getUserName()).isEmpty());
        return main;
    }

    /** Taps a tab of the bottom bar (首页, 发现, 我的). */
    protected static void tab(MainPersonalActivity main, String name) {
        tap(main.findViewById(R.id.rv_home_navigation), name);
    }

    /** The view of the personal screen's tab of this type. */
    protected static View fragment(MainPersonalActivity main, Class<?> type) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get().getView();
    }

    /** Taps the row of a ListView or GridView that shows the text, as its item click. */
    protected static void tapItem(AdapterView<?> list, String text) {
        View row = row(list, text);
        list.performItemClick(row, list.getPositionForView(row), 0);
        idle();
    }
    /** MainPersonalActivity started by intent with this user signed in. */
    protected MainPersonalActivity personalMainOf(String user) {
        pastFirstLaunch();
        CloudPhoneApplication.setUser(user, BackendServer.loginToken(user));
        return start(MainPersonalActivity.class);
    }

    /** The seed user's personal home tab, showing the cards of both phones ("云手机1", "云手机2"). */
    protected View home() {
        View home = homeOf(personalMain());
        waitFor("the phones", () -> shows(home, "云手机1") && shows(home, "云手机2"));
        return home;
    }

    protected static View homeOf(MainPersonalActivity main) {
        return fragment(main, HomePersonalFragment.class);
    }

    /** The card (a page of the home pager) of my phone with this name. */
    protected static View phoneCard(View home, String name) {
        ViewGroup pages = home.findViewById(R.id.vp_content);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (shows(pages.getChildAt(i), name)) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no card shows " + name);
    }

    /** Opens the settings dialog of my phone with this name from its card. */
    protected static void settingsOf(View home, String name) {
        phoneCard(home, name).findViewById(R.id.ll_cloud_phone_setting).performClick();
        idle();
    }

    /** The newest showing dialog that holds a view with the id, waiting for it. */
    protected static Dialog dialogWith(int id) {
        return waitForDialog("a dialog with " + id, d -> d.findViewById(id) != null);
    }

    protected static void tapInDialog(int id) {
        dialogWith(id).findViewById(id).performClick();
        idle();
    }

    protected static void typeInDialog(int id, String text) {
        ((EditText) dialogWith(id).findViewById(id)).setText(text);
    }
}
