/*
 * Default methods resolve resources, strings, drawables, colors and system services through the
 * Context the implementer returns from getContext. Every method calls getContext, so it must
 * return non-null whenever they run.
 */
package com.melsalor.cloudphone.base.action;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public interface ResourcesAction {
    /***
     * 获取全局 Context 对象
     */
    Context getContext();

    /**
     * 获取资源对象
     */
    default Resources getResources() {
        return getContext().getResources();
    }

    /**
     * 获取 String
     */
    default String getString(int id) {
        return getContext().getString(id);
    }

    /**
     * formatArgs fill the placeholders of the string resource. Example: a resource "%1$d items"
     * with argument 3 gives "3 items".
     */
    default String getString(@StringRes int id, Object... formatArgs) {
        return getResources().getString(id, formatArgs);
    }

     /**
     * 获取 Drawable
     */
    default Drawable getDrawable(@DrawableRes int id) {
            // ContextCompat picks the lookup suited to the running platform level and returns the
            // drawable for the id.
            return ContextCompat.getDrawable(getContext(), id);
        }

    /**
     * 获取 color
     */
    @ColorInt
    default int getColor(@ColorRes int id) {
            return ContextCompat.getColor(getContext(), id);
        }

    /***
     * 获取 系统服务
     */
    default <S> S getSystemService(Class<S> service) {
        // ContextCompat returns null when no service matches the requested class, so callers
        // should check the result.
        return ContextCompat.getSystemService(getContext(), service);
    }
}
