package com.melsalor.cloudphone.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;
import java.util.List;
import java.util.Map;

/**
 * Asks for the file picker; the map is product id to the pod ids the file goes to.
 */
public class OpenFileExplorerByteEvent extends BaseBean implements LiveEvent {

    private Map<String, List<String>> selectBatchCloudPhone;

    public OpenFileExplorerByteEvent(Map<String, List<String>> selectBatchCloudPhone) {
        this.selectBatchCloudPhone = selectBatchCloudPhone;
    }

    public Map<String, List<String>> getSelectBatchCloudPhone() {
        return selectBatchCloudPhone;
    }
}
