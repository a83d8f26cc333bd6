/*
 * Runs each action of a phone's settings panel against the backend, opening the panel from a card
 * on the grid list that home() leaves with both seeded phones. Each test taps through the panel,
 * its confirm dialogs or the activity it starts, then checks a toast, the list, or the pod's
 * fields and properties read back from BackendServer. The one-key new-device and resolution flows
 * run on countdowns. The tests speed these up by writing DialogUtils' static countdown counters at
 * the second where the next step fires, then setting them to 1 so the countdown ends. The same
 * view id can mean different actions on the two kinds of phone, as the factory-reset and
 * new-device tests show.
 */
package com.melsalor.cloudphone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.activity.changedev.ChangeDevActivity;
import com.melsalor.cloudphone.ui.activity.changedev.NewDevActivity;
import com.melsalor.cloudphone.ui.activity.cloudphone.PhoneActivity;
import com.melsalor.cloudphone.ui.activity.cloudphone.SystemUpdateActivity;
import com.melsalor.cloudphone.utils.DialogUtils;
import com.volcengine.phone.PhonePlayConfig;
import com.volcengine.phone.VePhoneEngine;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** A phone's settings panel and what it does, for both kinds of phone. */
public class PhoneSettingsJobsTest extends HomeTestCase {

    /** Opens the settings panel from a phone's card. */
    private Dialog settings(String name) {
        // Both kinds of panel hold the restart row, so waiting for it finds either one.
        tapCard(name, R.id.ll_setting);
        return dialogWith(R.id.ll_restart_phone);
    }

    private static void confirm() {
        // The right-hand button of the newest dialog that has one; called twice in a row, each
        // call waits for the next dialog.
        tapInDialog(R.id.tv_right_btn);
    }

    @Test
    public void settingsPanelOpensForEachKindOfPhone() {
        home();
        Dialog volc = settings("云手机1");
        // A new panel shows the pod id and a daily change count of 0 out of 3.
        assertTrue(shows(volc.getWindow().getDecorView(), volcPod));
        assertTrue(shows(volc.getWindow().getDecorView(), "每日限0/3次"));
        // The first panel is closed before the second opens, and the identity check after confirms
        // dialogWith found a new dialog.
        volc.findViewById(R.id.iv_close).performClick();
        idle();
        Dialog baidu = settings("云手机2");
        assertTrue(baidu != volc);
        assertTrue(shows(baidu.getWindow().getDecorView(), baiduPod));
    }

    @Test
    public void renamedPhoneShowsItsNewNameInTheList() {
        View home = home();
        settings("云手机1").findViewById(R.id.tv_device_name).performClick();
        idle();
        typeInDialog(R.id.et_device_name, "挂机一号");
        tapInDialog(R.id.tv_ok);
        waitFor("the new name", () -> shows(home, "挂机一号"));
        assertFalse(shows(home, "云手机1"));
    }

