/*
 * Event object for LiveEventBus that carries a file path, a file name and a map of selected cloud
 * phones grouped by string key, all set in the constructor.
 */
package com.melsalor.cloudphone.personal.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

import java.util.List;
import java.util.Map;

public class FileBatchUpdateByteEvent extends BasePersonalBean implements LiveEvent {

    private String filePath;
    private String fileName;

    /**
     * Each key maps to a list of strings; the map is stored and returned as given, so changes the
     * sender makes after posting are seen by receivers.
     */
    private Map<String, List<String>> selectBatchCloudPhone;

    public FileBatchUpdateByteEvent(String filePath, String fileName, Map<String, List<String>> selectBatchCloudPhone) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.selectBatchCloudPhone = selectBatchCloudPhone;
    }

    public String getFilePath() {
        // Only the path gets a default; a null path reads as "", while getFileName can return
        // null.
        return optString(filePath);
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Map<String, List<String>> getSelectBatchCloudPhone() {
        return selectBatchCloudPhone;
    }

    public void setSelectBatchCloudPhone(Map<String, List<String>> selectBatchCloudPhone) {
        this.selectBatchCloudPhone = selectBatchCloudPhone;
    }
}
