package com.melsalor.cloudphone.personal;

import android.view.View;
import android.widget.AdapterView;

import com.melsalor.cloudphone.AppTestCase;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.CloudPhoneApplication;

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
}