    @Test
    public void copyPutsThePhoneIdOnTheClipboard() {
        home();
        settings("云手机1").findViewById(R.id.tv_copy).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(volcPod, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        waitForToast("复制云手机编号 " + volcPod);
    }

    @Test
    public void restartedPhoneReportsRestarting() {
        home();
        settings("云手机1").findViewById(R.id.ll_restart_phone).performClick();
        idle();
        confirm();
        waitForToast(volcPod + "正在重启");
        // While the phone is restarting, tapping the card body is refused with a toast instead of
        // opening it.
        tapCard("云手机1", R.id.ll_cloud_phone);
        waitForToast("云机重启中，不可进行云机操作");
    }

    @Test
    public void phoneThatIsOffCannotBeRestartedOrOpened() throws Exception {
        home();
        // The online state 2 makes the phone count as off: restart sends no restart toast, and
        // opening it is refused.
        BackendServer.setPhoneOnline(volcPod, 2);
        settings("云手机1").findViewById(R.id.ll_restart_phone).performClick();
        idle();
        confirm();
        // The check is that a toast never comes, so there is nothing to wait for; a fixed second
        // lets any reply arrive first.
        Thread.sleep(1000);
        idle();
        // String.valueOf turns a missing toast into text, so the check also passes when no toast
        // was shown.
        assertFalse(String.valueOf(toast()).contains("正在重启"));
        tapCard("云手机1", R.id.ll_cloud_phone);
        waitForToast("云机已关机，不可拉流查看");
        assertNull(started());
    }

    @Test
    public void factoryResetOfABaiduPhone() {
        home();
        // still starting when the reset is asked for; the reset phone comes up on
        BackendServer.setPhoneOnline(baiduPod, 0);
        settings("云手机2").findViewById(R.id.ll_restore_factory).performClick();
        idle();
        confirm();
        waitForToast("【" + baiduPod + "】将在一分钟内完成恢复出厂");
        // After the reset the backend reports the pod as online 1.
        assertEquals("1", BackendServer.podField(baiduPod, "online"));
    }

    @Test
    public void oneKeyNewDeviceIsOnlyForItsGoods() {
        home();
        // On the first phone this row is one-key new device, refused without the goods id the next
        // test sets; on the second phone the same id is factory reset.
        settings("云手机1").findViewById(R.id.ll_restore_factory).performClick();
        idle();
        waitForToast("该云机不支持一键新机功能");
        assertNull(started());
    }

    @Test
    public void oneKeyNewDevicePowersOffThenAsksForANewDevice() {
        // Setting goods id 78 on the first pod before the list loads lets the new-device flow
        // open.
        BackendServer.setGoodsId(BackendServer.podIds(USER).get(0), "78");
        home();
        settings("云手机1").findViewById(R.id.ll_restore_factory).performClick();
        ChangeDevActivity changeDev = next(ChangeDevActivity.class);
        changeDev.findViewById(R.id.tv_abroad_temu).performClick();
        NewDevActivity newDev = next(NewDevActivity.class);
        waitFor("ready to power off", () -> shows(newDev, "云机开机完成，请准备"));
        newDev.findViewById(R.id.tv_temu_zb).performClick();
        waitFor("powered off", () -> shows(newDev, "云机关机完成，可更换新机"));
        newDev.findViewById(R.id.tv_temu_ghxj).performClick();
        dialogWith(R.id.tv_hint);
        tapInDialog(R.id.tv_ok);
        // After the final confirm the app returns to MainActivity, and the pod then carries the
        // brand property the flow wrote.
        nextIntent(MainActivity.class);
        assertEquals("OPPO", BackendServer.podProperty(volcPod, "brand"));
    }

    @Test
    public void newDeviceKeepsTheEarlierModelToSwitchBackTo() {
        BackendServer.setGoodsId(BackendServer.podIds(USER).get(0), "78");
        home();
        settings("云手机1").findViewById(R.id.ll_restore_factory).performClick();
        ChangeDevActivity changeDev = next(ChangeDevActivity.class);
        // The default option takes the countdown path in this screen rather than opening
        // NewDevActivity, and it needs two confirms.
        changeDev.findViewById(R.id.tv_abroad_def).performClick();
        idle();
        confirm();
        confirm();
        // the countdown powers the phone off at once, asks for the new device at 150 s
        waitFor("powered off", () -> DialogUtils.isTurnOff);
        // Jumping the counter to 150 makes the next tick ask for the new device, which adds the
        // earlier model to the history list.
        DialogUtils.newDevDownCountTime = 150;
        ListView history = changeDev.findViewById(R.id.lv);
        waitFor("the earlier model", () -> shows(history, "标准版-安卓10"));
        DialogUtils.newDevDownCountTime = 1;
        assertEquals("OPPO", BackendServer.podProperty(volcPod, "brand"));

        // Picking the earlier model and confirming must clear the brand property and add the model
        // just left to the history.
        View earlier = row(history, "标准版-安卓10");
        history.performItemClick(earlier, history.getPositionForView(earlier), 0);
        changeDev.findViewById(R.id.tv_selectOpen).performClick();
        assertTrue(shows(dialogView(R.id.tv_title), "标准版-安卓10"));
        confirm();
        waitForToast("换机成功");
        assertNull(BackendServer.podProperty(volcPod, "brand"));
        waitFor("the model it left", () -> shows(history, "OPPO"));
    }

    @Test
    public void newDeviceCountdownPowersThePhoneOnAndReportsDone() {
        BackendServer.setGoodsId(BackendServer.podIds(USER).get(0), "78");
        home();
        settings("云手机1").findViewById(R.id.ll_restore_factory).performClick();
        next(ChangeDevActivity.class).findViewById(R.id.tv_abroad_def).performClick();
        idle();
        confirm();
        confirm();
        waitFor("powered off", () -> DialogUtils.isTurnOff);
        // 150 fires the new-device request and 121 the power-on; the final 1 lets the countdown
        // finish with the done toast.
        DialogUtils.newDevDownCountTime = 150;
        waitFor("new device asked for", () -> DialogUtils.isNewDev);
        DialogUtils.newDevDownCountTime = 121;
        waitFor("powered on", () -> DialogUtils.isTurnOn);
        DialogUtils.newDevDownCountTime = 1;
        waitForToast("修改已完成");
    }

    @Test
    public void changeDeviceGivesANewPodAndCountsTowardsTheDailyLimit() {
        home();
        settings("云手机1").findViewById(R.id.ll_change_device).performClick();
        idle();
        confirm();
        waitForToast("换机成功");
        // The backend swaps the first pod for a new one, and the list must pick it up before the
        // panel is reopened to show 1 of 3 used.
        String newPod = BackendServer.podIds(USER).get(0);
        assertFalse(newPod.equals(volcPod));
        waitFor("the new pod in the list", () -> newPod.equals(CloudPhoneApplication.getApplication().getInfoCloudPhoneByteList().get(0).getPodId()));
        Dialog again = settings("云手机1");
        assertTrue(shows(again.getWindow().getDecorView(), "每日限1/3次"));
    }

    @Test
    public void changeDeviceIsRefusedAfterThreeADay() {
        // Three changes already used today, so the panel shows 3 of 3, the change is refused and
        // the old pod stays in the user's list.
        BackendServer.setChangeNum(USER, 3);
        home();
        Dialog panel = settings("云手机1");
        assertTrue(shows(panel.getWindow().getDecorView(), "每日限3/3次"));
        panel.findViewById(R.id.ll_change_device).performClick();
        idle();
        confirm();
        waitForToast("每日限3次");
        assertTrue(BackendServer.podIds(USER).contains(volcPod));
    }

    @Test
    public void phoneNumberIdentityIsSetAndThePhoneRestarts() {
        home();
        settings("云手机1").findViewById(R.id.ll_new_device).performClick();
        idle();
        // Eleven digits pass the check; the change also needs the restart confirmed, after which
        // the pod holds the number and an operator name as properties.
        typeInDialog(R.id.et_user_name, "13912345678");
        tapInDialog(R.id.tv_ok);
        confirm();
        waitForToast(volcPod + "正在重启");
        assertEquals("13912345678", BackendServer.podProperty(volcPod, "debug.ro.msisdn"));
        assertEquals("China Mobile", BackendServer.podProperty(volcPod, "debug.ro.operator_short"));
    }

    @Test
    public void phoneNumberMustHaveElevenDigits() {
        home();
        settings("云手机1").findViewById(R.id.ll_new_device).performClick();
        idle();
        // Ten digits are refused with a toast, the input dialog stays open, and nothing is written
        // to the pod.
        typeInDialog(R.id.et_user_name, "1391234567");
        tapInDialog(R.id.tv_ok);
        waitForToast("请输入正确的手机号码！");
        assertTrue(dialogWith(R.id.et_user_name).isShowing());
        assertNull(BackendServer.podProperty(volcPod, "debug.ro.msisdn"));
    }

    @Test
    public void resolutionOfAVolcenginePhoneChangesWhileItIsOff() throws Exception {
        home();
        settings("云手机1").findViewById(R.id.ll_resolution_ratio).performClick();
        tap(dialogView(R.id.recyclerView), "1080,1920");
        confirm();
        // The countdown label gains its "s" once the countdown has started, after the phone is
        // powered off.
        waitFor("powered off", () -> shows(dialogView(R.id.tv_tiem), "s"));
        // the panel counts down a minute: power off, then the new layout at 30 s, power on at 15 s
        DialogUtils.podModifyDownCountTime = 31;
        waitFor("new layout", () -> "1080x1920".equals(BackendServer.podField(volcPod, "resolution")));
        DialogUtils.podModifyDownCountTime = 16;
        waitFor("powered on", () -> DialogUtils.isTurnOn);
        DialogUtils.podModifyDownCountTime = 1;
        waitForToast("修改已完成");
        // Opening the player afterwards shows whether streaming picked up the new width.
        player("云手机1", PhoneActivity.class);
        // the stand-in engine keeps the config it streams with
        Field config = VePhoneEngine.class.getDeclaredField("config");
        config.setAccessible(true);
        Field width = PhonePlayConfig.class.getDeclaredField("remoteWidth");
        width.setAccessible(true);
        assertEquals(1080, width.getInt(config.get(VePhoneEngine.getInstance())));
    }

    @Test
    public void resolutionOfABaiduPhoneChangesWithARestart() {
        home();
        // The second kind of phone takes the new resolution at once with a restart, with no
        // countdown.
        settings("云手机2").findViewById(R.id.ll_change_fbl).performClick();
        idle();
        tapInDialog(R.id.ll_ok);
        waitForToast("分辨率修改，设备将会重启");
        assertEquals("1080x1920", BackendServer.podField(baiduPod, "resolution"));
    }

    @Test
    public void systemImageIsUpdated() {
        home();
        settings("云手机1").findViewById(R.id.ll_system_update).performClick();
        SystemUpdateActivity update = next(SystemUpdateActivity.class);
        // The update button gets its click listener only once the images have loaded, so the test
        // waits for that first.
        waitFor("the images", () -> update.findViewById(R.id.tv_update).hasOnClickListeners());
        update.findViewById(R.id.tv_update).performClick();
        idle();
        confirm();
        waitForToast("设备正在升级中");
        assertTrue(update.isFinishing());
        // After confirming, the activity finishes and the pod holds the new image id.
        assertEquals("img-a10-2", BackendServer.podField(volcPod, "imageId"));
    }
}
