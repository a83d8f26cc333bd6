/*
 * Walks the Me tab's settings, about and customer-service screens, the update prompt and the crash
 * screen. Most tests follow clicks from home(). Intents that leave the app are read with
 * nextIntent, and in-app web pages are checked by the URL their WebView's shadow last loaded. The
 * crash test replaces the JVM-wide default uncaught-exception handler and installs a
 * SecurityManager that turns System.exit into an exception; it restores both in finally, because
 * both are process state shared with later tests.
 */
package com.melsalor.cloudphone.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cretin.www.cretinautoupdatelibrary.activity.UpdateType7Activity;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.activity.common.CrashActivity;
import com.melsalor.cloudphone.ui.activity.common.WebUrlActivity;
import com.melsalor.cloudphone.ui.activity.me.AboutActivity;
import com.melsalor.cloudphone.ui.activity.me.SettingActivity;
import com.melsalor.cloudphone.ui.dialog.AppUpdateMsgDialog;
import com.melsalor.cloudphone.utils.CrashHandler;
import com.melsalor.cloudphone.utils.SPTool;
import com.melsalor.cloudphone.vp53.KFFileDownloadActivity;
import com.melsalor.cloudphone.vp53.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/** Settings, sharing, about, agreements and in-app pages, the update prompt, customer service and its file, the crash screen. */
public class SettingsJobsTest extends JobSteps {

    private SettingActivity settings(MainActivity main) {
        main.findViewById(R.id.ll_me).performClick();
        main.findViewById(R.id.ll_me_setting).performClick();
        return next(SettingActivity.class);
    }

    @Test
    public void settingsToggleRecommendedGamesAndShareTheApp() {
        SettingActivity settings = settings(home());
        settings.findViewById(R.id.iv_recommend_game).performClick();
        // The recommend-games flag defaults to true when unset, so reading false proves the click
        // stored the toggle.
        assertFalse(SPTool.getInstance().get(Constants.APP_DATA_RECOMMEND_GAME, true));

        settings.findViewById(R.id.ll_share_app).performClick();
        // Sharing goes through a system chooser, and the actual share intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = nextIntent(Intent.ACTION_CHOOSER);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://www.cloudphone.example/"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheUserAgreementInApp() {
        SettingActivity settings = settings(home());
        settings.findViewById(R.id.ll_about).performClick();
        AboutActivity about = next(AboutActivity.class);
        // The version label is matched exactly, including its two spaces.
        assertTrue(shows(about, "v1.0.9.2  batong"));
        about.findViewById(R.id.ll_user_agreement_license).performClick();
        WebUrlActivity page = next(WebUrlActivity.class);
        // The agreement opens inside the app in WebUrlActivity rather than in a browser, loading
        // AGREEMENT_USED_URL.
        assertEquals(Constants.AGREEMENT_USED_URL, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(shows(page, page.getString(R.string.user_agreement_license_str)));
    }

    @Test
    public void customerServiceOpensTheChatAndItsFileDownloads() {
        MainActivity main = home();
        main.findViewById(R.id.ll_me).performClick();
        main.findViewById(R.id.iv_service).performClick();
        WebViewActivity chat = next(WebViewActivity.class);
        WebView web = chat.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(Constants.VP_53_MANAGER_ARG));

        // The file URL is built from the cloudphone.host system property, so the download goes to
        // the host the test run names.
        String fileUrl = System.getProperty("cloudphone.host") + "/img/manual.png";
        // Calls the page's download listener as the WebView would for a file link. The content
        // disposition supplies the file name manual.png, the user agent is empty and the length is
        // 100.
        shadowOf(web).getDownloadListener().onDownloadStart(fileUrl, "", "attachment; filename=manual.png", "image/png", 100);
        KFFileDownloadActivity file = next(KFFileDownloadActivity.class);
        assertTrue(shows(file, "manual.png") && shows(file, "未下载"));
        // Write permission is granted only now, after checking that the file is still marked as
        // not downloaded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        file.findViewById(R.id.btn).performClick();
        waitFor("the file downloaded", () -> shows(file, "已下载"));
        // Once the file is downloaded, the same button opens it, with a VIEW intent carrying a
        // content: Uri rather than a file: one.
        file.findViewById(R.id.btn).performClick();
        Intent open = nextIntent(Intent.ACTION_VIEW);
        assertEquals("content", open.getData().getScheme());
    }

    @Test
    public void aNewVersionIsOfferedAndOpensTheUpdater() {
        BackendServer.setLatestVersion("1.1.0", false);
        // The SDKs start before home() and the version record is waited for, so the record is
        // already present when home() opens the main screen.
        pastFirstLaunch();
        ((CloudPhoneApplication) RuntimeEnvironment.getApplication()).initSdk();
        waitFor("the version record", () -> CloudPhoneApplication.getApplication().getAppVersion() != null);
        home();
        waitFor("the update prompt", () -> showing(AppUpdateMsgDialog.class) != null);
        AppUpdateMsgDialog prompt = showing(AppUpdateMsgDialog.class);
        assertTrue(shows(prompt.getWindow().getDecorView(), "1.1.0"));
        prompt.findViewById(R.id.tv_right_btn).performClick();
        // The prompt's right-hand button must launch the updater library's UpdateType7Activity.
        nextIntent(UpdateType7Activity.class);
    }

    @Test
    public void aCrashOpensTheCrashScreenAndReachesTheEarlierHandler() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        // This recording handler is the earlier handler that CrashHandler.register wraps; the
        // crash must be handed on to it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        CrashHandler.register(RuntimeEnvironment.getApplication());
        IllegalStateException crash = new IllegalStateException("boom");
        // Allows every permission check, including the later setSecurityManager(null), but turns
        // any exit into a SecurityException so the JVM keeps running.
        SecurityManager keepJvm = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(keepJvm);
        try {
            // The handler is invoked directly on the current thread with the exception, as the
            // runtime would invoke it for an uncaught one.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        } catch (SecurityException exited) {
            // the handler ends the process after the hand-off
        } finally {
            System.setSecurityManager(null);
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // The very same exception object must reach the earlier handler, not a wrapper around it.
        assertSame(crash, passedOn.get(0));
        // Besides handing the crash on, the handler starts the crash screen, which names the
        // exception class.
        CrashActivity screen = next(CrashActivity.class);
        assertTrue(shows(screen, "IllegalStateException"));
    }
}
