/*
 * Uploads files and an installed app to the seed user's phones, then lists and deletes the upload
 * records, all through the app's screens. The system file picker is never shown: the test takes
 * the ACTION_GET_CONTENT request off the activity's shadow and answers it with a file: Uri.
 * BackendServer's installs() and uploads() lists then record what each phone was told to fetch.
 * The upload records come from the same DAO that home() empties, so each test starts with none.
 * Storage must be granted before a picker flow starts.
 */
package com.melsalor.cloudphone.jobs;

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
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.activity.cloudphone.BatchFileUpLoadActivity;
import com.melsalor.cloudphone.ui.activity.cloudphone.FileUpLoadRecordActivity;
import com.melsalor.cloudphone.ui.activity.cloudphone.PhoneActivity;
import com.melsalor.cloudphone.ui.dialog.FloatingMenuDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

/** Upload a file to one phone, an installed app to several, a file from inside the player; see and delete upload records. */
public class FileJobsTest extends JobSteps {

    /**
     * Robolectric denies runtime permissions until they are granted, so without this the app would
     * not get as far as launching the picker.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** From the home menu, a file sent to the phone picked in the list. */
    private static void uploadFromTheMenu(MainActivity main, String podId, File file) {
        main.findViewById(R.id.iv_menu).performClick();
        popup().findViewById(R.id.ll_update_file).performClick();
        // Tapping the row showing the pod id picks that phone in the phone-choice dialog.
        tap(dialogView(), podId);
        // The pending request is answered directly: receiveResult delivers the file's Uri to the
        // activity's result handler as if the user had picked it.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void uploadAFileToOnePhone() throws IOException {
        grantStorage();
        MainActivity main = home();
        // Index 1 is the user's second phone.
        String podId = BackendServer.podIds(USER).get(1);
        uploadFromTheMenu(main, podId, file("notes.txt", 2048));
        waitFor("the phone told to fetch it", () -> !BackendServer.installs().isEmpty());
        waitForToast("文件上传成功，请查看");

        // Install entries take the form pod:name:flag. The name is read back from the entry
        // itself, so only the pod prefix and the trailing 0 are really checked; the .apk upload
        // below gets flag 1.
        assertEquals(podId + ":" + BackendServer.installs().get(0).split(":")[1] + ":0", BackendServer.installs().get(0));
        // An upload entry ends with the file name after an underscore prefix and its byte size,
        // for example 2048 from file("notes.txt", 2048).
        assertTrue(BackendServer.uploads().get(0).endsWith("_notes.txt:2048"));
        // The record's status is updated after the upload finishes, so it is waited for rather
        // than read at once.
        waitFor("the record marked done", () -> "上传成功".equals(records().get(0).getUploadStatus()));

        // the same phone again: the second file reaches it, and it alone
        uploadFromTheMenu(main, podId, file("more.txt", 512));
        // Exactly two installs, the second matching more.txt for the same pod, proves that the
        // first file was not pushed again.
        waitFor("the phone told to fetch the second", () -> BackendServer.installs().size() > 1);
        assertEquals(2, BackendServer.installs().size());
        assertTrue(BackendServer.installs().get(1).matches(podId + ":\\d+_more.txt:0"));
    }

    @Test
    public void uploadAnInstalledAppToSeveralPhones() throws IOException {
        installGame();
        MainActivity main = home();
        List<String> podIds = BackendServer.podIds(USER);
        main.findViewById(R.id.iv_menu).performClick();
        popup().findViewById(R.id.ll_batch_update_file).performClick();
        BatchFileUpLoadActivity batch = next(BatchFileUpLoadActivity.class);

        // The batch screen starts with one phone already chosen, so tapping the second one in the
        // dialog raises the count to 2.
        assertTrue(shows(batch, "已选择云手机(1)"));
        batch.findViewById(R.id.tv_see).performClick();
        tap(dialogView(), podIds.get(1));
        assertTrue(shows(batch, "已选择云手机(2)"));
        batch.findViewById(R.id.ll_application).performClick();
        waitFor("the installed apps", () -> shows(batch.findViewById(R.id.gv_local_app), "小游戏"));
        tap(batch.findViewById(R.id.gv_local_app), "小游戏");

        waitFor("both phones told to install it", () -> BackendServer.installs().size() == 2);
        String installs = String.join(",", BackendServer.installs());
        // The order in which the two phones are told is not fixed, so either pod may come first.
        // The first entry must be a digits_base.apk name with install flag 1.
        assertTrue(installs.matches(podIds.get(0) + ":\\d+_base.apk:1,.*") || installs.matches(podIds.get(1) + ":\\d+_base.apk:1,.*"));
        assertTrue(installs.contains(podIds.get(0)) && installs.contains(podIds.get(1)));
    }

    @Test
    public void uploadAFileFromInsideTheRunningPhone() throws IOException {
        grantStorage();
        home();
        // Opens phone 1 in the PhoneActivity player so its floating menu can start the upload.
        PhoneActivity phone = player("云手机1", PhoneActivity.class);
        menu(phone);
        showing(FloatingMenuDialog.class).findViewById(R.id.ll_file_upload).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(phone).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(phone).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("save.dat", 512))));
        // Only the toast's prefix is checked, since any text after the success message may vary.
        waitFor("the file pushed", () -> toast() != null && toast().startsWith("文件上传成功"));
    }

    @Test
    public void seeAndDeleteUploadRecords() {
        MainActivity main = home();
        // The record is saved straight to the DAO with its status set to done, so the list can be
        // checked without running an upload.
        FileUploadRecord record = new FileUploadRecord();
        record.setFileName("1700000000000_game.apk");
        record.setFilePath("/sdcard/Download/game.apk");
        record.setUploadStatus("上传成功");
        CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().save(record);
        main.findViewById(R.id.iv_menu).performClick();
        popup().findViewById(R.id.ll_batch_update_file).performClick();
        BatchFileUpLoadActivity batch = next(BatchFileUpLoadActivity.class);
        // The top-right action of the batch screen opens the record list.
        batch.findViewById(R.id.tv_right).performClick();
        FileUpLoadRecordActivity list = next(FileUpLoadRecordActivity.class);
        assertTrue(shows(list, "1700000000000_game.apk"));
        assertTrue(shows(list, "上传成功"));

        // A long press on the row containing the file name opens a confirm dialog; its right
        // button deletes the record.
        row(list.findViewById(R.id.recyclerView), "game.apk").performLongClick();
        dialogView().findViewById(R.id.tv_right_btn).performClick();
        assertTrue(records().isEmpty());
        // Once the last record is gone, the screen shows its no-data placeholder.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_not_data).getVisibility());
    }

    /**
     * Reads the records straight from the database, so checks see what was stored rather than what
     * is shown.
     */
    private static List<FileUploadRecord> records() {
        return CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().loadAll();
    }
}
