/*
 * Tests the project's Regex class: an escaped pattern matches its own text literally, and
 * Regex.replace calls a MatchEvaluator once per match, in order.
 */
package com.aspose.barcode.internal.regex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RegexTest {
    @Test
    public void escapedBracesMatchThemselves() {
        // Regex.escape makes the braces literal, so the pattern skips the leading "aa" and matches
        // the text "a{2}" itself.
        RegexMatch match = new Regex(Regex.escape("a{2}")).match("aa a{2}");
        assertEquals("a{2}", match.getValue());
    }

    /** An evaluator giving a named group reference for a later match replaces that match only. */
    @Test
    public void namedGroupFromTheEvaluatorOnALaterMatch() {
        MatchEvaluator evaluator = new MatchEvaluator() {
            int calls;

            @Override
            public String evaluateMatch(RegexMatch match) {
                // The counter gives the named reference only to the second call. That call's match
                // is "b", so ${w} expands to "[b]", and the other two matches become "x".
                return ++calls == 2 ? "[${w}]" : "x";
            }
        };
        assertEquals("x-[b]-x", new Regex("(?<w>[a-z])").replace("a-b-c", evaluator));
    }
}
