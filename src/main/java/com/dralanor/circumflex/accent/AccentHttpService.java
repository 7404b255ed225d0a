package com.dralanor.circumflex.accent;

import com.dralanor.scratch.core.operation.SCRATCHOperation;

import java.util.Map;

/**
 * The remote service of translated texts: the latest translations of a locale, by key.
 */
public interface AccentHttpService {
    SCRATCHOperation<Map<String, String>> translations(String locale);
}
