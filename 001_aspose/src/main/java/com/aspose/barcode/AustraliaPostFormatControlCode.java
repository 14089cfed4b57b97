/*
 * Holds the integer format control codes for Australia Post barcodes and, during class
 * initialization, registers each code's name and value with EnumRegistry, with Integer as the
 * value type.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.enums.EnumRegistry;

public final class AustraliaPostFormatControlCode {
    public static final int Standard = 11;
    public static final int ReplyPaid = 45;
    public static final int Customer2 = 59;
    public static final int Customer3 = 62;
    public static final int Routing = 87;
    public static final int Redirection = 92;
    static Class australiaPostClass;
    static Class integerClass;

    private AustraliaPostFormatControlCode() {
    }

    static {
        Class enumClass = australiaPostClass;
        if (enumClass == null) {
            // The component type of an empty array of this class is this class's own Class object,
            // and it is cached in the static field.
            enumClass = new AustraliaPostFormatControlCode[0].getClass().getComponentType();
            australiaPostClass = enumClass;
        }
        Class valueClass = integerClass;
        if (valueClass == null) {
            valueClass = new Integer[0].getClass().getComponentType();
            integerClass = valueClass;
        }

        EnumRegistry.register(new EnumRegistry.Definition(enumClass, valueClass) {
            {
                // Each entry repeats one constant above, so a new constant needs a matching add
                // here before the registry knows its name.
                add("Standard", 11L);
                add("ReplyPaid", 45L);
                add("Customer2", 59L);
                add("Customer3", 62L);
                add("Routing", 87L);
                add("Redirection", 92L);
            }
        });
    }
}
