/*
 * Rebuilds a per-host cookie map from saved string sets at construction. Afterwards add updates
 * the map and rewrites that host's whole saved set. get returns only live cookies that match the
 * URL, and the map is keyed by cookie name plus domain.
 */
package com.melsalor.cloudphone.http;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 持久化Cookie
 * Keeps cookies per host in memory and in SharedPreferences, so they survive a restart.
 * Each host is stored as a string set of "name|cookie header" entries.
 */
public class PersistentCookieStore {

    private static final String COOKIE_PREFS = "Cookies_Prefs";

    private final SharedPreferences cookiePrefs;
    private final Map<String, ConcurrentHashMap<String, Cookie>> cookies = new ConcurrentHashMap<>();

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        // 读取已保存的cookie
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            if (!(entry.getValue() instanceof Set)) continue;
            String host = entry.getKey();
            HttpUrl hostUrl = HttpUrl.parse("http://" + host + "/");
            if (hostUrl == null) continue;
            ConcurrentHashMap<String, Cookie> hostCookies = new ConcurrentHashMap<>();
            for (Object item : (Set<?>) entry.getValue()) {
                String value = String.valueOf(item);
                int index = value.indexOf('|');
                // Skips entries with no '|' or with an empty key, such as "|a=b". The key is
                // everything before the first '|'.
                if (index <= 0) continue;
                Cookie cookie = Cookie.parse(hostUrl, value.substring(index + 1));
                if (cookie != null) hostCookies.put(value.substring(0, index), cookie);
            }
            cookies.put(host, hostCookies);
        }
    }

    private String getCookieToken(Cookie cookie) {
        // Cookies with the same name but different domains are stored separately, for example
        // sid@a and sid@b.
        return cookie.name() + "@" + cookie.domain();
    }

    public void add(HttpUrl url, Cookie cookie) {
        String host = url.host();
        String name = getCookieToken(cookie);
        // Only creating the host's map is locked, so two threads adding a host's first cookie
        // cannot each install a fresh map and lose the other's cookie.
        synchronized (cookies) {
            if (!cookies.containsKey(host)) {
                cookies.put(host, new ConcurrentHashMap<>());
            }
        }
        // 过期的cookie直接删除
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            cookies.get(host).remove(name);
        } else {
            cookies.get(host).put(name, cookie);
        }
        // The whole set is rebuilt from memory, because putStringSet replaces the stored set
        // rather than merging into it.
        Set<String> values = new HashSet<>();
        for (Map.Entry<String, Cookie> entry : cookies.get(host).entrySet()) {
            values.add(entry.getKey() + "|" + entry.getValue().toString());
        }
        cookiePrefs.edit().putStringSet(host, values).apply();
    }

    public List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        ConcurrentHashMap<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies != null) {
            long now = System.currentTimeMillis();
            for (Cookie cookie : hostCookies.values()) {
                // Expired cookies stay stored but are filtered out here; matches checks the
                // domain, path and secure flag against the URL.
                if (cookie.expiresAt() >= now && cookie.matches(url)) result.add(cookie);
            }
        }
        return result;
    }
}
