// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). No Alipay app and no payment stand
// behind it: payV2 answers unpaid, with the result map the SDK hands back for a cancel
// (resultStatus "6001").
//
// For tests only: PayTask.setNextResultStatus("9000") makes the next payV2 answer with that
// resultStatus ("9000" = paid); after one answer it goes back to "6001".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String CANCELLED = "6001";

    private static volatile String nextResultStatus = CANCELLED;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the resultStatus the next payV2 answers ("9000" = paid). */
    public static void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    private static synchronized String takeNextResultStatus() {
        String resultStatus = nextResultStatus;
        nextResultStatus = CANCELLED;
        return resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String resultStatus = takeNextResultStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
