/*
 * Serializable holder of a group's id and name whose equality and hash depend on the name alone.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * A cloud phone group. Two groups with the same name are equal.
 */
public class Group implements Serializable {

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

    @Override
    public boolean equals(Object o) {
        // The id is ignored, so groups with different ids but the same name are equal, and two
        // groups whose names are both null are equal too; instanceof already returns false for
        // null.
        return o instanceof Group && Objects.equals(((Group) o).name, name);
    }

    @Override
    public int hashCode() {
        // Must stay on name alone to agree with equals; a null name hashes to 0.
        return Objects.hashCode(name);
    }
}
