/*
 * Model holding a two-level string map, read from JSON through TranslationsDeserializer.
 */
package com.dralanor.circumflex.model;

import com.dralanor.scratch.model.SCRATCHModel;
import com.dralanor.scratch.model.mapping.SCRATCHDeserializer;

import java.util.Map;

@SCRATCHModel
public interface Translations {

    @SCRATCHDeserializer(TranslationsDeserializer.class)
    Map<String, Map<String, String>> map();

}
