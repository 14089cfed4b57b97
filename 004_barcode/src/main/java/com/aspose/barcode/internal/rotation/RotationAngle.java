/*
 * Integer constants for the four right-angle rotations in degrees. They are registered with
 * EnumBase under their display names, so names and values can be mapped to each other.
 */
package com.aspose.barcode.internal.rotation;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.Marker;

@Marker
public final class RotationAngle extends EnumBase {
    public static final int noRotate = 0;
    public static final int rotate90 = 90;
    public static final int rotate180 = 180;
    public static final int rotate270 = 270;

    static {
        // Each value is widened to long for addValue, with Integer declared as the underlying
        // type.
        register(new FlagEnumInfo(RotationAngle.class, Integer.class) {
            {
                addValue("NoRotate", (long) RotationAngle.noRotate);
                addValue("Rotate90", (long) RotationAngle.rotate90);
                addValue("Rotate180", (long) RotationAngle.rotate180);
                addValue("Rotate270", (long) RotationAngle.rotate270);
            }
        });
    }

}
