/*
 * Robolectric tests that drive the first launch and the main screen by real clicks, using the
 * start, next, nextIntent and shows helpers inherited from AppTestCase. The consent test follows
 * the splash screen through the two-page guide to the main screen, checking the stored
 * first_privacy flag and the application's first-use value along the way. The refusal test checks
 * that the flag still holds its default. The tab test skips the first launch and switches pages of
 * the four-page pager.
 */
package com.melsalor.cloudphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.activity.SplashActivity;
import com.melsalor.cloudphone.ui.activity.WelcomeActivity;
import com.melsalor.cloudphone.utils.SPTool;

import org.junit.Test;

/** Consent, the guide, and the main screen's tabs. */
public class StartJobsTest extends AppTestCase {

    @Test
    public void agreeingToConsentLeadsThroughTheGuideToTheMainScreen() {
        SplashActivity splash = start(SplashActivity.class);
        assertTrue(shows(splash, "用户协议"));
        splash.findViewById(R.id.tv_agreed).performClick();
        WelcomeActivity guide = next(WelcomeActivity.class);
        // first_privacy is read with a default of true, so false here proves that agreeing wrote
        // the flag before the guide opened.
        assertFalse(SPTool.getInstance().get("first_privacy", true));
        androidx.viewpager.widget.ViewPager pages = guide.findViewById(R.id.vp_content);
        assertEquals(2, pages.getAdapter().getCount());
        // Jumping without animation to index 1, the last of the 2 pages, is what makes the go
        // button visible.
        pages.setCurrentItem(1, false);
        assertEquals(android.view.View.VISIBLE, guide.findViewById(R.id.tv_goTo).getVisibility());
        guide.findViewById(R.id.tv_goTo).performClick();
        nextIntent(MainActivity.class);
        // nextIntent only checks the intent that was sent, so the guide's own finishing is checked
        // separately.
        assertTrue(guide.isFinishing());
        assertEquals(com.melsalor.cloudphone.constant.Constants.SP_FIRST_USE,
                com.melsalor.cloudphone.app.CloudPhoneApplication.getApplication().getFirstUse());
    }

    @Test
    public void refusingConsentClosesTheApp() {
        SplashActivity splash = start(SplashActivity.class);
        splash.findViewById(R.id.tv_out_app).performClick();
        assertTrue(splash.isFinishing());
        // Reading the default true again shows that refusing stores nothing.
        assertTrue(SPTool.getInstance().get("first_privacy", true));
    }

    @Test
    public void mainScreenShowsFourTabsAndSwitches() {
        pastFirstLaunch();
        MainActivity main = start(MainActivity.class);
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.vp_home_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // The pager opens on index 2; the goods tab is index 0 and the me tab is index 3.
        assertEquals(2, pager.getCurrentItem());
        main.findViewById(R.id.ll_goods).performClick();
        assertEquals(0, pager.getCurrentItem());
        main.findViewById(R.id.ll_me).performClick();
        assertEquals(3, pager.getCurrentItem());
    }
}
