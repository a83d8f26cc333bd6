/*
 * Covers the personal home tab against BackendServer: the phone cards and screenshots on start,
 * the group filter, the grid display mode, refreshing the time left, and the settings dialog's
 * rename, restart, factory reset, new identity and device change; also a system notice that shows
 * only on the first start. Dialog steps go through the tapInDialog and typeInDialog helpers, and
 * results are read from the screen, toasts and backend pod state.
 */
package com.melsalor.cloudphone.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.personal.ui.activity.OneClickNewCloudPhoneActivity;

import org.junit.Test;

/** The personal home tab: my phones' cards, filtered by group, shown two ways, refreshed; a phone renamed, restarted, reset, given a new identity or a new machine; the notice. */
public class PersonalHomeJobsTest extends PersonalTestCase {

    @Test
    public void startShowsMyPhonesWithScreenshotsAndFiltersByGroup() {
        View home = home();
        // A fresh start is expected to show no toast.
        assertNull(toast());
        assertTrue(shows(home, "全部设备(2)"));
        // The first card shows 1/2, with two phones in all.
        assertTrue(shows(phoneCard(home, "云手机1"), "1/2"));
        // The screenshot path the application keeps for USER's first phone points at the backend's
        // /img/shot- images.
        assertTrue(CloudPhoneApplication.getApplication().getInfoCloudPhoneInfoList(USER).get(0).getImagePath().contains("/img/shot-"));

        home.findViewById(R.id.tv_all_group).performClick();
        // The group list is an AdapterView in a dialog, so the item click needs both the row view
        // and its position.
        AdapterView<?> groups = (AdapterView<?>) dialogWith(R.id.lv_cloud_phone).findViewById(R.id.lv_cloud_phone);
        int games = groups.getPositionForView(row(groups, "游戏分组"));
        groups.performItemClick(row(groups, "游戏分组"), games, games);
        waitFor("the games group", () -> !shows(home, "云手机1"));
        assertTrue(shows(home, "云手机2"));
    }

    @Test
    public void displayModeShowsTheGrid() {
        View home = home();
        home.findViewById(R.id.iv_menu).performClick();
        idle();
        popup().findViewById(R.id.ll_display_mode).performClick();
        idle();
        AdapterView<?> modes = (AdapterView<?>) dialogWith(R.id.gv_select_cloud_phone_mode).findViewById(R.id.gv_select_cloud_phone_mode);
        // getView builds item 1's view because performItemClick needs one; choosing it sets mode
        // 2, which hides the pager vp_content and shows the grid.
        modes.performItemClick(modes.getAdapter().getView(1, null, modes), 1, 1);
        idle();
        assertEquals(2, CloudPhoneApplication.getApplication().getCloudPhonePersonalMode());
        assertEquals(View.GONE, home.findViewById(R.id.vp_content).getVisibility());
        assertTrue(shows(home.findViewById(R.id.gv_cloud_phone), "云手机2"));
    }

    @Test
    public void refreshShowsTheTimeLeftNow() {
        View home = home();
        // 2 * 3600 + 30 = 7230 seconds left, which the refreshed card should show as 2小时.
        BackendServer.setRemainingSeconds(BackendServer.podIds(USER).get(0), 2 * 3600 + 30);
        home.findViewById(R.id.iv_replay).performClick();
        waitFor("refreshed time", () -> shows(phoneCard(home, "云手机1"), "2小时"));
    }

    @Test
    public void renameFromTheSettings() {
        View home = home();
        settingsOf(home, "云手机1");
        tapInDialog(R.id.tv_device_name);
        typeInDialog(R.id.et_device_name, "挂机号");
        tapInDialog(R.id.tv_ok);
        waitForToast("修改成功");
        waitFor("the new name", () -> shows(home, "挂机号"));
    }

    @Test
    public void restartAndFactoryResetFromTheSettings() {
        View home = home();
        String pod = BackendServer.podIds(USER).get(0);
        settingsOf(home, "云手机1");
        tapInDialog(R.id.ll_restart_phone);
        tapInDialog(R.id.tv_right_btn);
        // The toast names the restarted pod, after which the backend reports online state 4 for
        // it; the factory reset of the second phone is checked the same way.
        waitForToast(pod);
        assertEquals(4, BackendServer.podOnline(pod));

        String other = BackendServer.podIds(USER).get(1);
        settingsOf(home, "云手机2");
        tapInDialog(R.id.ll_restore_factory);
        tapInDialog(R.id.tv_right_btn);
        waitForToast(other);
        assertEquals(4, BackendServer.podOnline(other));
    }

    @Test
    public void systemNoticeIsShownOnce() {
        personalMain();
        assertTrue(shows(dialogWith(R.id.tv_msg).getWindow().getDecorView(), "系统维护"));
        tapInDialog(R.id.tv_right_btn);
        // After the notice is dismissed and the screens are closed, a second start must not show
        // it again.
        closeScreens();
        MainPersonalActivity again = personalMain();
        // Waiting for the phones and the 查看全部云手机 link gives the notice time to appear before its
        // absence is checked.
        waitFor("the phones and a while", () -> shows(homeOf(again), "云手机1") && shows(homeOf(again), "查看全部云手机"));
        assertNull(showingDialog(d -> d.findViewById(R.id.tv_msg) != null));
    }

    @Test
    public void newDeviceGivesThePhoneANewIdentity() {
        View home = home();
        String pod = BackendServer.podIds(USER).get(0);
        settingsOf(home, "云手机1");
        tapInDialog(R.id.ll_new_device);
        tapInDialog(R.id.tv_right_btn);
        waitForToast("操作成功");
        // A new identity shows as an android_id property held by the backend for the pod.
        assertNotNull(BackendServer.podProperty(pod, "android_id"));
    }

    @Test
    public void deviceChangeGivesANewMachine() {
        View home = home();
        String pod = BackendServer.podIds(USER).get(0);
        settingsOf(home, "云手机1");
        tapInDialog(R.id.ll_change_device);
        OneClickNewCloudPhoneActivity change = next(OneClickNewCloudPhoneActivity.class);
        assertTrue(shows(change, pod));
        ((EditText) change.findViewById(R.id.et_reason)).setText("游戏闪退");
        change.findViewById(R.id.tv_go).performClick();
        waitForToast("一键新机提交成功");
        // The device change replaces the pod: its old id leaves USER's list while the count stays
        // at 2.
        assertFalse(BackendServer.podIds(USER).contains(pod));
        assertEquals(2, BackendServer.podIds(USER).size());
    }
}
