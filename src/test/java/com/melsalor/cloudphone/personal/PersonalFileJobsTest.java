/*
 * Exercises file uploads to cloud phones under Robolectric: a file chosen in the system picker and
 * sent to one phone, with storage granted up front or granted when asked; an installed app sent to
 * two phones from the batch screen; and the local upload-record list with its delete. Each test
 * starts from an emptied upload-record table. Outcomes are read from BackendServer's recorded
 * installs and uploads and from that table.
 */
package com.melsalor.cloudphone.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.bean.FileUploadRecord;
import com.melsalor.cloudphone.personal.ui.activity.BatchFileUpLoadPersonalActivity;
import com.melsalor.cloudphone.personal.ui.activity.FileUpLoadRecordPersonalActivity;
import com.melsalor.cloudphone.personal.ui.dialog.SelectCloudPhonePersonalDialog;
import com.melsalor.cloudphone.personal.ui.fragment.HomePersonalFragment;
import com.melsalor.cloudphone.personal.ui.fragment.MePersonalFragment;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Upload a file to one phone, an installed app to several; see and delete the upload records. */
public class PersonalFileJobsTest extends PersonalTestCase {

    @Before
    public void database() {
        // a launch after consent sets up the SDKs and the database; a new install has no records
        ((CloudPhoneApplication) RuntimeEnvironment.getApplication()).initSdk();
        // Emptying the table before each test lets records().get(0) mean the one record the test
        // made.
        CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().deleteAll();
    }

    /**
     * Loads every upload record from the local database, in the DAO's load order.
     */
    private static List<FileUploadRecord> records() {
        return CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().loadAll();
    }

    /**
     * The batch upload screen is reached from the home fragment's menu popup, not from the Me tab.
     */
    private BatchFileUpLoadPersonalActivity openBatchUpload(MainPersonalActivity main) {
        fragment(main, HomePersonalFragment.class).findViewById(R.id.iv_menu).performClick();
        popup().findViewById(R.id.ll_batch_update_file).performClick();
        return next(BatchFileUpLoadPersonalActivity.class);
    }

    @Test
    public void uploadAFileToOnePhone() throws IOException {
        // With storage granted up front, tapping a phone is expected to go straight to the file
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainPersonalActivity main = personalMainWithPhones();
        String podId = BackendServer.podIds(USER).get(1);
        tab(main, "我的");
        tap(fragment(main, MePersonalFragment.class), "上传文件");
        SelectCloudPhonePersonalDialog phones = (SelectCloudPhonePersonalDialog) waitForDialog("the phones", SelectCloudPhonePersonalDialog.class::isInstance);
        tapItem(phones.findViewById(R.id.lv_cloud_phone), podId);

        // The picker is started for a result by the main activity, so the chosen file, a 2048-byte
        // notes.txt, is handed back through receiveResult as a file: URI.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("notes.txt", 2048))));
        waitFor("the phone told to fetch it", () -> !BackendServer.installs().isEmpty());

        // Install entries read pod:name:flag; the name gets a numeric prefix before notes.txt, and
        // a plain file carries 0 where the app test below expects 1.
        assertTrue(BackendServer.installs().get(0).matches(podId + ":\\d+_notes.txt:0"));
        // The upload key sits under gameaaa/ with the same prefixed name and ends with the byte
        // count, 2048 as the file was made.
        assertTrue(BackendServer.uploads().get(0).matches("gameaaa/\\d+_notes.txt:2048"));
        waitFor("the record marked done", () -> "上传成功".equals(records().get(0).getUploadStatus()));
    }

