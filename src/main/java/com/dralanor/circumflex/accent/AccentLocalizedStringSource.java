/*
 * Loads translations for a configured set of locales and serves formatted strings from them. load
 * resets per-locale progress, then starts one HTTP operation per locale. Each completion stores
 * that locale's map, and once every locale is marked finished, onTranslationsLoaded fires. get
 * reads the translations map that these callbacks fill and falls back to a placeholder when a
 * locale or key is absent.
 */
package com.dralanor.circumflex.accent;

import com.dralanor.circumflex.AbstractLocalizedStringSource;
import com.dralanor.circumflex.LocalizedStringKey;
import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchValue;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;
import com.dralanor.scratch.core.operation.SCRATCHNoContent;
import com.dralanor.scratch.core.operation.SCRATCHOperation;
import com.dralanor.scratch.core.operation.SCRATCHOperationResult;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@ItchComponent(AccentLocalizedStringSource.class)
public class AccentLocalizedStringSource extends AbstractLocalizedStringSource {
    private SCRATCHObservableImpl<SCRATCHNoContent> onTranslationsLoaded = new SCRATCHObservableImpl<SCRATCHNoContent>(false);

    private Map<String, Map<String, String>> translations = new ConcurrentHashMap<String, Map<String, String>>();
    private AccentHttpService accentHttpService;
    private Set<String> availableLocales;
    private Map<String, Boolean> progress;

    @ItchInject
    public AccentLocalizedStringSource(AccentHttpService accentHttpService, @ItchValue("{accentLocales}") String locales) {
        this.accentHttpService = accentHttpService;
        // Splits on commas only, with no trimming, so "en, fr" yields "en" and " fr"; repeated
        // locales collapse into one entry.
        availableLocales = new HashSet<String>(Arrays.asList(locales.split(",")));
    }

    public void load() {
        // Every locale is marked unfinished before any operation starts, so an early completion
        // cannot see a map without the other locales and report done too soon.
        progress = new ConcurrentHashMap<String, Boolean>();
        for (String locale : availableLocales) {
            progress.put(locale, false);
        }

        for (final String locale : availableLocales) {
            SCRATCHOperation<Map<String, String>> op = accentHttpService.translations(locale);
            op.didFinishEvent().subscribeOnce(new SCRATCHObservable.Callback<SCRATCHOperationResult<Map<String, String>>>() {
                @Override
                public void onEvent(SCRATCHObservable.Token subscriptionToken, SCRATCHOperationResult<Map<String, String>> eventData) {
                    if (!eventData.isSuccess()) {
                        // A failed locale counts as finished, with no translations, so the loaded
                        // event still comes once the other locales are done.
                        parseTranslations(locale, Collections.<String, String>emptyMap());
                        // The exception is raised after parseTranslations, so the loaded event may
                        // already have fired when it propagates.
                        throw new RuntimeException("Error trying to load " + locale + " translations from Accent.");
                    }

                    parseTranslations(locale, eventData.getSuccessValue());
                }
            });

            op.start();
        }
    }

    /**
     * Synchronized so that each callback records its locale and checks whether all are finished as
     * one step. Earlier translations stay in the map across calls to load until a locale's new
     * result replaces them.
     */
    private synchronized void parseTranslations(String locale, Map<String, String> localeTranslations) {
        progress.put(locale, true);
        translations.put(locale, localeTranslations);

        boolean done = true;
        // Stops at the first unfinished locale: with locales en and fr and only en done, done
        // becomes false and no event fires.
        for (Boolean b : progress.values()) {
            done &= b;
            if (!done) break;
        }

        if (done) {
            onTranslationsLoaded.notifyEvent(SCRATCHNoContent.sharedInstance());
        }
    }

    @Override
    public Set<String> availableLocales() {
        return availableLocales;
    }

    @Override
    public String get(String locale, LocalizedStringKey key, Object... args) {
        Map<String, String> localeTranslations = translations.get(locale);
        if (localeTranslations != null) {
            String value = localeTranslations.get(key.key());
            if (value != null) {
                // Stored values act as format patterns, so the value "Hi %s" with the argument
                // "there" gives "Hi there".
                return String.format(value, args);
            }
        }

        // Reached before that locale has loaded, for an unknown locale, or when the key is absent
        // or mapped to null.
        return String.format("{missing translation %s}", key.key());
    }

    public SCRATCHObservable<SCRATCHNoContent> onTranslationsLoaded() {
        return onTranslationsLoaded;
    }

}
