/*
 * Serializable pairing of one product id with a list of pod id strings.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Request body: the phones of one product.
 */
public class MobileProduct implements Serializable {

    private String productId;
    /**
     * The setter stores the caller's list reference and the getter returns it, so later changes to
     * that list show through.
     */
    private List<String> podIdList;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public List<String> getPodIdList() {
        return podIdList;
    }

    public void setPodIdList(List<String> podIdList) {
        this.podIdList = podIdList;
    }
}
