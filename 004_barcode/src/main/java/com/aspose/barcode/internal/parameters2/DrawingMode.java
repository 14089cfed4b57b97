/*
 * Three drawing modes, each carrying an integer code equal to its declaration position.
 */
package com.aspose.barcode.internal.parameters2;

public enum DrawingMode
{
    GRAPHICS(0),
    CUSTOMIZED(1),
    PRINTER(2),
    ;

    public final int code;

    DrawingMode(int code)
    {
        this.code = code;
    }

    public static DrawingMode[] allModes()
    {
        // Builds a new array on each call, in the same order as the codes.
        return new DrawingMode[] {
            GRAPHICS,
            CUSTOMIZED,
            PRINTER,
        };
    }

    /**
    * Gets associated integer value.
    */
    public int getCode() {
        return code;
    }
}
