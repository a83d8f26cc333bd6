/*
 * Drives the device-transfer screen, opened from the 我的 tab, with the seed user's phone list
 * loaded and the test backend behind it. One test sends the seed user's first pod to another
 * account with the right password. It checks that the backend moved the pod and that the records
 * screen lists it with the friend's number and 转移成功. The other test uses a wrong password and
 * checks for the 密码错误 toast, that both pods stay and that the screen stays open.
 */
package com.melsalor.cloudphone.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.personal.ui.activity.DevicesTransferActivity;
import com.melsalor.cloudphone.personal.ui.activity.DevicesTransferRecordActivity;
import com.melsalor.cloudphone.personal.ui.fragment.MePersonalFragment;

import org.junit.Test;

/** Transfer a phone to another account; see the transfer in the records; the password it rests on. */
public class PersonalTransferJobsTest extends PersonalTestCase {

    /**
     * The same number the new-user test signs in as, so the receiving account is one the backend
     * already knows.
     */
    private static final String FRIEND = "13900000000";

    /**
     * Each call starts a new transfer screen through the bottom bar and the 设备转移 row, and returns
     * the newly started activity.
     */
    private DevicesTransferActivity openTransfer(MainPersonalActivity main) {
        tab(main, "我的");
        tap(fragment(main, MePersonalFragment.class), "设备转移");
        return next(DevicesTransferActivity.class);
    }

    @Test
    public void transferAPhoneAndSeeItInTheRecords() {
        MainPersonalActivity main = personalMainWithPhones();
        String podId = BackendServer.podIds(USER).get(0);
        DevicesTransferActivity transfer = openTransfer(main);
        assertTrue(shows(transfer, "已选择云手机(1)"));
        ((EditText) transfer.findViewById(R.id.et_phone)).setText(FRIEND);
        ((EditText) transfer.findViewById(R.id.et_password)).setText(PASSWORD);
        transfer.findViewById(R.id.iv_agree).performClick();
        transfer.findViewById(R.id.tv_transfer).performClick();
        // Waits for both signs of success, the pod gone from the seed user and the screen
        // finishing, so the friend's pods and the records are checked only after the transfer has
        // completed.
        waitFor("the phone given away", () -> !BackendServer.podIds(USER).contains(podId) && transfer.isFinishing());
        assertTrue(BackendServer.podIds(FRIEND).contains(podId));

        // back on the home tab; the records open from the transfer screen's toolbar

        tap(openTransfer(main).findViewById(R.id.tool), "转移记录");
        DevicesTransferRecordActivity records = next(DevicesTransferRecordActivity.class);
        waitFor("the record", () -> shows(records, "云手机编号：" + podId));
        assertTrue(shows(records, FRIEND));
        assertTrue(shows(records, "转移成功"));
    }

    @Test
    public void aWrongPasswordKeepsThePhone() {
        MainPersonalActivity main = personalMainWithPhones();
        DevicesTransferActivity transfer = openTransfer(main);
        ((EditText) transfer.findViewById(R.id.et_phone)).setText(FRIEND);
        ((EditText) transfer.findViewById(R.id.et_password)).setText("654321");
        transfer.findViewById(R.id.iv_agree).performClick();
        transfer.findViewById(R.id.tv_transfer).performClick();
        waitForToast("密码错误");
        // Two is the seed user's phone count, the same two cards the base class waits for, so this
        // shows that no pod was moved.
        assertEquals(2, BackendServer.podIds(USER).size());
        assertFalse(transfer.isFinishing());
    }
}
