// Stand-in for the nortetec cloud-phone player's pre-load listener (com.nortetec.commonplaysdk.PreLoadListener).
package com.nortetec.commonplaysdk;

public interface PreLoadListener {
    void onPreLoad(int code, String msg);
}
