/*
 * Serializable request body pairing a phone's Long id with its new name; both may be null and
 * nothing here checks either.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * Request body for renaming a phone.
 */
public class UpdateMobileName implements Serializable {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
