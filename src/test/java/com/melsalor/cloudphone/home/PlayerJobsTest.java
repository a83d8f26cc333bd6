/*
 * Opens the first seeded phone's player from its card and drives its floating menu, the engine's
 * camera, audio and clipboard services, and an app launch from the goods tab. It checks toasts,
 * saved files, PhoneManager state and the intents started. volcPlayer() combines home() with
 * player() and asserts the player got the first pod's id, so every later check is about that pod.
 * Events from the phone are simulated by calling requestFromRemote and receiveFromRemote on the
 * engine's managers, and what the app sends back is read from the same managers.
 */
package com.melsalor.cloudphone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.hjq.permissions.Permission;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.manager.PhoneManager;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.activity.cloudphone.PhoneActivity;
import com.melsalor.cloudphone.ui.activity.goods.TopActivity;
import com.melsalor.cloudphone.ui.dialog.FloatingMenuDialog;
import com.melsalor.cloudphone.ui.fragment.CloudPhoneFragment;
import com.volcengine.cloudcore.common.mode.CameraId;
import com.volcengine.cloudphone.apiservice.IClipBoardServiceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Streaming my Volcengine phone, its menu (keys, quality, restart, screenshot, recording, camera,
 * clipboard), and running an app on a phone. */
public class PlayerJobsTest extends HomeTestCase {

    @Test
    public void volcenginePhoneStreamsAndItsMenuWorks() {
        // Each menu action needs the menu opened again, because tapping an item closes it.
        PhoneActivity phone = volcPlayer();
        menu(phone);
        tapInDialog(R.id.tv_super_definition);
        waitForToast("超清");
        menu(phone);
        tapInDialog(R.id.ll_restart);
        // Restart goes through a confirm dialog before the success toast.
        tapInDialog(R.id.tv_right_btn);
        waitForToast("重启成功");
    }

    @Test
    public void backInTheLandscapeMenuClosesIt() {
        PhoneActivity phone = volcPlayer();
        // the phone's screen turns to landscape
        phone.onRotation(90);
        idle();
        menu(phone);
        tapInDialog(R.id.ll_back);
        // Back in the landscape menu leaves no FloatingMenuDialog showing.
        assertNull(showingDialog(FloatingMenuDialog.class::isInstance));
    }

    @Test
    public void screenshotAndRecordingAreSavedToDownloads() {
        // Storage must be granted before the player opens, or nothing can be saved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        PhoneActivity phone = volcPlayer();
        // Files are counted before the test, so files left by earlier tests do not matter.
        int before = saved();
        menu(phone);
        tapInDialog(R.id.ll_screenshot);
        waitFor("the screenshot saved", () -> saved() == before + 1);
        menu(phone);
        // The same item starts and then stops recording; between the taps its label reads "stop
        // recording", and the file is written on stop.
        tapInDialog(R.id.ll_screen);
        menu(phone);
        assertTrue(shows(dialogView(R.id.tv_screen), "停止录屏"));
        tapInDialog(R.id.ll_screen);
        waitFor("the recording saved", () -> saved() == before + 2);
    }

    @Test
    public void cloudPhoneGetsTheCameraAndMicrophoneItAsksFor() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.CAMERA, Permission.RECORD_AUDIO);
        PhoneActivity phone = volcPlayer();
        // The phone asks for the front camera and the microphone; both were granted, so
        // PhoneManager records the front camera for this pod and audio starts sending.
        phone.vePhoneEngine.getCameraManager().requestFromRemote(CameraId.FRONT);
        phone.vePhoneEngine.getAudioService().requestFromRemote();
        idle();
        assertEquals(CameraId.FRONT.value, PhoneManager.getInstance().getCloudPhoneVideoCamera(volcPod));
        assertTrue(phone.vePhoneEngine.getAudioService().isSending());
        menu(phone);
        tapInDialog(R.id.ll_switch_camera);
        // Switch camera in the menu moves the pod from front to back.
        assertEquals(CameraId.BACK.value, PhoneManager.getInstance().getCloudPhoneVideoCamera(volcPod));
    }

    @Test
    public void clipboardGoesBothWays() {
        PhoneActivity phone = volcPlayer();
        IClipBoardServiceManager clipBoard = phone.vePhoneEngine.getClipBoardServiceManager();
        ClipboardManager local = (ClipboardManager) phone.getSystemService(Context.CLIPBOARD_SERVICE);
        // A text clip from the phone lands on the local clipboard with a copied toast.
        clipBoard.receiveFromRemote(ClipData.newPlainText("", "云端文字"));
        waitForToast("复制成功");
        assertEquals("云端文字", local.getPrimaryClip().getItemAt(0).getText().toString());

        // The other way, local text is sent only after the menu item and its confirm, and lastSent
        // shows what went out.
        local.setPrimaryClip(ClipData.newPlainText("", "本机文字"));
        menu(phone);
        tapInDialog(R.id.ll_shear_plate);
        tapInDialog(R.id.tv_right_btn);
        assertEquals("本机文字", clipBoard.lastSent().getItemAt(0).getText().toString());
    }

    @Test
    public void aClipWithoutTextFromThePhoneIsSkipped() {
        PhoneActivity phone = volcPlayer();
        // A clip holding only a URI has no text to copy, so no copied toast may follow.
        phone.vePhoneEngine.getClipBoardServiceManager().receiveFromRemote(ClipData.newRawUri("", Uri.parse("content://media/external/images/1")));
        idle();
        assertNotEquals("复制成功", toast());
    }

    @Test
    public void appFromTheGoodsTabRunsOnMyPhone() {
        home();
        CloudPhoneFragment.cloudType = "baidu"; // as after playing the Baidu phone
        MainActivity main = MainActivity.mainActivity;
        main.findViewById(R.id.ll_goods).performClick();
        waitFor("the goods", () -> main.findViewById(R.id.tv_more) != null && main.findViewById(R.id.tv_more).isShown());
        main.findViewById(R.id.tv_more).performClick();
        TopActivity top = next(TopActivity.class);
        waitFor("the apps", () -> shows(top, "王者荣耀"));
        top.findViewById(R.id.tv_play).performClick();
        // The player is checked by its intent, which must carry the first pod and the chosen app,
        // even though cloudType was set to the other kind beforehand.
        Intent play = nextIntent(PhoneActivity.class);
        assertEquals(volcPod, play.getStringExtra("podId"));
        assertEquals("app-1001", play.getStringExtra("appId"));
        // a location set in this player goes to the Volcengine phone
        assertEquals("zijie", CloudPhoneFragment.cloudType);
    }

    /** My Volcengine phone, streaming, opened from its card. */
    private PhoneActivity volcPlayer() {
        home();
        PhoneActivity phone = player("云手机1", PhoneActivity.class);
        assertEquals(volcPod, phone.getIntent().getStringExtra("podId"));
        return phone;
    }

    /** Files in the folder screenshots and recordings are saved to. */
    private static int saved() {
        // list() gives null when the folder does not exist yet, which counts as no files.
        String[] names = new File(Constants.ROOT_PATH).list();
        return names == null ? 0 : names.length;
    }
}
