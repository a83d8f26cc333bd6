/*
 * Carries the path of a file picked for upload through LiveEventBus; the path is set once, in the
 * constructor, and has no setter.
 */
package com.melsalor.cloudphone.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * A local file picked for upload.
 */
public class FileUpdateEvent extends BaseBean implements LiveEvent {

    private String filePath;

    public FileUpdateEvent(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
