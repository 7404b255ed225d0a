/*
 * Matches input case-insensitively against a regular expression after stripping accents from both
 * the pattern and the input. It can match anywhere in the string or only at its start.
 */
package com.dralanor.scratch.core.validator;

import java.text.Normalizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JavaPatternMatcher implements SCRATCHPatternMatcher {
    /**
     * Each matcher is created on first use and reset for later inputs, so one instance must not be
     * used from several threads at once.
     */
    private Matcher matcher;
    private Matcher matcherStart;

    private final Pattern pattern;
    private final Pattern patternStart;

    public JavaPatternMatcher(String patternString) {
        String regex = removeAccent(patternString);
        this.pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        // The '^' anchors the second pattern at the start, so for pattern ab the input xab passes
        // matches but fails matchesAtStart.
        this.patternStart = Pattern.compile("^" + regex, Pattern.CASE_INSENSITIVE);
    }

    @Override
    public boolean matches(String string) {
        if (matcher == null) {
            matcher = pattern.matcher(removeAccent(string));
        } else {
            matcher.reset(removeAccent(string));
        }
        return matcher.find();
    }

    @Override
    public boolean matchesAtStart(String string) {
        if (matcherStart == null) {
            matcherStart = patternStart.matcher(removeAccent(string));
        } else {
            matcherStart.reset(removeAccent(string));
        }
        return matcherStart.find();
    }

    private String removeAccent(String string) {
        // Decomposes to NFD and drops combining marks, so é becomes e and accented text matches
        // unaccented patterns.
        return Normalizer.normalize(string, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    public static class Factory implements SCRATCHPatternMatcher.Factory {
        @Override
        public SCRATCHPatternMatcher createPatternMatcher(String pattern) {
            return new JavaPatternMatcher(pattern);
        }
    }

}
