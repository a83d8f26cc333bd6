/*
 * Reports the tapped result only as its position in the list.
 */
package com.melsalor.cloudphone.call;

/**
 * 天地图搜索结果弹窗中点选某一项的回调
 */
public interface PopupTdtCall {
    void select(int position);
}
