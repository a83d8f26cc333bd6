/*
 * Covers lending phones to another account for a chosen number of days and hours, the lending
 * records, cancelling a loan, and the duration limits. lendFirstPhone opens the lending screen
 * from the Me tab and selects the first phone in GroupManagementActivity, used here as a device
 * picker. pickDuration then sets the day and hour wheels of the duration pop-up by item clicks.
 * Results are checked through toasts, the record screen and BackendServer's pod fields. The first
 * phone has 3 days 5 hours left, which is what the limit tests measure against.
 */
package com.melsalor.cloudphone.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.activity.activation.ActivationCodeNewPhoneActivity;
import com.melsalor.cloudphone.ui.activity.authtransfer.AuthTransferActivity;
import com.melsalor.cloudphone.ui.activity.authtransfer.AuthTransferRecordActivity;
import com.melsalor.cloudphone.ui.activity.cloudphone.GroupManagementActivity;
import com.melsalor.cloudphone.ui.dialog.AuthTransferDialog;
import com.melsalor.cloudphone.ui.dialog.CloudPhoneSettingDialog;
import com.melsalor.cloudphone.ui.dialog.DeviceNameDialog;
import com.melsalor.cloudphone.ui.fragment.MeFragment;

import org.junit.Test;

/** Lend phones for some hours, see the authorisations, cancel one, and the hours limit. */
public class TransferJobsTest extends JobSteps {

    /** The lending screen with the first phone (3 days 5 hours left) chosen. */
    private AuthTransferActivity lendFirstPhone() {
        MainActivity main = home();
        main.findViewById(R.id.ll_me).performClick();
        main.findViewById(R.id.ll_auth_transfer).performClick();
        AuthTransferActivity lend = next(AuthTransferActivity.class);
        // The device picker is GroupManagementActivity, and tv_change confirms the choice and
        // returns to the lending screen.
        lend.findViewById(R.id.ll_auth_devices).performClick();
        GroupManagementActivity devices = next(GroupManagementActivity.class);
        waitFor("my phones", () -> shows(devices, "标准版-安卓10"));
        tap(devices.findViewById(R.id.group_recyclerView), "标准版-安卓10");
        devices.findViewById(R.id.tv_change).performClick();
        idle();
        // The lending screen must count exactly the one chosen device.
        assertTrue(shows(lend, "已选择1台设备"));
        return lend;
    }

    /** Picks days and hours on the two wheels of the duration pop-up and confirms. */
    private void pickDuration(AuthTransferActivity lend, String days, String hours) {
        lend.findViewById(R.id.ll_time).performClick();
        View picker = popup();
        // Running the looper lets the pop-up fill its wheels before pick() reads their adapters.
        idle();
        pick(picker.findViewById(R.id.day_wheelview), days);
        pick(picker.findViewById(R.id.hour_wheelview), hours);
        picker.findViewById(R.id.tv_ok).performClick();
        idle();
    }

    /** Turns the wheel to the entry, as a user scrolling it would. */
    private static void pick(ListView wheel, String text) {
        // Scans the wheel's adapter for the first item whose string equals text and clicks that
        // position. If nothing matches, it throws an AssertionError naming the text, so a changed
        // wheel label fails clearly.
        for (int i = 0; i < wheel.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(wheel.getAdapter().getItem(i)))) {
                // The item click is sent with a null view and id 0, so the app's listener must
                // rely only on the position.
                wheel.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("the wheel has no " + text);
    }

    @Test
    public void lendAPhoneAndSeeItInTheRecords() {
        AuthTransferActivity lend = lendFirstPhone();
        pickDuration(lend, "1天", "2小时");
        // The picked duration shows on the lending screen as days and hours together.
        assertTrue(shows(lend, "1天2小时"));
        ((EditText) lend.findViewById(R.id.et_phone)).setText("13900000000");
        // The agreement box must be ticked before the lend button is accepted.
        lend.findViewById(R.id.iv_agree).performClick();
        lend.findViewById(R.id.view_pager).findViewById(R.id.tv_auth).performClick();
        idle();
        // The current toast is the failure message, so a refused lend shows why the dialog did not
        // open.
        assertTrue(toast(), showing(AuthTransferDialog.class) != null);
        showing(AuthTransferDialog.class).findViewById(R.id.tv_ok).performClick();
        waitFor("the authorisation", () -> "授权成功".equals(toast()));

        lend.findViewById(R.id.tv_right).performClick();
        AuthTransferRecordActivity records = next(AuthTransferRecordActivity.class);
        String podId = BackendServer.podIds(USER).get(0);
        waitFor("the record", () -> shows(records, "设备ID：" + podId));
        assertTrue(shows(records, "已授权"));
        // The record may show the duration either as total hours, 1×24+2 = 26, or as days and
        // hours.
        assertTrue(shows(records, "26小时") || shows(records, "1天2小时"));
    }

