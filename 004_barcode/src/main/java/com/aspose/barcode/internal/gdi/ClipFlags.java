package com.aspose.barcode.internal.gdi;

import com.aspose.barcode.internal.core.Barcode;
import com.aspose.barcode.internal.core.Marker;

/**
 * The flags for the font clipping precision parameter.
 */
@Marker
public final class ClipFlags extends Barcode {

    //region Fields & Enum Info

    /**
     * Default clipping behavior
     */
    public static final byte clipDefaultPrecis = 0;

    /**
     * Not used
     */
    public static final byte clipCharacterPrecis = 1; // #define CLIP_CHARACTER_PRECIS 1

    /**
     * Not used
     */
    public static final byte clipStrokePrecis = 2; // #define CLIP_STROKE_PRECIS    2

    /**
     * Rotation of fonts depends on the orientation of the coordinate system.
     */
    public static final byte clipLhAngles = 16; // #define CLIP_LH_ANGLES        16

    /**
     * Specifies that TrueType fonts can be clipped
     */
    public static final byte clipTtAlways = 32; // #define CLIP_TT_ALWAYS        32

    /**
     * Disable the Font Association feature.
     * Not used
     */
    public static final byte clipDfaDisable = 64; // #define CLIP_DFA_DISABLE      64

    /**
     * Enable or disable the use of embedded read-only fonts
     */
    public static final byte clipEmbedded = (byte)128; // #define CLIP_EMBEDDED         128

    //endregion Fields & Enum Info

    static class FlagEnumInfo extends Barcode.FlagEnumInfo {
        /**
         * The registered values are bit flags, but the two low values 1 and 2 and the default 0
         * are plain codes, not separate bits.
         */
        FlagEnumInfo(Class flagEnumClass, Class assignedValueType) {
            super(flagEnumClass, assignedValueType);

            addValue("CLIP_DEFAULT_PRECIS", clipDefaultPrecis);
            addValue("CLIP_CHARACTER_PRECIS", clipCharacterPrecis);
            addValue("CLIP_STROKE_PRECIS", clipStrokePrecis);

            addValue("CLIP_LH_ANGLES", clipLhAngles);
            addValue("CLIP_TT_ALWAYS", clipTtAlways);
            addValue("CLIP_DFA_DISABLE", clipDfaDisable);
            // 128 does not fit in a signed byte, so this flag reads back as -128; mask with 0xFF
            // before combining it or testing it as an unsigned value.
            addValue("CLIP_EMBEDDED", clipEmbedded);
        }
    }

    static {
        // Registers the names below with Byte as the value type, so every constant must stay
        // within the byte range.
        register(new ClipFlags.FlagEnumInfo(ClipFlags.class, Byte.class));
    }
}
