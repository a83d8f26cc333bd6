/*
 * Holds four of the five FILE_UPLOAD_RECORD columns, leaving out VM_CODE, and is read and written
 * through FileUploadRecordPersonalDao. The id stays null until the Dao inserts the entity and sets
 * it from the new row id.
 */
package com.melsalor.cloudphone.bean;

/**
 * One file upload, as the personal record list shows it.
 */
public class FileUploadRecordPersonal {

    /**
     * null means the entity is not yet stored; once set, it is the _id key that update and delete
     * use.
     */
    private Long id;
    private String fileName;
    private String filePath;
    private String uploadStatus;

    public FileUploadRecordPersonal() {
    }

    public FileUploadRecordPersonal(Long id, String fileName, String filePath, String uploadStatus) {
        this.id = id;
        this.fileName = fileName;
        this.filePath = filePath;
        this.uploadStatus = uploadStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
