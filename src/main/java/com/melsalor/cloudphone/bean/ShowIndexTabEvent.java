package com.melsalor.cloudphone.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Asks the main screen to show the tab at index.
 */
public class ShowIndexTabEvent extends BaseBean implements LiveEvent {

    private int index;

    public ShowIndexTabEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
