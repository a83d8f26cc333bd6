/*
 * Walks a user through turning on cloud phones' camera access. Tapping the camera row on the
 * permissions list must ask for the permission screen, which is then started with that very intent
 * so its extras carry over. The test taps the open switch and checks the application's stored
 * flags: camera on, microphone still off.
 */
package com.melsalor.cloudphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.ui.activity.me.CloudPhonePermissionActivity;
import com.melsalor.cloudphone.ui.activity.me.ManageCloudPhonePermissionsActivity;

import org.junit.Test;

/** Cloud phones' camera access: from the permissions screen to the camera switch, which is kept. */
public class PermissionJobsTest extends AppTestCase {

    @Test
    public void turnOnCameraAccess() {
        ManageCloudPhonePermissionsActivity manage = start(ManageCloudPhonePermissionsActivity.class);
        manage.findViewById(R.id.ll_camera_access).performClick();
        Intent next = nextIntent(CloudPhonePermissionActivity.class);
        // getIntExtra falls back to 0, so a missing extra fails here as well as a wrong one.
        assertEquals(10, next.getIntExtra("permissionType", 0));

        CloudPhonePermissionActivity permission = start(CloudPhonePermissionActivity.class, next);
        assertFalse(CloudPhoneApplication.getApplication().isCameraAccess());
        permission.findViewById(R.id.iv_open_open_camera_access).performClick();
        idle();
        assertTrue(CloudPhoneApplication.getApplication().isCameraAccess());
        assertFalse(CloudPhoneApplication.getApplication().isMicrophoneAccess());
    }
}
