package com.melsalor.cloudphone.bean;

/**
 * One file upload to cloud phones. vmCode holds the target phones (a JSON map for a batch);
 * uploadStatus is the text shown in the record list.
 */
public class FileUploadRecord {

    private Long id;
    private String fileName;
    private String filePath;
    private String uploadStatus;
    private String vmCode;

    public FileUploadRecord() {
    }

    public FileUploadRecord(Long id, String fileName, String filePath, String uploadStatus, String vmCode) {
        this.id = id;
        this.fileName = fileName;
        this.filePath = filePath;
        this.uploadStatus = uploadStatus;
        this.vmCode = vmCode;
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

    public String getVmCode() {
        return vmCode;
    }

    public void setVmCode(String vmCode) {
        this.vmCode = vmCode;
    }
}
