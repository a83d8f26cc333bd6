package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * One entry of a system dictionary, e.g. a resolution.
 */
public class Dict implements Serializable {

    private String dictValue;

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }
}
