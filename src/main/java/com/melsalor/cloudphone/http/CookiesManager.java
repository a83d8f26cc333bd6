/*
 * Connects OkHttp's cookie hooks to a PersistentCookieStore built from the given Context. Cookies
 * from each response are added to the store one by one under the response URL. The store's cookies
 * for a URL are handed back before each request. Both paths print each cookie's URL, name and
 * domain to standard output.
 */
package com.melsalor.cloudphone.http;

import android.content.Context;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookiesManager implements CookieJar {
	private Context mContext;
	private PersistentCookieStore cookieStore;

	public CookiesManager(Context context) {
		mContext = context;
		if (cookieStore == null){
			cookieStore = new PersistentCookieStore(mContext);
		}
	}

	@Override
	public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
		// A null or empty list adds nothing to the store.
		if (cookies != null && cookies.size() > 0) {
			for (Cookie item : cookies) {
				cookieStore.add(url,item);
				System.out.println("Response cookie url:" + url.toString());
				System.out.println("Response cookie name:" + item.name());
				System.out.println("Response cookie domain:" + item.domain());
			}
		} else{
			System.out.println("saveFromResponse()方法没加载到cookie");
		}
	}

	@Override
	public List<Cookie> loadForRequest(HttpUrl url) {
		// Whatever the store returns for this URL is returned unchanged.
		List<Cookie> cookies = cookieStore.get(url);
		if(cookies != null && cookies.size() > 0){
			for(Cookie item : cookies){
				System.out.println("Request cookie url:" + url.toString());
				System.out.println("Request cookie name:" + item.name());
				System.out.println("Request cookie domain:" + item.domain());
			}
		} else{
			System.out.println("loadForRequest()方法没加载到cookie");
		}
		return cookies;
	}
}
