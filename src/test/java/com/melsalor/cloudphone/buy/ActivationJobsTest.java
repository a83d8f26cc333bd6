/*
 * Tests of activation-code redemption against the in-process BackendServer, seeded through
 * BuySteps.home(). They cover reaching the code pages from a phone card's settings panel,
 * redeeming one code for a new phone, refusing blank and used codes, redeeming a batch that
 * repeats a code, and extending an existing phone. Each single redemption types into the code
 * field and taps redeem through the shared redeem helper. The result is then read from a dialog, a
 * toast, the phone list or the server's pod ids. The last two tests check that a finished extend
 * page neither follows a later page's phone choice nor shows the reply's dialog.
 */
package com.melsalor.cloudphone.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.activity.activation.ActivationCodeActivity;
import com.melsalor.cloudphone.ui.activity.activation.ActivationCodeNewPhoneActivity;
import com.melsalor.cloudphone.ui.activity.activation.ActivationCodePhoneLongTimeActivity;
import com.melsalor.cloudphone.ui.fragment.MeFragment;
import com.melsalor.cloudphone.utils.DialogUtils;

import org.junit.Test;

/** What a code is for, a code for a new phone, many codes at once, a code extending a phone. */
public class ActivationJobsTest extends BuySteps {

    @Test
    public void codePageLeadsToNewPhoneOrLongerTime() {
        home();
        card("云手机1").findViewById(R.id.ll_setting).performClick();
        // The settings panel is a dialog, so it is found among the showing dialogs by the view it
        // holds rather than by its text.
        waitForDialog("the settings panel", d -> d.findViewById(R.id.ll_authorize_manage) != null)
                .findViewById(R.id.ll_authorize_manage).performClick();
        ActivationCodeActivity codes = next(ActivationCodeActivity.class);
        codes.findViewById(R.id.rl_new_cloud_phone).performClick();
        nextIntent(ActivationCodeNewPhoneActivity.class);
        // The codes page is still the activity in hand after the first tap, so its second row is
        // tapped on the same instance.
        codes.findViewById(R.id.rl_new_cloud_phone_long_time).performClick();
        nextIntent(ActivationCodePhoneLongTimeActivity.class);
    }

    @Test
    public void codeRedeemedForANewPhoneListsThePhone() {
        MainActivity main = home();
        main.findViewById(R.id.ll_me).performClick();
        fragment(main, MeFragment.class).findViewById(R.id.ll_new_activation).performClick();
        ActivationCodeNewPhoneActivity page = next(ActivationCodeNewPhoneActivity.class);
        // The seed user starts with two phones, so one successful code adds the third card, 云手机3.
        redeem(page, "ACTN-2024-0101-0001");
        dialogWith("成功激活1个,失败0个");
        waitFor("the new phone in the list", () -> shows(phones(), "云手机3"));
    }

    @Test
    public void emptyOrUsedCodeRedeemsNothing() {
        home();
        ActivationCodeNewPhoneActivity page = start(ActivationCodeNewPhoneActivity.class);
        // A code of spaces only counts as empty and is refused with a toast, with no result
        // dialog.
        redeem(page, "   ");
        idle();
        assertEquals("激活码不能为空", toast());
        redeem(page, "ACTU-2024-0101-0001");
        // The summary reports 0 successes and 1 failure; its details button opens the reason, that
        // the code is already used.
        tap(dialogWith("成功激活0个,失败1个"), "查看详情");
        dialogWith("激活码已被使用");
        // Neither attempt added a pod, so the seed user still has 2.
        assertEquals(2, BackendServer.podIds(USER).size());
    }

    @Test
    public void batchRedeemsEachDistinctCodeOnce() {
        home();
        ActivationCodeNewPhoneActivity page = start(ActivationCodeNewPhoneActivity.class);
        page.findViewById(R.id.tvPL).performClick();
        // dialogPLAdd is a static field holding the batch dialog, so its decor view is searched
        // the same way as a page.
        View input = DialogUtils.dialogPLAdd.getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.tv_pl)).setText("ACTN-2024-0101-0001\nACTN-2024-0101-0002\nACTN-2024-0101-0003\nACTN-2024-0101-0001");
        // The four lines hold 3 distinct codes, the first repeated at the end.
        input.findViewById(R.id.tv_right_btn).performClick();
        waitFor("the batch result", () -> DialogUtils.dialogPLAddResult != null && DialogUtils.dialogPLAddResult.isShowing());
        View result = DialogUtils.dialogPLAddResult.getWindow().getDecorView();
        // 3 successes and 0 failures for 4 lines show the repeat is neither redeemed twice nor
        // counted as a failure.
        assertEquals("3", ((android.widget.TextView) result.findViewById(R.id.tv_succeedCount)).getText().toString());
        assertEquals("0", ((android.widget.TextView) result.findViewById(R.id.tv_failCount)).getText().toString());
        // The 2 seed phones plus 3 new ones give 5 pods.
        assertEquals(5, BackendServer.podIds(USER).size());
    }

    @Test
    public void codeExtendsTheChosenPhone() {
        MainActivity main = home();
        String podId = BackendServer.podIds(USER).get(0);
        main.findViewById(R.id.ll_me).performClick();
        fragment(main, MeFragment.class).findViewById(R.id.ll_activation_renew).performClick();
        ActivationCodePhoneLongTimeActivity page = next(ActivationCodePhoneLongTimeActivity.class);
        // The extend page preselects the first of the user's pods, the same id as
        // BackendServer.podIds(USER).get(0).
        assertEquals(podId, text(page, R.id.tv_cloud_phnoe));
        redeem(page, "ACTN-2024-0101-0003");
        dialogWith("成功续费1个,失败0个");
        // The extension appears in the phone list as the time reading 10天.
        waitFor("the phone's longer time", () -> shows(phones(), "10天"));
    }

    @Test
    public void closedExtendPageIgnoresLaterPhoneChoices() {
        home();
        ActivationCodePhoneLongTimeActivity old = start(ActivationCodePhoneLongTimeActivity.class);
        old.finish();
        // The first page is finished and torn down before the second opens; its phone label must
        // then stay on the first pod while the second page picks the second.
        destroyFinished();
        start(ActivationCodePhoneLongTimeActivity.class).findViewById(R.id.ll_select_phone).performClick();
        // The chooser dialog lists pods by id, so tapping the second id chooses it on the new
        // page.
        tap(dialog().getWindow().getDecorView(), BackendServer.podIds(USER).get(1));
        assertEquals(BackendServer.podIds(USER).get(0), text(old, R.id.tv_cloud_phnoe));
    }

    @Test
    public void extendPageLeftBeforeTheReplyShowsNoDialog() {
        home();
        ActivationCodePhoneLongTimeActivity page = start(ActivationCodePhoneLongTimeActivity.class);
        redeem(page, "ACTN-2024-0101-0003");
        // The page finishes right after the request is sent, before the reply arrives.
        page.finish();
        // Waiting on the list proves the server still applied the code, so the absent dialog is
        // due to the page being gone and not to a failed request.
        waitFor("the phone's longer time", () -> shows(phones(), "10天"));
        assertNull(showingDialog(d -> shows(d.getWindow().getDecorView(), "成功续费")));
    }

    /**
     * Shared by the new-phone page and the extend page, which use the same input and button ids.
     */
    private static void redeem(android.app.Activity page, String code) {
        ((EditText) page.findViewById(R.id.et_activation_code)).setText(code);
        page.findViewById(R.id.tv_activation_code).performClick();
    }
}
