/*
 * Integer constants naming image interpolation modes, registered with EnumBase when the class is
 * initialized so that each value is paired with its display name. Invalid is -1 and the remaining
 * modes run from 0 to 7.
 */
package com.aspose.barcode.internal.rendering;

import com.aspose.barcode.internal.core.EnumBase;

public final class InterpolationMode extends EnumBase {
    public static final int invalid = -1;
    public static final int defaultMode = 0;
    public static final int low = 1;
    public static final int high = 2;
    public static final int bilinear = 3;
    public static final int bicubic = 4;
    public static final int nearestNeighbor = 5;
    public static final int highQualityBilinear = 6;
    public static final int highQualityBicubic = 7;

    static {
        // An anonymous SequentialEnumInfo subclass adds the pairs in its instance initializer;
        // they are listed alphabetically by name, not in value order.
        EnumBase.register(new SequentialEnumInfo(InterpolationMode.class, Integer.class) {
            {
                addValue("Bicubic", InterpolationMode.bicubic);
                addValue("Bilinear", InterpolationMode.bilinear);
                addValue("Default", InterpolationMode.defaultMode);
                addValue("High", InterpolationMode.high);
                addValue("HighQualityBicubic", InterpolationMode.highQualityBicubic);
                addValue("HighQualityBilinear", InterpolationMode.highQualityBilinear);
                addValue("Invalid", InterpolationMode.invalid);
                addValue("Low", InterpolationMode.low);
                addValue("NearestNeighbor", InterpolationMode.nearestNeighbor);
            }
        });
    }
}
