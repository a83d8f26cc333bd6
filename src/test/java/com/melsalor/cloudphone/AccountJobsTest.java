/*
 * Robolectric tests that drive the account screens by clicking real view ids, then check the user
 * and token held by CloudPhoneApplication and the state kept by BackendServer. Inherited helpers
 * start screens, take the screen opened by the last step, wait for toasts or conditions, and
 * supply the seeded USER and PASSWORD. Tests that point InsHttpApi.httpHost elsewhere restore it
 * in finally, because it is a static field shared by every later test. Private helpers at the end
 * type into fields and run the SMS-code and password steps.
 */
package com.melsalor.cloudphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.activity.me.LogOutYourAccountActivity;
import com.melsalor.cloudphone.ui.activity.me.SettingActivity;
import com.melsalor.cloudphone.ui.activity.user.CodeLoginUserActivity;
import com.melsalor.cloudphone.ui.activity.user.LoginUserActivity;
import com.melsalor.cloudphone.ui.activity.user.OneClickLoginActivity;
import com.melsalor.cloudphone.ui.activity.user.RegisterActivity;
import com.melsalor.cloudphone.ui.activity.user.UpdateUserPwdActivity;
import com.melsalor.cloudphone.ui.fragment.MeFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Logging in, registering, the profile on the Me tab, logging out and deleting the account. */
public class AccountJobsTest extends AppTestCase {

    /**
     * A phone number other than the seeded USER, so registration and SMS login create a new
     * account.
     */
    private static final String NEW_USER = "13700000001";

    @Test
    public void oneClickLoginFallsBackToPasswordLogin() {
        // The one-click screen is expected to open password login and finish itself.
        OneClickLoginActivity oneClick = start(OneClickLoginActivity.class);
        next(LoginUserActivity.class);
        assertTrue(oneClick.isFinishing());
    }

    @Test
    public void passwordLoginFromTheMeTabLeavesOnlyTheNewMainScreen() {
        MainActivity main = logInFromTheMeTab();
        assertEquals(USER, CloudPhoneApplication.getUserName());
        assertTrue(CloudPhoneApplication.getUserToken().length() > 0);
        // Back on the new main screen must finish it, not return to an earlier screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** From a main screen without a user: Me tab, login, the password; the old screens finish and are destroyed. */
    private MainActivity logInFromTheMeTab() {
        pastFirstLaunch();
        MainActivity old = start(MainActivity.class);
        old.findViewById(R.id.ll_me).performClick();
        // Tapping the name on the Me tab while no user is logged in leads to the login screen.
        fragment(old, MeFragment.class).findViewById(R.id.tv_name).performClick();
        LoginUserActivity login = next(LoginUserActivity.class);
        login.findViewById(R.id.ll_select).performClick();
        passwordLogin(login, USER, PASSWORD);
        MainActivity main = next(MainActivity.class);
        // Both the old main screen and the login screen must be finishing, so the new main screen
        // is left alone.
        assertTrue(old.isFinishing() && login.isFinishing());
        destroyFinished();
        return main;
    }

    @Test
    public void smsCodeLoginRegistersANewUser() {
        LoginUserActivity login = start(LoginUserActivity.class);
        login.findViewById(R.id.tv_verification_code_login).performClick();
        CodeLoginUserActivity codeLogin = next(CodeLoginUserActivity.class);
        typeSentSmsCode(codeLogin, NEW_USER);
        codeLogin.findViewById(R.id.ll_select).performClick();
        codeLogin.findViewById(R.id.tv_login_bt).performClick();
        next(MainActivity.class);
        assertEquals(NEW_USER, CloudPhoneApplication.getUserName());
        // A server-side token for NEW_USER shows that the code login created the account on the
        // backend, not only in the app.
        assertNotNull(BackendServer.loginToken(NEW_USER));
    }

    @Test
    public void registeringThenLoggingInWithThePassword() {
        LoginUserActivity login = start(LoginUserActivity.class);
        login.findViewById(R.id.tv_go_register).performClick();
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.et_pwd, "654321");
        typeSentSmsCode(register, NEW_USER);
        register.findViewById(R.id.ll_select).performClick();
        register.findViewById(R.id.tv_register_btn).performClick();
        next(MainActivity.class);
        assertEquals(NEW_USER, CloudPhoneApplication.getUserName());

        // Clearing the stored user acts as a logout, so the second login has to go through the
        // password typed at registration.
        CloudPhoneApplication.setUser("", "");
        logInWithPassword(NEW_USER, "654321");
        assertEquals(NEW_USER, CloudPhoneApplication.getUserName());
    }

