package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * A phone model to choose as a preference. select is kept by the app only.
 */
public class UsrPhoneItem implements Serializable {

    private Integer id;
    private String imgPath;
    private boolean select;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
