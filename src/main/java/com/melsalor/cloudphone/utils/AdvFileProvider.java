/*
 * Subclass of FileProvider that adds no behavior; all work is inherited.
 */
package com.melsalor.cloudphone.utils;

import androidx.core.content.FileProvider;

public class AdvFileProvider extends FileProvider {

    public AdvFileProvider() {
        super();
    }
}
