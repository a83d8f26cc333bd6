// Stand-in for the nortetec cloud-phone player's encoder settings (com.nortetec.base.bean.AVEncodeParamsBean).
// The app only passes it on to BgsSdk.setAVEncodeParams.
package com.nortetec.base.bean;

public class AVEncodeParamsBean {
}
