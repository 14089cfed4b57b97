/*
 * Defines integer alignment constants and, when the class is initialized, registers each
 * constant's name and value with EnumRegistry, so the registry holds a name for every value.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.enums.EnumRegistry;

public final class Alignment {
    public static final int Middle = 0;
    public static final int Left = 1;
    public static final int Right = 2;
    public static final int Top = 4;
    public static final int Bottom = 8;
    /**
     * Corner values are sums of one vertical and one horizontal flag: TopLeft is Top 4 plus Left 1
     * = 5, and BottomRight is Bottom 8 plus Right 2 = 10.
     */
    public static final int TopLeft = 5;
    public static final int TopRight = 6;
    public static final int BottomLeft = 9;
    public static final int BottomRight = 10;
    public static final int Auto = 128;
    static Class alignmentClass;
    static Class integerClass;

    private Alignment() {
    }

    static {
        Class enumClass = alignmentClass;
        if (enumClass == null) {
            // The component type of an empty Alignment array is Alignment's own Class object, and
            // it is cached in the static field.
            enumClass = new Alignment[0].getClass().getComponentType();
            alignmentClass = enumClass;
        }

        Class valueClass = integerClass;
        if (valueClass == null) {
            valueClass = new Integer[0].getClass().getComponentType();
            integerClass = valueClass;
        }


        EnumRegistry.register(new EnumRegistry.Definition(enumClass, valueClass) {
            {
                // These pairs must match the constants above, because the registry is filled from
                // this list and not from the fields.
                add("Middle", 0L);
                add("Left", 1L);
                add("Right", 2L);
                add("Top", 4L);
                add("Bottom", 8L);
                add("TopLeft", 5L);
                add("TopRight", 6L);
                add("BottomLeft", 9L);
                add("BottomRight", 10L);
                add("Auto", 128L);
            }
        });
    }
}
