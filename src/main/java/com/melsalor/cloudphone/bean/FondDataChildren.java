/*
 * Holds a channel's numeric id and display name; the id is boxed, so it is null when not set and
 * must be checked before unboxing.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * A channel under a discovery tab.
 */
public class FondDataChildren implements Serializable {

    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
