/*
 * Walks the Me tab's invite banner and the agent centre with its sub-screens, checking figures and
 * lists against what the backend holds for the logged-in user. agentCentreOf() starts from home()
 * and, given a phone number, logs that user in before the Me tab opens. The same screens can then
 * be checked for a fresh user with no earnings or agent status. Each sub-screen is opened from the
 * centre and fetched with next(), and values are compared as shown text.
 */
package com.melsalor.cloudphone.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.activity.agent.AgentActivity;
import com.melsalor.cloudphone.ui.activity.agent.IncomeWithdrawActivity;
import com.melsalor.cloudphone.ui.activity.agent.InfoAuthActivity;
import com.melsalor.cloudphone.ui.activity.agent.PayDetailActivity;
import com.melsalor.cloudphone.ui.activity.agent.PromotionCenterActivity;
import com.melsalor.cloudphone.ui.activity.agent.UserDetailActivity;
import com.melsalor.cloudphone.ui.activity.user.FriendShareActivity;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Invite friends; the agent centre, its link and poster, users, commissions, withdrawal and real-name details. */
public class AgentJobsTest extends JobSteps {

    /**
     * Set by agentCentreOf, which starts every agent-centre test from a fresh home screen.
     */
    private MainActivity main;

    private AgentActivity agentCentre() {
        // Null keeps the seeded user logged in.
        return agentCentreOf(null);
    }

    /** The agent centre from the Me tab, for the seed user or the user with this phone number. */
    private AgentActivity agentCentreOf(String phone) {
        main = home();
        // The user is switched after home() but before the Me tab is opened, so the tab and the
        // centre open as the new user.
        if (phone != null) {
            CloudPhoneApplication.setUser(phone, BackendServer.loginToken(phone));
        }
        main.findViewById(R.id.ll_me).performClick();
        main.findViewById(R.id.iv_agent).performClick();
        return next(AgentActivity.class);
    }

    private static String clipboard() {
        // Reads the first item's text, so it needs a clip already on the clipboard.
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void inviteFriendsCopiesMyLinkAndShowsTheRewards() {
        MainActivity main = home();
        main.findViewById(R.id.ll_me).performClick();
        View banner = main.findViewById(R.id.iv_wechat_public);
        // Tapping the banner does nothing until its listener is attached, so the test waits for
        // one first.
        waitFor("the banner", banner::hasOnClickListeners);
        banner.performClick();
        FriendShareActivity share = next(FriendShareActivity.class);
        waitFor("my reward hours", () -> shows(share.findViewById(R.id.tv_share_friend_time), "24"));
        waitFor("the invitee's reward", () -> shows(share.findViewById(R.id.recyclerView), "24小时"));
        share.findViewById(R.id.tv_invite_friend).performClick();
        // The copied link must carry the invitation-code parameter and no valueCode parameter.
        assertTrue(clipboard().startsWith("https://www.invite.example/h5/?invitationCode="));
        assertTrue(!clipboard().contains("valueCode"));
    }

    @Test
    public void aNewUserAppliesToBecomeAnAgent() {
        AgentActivity agent = agentCentreOf("13900000000");
        // The apply button shows only for a user who is not yet an agent, and it goes away once
        // the application succeeds.
        View apply = agent.findViewById(R.id.tv_apply_agency);
        assertEquals(View.VISIBLE, apply.getVisibility());
        apply.performClick();
        waitFor("the agent", () -> apply.getVisibility() == View.GONE);
    }

    @Test
    public void agentCentreShowsEarningsAndLeadsToLinkUsersAndCommissions() {
        AgentActivity agent = agentCentre();
        // 125.5 is the sum of the two commissions the payment details list later shows, 120.5 +
        // 5.0.
        assertTrue(shows(agent.findViewById(R.id.tv_total_income), "125.5"));
        // the invited user registered today
        assertEquals("1", ((TextView) agent.findViewById(R.id.tv_add_register)).getText().toString());

        agent.findViewById(R.id.ll_promotion_center).performClick();
        PromotionCenterActivity promotion = next(PromotionCenterActivity.class);
        waitFor("my link", () -> shows(promotion, "https://www.invite.example/h5/?invitationCode="));
        assertNotNull(((ImageView) promotion.findViewById(R.id.iv_qrcode)).getDrawable());

        agent.findViewById(R.id.ll_user_detail).performClick();
        UserDetailActivity users = next(UserDetailActivity.class);
        waitFor("the invited user", () -> shows(users, "139****0000"));

        agent.findViewById(R.id.ll_pay_detail).performClick();
        PayDetailActivity pay = next(PayDetailActivity.class);
        waitFor("the commissions", () -> shows(pay, "+120.5元") && shows(pay, "+5.0元"));
    }

    @Test
    public void withdrawEarningsToAlipay() {
        AgentActivity agent = agentCentre();
        agent.findViewById(R.id.ll_income_withdraw).performClick();
        IncomeWithdrawActivity withdraw = next(IncomeWithdrawActivity.class);
        // The withdrawable amount, 25.5, is shown separately from total income and is the sum the
        // confirm dialog offers to pay out.
        assertTrue(shows(withdraw.findViewById(R.id.tv_withdraw_money), "25.5"));
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        waitFor("the confirmation", () -> showing(CommonMsgDialog2.class) != null);
        assertTrue(shows(showing(CommonMsgDialog2.class).getWindow().getDecorView(), "是否确定提现25.5元到支付宝账号138****0000"));
        showing(CommonMsgDialog2.class).findViewById(R.id.tv_right_btn).performClick();
        // After confirming, the history shows the request and the masked account it goes to.
        waitFor("the withdrawal in the history", () -> shows(withdraw, "申请提现") && shows(withdraw, "提现到支付宝138****0000"));
    }

    @Test
    public void lessThanTwentyYuanCannotBeWithdrawn() {
        // The fresh user's balance is under the 20-yuan minimum, so only a toast appears and no
        // confirm dialog opens.
        AgentActivity agent = agentCentreOf("13900000000");
        agent.findViewById(R.id.ll_income_withdraw).performClick();
        IncomeWithdrawActivity withdraw = next(IncomeWithdrawActivity.class);
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        idle();
        assertEquals("满20元可提现", toast());
        assertEquals(null, showing(CommonMsgDialog2.class));
    }

    @Test
    public void submitRealNameAndAlipayDetails() {
        AgentActivity agent = agentCentre();
        agent.findViewById(R.id.ll_info_auth).performClick();
        InfoAuthActivity info = next(InfoAuthActivity.class);
        // Waiting for the saved details first means they cannot arrive later and overwrite the
        // text typed next.
        waitFor("my saved details", () -> shows(info, "张三"));
        ((EditText) info.findViewById(R.id.et_name)).setText("李四");
        ((EditText) info.findViewById(R.id.et_card)).setText("11010519491231002X");
        ((EditText) info.findViewById(R.id.et_phone)).setText("13712345678");
        ((EditText) info.findViewById(R.id.et_alipay)).setText("lisi@example.com");
        info.findViewById(R.id.tv_submit).performClick();
        waitFor("the details saved", () -> "信息认证提交成功！".equals(toast()));

        // A new InfoAuthActivity loads the details again, showing they were stored rather than
        // left in the old screen's fields.
        InfoAuthActivity again = start(InfoAuthActivity.class);
        waitFor("the new details", () -> shows(again, "李四") && shows(again, "13712345678")
                && shows(again, "lisi@example.com"));
    }
}
