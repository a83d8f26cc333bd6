// Stand-in for com.hjq.language.MultiLanguages (getActivity's MultiLanguages library, jitpack-only).
// The app never picks a language of its own, so the app language is the system's: contexts get the
// system locale, and a change of the system locale is reported to the listener.
package com.hjq.language;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class MultiLanguages {

    private static OnLanguageListener sLanguageListener;
    private static Locale sSystemLocale;

    private MultiLanguages() {
    }

    public static void init(Application application) {
        sSystemLocale = getSystemLocale();
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                Locale newLocale = newConfig.getLocales().get(0);
                Locale oldLocale = sSystemLocale;
                if (newLocale == null || newLocale.equals(oldLocale)) {
                    return;
                }
                sSystemLocale = newLocale;
                if (sLanguageListener != null) {
                    sLanguageListener.onSystemLocaleChange(oldLocale, newLocale);
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
    }

    public static void setOnLanguageListener(OnLanguageListener listener) {
        sLanguageListener = listener;
    }

    /** Whether the app follows the system language; it always does here. */
    public static boolean isSystemLanguage() {
        return true;
    }

    /** Binds the app language to a base context (for attachBaseContext). */
    public static Context attach(Context context) {
        Locale locale = getSystemLocale();
        Configuration config = new Configuration(context.getResources().getConfiguration());
        if (locale.equals(config.getLocales().get(0))) {
            return context;
        }
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    /** Puts the app language into the resources of the given context. */
    @SuppressWarnings("deprecation")
    public static void updateAppLanguage(Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        Locale locale = getSystemLocale();
        if (locale.equals(config.getLocales().get(0))) {
            return;
        }
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }
}
