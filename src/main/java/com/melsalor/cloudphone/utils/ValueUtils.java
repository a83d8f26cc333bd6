/*
 * Null and emptiness checks. isEmpty treats only null and zero-length CharSequences as empty, so
 * whitespace text or an empty collection passed as an Object counts as not empty. Collections need
 * the list variants.
 */
package com.melsalor.cloudphone.utils;

import java.util.Collection;

/**
 * 判空工具：null 和 "" 为空；集合是否为空由 isListEmpty 判断
 */
public class ValueUtils {

    /**
     * Any other type, such as a number or an array, counts as not empty as soon as it is non-null.
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    /**
     * A string of spaces has a length above zero, so it is not empty here.
     */
    public static boolean isStrEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isStrNotEmpty(CharSequence value) {
        return !isStrEmpty(value);
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListNotEmpty(Collection<?> list) {
        return !isListEmpty(list);
    }
}
