package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * A picture quality choice of the player: the level passed to the SDK and its label.
 */
public class VideoPictureQuality implements Serializable {

    private int videoQuality;
    private boolean select;
    private String name;

    public VideoPictureQuality(int videoQuality, boolean select, String name) {
        this.videoQuality = videoQuality;
        this.select = select;
        this.name = name;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
