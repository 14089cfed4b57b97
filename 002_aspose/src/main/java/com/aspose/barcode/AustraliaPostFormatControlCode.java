/*
 * Lists the AustraliaPost format control codes as int constants in a class that cannot be
 * instantiated.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.enums.EnumRegistry;

/**
 * This enum contains AustraliaPost format control code.
 */
public final class AustraliaPostFormatControlCode {

    public static final int Standard = 11;

    public static final int ReplyPaid = 45;

    public static final int Customer2 = 59;

    public static final int Customer3 = 62;

    public static final int Routing = 87;

    public static final int Redirection = 92;

    private AustraliaPostFormatControlCode() {
    }

    static {
        // Runs once when the class loads and records each constant's name and value with
        // EnumRegistry under this class as Integer, matching the fields above.
        EnumRegistry.register(new EnumRegistry.Definition(AustraliaPostFormatControlCode.class, Integer.class) {{
            add("Standard", 11L);
            add("ReplyPaid", 45L);
            add("Customer2", 59L);
            add("Customer3", 62L);
            add("Routing", 87L);
            add("Redirection", 92L);
        }});
    }
}
