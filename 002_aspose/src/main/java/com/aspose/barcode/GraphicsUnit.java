/*
 * Names seven graphics units, World 0 through Millimeter 6, and registers each name and code with
 * EnumRegistry under Integer.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.enums.EnumRegistry;

public final class GraphicsUnit {
    public static final int World = 0;
    public static final int Display = 1;
    public static final int Pixel = 2;
    public static final int Point = 3;
    public static final int Inch = 4;
    public static final int Document = 5;
    public static final int Millimeter = 6;

    static {
        // Reading a constant like Pixel does not initialize the class, since it is a compile-time
        // constant, so this registration runs only when something else initializes the class.
        EnumRegistry.register(new EnumRegistry.EnumDescriptor(GraphicsUnit.class, Integer.class) {
            {
                addValue("World", World);
                addValue("Display", Display);
                addValue("Pixel", Pixel);
                addValue("Point", Point);
                addValue("Inch", Inch);
                addValue("Document", Document);
                addValue("Millimeter", Millimeter);
            }
        });
    }
}
