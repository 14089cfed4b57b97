/*
 * Integer constants naming smoothing modes, registered with EnumBase when the class is initialized
 * so that each value is paired with its display name; Invalid is -1 and the rest run from 0 to 4.
 */
package com.aspose.barcode.internal.rendering;

import com.aspose.barcode.internal.core.EnumBase;

public final class SmoothingMode extends EnumBase {
    public static final int invalid = -1;
    public static final int defaultQuality = 0;
    public static final int highSpeed = 1;
    public static final int highQuality = 2;
    public static final int none = 3;
    public static final int antiAlias = 4;

    static {
        // Pairs are added alphabetically by name rather than in value order.
        EnumBase.register(new SequentialEnumInfo(SmoothingMode.class, Integer.class) {
            {
                addValue("AntiAlias", SmoothingMode.antiAlias);
                addValue("Default", SmoothingMode.defaultQuality);
                addValue("HighQuality", SmoothingMode.highQuality);
                addValue("HighSpeed", SmoothingMode.highSpeed);
                addValue("Invalid", SmoothingMode.invalid);
                addValue("None", SmoothingMode.none);
            }
        });
    }
}
