/*
 * Stand-in for the CSJ ad SDK's dislike list view (com.bytedance.sdk.openadsdk.dislike). The
 * layout dlg_dislike_custom (its binding DlgDislikeCustomBinding) names it; the ad SDK itself is
 * not part of this build. It is a plain ListView.
 */
package com.bytedance.sdk.openadsdk.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class TTDislikeListView extends ListView {

    public TTDislikeListView(Context context) {
        super(context);
    }

    public TTDislikeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