    @Test
    public void uploadAFileToOnePhoneAfterAllowingStorage() throws IOException {
        MainPersonalActivity main = personalMainWithPhones();
        String podId = BackendServer.podIds(USER).get(1);
        tab(main, "我的");
        tap(fragment(main, MePersonalFragment.class), "上传文件");
        SelectCloudPhonePersonalDialog phones = (SelectCloudPhonePersonalDialog) waitForDialog("the phones", SelectCloudPhonePersonalDialog.class::isInstance);
        tapItem(phones.findViewById(R.id.lv_cloud_phone), podId);

        // Without a prior grant, tapping the phone requests permissions; the test grants exactly
        // what was asked and feeds the answer back to the activity.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every permission reads as
        // granted.
        int[] granted = new int[asked.requestedPermissions.length];
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        idle();
        List<Intent> pickers = new ArrayList<>();
        // Every activity started for a result is drained and only ACTION_GET_CONTENT ones are
        // kept, so the check is that the grant opened exactly one picker.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            if (Intent.ACTION_GET_CONTENT.equals(started.intent.getAction())) {
                pickers.add(started.intent);
            }
        }
        assertEquals(1, pickers.size());
        shadowOf(main).receiveResult(pickers.get(0), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("notes.txt", 2048))));
        waitFor("the phone told to fetch it", () -> !BackendServer.installs().isEmpty());
        assertTrue(BackendServer.installs().get(0).matches(podId + ":\\d+_notes.txt:0"));
    }

    @Test
    public void uploadAnInstalledAppToSeveralPhones() throws IOException {
        installGame();
        MainPersonalActivity main = personalMainWithPhones();
        List<String> podIds = BackendServer.podIds(USER);
        BatchFileUpLoadPersonalActivity batch = openBatchUpload(main);
        // The batch screen starts with one phone selected; adding USER's second pod in the picker
        // raises the count to 2.
        assertTrue(shows(batch, "已选择云手机(1)"));

        batch.findViewById(R.id.tv_see).performClick();
        SelectCloudPhonePersonalDialog phones = (SelectCloudPhonePersonalDialog) waitForDialog("the phones", SelectCloudPhonePersonalDialog.class::isInstance);
        tapItem(phones.findViewById(R.id.lv_cloud_phone), podIds.get(1));
        phones.findViewById(R.id.tv_ok).performClick();
        assertTrue(shows(batch, "已选择云手机(2)"));
        waitFor("the installed apps", () -> shows(batch.findViewById(R.id.gv_local_app), "小游戏"));
        // Tapping the app in the local grid sends it to every selected phone, so two install
        // entries are awaited.
        tapItem(batch.findViewById(R.id.gv_local_app), "小游戏");

        waitFor("both phones told to install it", () -> BackendServer.installs().size() == 2);
        String installs = String.join(",", BackendServer.installs());
        assertTrue(installs, installs.contains(podIds.get(0) + ":") && installs.contains(podIds.get(1) + ":"));
        // Both entries end in base.apk with flag 1; the two pods may come in either order, which
        // is why each pod is checked with contains.
        assertTrue(installs, installs.matches("\\w+:\\d+_base.apk:1,\\w+:\\d+_base.apk:1"));
    }

    @Test
    public void seeAndDeleteUploadRecords() {
        // The record is saved straight to the DAO before the screen opens, so the list shows it
        // without any upload.
        FileUploadRecord record = new FileUploadRecord();
        record.setFileName("1700000000000_game.apk");
        record.setFilePath("/sdcard/Download/game.apk");
        record.setUploadStatus("上传成功");
        CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().save(record);
        BatchFileUpLoadPersonalActivity batch = openBatchUpload(personalMainWithPhones());
        tap(batch.findViewById(R.id.tool), "上传记录");
        FileUpLoadRecordPersonalActivity list = next(FileUpLoadRecordPersonalActivity.class);
        assertTrue(shows(list, "1700000000000_game.apk"));
        assertTrue(shows(list, "上传成功"));

        // The row is found by the plain file name, which the shown 1700000000000_game.apk
        // contains.
        View row = row(list.findViewById(R.id.lv_file_upload_record), "game.apk");
        // A long press asks before deleting; the right button confirms, after which the table is
        // empty and the empty-state view is visible.
        row.performLongClick();
        waitForDialog("the question", CommonMsgDialog2.class::isInstance).findViewById(R.id.tv_right_btn).performClick();
        assertTrue(records().isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_not_data).getVisibility());
    }
}
