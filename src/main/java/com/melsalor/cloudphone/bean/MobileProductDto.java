/*
 * Serializable pair of one product id and one pod id, set by the constructor and changeable later
 * through setters.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * A phone and its product, as picked for a batch upload.
 */
public class MobileProductDto implements Serializable {

    private String productId;
    private String podId;

    /**
     * No no-argument constructor is declared, so every instance comes from this one; either id may
     * be null.
     */
    public MobileProductDto(String productId, String podId) {
        this.productId = productId;
        this.podId = podId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPodId() {
        return podId;
    }

    public void setPodId(String podId) {
        this.podId = podId;
    }
}
