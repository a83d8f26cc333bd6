package com.melsalor.cloudphone.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The phones picked for authorisation, posted from group management to the auth page.
 * The three lists run in parallel: the same index is the same phone.
 */
public class AuthTransfer implements Serializable {

    private List<String> vmList;
    private List<String> nameList;
    private List<Long> timeList;

    public AuthTransfer(List<String> vmList, List<String> nameList, List<Long> timeList) {
        this.vmList = vmList;
        this.nameList = nameList;
        this.timeList = timeList;
    }

    public List<String> getVmList() {
        return vmList;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public List<Long> getTimeList() {
        return timeList;
    }
}
