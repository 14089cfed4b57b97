/*
 * Holds the alignment codes as int constants in a class that cannot be instantiated, and its
 * static block registers each name with its value in EnumRegistry under Alignment with Integer
 * values.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.enums.EnumRegistry;

/**
 * Contains values to indicate how an object is aligned.
 */

public final class Alignment
{
    public static final int Middle = 0;

    public static final int Left = 1;

    public static final int Right = 2;

    public static final int Top = 4;

    public static final int Bottom = 8;

    /**
     * Corners combine single bits: TopLeft is Top 4 plus Left 1, which gives 5.
     */
    public static final int TopLeft = 5;

    public static final int TopRight = 6;

    public static final int BottomLeft = 9;

    public static final int BottomRight = 10;

    public static final int Auto = 128;

    private Alignment() {
    }

    static
    {
        EnumRegistry.register(new EnumRegistry.Definition(Alignment.class, Integer.class) {{ add("Middle", 0L); add("Left", 1L); add("Right", 2L); add("Top", 4L); add("Bottom", 8L); add("TopLeft", 5L); add("TopRight", 6L); add("BottomLeft", 9L); add("BottomRight", 10L); add("Auto", 128L); }});
    }
}
