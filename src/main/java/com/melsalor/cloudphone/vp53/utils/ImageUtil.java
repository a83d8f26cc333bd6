/*
 * Builds the Intents used when a web page asks for an image: a chooser for any image from openable
 * content, and a camera capture that writes to a Uri the caller provides. getPickImageUri reads
 * the Uri from the chooser's result.
 */
package com.melsalor.cloudphone.vp53.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 网页上传图片时的相册选图和拍照
 */
public class ImageUtil {

    /**
     * 从相册选择一张图片的 Intent
     */
    public static Intent choosePicture() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // CATEGORY_OPENABLE limits the choice to content the app can open as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /**
     * 打开相机拍照，照片保存到 outputUri，结果以 requestCode 返回
     */
    public static void takePicture(Activity activity, Uri outputUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // Granting read and write on the Uri lets the camera app write to a content Uri it does
        // not own, such as one from a FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 相册返回的图片 Uri；没有返回数据时为 null
     */
    public static Uri getPickImageUri(Intent data, Intent pickImageIntent) {
        if (data == null) {
            return null;
        }
        // Returns whatever Uri data carries, which may itself be null.
        return data.getData();
    }
}
