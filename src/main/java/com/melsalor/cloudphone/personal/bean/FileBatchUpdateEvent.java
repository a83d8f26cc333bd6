/*
 * Event object for LiveEventBus that carries a file path and name, a list of pad codes and an
 * upload type string, all set in the constructor.
 */
package com.melsalor.cloudphone.personal.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

import java.util.List;

public class FileBatchUpdateEvent extends BasePersonalBean implements LiveEvent {

    private String filePath;
    private String fileName;
    /**
     * Stored by reference and not copied; a null list passed in comes back as null from
     * getPadCodeList.
     */
    private List<String> padCodeList;
    private String uploadType;

    public FileBatchUpdateEvent(String filePath, String fileName, List<String> padCodeList, String uploadType) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.padCodeList = padCodeList;
        this.uploadType = uploadType;
    }

    public String getFilePath() {
        // A null path or the text "null" reads as ""; the name and upload type getters have no
        // such default and can return null.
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

    public List<String> getPadCodeList() {
        return padCodeList;
    }

    public void setPadCodeList(List<String> padCodeList) {
        this.padCodeList = padCodeList;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }
}
