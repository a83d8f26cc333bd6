/*
 * Drives the home tab's phone list on the running main screen and checks what it shows against the
 * backend's state: the phone count, names, time left, screenshot address, group filter, display
 * mode, refresh by hand and on a timer, and the free-trial offer. Most tests start from home(),
 * which sets mode 2 and waits for both seeded phones. The first and last tests log in and start
 * MainActivity themselves, so they never set the display mode. Remaining seconds are written to
 * the backend before the list loads or refreshes, so the formatted time can be compared as text.
 */
package com.melsalor.cloudphone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.ui.activity.MainActivity;

import org.junit.Test;

import java.time.Duration;

/** My phones on the home tab, filtered, shown two ways, refreshed, and the free trial. */
public class HomeListJobsTest extends HomeTestCase {

    @Test
    public void listShowsMyPhonesWithScreenshotAndTimeLeft() {
        pastFirstLaunch();
        loginSeedUser();
        // 90090 s is 25 h 1 min 30 s, which is 1 day 1 hour 1 minute; the expected text has no
        // seconds part. It is set before MainActivity starts so the first load already carries it.
        BackendServer.setRemainingSeconds(BackendServer.podIds(USER).get(0), 90090);
        start(MainActivity.class);
        View home = phones();
        // cards mode: one card per screen width, the first phone with its time and counter
        waitFor("the list", () -> shows(home, "云手机1") && shows(home, "1天1小时1分钟"));
        // Both seeded phones are counted, and the first card's counter reads 1 of 2.
        assertTrue(shows(home, "全部设备(2)"));
        assertTrue(shows(home, "1/2"));
        // The screenshot address is read from the application's phone list, because an image view
        // shows no text to match.
        waitFor("screenshot", () -> CloudPhoneApplication.getApplication().getInfoCloudPhoneByteList().get(0).getScreenShotUrl().contains("/img/shot-"));
    }

    @Test
    public void groupFilterShowsOnlyThatGroupsPhones() {
        View home = home();
        home.findViewById(R.id.tv_group).performClick();
        idle();
        tap(dialogView(R.id.lv_cloud_phone), "游戏分组");
        // The total dropping to 1 marks the filter as applied, so the name checks after it are not
        // racing the reload.
        waitFor("the games group", () -> shows(home, "全部设备(1)"));
        assertTrue(shows(home, "云手机2"));
        assertFalse(shows(home, "云手机1"));
        // Choosing the all-groups row afterwards must bring the total back to 2, so the filter can
        // be undone.
        home.findViewById(R.id.tv_group).performClick();
        idle();
        tap(dialogView(R.id.lv_cloud_phone), "所有分组");
        waitFor("all groups again", () -> shows(home, "全部设备(2)"));
    }

    @Test
    public void displayModeSwitchesBetweenCardsAndGrid() {
        View home = home();
        // home() left the list in mode 2, where the auto-refresh icon shows.
        assertTrue(home.findViewById(R.id.iv_auto_refresh).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.iv_menu).performClick();
        idle();
        popup().findViewById(R.id.ll_display_mode).performClick();
        idle();
        popup().findViewById(R.id.rl_mode_one).performClick();
        idle();
        // Mode 1, picked through the menu's display-mode popup, is kept on the application and
        // hides the auto-refresh icon.
        assertEquals(1, CloudPhoneApplication.getApplication().getCloudPhoneMode());
        assertEquals(View.GONE, home.findViewById(R.id.iv_auto_refresh).getVisibility());
        // Mode 1 puts one card across the screen, so only the first phone is on view.
        assertTrue(shows(home, "云手机1"));
        assertFalse(shows(home, "云手机2"));
    }

    @Test
    public void refreshByHandAndEveryFiveSeconds() {
        View home = home();
        // 2 × 3600 + 30 = 7230 s must read as 2 hours left; the extra 30 s do not change the hour
        // shown.
        BackendServer.setRemainingSeconds(volcPod, 2 * 3600 + 30);
        home.findViewById(R.id.iv_refresh).performClick();
        waitFor("refreshed time", () -> shows(home, "剩余2小时"));

        // The new time is written only after auto-refresh is turned on, so only a timed refresh
        // can put it on screen.
        home.findViewById(R.id.iv_auto_refresh).performClick();
        BackendServer.setRemainingSeconds(volcPod, 5 * 3600 + 30);
        // Moves the main looper's clock on 5 s, so the timed refresh runs without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor("auto refreshed time", () -> shows(home, "剩余5小时"));
    }

    @Test
    public void newUserClaimsTheFreeTrialPhone() {
        pastFirstLaunch();
        // A number with no phones, logged in with a token the backend issues, so the trial offer
        // appears.
        CloudPhoneApplication.setUser("13900000000", BackendServer.loginToken("13900000000"));
        start(MainActivity.class);
        View home = phones();
        // The offer dialog is held before the tap so it can be checked as closed once the trial
        // phone shows.
        android.app.Dialog offer = dialogWith(R.id.iv_free_try);
        tapInDialog(R.id.iv_free_try);
        waitFor("the trial phone", () -> shows(home, "免费试用"));
        assertTrue(shows(home, "全部设备(1)"));
        assertFalse(offer.isShowing());
    }
}
