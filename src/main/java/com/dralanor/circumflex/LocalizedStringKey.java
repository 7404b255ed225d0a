package com.dralanor.circumflex;

/**
 * Names a translated text.
 */
public interface LocalizedStringKey {
    String key();
}
