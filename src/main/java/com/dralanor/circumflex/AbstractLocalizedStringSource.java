/*
 * Keeps a current locale that is checked against the subclass's availableLocales() and sends the
 * one-argument get through the subclass's locale-specific get. currentLocale starts null, so
 * setCurrentLocale or useSystemLocale has to succeed before get(key, args), or that call throws
 * IllegalStateException.
 */
package com.dralanor.circumflex;

import java.util.Locale;

public abstract class AbstractLocalizedStringSource implements LocalizedStringSource {
    protected String currentLocale;

    @Override
    public String getCurrentLocale() {
        return currentLocale;
    }

    @Override
    public void setCurrentLocale(String locale) {
        if (availableLocales().contains(locale)) {
            currentLocale = locale;
        } else {
            throw new IllegalArgumentException("Locale not in available locales list.");
        }
    }

    @Override
    public String get(LocalizedStringKey key, Object... args) {
        if (currentLocale != null) {
            return get(currentLocale, key, args);
        } else {
            throw new IllegalStateException("Current Locale must be set prior.");
        }
    }

    @Override
    public void useSystemLocale(String fallbackLocale) {
        // Only the language code of the JVM default locale is compared; for example, a default of
        // en_US gives "en", so available locales must be bare language codes to match.
        String sysLocale = Locale.getDefault().getLanguage();
        if (availableLocales().contains(sysLocale)) {
            currentLocale = sysLocale;
        } else {
            // If neither locale matches, currentLocale keeps its previous value and the call
            // throws.
            if (availableLocales().contains(fallbackLocale)) {
                currentLocale = fallbackLocale;
            } else {
                throw new IllegalArgumentException("Locale not in available locales list.");
            }
        }
    }
}
