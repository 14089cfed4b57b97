package com.aspose.barcode.internal.gdi;

import com.aspose.barcode.internal.core.Barcode;
import com.aspose.barcode.internal.core.Marker;

/**
 * The flags for the text alignment parameter.
 */
@Marker
public final class TextAlignFlags extends Barcode {

    //region Fields & Enum Info

    /**
     * The reference point will not be updated after each text output
     * call.
     */
    public static final long noUpdateCp = 0;

    /**
     * The reference point is on the left edge of the bounding rectangle.
     * horizontal text alignment mode.
     */
    public static final long left = 0;

    /**
     * The reference point is on the top edge of the bounding rectangle.
     * vertical text alignment mode.
     */
    public static final long top = 0; //#define TA_TOP 0

    /**
     * The reference point will be updated after each text output call.
     */
    public static final long updateCp = 1;

    /**
     * The reference point is on the right edge of the bounding rectangle.
     * horizontal text alignment mode.
     */
    public static final long right = 2;

    /**
     * The reference point is aligned horizontally with the center of the
     * bounding rectangle.
     */
    public static final long center = 6;

    /**
     * The reference point is on the bottom edge of the bounding rectangle.
     * vertical text alignment mode.
     */
    public static final long bottom = 8;

    /**
     * The reference point is on the baseline of the text.
     * vertical text alignment mode.
     */
    public static final long baseline = 24;

    /**
     * Bidirectional rendering mode for Hebrew and Arabic when the font is of
     * a non-native character set or code page, or if the system default or
     * chosen code page does not have Hebrew or Arabic. The font hint should
     * specify the original character set desired.
     */
    public static final long rtlReading = 256;
    //endregion

    static class FlagEnumInfo extends Barcode.FlagEnumInfo {
        /**
         * Several names share one value: TA_NOUPDATECP, TA_LEFT and TA_TOP are all 0, so a lookup
         * from the value 0 cannot tell them apart.
         */
        FlagEnumInfo(Class flagEnumClass, Class assignedValueType) {
            super(flagEnumClass, assignedValueType);

            addValue("TA_NOUPDATECP", noUpdateCp); //#define TA_NOUPDATECP 0

            addValue("TA_LEFT", left); //#define TA_LEFT 0
            addValue("TA_TOP", top); //#define TA_TOP 0

            addValue("TA_UPDATECP", updateCp); //#define TA_UPDATECP 1

            addValue("TA_RIGHT", right); //#define TA_RIGHT 2
            // 6 is 2 plus 4, so a test for the right bit (value & 2) is also true for center; test
            // the 6 mask as a whole.
            addValue("TA_CENTER", center); //#define TA_CENTER 6
            addValue("TA_BOTTOM", bottom); //#define TA_BOTTOM 8
            // 24 is 16 plus 8, so a test for the bottom bit (value & 8) is also true for baseline.
            addValue("TA_BASELINE", baseline); //#define TA_BASELINE 24

            // 256 lies outside the alignment bits and can be OR-ed with any of the values above,
            // for example 2 | 256 = 258.
            addValue("TA_RTLREADING", rtlReading); //#define TA_RTLREADING 256
        }
    }

    static {
        // Registers the names below under TextAlignFlags with Long as the value type, so every
        // constant here must stay a long.
        register(new TextAlignFlags.FlagEnumInfo(TextAlignFlags.class, Long.class));
    }
}
