package com.aspose.barcode.internal.patterns;

/**
 * Rewrites the .NET-only forms of a regular expression into java.util.regex syntax: named groups
 * and back-references written with quotes, (?'name'...) and \k'name', become (?<name>...) and
 * \k<name>. Everything else is passed through unchanged; escaped characters are copied as they
 * are, so a quote after a backslash is left alone.
 */
public class PatternTranslator {
    public static String translate(String pattern) {
        StringBuilder result = new StringBuilder(pattern.length());
        int i = 0;
        while (i < pattern.length()) {
            char ch = pattern.charAt(i);
            if (ch == '\\' && i + 1 < pattern.length()) {
                if (pattern.charAt(i + 1) == 'k' && i + 2 < pattern.length() && pattern.charAt(i + 2) == '\'') {
                    int end = pattern.indexOf('\'', i + 3);
                    if (end > 0) {
                        result.append("\\k<").append(pattern, i + 3, end).append('>');
                        i = end + 1;
                        continue;
                    }
                }
                result.append(ch).append(pattern.charAt(i + 1));
                i += 2;
                continue;
            }
            if (ch == '(' && pattern.startsWith("?'", i + 1)) {
                int end = pattern.indexOf('\'', i + 3);
                if (end > 0) {
                    result.append("(?<").append(pattern, i + 3, end).append('>');
                    i = end + 1;
                    continue;
                }
            }
            result.append(ch);
            i++;
        }
        return result.toString();
    }
}
