/*
 * Opens the invite screen from the Me tab and covers copying the invite code from the invitation
 * dialog, the rewards list loaded once despite a double tap on its tab, and converting reward
 * hours, checking the remaining and converted hours.
 */
package com.melsalor.cloudphone.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.ui.activity.InviteFriendsActivity;
import com.melsalor.cloudphone.personal.ui.dialog.InviteFriendsDialog;
import com.melsalor.cloudphone.personal.ui.fragment.MePersonalFragment;

import org.junit.Test;

/** Invite a friend; see the rewards earned and convert reward hours. */
public class PersonalInviteJobsTest extends PersonalTestCase {

    /**
     * Starts with the user's phones loaded and reaches the invite screen from the Me tab's 邀请好友
     * entry.
     */
    private InviteFriendsActivity openInvite() {
        MainPersonalActivity main = personalMainWithPhones();
        tab(main, "我的");
        tap(fragment(main, MePersonalFragment.class), "邀请好友");
        return next(InviteFriendsActivity.class);
    }

    @Test
    public void inviteAFriendWithMyCode() {
        InviteFriendsActivity invite = openInvite();
        invite.findViewById(R.id.tv_invite_now).performClick();
        InviteFriendsDialog poster = (InviteFriendsDialog) waitForDialog("the invitation", InviteFriendsDialog.class::isInstance);
        poster.findViewById(R.id.tv_copy_invite_code).performClick();
        waitForToast("复制邀请码");
        // The toast text is the failure message; after the colon the code must be upper-case
        // letters and digits.
        assertTrue(toast(), toast().matches("复制邀请码: [0-9A-Z]+"));
    }

    @Test
    public void myRewardsShowOnceWhenTheirTabIsTappedWhileLoading() throws InterruptedException {
        InviteFriendsActivity invite = openInvite();
        invite.findViewById(R.id.ll_my_award).performClick();
        invite.findViewById(R.id.ll_my_award).performClick();
        Thread.sleep(500); // both replies are in before the looper runs
        waitFor("my rewards", () -> shows(invite, "139****0000"));
        // Two taps must still give one list row, not the rewards added twice.
        assertEquals(1, ((ListView) invite.findViewById(R.id.lv_invite_friends)).getAdapter().getCount());
    }

    @Test
    public void seeMyRewardsAndConvertRewardHours() {
        InviteFriendsActivity invite = openInvite();
        waitFor("my rewards", () -> shows(invite, "139****0000"));
        assertTrue(shows(invite, "24小时VIP云手机"));

        invite.findViewById(R.id.ll_redemption_reward).performClick();
        // Converting 10 of the 24 reward hours should leave 剩余:14 and show 已兑换:10.
        waitFor("the reward hours", () -> shows(invite, "剩余:24"));
        ((EditText) invite.findViewById(R.id.et_conversion)).setText("10");
        invite.findViewById(R.id.tv_conversion_btn).performClick();
        waitFor("the hours converted", () -> shows(invite, "已兑换:10") && shows(invite, "剩余:14"));
    }
}
