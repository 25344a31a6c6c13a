/*
 * Keeps the app language in a shared state holder that starts at "zh"; getLanguage reads it as a
 * String. supportedLanguages lists nine codes.
 */
package app.i18n;

import I.X_2;
import I.d_2;
import I.k0_2;
import java.util.List;
import m2.n_2;

public abstract class LanguageSettings {
    public static final k0_2 currentLanguage = d_2.O("zh", X_2.m);

    public static final List supportedLanguages = n_2.c0(new String[]{"zh", "en", "ja", "ko", "de", "es", "fr", "it", "ru"});

    public static String getLanguage() {
        return (String) currentLanguage.getValue();
    }
}
