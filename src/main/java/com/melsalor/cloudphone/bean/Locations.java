package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * A city offered as a location offset. select is kept by the app only.
 */
public class Locations implements Serializable {

    private String location;
    private boolean select;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
