/*
 * Tests of VideoPlayActivity opened on the seed user's Baidu phone, baiduPod from HomeTestCase,
 * checking what reaches the shadowed BgsSdk session: the stream token, key codes, clipboard bytes
 * and camera state. They also cover restarting, choosing quality, and leaving the local clipboard
 * alone. Every test but the last opens the player through baiduPlayer, which sets up the SDKs and
 * then opens the 云手机2 card. The last test launches NewVideoPlayActivity directly and counts
 * threads named NetworkRequestThread to see its stream thread end.
 */
package com.melsalor.cloudphone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.baidu.VideoPlayActivity;
import com.melsalor.cloudphone.ui.activity.NewVideoPlayActivity;
import com.nortetec.commonplaysdk.BgsSdk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** On a Baidu phone: streaming it, and its menu's keys, volume, restart, quality, camera and clipboard. */
public class BaiduPlayerJobsTest extends HomeTestCase {

    @Test
    public void baiduPhoneStreamsWithItsToken() {
        VideoPlayActivity phone = baiduPlayer();
        // A token for this phone starts with bd- followed by its pod id.
        assertTrue(phone.getIntent().getStringExtra("serverToken").startsWith("bd-" + baiduPod));
    }

    @Test
    public void continueStartsTheStreamAgainWithANewToken() {
        VideoPlayActivity phone = baiduPlayer();
        // BgsSdk.latest() is the newest session, so a different token afterwards shows 继续 opened a
        // new session instead of reusing the first.
        String first = BgsSdk.latest().token();
        tap(phone.getWindow().getDecorView(), "继续");
        waitFor("a new token", () -> !first.equals(BgsSdk.latest().token()));
        assertTrue(BgsSdk.latest().token().startsWith("bd-" + baiduPod));
    }

    @Test
    public void menuSendsKeysAndVolumeAndRestartsThePhone() {
        VideoPlayActivity phone = baiduPlayer();
        menu(phone);
        tapInDialog(R.id.ll_volume_up);
        // The volume-up item reaches the SDK as key code 115, and the back item as 158.
        assertEquals(115, BgsSdk.latest().lastKeyCode());
        tapInDialog(R.id.ll_device_back);
        assertEquals(158, BgsSdk.latest().lastKeyCode());
        // The menu is opened again before choosing the restart item.
        menu(phone);
        tapInDialog(R.id.ll_reboot);
        // The restart only happens after the confirm dialog's right button.
        tapInDialog(R.id.tv_right_btn);
        waitForToast(baiduPod + "正在重启");
    }

    @Test
    public void qualityIsChosenFromItsList() {
        VideoPlayActivity phone = baiduPlayer();
        phone.findViewById(R.id.tv_high_definition).performClick();
        idle();
        ListView list = dialogWith(R.id.lv_video_quality).findViewById(R.id.lv_video_quality);
        // The third row, at position 2, is clicked with its own view, as a ListView tap would pass
        // it.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        idle();
        waitForToast("已切换画质：标清");
        assertEquals("标清", ((TextView) phone.findViewById(R.id.tv_high_definition)).getText().toString());
        // Quality 2 is stored per pod in CloudPhoneApplication, matching the label 标清.
        assertEquals(2, CloudPhoneApplication.getCloudPhoneVideoQuality(baiduPod));
    }

    @Test
    public void cloudPhoneGetsTheCameraOnceAllowed() {
        VideoPlayActivity phone = baiduPlayer();
        BgsSdk.latest().requestFromRemote(Manifest.permission.CAMERA);
        idle();
        // A camera request from the remote phone makes the activity ask Android for the camera
        // permission.
        assertEquals(Manifest.permission.CAMERA, shadowOf(phone).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer permission requests, so the grant is applied and the
        // callback is called by hand with the request code the activity used.
        phone.onRequestPermissionsResult(shadowOf(phone).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(BgsSdk.latest().isCameraOpen());
    }

    @Test
    public void clipboardIsCopiedToThePhone() {
        VideoPlayActivity phone = baiduPlayer();
        ClipboardManager local = (ClipboardManager) phone.getSystemService(Context.CLIPBOARD_SERVICE);
        local.setPrimaryClip(ClipData.newPlainText("", "本机文字"));
        menu(phone);
        tapInDialog(R.id.tv_shear_plate);
        tapInDialog(R.id.tv_right_btn);
        // The phone receives the text as UTF-8 bytes that end in a NUL.
        assertEquals("本机文字\0", new String(BgsSdk.latest().remoteClipboard(), java.nio.charset.StandardCharsets.UTF_8));
        // After copying to the phone, the local clipboard is left empty.
        assertEquals("", local.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void openingThePlayerKeepsTheLocalClipboard() {
        ClipboardManager local = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        local.setPrimaryClip(ClipData.newPlainText("", "本机文字"));
        baiduPlayer();
        // Just opening the player leaves the local clipboard as it was; only the menu's copy
        // clears it.
        assertEquals("本机文字", local.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void leavingTheFullScreenPlayerEndsItsStreamThread() {
        // Threads are counted before the launch so that ones left from earlier work don't skew the
        // comparison.
        long before = streamThreads();
        Intent intent = new Intent().putExtra("uuid", baiduPod).putExtra("serverToken", "bd-full");
        launch(NewVideoPlayActivity.class, intent);
        waitFor("the stream", () -> "bd-full".equals(BgsSdk.latest().token()));
        closeScreens();
        // The count returns to its starting value once the screens close and the stream thread
        // exits.
        waitFor("the thread ended", () -> streamThreads() == before);
    }

    private static long streamThreads() {
        // Stream threads are found by the name NetworkRequestThread among all live threads.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("NetworkRequestThread")).count();
    }

    /** My Baidu phone, streaming, opened from its card once the SDKs are set up (as after the privacy consent). */
    private VideoPlayActivity baiduPlayer() {
        home();
        CloudPhoneApplication.getApplication().initSdk();
        VideoPlayActivity phone = player("云手机2", VideoPlayActivity.class);
        // The card hands the player its pod as vmCode, which confirms the Baidu phone's card was
        // the one opened.
        assertEquals(baiduPod, phone.getIntent().getStringExtra("vmCode"));
        return phone;
    }
}
