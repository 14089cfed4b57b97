package com.aspose.barcode.internal.regex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RegexTest {
    @Test
    public void escapedBracesMatchThemselves() {
        RegexMatch match = new Regex(Regex.escape("a{2}")).match("aa a{2}");
        assertEquals("a{2}", match.getValue());
    }
}
