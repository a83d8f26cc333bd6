/*
 * Serializable description of one system image: id, annotation text, a current-image marker, an
 * int stable value and a creation time in seconds.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * A system image. createAt is in seconds; selfImage is "Y" for the phone's current image.
 */
public class StableImage implements Serializable {

    private String imageId;
    private String imageAnnotation;
    /**
     * Held as text; comparing with "Y".equals(selfImage) gives false for null rather than
     * throwing.
     */
    private String selfImage;
    /**
     * A primitive int, so an unset value reads 0.
     */
    private int stable;
    /**
     * In seconds, whereas java.util.Date takes milliseconds; 1700000000 seconds becomes
     * 1700000000000 ms after multiplying by 1000L.
     */
    private long createAt;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImageAnnotation() {
        return imageAnnotation;
    }

    public void setImageAnnotation(String imageAnnotation) {
        this.imageAnnotation = imageAnnotation;
    }

    public String getSelfImage() {
        return selfImage;
    }

    public void setSelfImage(String selfImage) {
        this.selfImage = selfImage;
    }

    public int getStable() {
        return stable;
    }

    public void setStable(int stable) {
        this.stable = stable;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }
}
