/*
 * Names five border dash styles as int codes from Solid 0 to DashDotDot 4. When the class is
 * initialized, it registers each name and its code with EnumRegistry under Integer, and the
 * private constructor blocks instances.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.enums.EnumRegistry;

public final class BorderDashStyle {
    public static final int Solid = 0;
    public static final int Dash = 1;
    public static final int Dot = 2;
    public static final int DashDot = 3;
    public static final int DashDotDot = 4;

    private BorderDashStyle() {}

    static {
        EnumRegistry.register(new EnumRegistry.EnumDescriptor(BorderDashStyle.class, Integer.class) {
            {
                addValue("Solid", Solid);
                addValue("Dash", Dash);
                addValue("Dot", Dot);
                addValue("DashDot", DashDot);
                addValue("DashDotDot", DashDotDot);
            }
        });
    }
}