    @Test
    public void aDurationBeyondThePhonesTimeLeftIsRefused() {
        AuthTransferActivity lend = lendFirstPhone();
        // 3 days 9 hours exceeds the 3 days 5 hours left, so the choice is refused and the
        // duration stays unset.
        pickDuration(lend, "3天", "9小时");
        assertEquals("授权时长不能大于剩余云手机时长", toast());
        assertTrue(shows(lend, "未设置"));
    }

    @Test
    public void hoursBeyondTheLeftoverHoursAreTakenFromTheWholeDays() {
        AuthTransferActivity lend = lendFirstPhone();
        // 8 hours is more than the 5 leftover hours, but 0 days 8 hours is well under the 77 hours
        // in total (3×24+5). It is accepted because the extra hours are taken from the whole days.
        pickDuration(lend, "0天", "8小时");
        assertTrue(toast(), shows(lend, "0天8小时"));
    }

    @Test
    public void cancelALentPhonesAuthorisation() {
        String podId = BackendServer.podIds(USER).get(0);
        // The phone is lent before the app starts, so its settings dialog offers to cancel the
        // loan.
        BackendServer.lend(podId, "13900000000", 5);
        home();
        card("云手机1").findViewById(R.id.ll_setting).performClick();
        waitFor("the phone's settings", () -> showing(CloudPhoneSettingDialog.class) != null);
        showing(CloudPhoneSettingDialog.class).getCancelAuth().performClick();
        showing(AuthTransferDialog.class).findViewById(R.id.tv_ok).performClick();
        waitFor("the authorisation cancelled", () -> "取消授权成功".equals(toast()));
        // Cancelling resets the pod's authUserId to "0" on the backend.
        assertEquals("0", BackendServer.podField(podId, "authUserId"));
    }

    @Test
    public void aPhoneTakenOffTheChoiceLeavesTheOthersWithTheirOwnNames() {
        MainActivity main = home();
        card("云手机1").findViewById(R.id.ll_setting).performClick();
        waitFor("the phone's settings", () -> showing(CloudPhoneSettingDialog.class) != null);
        showing(CloudPhoneSettingDialog.class).findViewById(R.id.tv_device_name).performClick();
        idle();
        // Phone 1 is renamed to 云手机2, so later labels must come from each pod's own record rather
        // than from its position in the list.
        showing(DeviceNameDialog.class).getEditTextDevice().setText("云手机2");
        showing(DeviceNameDialog.class).findViewById(R.id.tv_ok).performClick();
        waitFor("the new name", () -> !shows(phones(), "云手机1"));
        main.findViewById(R.id.ll_me).performClick();
        fragment(main, MeFragment.class).findViewById(R.id.ll_new_activation).performClick();
        ActivationCodeNewPhoneActivity code = next(ActivationCodeNewPhoneActivity.class);
        ((EditText) code.findViewById(R.id.et_activation_code)).setText("ACTN-2024-0101-0002");
        code.findViewById(R.id.tv_activation_code).performClick();
        waitFor("the third phone", () -> BackendServer.podIds(USER).size() == 3);
        String[] pods = BackendServer.podIds(USER).toArray(new String[0]);
        // pods[1] gets 10 days and pods[2] 5 days, each plus 30 minutes, so their rows can be told
        // apart by remaining time. pods[0] keeps 3 days 5 hours.
        BackendServer.setRemainingSeconds(pods[1], 10 * 86400 + 1800);
        BackendServer.setRemainingSeconds(pods[2], 5 * 86400 + 1800);

        main.findViewById(R.id.ll_auth_transfer).performClick();
        AuthTransferActivity lend = next(AuthTransferActivity.class);
        lend.findViewById(R.id.ll_auth_devices).performClick();
        GroupManagementActivity devices = next(GroupManagementActivity.class);
        waitFor("my phones", () -> shows(devices, "剩余：10天"));
        View list = devices.findViewById(R.id.group_recyclerView);
        // Taps the first phone, the 5-day phone, then the 10-day phone twice. The second tap
        // deselects it, leaving pods[0] and pods[2] chosen.
        for (String phone : new String[]{"标准版-安卓10", "剩余：5天", "剩余：10天", "剩余：10天"}) {
            tap(list, phone);
        }
        devices.findViewById(R.id.tv_change).performClick();
        idle();
        // After pods[1] is removed from the choice, pods[0] keeps its new name 云手机2 and pods[2]
        // keeps 云手机3, each shown next to its own pod id.
        assertTrue(shows(lend, "云手机2(" + pods[0] + ")"));
        assertTrue(shows(lend, "云手机3(" + pods[2] + ")"));
    }
}
