/*
 * Runs the personal home as a user who starts with no phone. One test taps the gift pendant and
 * expects one pod on the backend and a free-trial card on the home tab. The other closes the 8.0
 * coupon envelope and expects no envelope on a later start.
 */
package com.melsalor.cloudphone.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.backend.BackendServer;

import org.junit.Test;

import java.time.Duration;

/** A new user (13900000000, no phone yet) on the personal home: the free gift and the new-user coupon envelope. */
public class PersonalNewUserJobsTest extends PersonalTestCase {

    private static final String NEW_USER = "13900000000";

    @Test
    public void freeGiftGivesAPhone() {
        View home = homeOf(personalMainOf(NEW_USER));
        tapInDialog(R.id.iv_pendant);
        waitForToast("领取成功");
        assertEquals(1, BackendServer.podIds(NEW_USER).size());
        // Moves the main looper's clock on by a second so that delayed UI work can run before the
        // wait for the free-trial card begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the free phone", () -> shows(home, "免费试用"));
    }

    @Test
    public void couponEnvelopeShowsTheOfferedCouponUntilClosed() {
        personalMainOf(NEW_USER);
        assertTrue(shows(dialogWith(R.id.tv_couponAmount).getWindow().getDecorView(), "8.0"));
        tapInDialog(R.id.iv_close_dialog);
        closeScreens();
        MainPersonalActivity again = personalMainOf(NEW_USER);
        // Waiting for the packages first lets the home finish loading, so the null check below is
        // not passing just because the coupon dialog has not been shown yet.
        waitFor("the packages", () -> shows(homeOf(again), "多开挂机"));
        assertNull(showingDialog(d -> d.findViewById(R.id.tv_couponAmount) != null));
    }
}
