/*
 * Redeems an activation code from the Me tab's activate-new-phone screen, then opens the
 * activation records from that screen's toolbar and checks that they list the code, the last pod
 * id the backend holds for USER and the 3-day pro plan label.
 */
package com.melsalor.cloudphone.personal;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.personal.ui.activity.ActivationCodeNewPhonePersonalActivity;
import com.melsalor.cloudphone.personal.ui.activity.ActivationCodeRecordActivity;
import com.melsalor.cloudphone.personal.ui.fragment.MePersonalFragment;

import java.util.List;

import org.junit.Test;

/** The records of the activation codes I redeemed. */
public class PersonalActivationJobsTest extends PersonalTestCase {

    @Test
    public void seeTheCodeIRedeemedInMyRecords() {
        MainPersonalActivity main = personalMain();
        tab(main, "我的");
        tap(fragment(main, MePersonalFragment.class), "激活新机");
        ActivationCodeNewPhonePersonalActivity activate = next(ActivationCodeNewPhonePersonalActivity.class);
        ((EditText) activate.findViewById(R.id.et_activation_code)).setText("ACTN-2024-0101-0002");
        activate.findViewById(R.id.tv_activation_code).performClick();
        // The outcome dialog is matched by its text, so the test goes on only once the redemption
        // reports one phone activated.
        waitForDialog("the outcome", d -> shows(d.getWindow().getDecorView(), "成功激活1个"));

        tap(activate.findViewById(R.id.tool), "激活记录");
        ActivationCodeRecordActivity records = next(ActivationCodeRecordActivity.class);
        // The leading colon is part of how the record line shows the code.
        waitFor("the record", () -> shows(records, ":ACTN-2024-0101-0002"));
        // The record is expected to name the newest pod in USER's backend list, taken here as the
        // phone the redeemed code added.
        List<String> podIds = BackendServer.podIds(USER);
        assertTrue(shows(records, podIds.get(podIds.size() - 1)));
        assertTrue(shows(records, "专业版3天"));
    }
}
