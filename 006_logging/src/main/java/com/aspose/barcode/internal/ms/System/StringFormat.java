/*
 * Expands numbered placeholders with the arguments' string forms in one left-to-right pass.
 */
package com.aspose.barcode.internal.ms.System;

// .NET-style composite formatting: {0}, {1}, ... stand for the arguments; {{ and }} for braces.

public final class StringFormat {
    private StringFormat() {
    }

    public static String format(String format, Object... args) {
        StringBuilder sb = new StringBuilder(format.length());
        int i = 0;
        while (i < format.length()) {
            char c = format.charAt(i);
            // Doubled braces are checked first, so "{{0}}" yields the literal "{0}".
            if ((c == '{' || c == '}') && i + 1 < format.length() && format.charAt(i + 1) == c) {
                sb.append(c);
                i += 2;
                continue;
            }
            int end = c == '{' ? format.indexOf('}', i) : -1;
            // Only a non-empty, all-digit index counts; "{x}", "{}" and "{0:N}" are copied
            // literally, and an index past args throws ArrayIndexOutOfBoundsException.
            if (end > i + 1 && format.substring(i + 1, end).matches("\\d+")) {
                sb.append(args[Integer.parseInt(format.substring(i + 1, end))]);
                i = end + 1;
                continue;
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }
}
