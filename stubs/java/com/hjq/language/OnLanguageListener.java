// Stand-in for com.hjq.language.OnLanguageListener (getActivity's MultiLanguages library, jitpack-only).
package com.hjq.language;

import java.util.Locale;

public interface OnLanguageListener {

    void onAppLocaleChange(Locale oldLocale, Locale newLocale);

    void onSystemLocaleChange(Locale oldLocale, Locale newLocale);
}
