package com.melsalor.cloudphone.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;
import java.util.List;

/**
 * Asks for the file picker for one phone (padCode) or a batch (padCodeList); uploadType is
 * Constants.APP_DATA_SINGLE or APP_DATA_BATCH.
 */
public class OpenFileExplorerEvent extends BaseBean implements LiveEvent {

    private List<String> padCodeList;
    private String padCode;
    private String uploadType;

    public OpenFileExplorerEvent(String padCode) {
        this.padCode = padCode;
    }

    public OpenFileExplorerEvent(List<String> padCodeList, String padCode, String uploadType) {
        this.padCodeList = padCodeList;
        this.padCode = padCode;
        this.uploadType = uploadType;
    }

    public List<String> getPadCodeList() {
        return padCodeList;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getUploadType() {
        return uploadType;
    }
}