    @Test
    public void resettingThePasswordLogsInWithTheNewOne() {
        pastFirstLaunch();
        MainActivity old = start(MainActivity.class);
        old.findViewById(R.id.ll_me).performClick();
        fragment(old, MeFragment.class).findViewById(R.id.tv_name).performClick();
        LoginUserActivity login = next(LoginUserActivity.class);
        login.findViewById(R.id.tv_update_pwd).performClick();
        UpdateUserPwdActivity reset = next(UpdateUserPwdActivity.class);
        type(reset, R.id.et_pwd, "abcdef");
        typeSentSmsCode(reset, USER);
        // Submitting uses only the new password and the SMS code. No old password is typed on this
        // screen.
        reset.findViewById(R.id.tv_submit_btn).performClick();
        next(MainActivity.class);
        waitForToast("修改成功");
        // only the new main screen is left
        assertTrue(old.isFinishing() && login.isFinishing() && reset.isFinishing());

        // logInWithPassword expects the main screen, so this passes only if the server accepted
        // the new password.
        CloudPhoneApplication.setUser("", "");
        logInWithPassword(USER, "abcdef");
    }

    @Test
    public void meTabShowsTheProfile() {
        View me = meTab();
        // The profile text 云机用户 and the phone number must both be on the tab, and the edit icon
        // must be visible.
        assertTrue(shows(me, "云机用户"));
        assertTrue(shows(me, USER));
        assertEquals(View.VISIBLE, me.findViewById(R.id.iv_edit).getVisibility());
    }

