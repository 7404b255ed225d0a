package com.dralanor.scratch.core.http;

/**
 * The part of a URI a text is encoded for.
 */
public enum SCRATCHUriComponent {
    PATH_SEGMENT("!$&'()*+,;=:@"),
    QUERY("!$'()*,;:@/?"),
    QUERY_PARAM("!$'()*,;:@/?");

    final String allowedCharacters;

    SCRATCHUriComponent(String allowedCharacters) {
        this.allowedCharacters = allowedCharacters;
    }
}
