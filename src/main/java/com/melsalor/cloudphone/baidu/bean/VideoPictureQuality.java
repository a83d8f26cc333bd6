/*
 * Subclass that adds nothing; its constructor passes the quality, the selected flag and the name
 * to the superclass.
 */
package com.melsalor.cloudphone.baidu.bean;

/**
 * Same bean as bean.VideoPictureQuality.
 */
public class VideoPictureQuality extends com.melsalor.cloudphone.bean.VideoPictureQuality {

    public VideoPictureQuality(int videoQuality, boolean select, String name) {
        super(videoQuality, select, name);
    }
}
