/*
 * Lazily created singleton whose one action starts a picker intent on the given activity. The
 * activity, not this class, must handle the result by matching on the request code constant.
 */
package com.melsalor.cloudphone.manager;

import android.app.Activity;
import android.content.Intent;

/**
 * 打开系统文件选择器选择要上传的文件，结果在 activity 的 onActivityResult 中以
 * 请求码 REQUEST_CODE_SYSTEM_FILES（1000）返回
 */
public class FileManager {

    public static final int REQUEST_CODE_SYSTEM_FILES = 1000;

    private static volatile FileManager instance;

    private FileManager() {
    }

    /**
     * Double-checked locking: the field is volatile, so a fully built instance is visible to other
     * threads before the unlocked null check lets them skip the lock.
     */
    public static FileManager getInstance() {
        if (instance == null) {
            synchronized (FileManager.class) {
                if (instance == null) {
                    instance = new FileManager();
                }
            }
        }
        return instance;
    }

    /**
     * 打开系统文件选择器，可选任意类型的文件
     */
    public void getSystemFiles(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_CODE_SYSTEM_FILES);
    }
}
