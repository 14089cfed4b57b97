/*
 * Twelve segment modes, each tagged with an integer code equal to its ordinal, from 0 for AUTO to
 * 11 for URI.
 */
package com.aspose.barcode.internal.parameters2;

public enum HanXinSegmentMode
{
    AUTO(0),
    NUMERIC(1),
    TEXT(2),
    BINARY(3),
    COMMON_CHINESE_REGION_ONE(4),
    COMMON_CHINESE_REGION_TWO(5),
    GB_18030_TWO_BYTE(6),
    GB_18030_FOUR_BYTE(7),
    ECI(8),
    UNICODE(9),
    GS_1(10),
    URI(11),
    ;

    public final int code;

    HanXinSegmentMode(int code)
    {
        this.code = code;
    }

    public static HanXinSegmentMode[] allModes()
    {
        // A fresh array per call, listed in code order, so index i holds the mode whose code is i
        // and callers may change it freely.
        return new HanXinSegmentMode[] {
            AUTO,
            NUMERIC,
            TEXT,
            BINARY,
            COMMON_CHINESE_REGION_ONE,
            COMMON_CHINESE_REGION_TWO,
            GB_18030_TWO_BYTE,
            GB_18030_FOUR_BYTE,
            ECI,
            UNICODE,
            GS_1,
            URI
        };
    }

    /**
     * Gets associated integer value.
     */
    public int getCode() {
        return code;
    }
}
