package com.aspose.barcode.internal.gdi;

import com.aspose.barcode.internal.core.Barcode;

/**
 * Output precision codes, registered as a sequence of single values rather than combinable flags.
 */
public final class OutPrecision extends Barcode {

    //region Fields & Enum Info
    /**
     * The default font mapper behavior.
     */
    public static final byte outDefaultPrecis = 0;

    /**
     *  This value is not used by the font mapper, but it is returned when raster fonts are enumerated.
     */
    public static final byte outStringPrecis = 1; //#define OUT_STRING_PRECIS 1

    /**
     * This value is not used by the font mapper, but it is returned when TrueType, other outline-based
     * and vector fonts are enumerated.
     */
    public static final byte outStrokePrecis = 3; //#define OUT_STROKE_PRECIS    3

    /**
     * Specifies that TrueType fonts should be used when the system contains multiple fonts with the same name
     */
    public static final byte outTtPrecis = 4; //#define OUT_TT_PRECIS        4

    /**
     * Instructs the font mapper to choose from among only device fonts when the system contains multiple fonts with the same name.
     */
    public static final byte outDevicePrecis = 5; //#define OUT_DEVICE_PRECIS    5

    /**
     * Specifies that a raster font should be chosen when the system contains multiple fonts with the same name.
     */
    public static final byte outRasterPrecis = 6; //#define OUT_RASTER_PRECIS    6

    /**
     * Specifies that only TrueType fonts should be used. If there are no TrueType fonts installed in the system,
     * the default font mapper behavior is used.
     */
    public static final byte outTtOnlyPrecis = 7; //#define OUT_TT_ONLY_PRECIS

    /**
     * Instructs the font mapper to choose from TrueType and other outline-based fonts.
     */
    public static final byte outOutlinePrecis = 8; //#define OUT_OUTLINE_PRECIS    8

    /**
     * Screen outline precision, registered below under the name OUT_SCREEN_OUTLINE_PRECIS with the
     * value 9.
     */
    public static final byte outScreenOutlinePrecis = 9; // #define OUT_SCREEN_OUTLINE_PRECIS 9

    /**
     * Instructs the font mapper to use only PostScript fonts.
     */
    public static final byte outPsOnlyPrecis = 10; //#define OUT_PS_ONLY_PRECIS   10

    //endregion Fields & Enum Info

    static class SequentialEnumInfo extends Barcode.SequentialEnumInfo {
        /**
         * The values skip 2, so the code numbers are not contiguous positions; keep each name next
         * to its own value.
         */
        SequentialEnumInfo(Class enumClass, Class assignedValueType) {
            super(enumClass, assignedValueType);

            addValue("OUT_DEFAULT_PRECIS", outDefaultPrecis); //#define OUT_DEFAULT_PRECIS 0

            addValue("OUT_STRING_PRECIS", outStringPrecis); //#define OUT_STRING_PRECIS 1

            addValue("OUT_STROKE_PRECIS", outStrokePrecis); //#define OUT_STROKE_PRECIS    3

            addValue("OUT_TT_PRECIS", outTtPrecis); //#define OUT_TT_PRECIS    4

            addValue("OUT_DEVICE_PRECIS", outDevicePrecis); //#define OUT_DEVICE_PRECIS    5

            addValue("OUT_RASTER_PRECIS", outRasterPrecis); //#define OUT_RASTER_PRECIS    6

            addValue("OUT_TT_ONLY_PRECIS", outTtOnlyPrecis); //#define OUT_TT_ONLY_PRECIS   7

            addValue("OUT_OUTLINE_PRECIS", outOutlinePrecis); //#define OUT_OUTLINE_PRECIS   8

            addValue("OUT_SCREEN_OUTLINE_PRECIS", outScreenOutlinePrecis); //#define OUT_SCREEN_OUTLINE_PRECIS   9

            addValue("OUT_PS_ONLY_PRECIS", outPsOnlyPrecis); //#define OUT_PS_ONLY_PRECIS   10
        }
    }

    static {
        // Registers the names below with Byte as the value type; every value here is between 0 and
        // 10.
        register(new OutPrecision.SequentialEnumInfo(OutPrecision.class, Byte.class));
    }
}
