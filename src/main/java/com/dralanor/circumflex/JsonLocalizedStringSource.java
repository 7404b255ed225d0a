/*
 * Loads translations from JSON given as a file, a stream, a string or a parsed root node. Each
 * overload passes its input down to the root-node overload. That overload maps the JSON to
 * Translations and rebuilds the set of locales, so a load has to happen before availableLocales or
 * get. Lookups use the translations map from key to locale to format string.
 */
package com.dralanor.circumflex;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.circumflex.model.Translations;
import com.dralanor.circumflex.model.TranslationsMapper;
import com.dralanor.scratch.SCRATCHConfiguration;
import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class JsonLocalizedStringSource extends AbstractLocalizedStringSource {

    private Translations translations;
    private Set<String> locales;

    @ObjectiveCName("loadFromFile:")
    public void load(File file) {
        // Try-with-resources closes the file, and any IOException is rethrown unchecked.
        try (InputStream in = new FileInputStream(file)) {
            load(in);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @ObjectiveCName("loadFromInputStream:")
    public void load(InputStream in) {
        try {
            int i;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The stream is buffered byte by byte and decoded as UTF-8 only after it is fully
            // read, so multi-byte characters are never split.
            while ((i = in.read()) != -1) {
                out.write(i);
            }

            load(out.toString("utf8"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // The stream is closed even when reading fails; a failed close is ignored.
            try {
                in.close();
            } catch (IOException e) {
                // Nothing to do..
            }
        }
    }

    @ObjectiveCName("loadFromJsonString:")
    public void load(String json) {
        load(SCRATCHConfiguration.createNewJsonParser().parse(json));
    }

    @ObjectiveCName("loadFromJsonRootNode:")
    public void load(SCRATCHJsonRootNode rootNode) {
        translations = TranslationsMapper.toObject(rootNode.getObject());
        // Each load replaces the locale set with the union across all keys. For example,
        // {"hi":{"en":..,"fr":..},"bye":{"en":..}} gives {"en","fr"}, even though "fr" covers only
        // one key.
        parseAllLocales();
    }

    private void parseAllLocales() {
        locales = new HashSet<>();
        for (Map<String, String> translation : translations.map().values()) {
            locales.addAll(translation.keySet());
        }
    }

    @Override
    public Set<String> availableLocales() {
        return Collections.unmodifiableSet(locales);
    }

    @Override
    public String get(String locale, LocalizedStringKey key, Object... args) {
        Map<String, String> translation = translations.map().get(key.key());
        // An unknown key and a key without this locale both return "{missing translation key}"
        // instead of throwing.
        if (translation != null) {
            String value = translation.get(locale);
            if (value != null) {
                // The stored value is a format pattern; for example, "Hi %s" with the argument
                // "Ann" gives "Hi Ann".
                return String.format(value, args);
            }
        }

        return String.format("{missing translation %s}", key.key());
    }
}
