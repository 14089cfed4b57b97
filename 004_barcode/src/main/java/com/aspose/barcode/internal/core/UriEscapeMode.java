/*
 * Declares three int escape modes numbered 1 to 3, starting at 1 rather than 0, and registers each
 * name with its value in a SequentialEnumInfo over Integer when the class loads.
 */
package com.aspose.barcode.internal.core;

public final class UriEscapeMode extends EnumBase {
    /**
     * escaped string in the string representation.
     */
    public static final int UriEscaped = 1;
    /**
     * Unescaped string.
     */
    public static final int Unescaped = 2;
    public static final int SafeUnescaped = 3;

    static {
        register(new SequentialEnumInfo(UriEscapeMode.class, Integer.class) {{
            addValue("UriEscaped", UriEscapeMode.UriEscaped);
            addValue("Unescaped", UriEscapeMode.Unescaped);
            addValue("SafeUnescaped", UriEscapeMode.SafeUnescaped);
        }});
    }

}