    @Test
    public void editingTheNicknameShowsTheSavedName() {
        View me = meTab();
        me.findViewById(R.id.iv_edit).performClick();
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.et_user_name)).setText("新昵称");
        dialog.findViewById(R.id.tv_ok).performClick();
        // The name is checked on the Me tab itself, so the test waits for the saved name to come
        // back and be shown.
        waitFor("the new nickname", () -> shows(me, "新昵称"));
    }

    @Test
    public void changingTheAvatarFromTheAlbumAfterALoginUploadsItOnce() throws Exception {
        // Storage permission is granted first, so choosing from the album goes straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = logInFromTheMeTab();
        main.findViewById(R.id.ll_me).performClick();
        View me = fragment(main, MeFragment.class);
        waitFor("the profile", () -> shows(me, USER));
        me.findViewById(R.id.iv_icon).performClick();
        dialog().findViewById(R.id.tv_select_from_album).performClick();
        idle();
        // The picker is started for a result, so it is read from the activity's started-for-result
        // queue.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The file is five bytes long, which is the 5 in the "face.jpg:5" check below.
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload runs asynchronously after the picker result, so the test polls the uploads
        // BackendServer recorded.
        waitFor("the uploaded avatar", () -> BackendServer.uploads().stream().anyMatch(u -> u.contains("face.jpg:5")));
        waitFor("the profile with the new avatar", () -> BackendServer.userIcon(USER).endsWith("face.jpg"));
        // the profile reloads into the Me tab meanwhile
        long settled = System.currentTimeMillis() + 1000;
        waitFor("the reloaded profile", () -> System.currentTimeMillis() > settled);
        // Exactly one upload of face.jpg is allowed after a fresh login.
        assertEquals(1, BackendServer.uploads().stream().filter(u -> u.contains("face.jpg")).count());
    }

    @Test
    public void changingTheAvatarWithTheCameraUploadsThePhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View me = meTab();
        MainActivity main = (MainActivity) me.getContext();
        me.findViewById(R.id.iv_icon).performClick();
        dialog().findViewById(R.id.tv_shoot).performClick();
        idle();
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // the camera app writes the photo where the app asked, under the file provider's path
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written under the external cache's image directory, using the last segment
        // of the output Uri as its name.
        File photo = new File(new File(main.getExternalCacheDir(), "image"), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 9});
        }
        ImageView icon = me.findViewById(R.id.iv_icon);
        // The earlier drawable is kept so the wait below can spot a new image by identity.
        Drawable before = icon.getDrawable();
        // The camera result carries no data Intent, so the app must read the photo from the output
        // Uri it chose itself.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor("the profile with the photo", () -> BackendServer.userIcon(USER).endsWith(photo.getName()));
        // the Me tab reloads the profile and starts loading the new avatar
        waitFor("the reloaded avatar", () -> icon.getDrawable() != before);
    }

    @Test
    public void switchingAccountClearsTheUserAndOpensLogin() {
        View me = meTab();
        MainActivity main = (MainActivity) me.getContext();
        me.findViewById(R.id.ll_switch_account).performClick();
        // The login prompt must appear on the tab right after the click, without waiting.
        assertTrue(shows(me, "登录/注册"));
        assertEquals("", CloudPhoneApplication.getUserToken());
        next(LoginUserActivity.class);
    }

    @Test
    public void loggingOutInSettingsResetsTheMeTab() {
        View me = meTab();
        me.findViewById(R.id.ll_me_setting).performClick();
        SettingActivity setting = next(SettingActivity.class);
        setting.findViewById(R.id.ll_oud_login).performClick();
        // idle runs pending work, so the logout has completed before the token is checked.
        idle();
        assertEquals("", CloudPhoneApplication.getUserToken());
        assertTrue(shows(me, "登录/注册"));
        // Logging out in settings opens one-click login, while switching account opens password
        // login.
        next(OneClickLoginActivity.class);
    }

    @Test
    public void deletingTheAccountRemovesItOnTheServer() {
        meTab().findViewById(R.id.ll_me_setting).performClick();
        SettingActivity setting = next(SettingActivity.class);
        setting.findViewById(R.id.ll_log_out_your_account).performClick();
        LogOutYourAccountActivity logOut = next(LogOutYourAccountActivity.class);
        logOut.findViewById(R.id.tv_lout_your_account).performClick();
        // Clicking tv_left_btn in the dialog confirms the deletion.
        dialog().findViewById(R.id.tv_left_btn).performClick();
        next(OneClickLoginActivity.class);
        waitForToast("账号已注销成功");
        assertEquals("", CloudPhoneApplication.getUserToken());
        // A null server token means the account is gone from BackendServer, not only logged out in
        // the app.
        assertNull(BackendServer.loginToken(USER));
    }

    // ---- the app's own rules ----

    @Test
    public void emptyOrShortFieldsAreRefusedBeforeAnyRequest() {
        LoginUserActivity login = start(LoginUserActivity.class);
        // Each refusal is a local check that shows its own toast, so no request reaches the
        // server.
        passwordLogin(login, "", PASSWORD);
        waitForToast("手机号不能为空");
        passwordLogin(login, USER, "");
        waitForToast("密码不能为空");

        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_name, NEW_USER);
        // Five characters is one short of the six-to-eleven rule in the toast.
        type(register, R.id.et_pwd, "12345");
        register.findViewById(R.id.tv_register_btn).performClick();
        waitForToast("密码需6-11位");
        type(register, R.id.et_pwd, "654321");
        // With a valid password but no code typed, the next refusal is the missing SMS code.
        register.findViewById(R.id.tv_register_btn).performClick();
        waitForToast("验证码不能为空");

        View me = meTab();
        me.findViewById(R.id.iv_edit).performClick();
        Dialog dialog = dialog();
        dialog.findViewById(R.id.tv_ok).performClick();
        waitForToast("请输入");
        // An empty nickname is refused and the dialog stays open for another try.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aWrongSmsCodeShowsTheServersRefusalAndLogsNoOneIn() {
        CodeLoginUserActivity codeLogin = start(CodeLoginUserActivity.class);
        typeSentSmsCode(codeLogin, NEW_USER);
        // Picks a wrong code that cannot equal the one sent: 111111 if the server happened to send
        // 000000, otherwise 000000.
        type(codeLogin, R.id.et_code, "000000".equals(BackendServer.lastSmsCode(NEW_USER)) ? "111111" : "000000");
        codeLogin.findViewById(R.id.ll_select).performClick();
        codeLogin.findViewById(R.id.tv_login_bt).performClick();
        waitForToast("验证码错误");
        assertEquals("", CloudPhoneApplication.getUserToken());
        // No new screen may open after the refusal.
        assertNull(started());
    }

    @Test
    public void anUnreachableServerShowsTheLoginFailure() {
        String host = InsHttpApi.httpHost;
        // Port 1 on the loopback address is expected to refuse the connection, giving a network
        // failure. The original host is restored in finally so later tests reach the backend.
        InsHttpApi.httpHost = "http://127.0.0.1:1/gz";
        try {
            LoginUserActivity login = start(LoginUserActivity.class);
            login.findViewById(R.id.ll_select).performClick();
            passwordLogin(login, USER, PASSWORD);
            waitForToast("登录失败");
            assertEquals("", CloudPhoneApplication.getUserToken());
        } finally {
            InsHttpApi.httpHost = host;
        }
    }

    @Test
    public void aLoginReplyWithoutATokenShowsTheLoginFailure() throws Exception {
        // Port 0 lets the system choose a free port, which getAddress reads back to build the host
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // A reply with success code and message but no token must still be treated as a failed
            // login.
            byte[] reply = "{\"code\":200,\"msg\":\"操作成功\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        String host = InsHttpApi.httpHost;
        InsHttpApi.httpHost = "http://127.0.0.1:" + server.getAddress().getPort() + "/gz";
        try {
            LoginUserActivity login = start(LoginUserActivity.class);
            login.findViewById(R.id.ll_select).performClick();
            passwordLogin(login, USER, PASSWORD);
            waitForToast("登录失败");
            assertEquals("", CloudPhoneApplication.getUserToken());
        } finally {
            InsHttpApi.httpHost = host;
            // stop(0) shuts the server down without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void aWrongSmsCodeOnThePasswordResetShowsTheServersRefusal() {
        UpdateUserPwdActivity reset = start(UpdateUserPwdActivity.class);
        type(reset, R.id.et_pwd, "abcdef");
        typeSentSmsCode(reset, USER);
        type(reset, R.id.et_code, "000000".equals(BackendServer.lastSmsCode(USER)) ? "111111" : "000000");
        reset.findViewById(R.id.tv_submit_btn).performClick();
        waitForToast("验证码错误");
        // After the server's refusal the wait dialog must also close, not only the toast appear.
        waitFor("the wait dialog closed", () -> !reset.isShowDialog());
        assertNull(started());
    }

    @Test
    public void aRefusedTokenShowsTheServersMessageOnTheMeTab() {
        pastFirstLaunch();
        loginSeedUser();
        // Tokens are expired on the server after the local login, so the Me tab's profile request
        // is refused.
        BackendServer.expireTokens(USER);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_me).performClick();
        waitForToast("登录状态已失效");
        // No profile text may show once the server has refused the token.
        assertFalse(shows(fragment(main, MeFragment.class), "云机用户"));
    }

    // ---- helpers ----

    /** The Me tab of the main screen with the seeded user logged in and the profile loaded. */
    private View meTab() {
        MainActivity main = mainScreenOfSeedUser();
        main.findViewById(R.id.ll_me).performClick();
        View me = fragment(main, MeFragment.class);
        // The profile counts as loaded once the phone number appears on the tab.
        waitFor("the profile", () -> shows(me, USER));
        return me;
    }

    /** On a new login screen: the agreement ticked, the phone number and password typed, on to the main screen. */
    private static void logInWithPassword(String phone, String password) {
        LoginUserActivity login = start(LoginUserActivity.class);
        login.findViewById(R.id.ll_select).performClick();
        passwordLogin(login, phone, password);
        next(MainActivity.class);
    }

    /** Asks for a code for the phone number and types the code the server sent. */
    private static void typeSentSmsCode(Activity screen, String phone) {
        type(screen, R.id.et_name, phone);
        screen.findViewById(R.id.tv_sed_code).performClick();
        // The code is read from BackendServer only after the send toast, so it is the one the app
        // just asked for.
        waitForToast("验证码已发送");
        type(screen, R.id.et_code, BackendServer.lastSmsCode(phone));
    }

    /**
     * Only fills the fields and submits. Callers that expect success click ll_select first.
     */
    private static void passwordLogin(LoginUserActivity login, String phone, String password) {
        type(login, R.id.et_name, phone);
        type(login, R.id.et_pwd, password);
        login.findViewById(R.id.tv_login_bt).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

}
