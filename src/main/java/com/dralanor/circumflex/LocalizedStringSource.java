package com.dralanor.circumflex;

import com.google.j2objc.annotations.ObjectiveCName;

import java.util.Set;

/**
 * Access to localized strings stored in a source.
 *
 * @see com.dralanor.circumflex.LocalizedStringKey
 * @see com.dralanor.circumflex.AbstractLocalizedStringSource
 */
public interface LocalizedStringSource {

    /**
     * List available locales in which the keys have localized value.
     * @return Set of available locales.
     */
    Set<String> availableLocales();

    /**
     * Get the current locale, used to retrieve localized keys.
     * @return The current locale.
     */
    @ObjectiveCName("currentLocale")
    String getCurrentLocale();

    /**
     * Set the current locale, used to retrieve localized keys.
     * @param locale One of the available locales.
     * @throws IllegalArgumentException When the provided {@code locale} does not match
     *         any available locale.
     */
    @ObjectiveCName("setCurrentLocale:")
    void setCurrentLocale(String locale);

    /**
     * Use the current device locale if it is available, or use
     * the provided {@code fallbackLocale}.
     * @param fallbackLocale The locale used if the current device locale is not available.
     * @throws IllegalArgumentException When both locales do not match any available locales.
     */
    @ObjectiveCName("useSystemLocale:")
    void useSystemLocale(String fallbackLocale);

    /**
     * Get the value for the localized key in the given locale.
     *
     * @param lang One of the available locales.
     * @param key The localized string's key.
     * @param args Hold extra parameters for parameterized localized strings.
     * @return The localized value for the provided {@code key}
     */
    @ObjectiveCName("getForLocale:key:args:")
    String get(String lang, LocalizedStringKey key, Object... args);

    /**
     * Get the value for the localized key in the current locale.
     *
     * @param key The localized string's key.
     * @param args Hold extra parameters for parameterized localized strings.
     * @return The localized value for the provided {@code key}
     */
    @ObjectiveCName("getForKey:args:")
    String get(LocalizedStringKey key, Object... args);

}
