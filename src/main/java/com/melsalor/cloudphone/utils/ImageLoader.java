/*
 * Loads a URL into an ImageView through Glide, either unchanged or with a flat light-grey colour
 * shown while loading and after a failure.
 */
package com.melsalor.cloudphone.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 轮播图、活动图等大图的加载
 */
public class ImageLoader {

    /**
     * 加载图片，加载中和失败时显示浅灰色底
     */
    public static void loadImageWithPlaceHolder(Context context, ImageView imageView, String url) {
        // Placeholder and error each get their own ColorDrawable instance of the same colour.
        RequestOptions options = new RequestOptions()
                .placeholder(new ColorDrawable(Color.parseColor("#F6F6F6")))
                .error(new ColorDrawable(Color.parseColor("#F6F6F6")));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 原样加载图片
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
