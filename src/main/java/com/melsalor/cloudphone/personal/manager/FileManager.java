/*
 * A separate singleton whose only action forwards to the shared manager's instance, so the picker
 * result still arrives under that class's request code.
 */
package com.melsalor.cloudphone.personal.manager;

import android.app.Activity;

/**
 * 个人版页面打开系统文件选择器，与 manager.FileManager 相同（结果以请求码 1000 返回）
 */
public class FileManager {

    private static volatile FileManager instance;

    private FileManager() {
    }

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

    public void getSystemFiles(Activity activity) {
        // The activity passed in receives the result and must handle the shared request code.
        com.melsalor.cloudphone.manager.FileManager.getInstance().getSystemFiles(activity);
    }
}
