/*
 * CMYK colour whose four components (0..255) are packed into one long, with cyan in bits 24..31
 * down to black in bits 0..7. fromCmyk validates and packs the components, and each getter shifts
 * out one byte. Getters return signed Java bytes, so callers mask with 0xFF as CmykColorUtil does.
 * The initialized flag tells a colour built by fromCmyk from a default-constructed one and takes
 * part in equals, hashCode and the copies.
 */
package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.BooleanHelper;
import com.aspose.barcode.internal.ms.System.Int64Helper;
import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.ms.lang.Struct;

public class CmykColor extends Struct {

    private static final CmykColor EMPTY = new CmykColor();
    private boolean initialized;
    /**
     * Always within 0..0xFFFFFFFF because pack masks the result.
     */
    private long packed;

    public CmykColor() {
    }

    /**
     * Used only by fromCmyk, after the components are checked.
     */
    private CmykColor(long packed) {
        this.packed = packed;
        initialized = true;
    }

    /**
     * The cast makes values above 127 negative: a cyan of 200 returns -56, and masking with 0xFF
     * restores 200.
     */
    public byte getCyan() {
        return (byte) ((packed >> 24) & 0xFF);
    }

    public byte getMagenta() {
        return (byte) ((packed >> 16) & 0xFF);
    }

    public byte getYellow() {
        return (byte) ((packed >> 8) & 0xFF);
    }

    public byte getBlack() {
        return (byte) ((packed >> 0) & 0xFF);
    }

    /**
     * Example: fromCmyk(0x10, 0x20, 0x30, 0x40) packs to 0x10203040; a component outside 0..255
     * throws ArgumentOutOfRangeException carrying that component's name.
     */
    public static CmykColor fromCmyk(int cyan, int magenta, int yellow, int black) {
        checkComponent(cyan, "cyan");
        checkComponent(magenta, "magenta");
        checkComponent(yellow, "yellow");
        checkComponent(black, "black");

        return new CmykColor(pack(cyan, magenta, yellow, black));
    }

    @Override
    public int hashCode() {
        return Int64Helper.longHashCode(packed) ^ BooleanHelper.hashCodeOf(initialized);
    }

    private static void checkComponent(int value, String name) {
        if (value < 0 || value > 0xff) {
            throw new ArgumentOutOfRangeException(name);
        }
    }

    /**
     * cyan << 24 makes the int negative when cyan is 128 or more, and the mask after widening to
     * long removes the sign extension, so cyan 0xFF gives 0xFF000000 rather than a negative value.
     */
    private static long pack(int cyan, int magenta, int yellow, int black) {
        return (cyan << 24 | magenta << 16 | yellow << 8 | black << 0) & 0xffffffffL;
    }

    public void copyTo(CmykColor color) {
        color.initialized = this.initialized;
        color.packed = this.packed;
    }

    public CmykColor duplicate() {
        CmykColor res = new CmykColor();
        copyTo(res);
        return res;
    }

    @Override
    public Object clone() {
        return this.duplicate();
    }

    /**
     * The flag is compared too, so new CmykColor() and fromCmyk(0, 0, 0, 0) are unequal although
     * both pack to 0.
     */
    private boolean valueEquals(CmykColor other) {
        return (other.initialized == initialized && other.packed == packed);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof CmykColor)) {
            return false;
        }

        return valueEquals((CmykColor) obj);
    }

    @Override
    public Object cloneStruct() {
        return duplicate();
    }
}
