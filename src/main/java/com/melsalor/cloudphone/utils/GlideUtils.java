/*
 * Loads a URL into an ImageView with Glide in one of three ways: unchanged, circle-cropped with
 * the default user icon while loading and on error, or with rounded corners through
 * CornerTransform.
 */
package com.melsalor.cloudphone.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melsalor.cloudphone.R;

/**
 * Glide 加载网络图片的常用方法
 */
public class GlideUtils {

    /**
     * 原样加载图片
     */
    public static void showImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载圆形图片（头像），加载中和失败时显示默认头像
     */
    public static void showCirBgImage(Context context, ImageView imageView, String url) {
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.icon_default_user)
                .error(R.mipmap.icon_default_user);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载四角 8dp 圆角的图片（应用图标等）
     */
    public static void showCirBgImageTwo(Context context, ImageView imageView, String url) {
        // 8dp converted to pixels, e.g. 24px at density 3. All four corners stay rounded by
        // CornerTransform's default. Each call builds a new transform, but equal settings compare
        // equal for caching.
        float radius = 8 * context.getResources().getDisplayMetrics().density;
        CornerTransform transform = new CornerTransform(context, radius);
        Glide.with(context).load(url).apply(new RequestOptions().transform(transform)).into(imageView);
    }
}
