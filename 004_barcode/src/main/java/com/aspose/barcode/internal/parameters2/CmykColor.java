/*
 * CMYK color whose components are given as whole percentages and stored as fractions from 0 to 1.
 */
package com.aspose.barcode.internal.parameters2;

import com.aspose.barcode.internal.core.FloatHelper;
import com.aspose.barcode.internal.math.NumberUtil;

public class CmykColor {
    public float cyan;
    public float magenta;
    public float yellow;
    public float black;

    /**
     * Each argument is clamped to 0..100 and then divided by 100: (120, -5, 50, 100) yields cyan
     * 1.0, magenta 0, yellow 0.5 and black 1.0.
     */
    public CmykColor(int i, int i2, int i3, int i4) {
        if (i < 0) {
            i = 0;
        }
        if (i2 < 0) {
            i2 = 0;
        }
        if (i3 < 0) {
            i3 = 0;
        }
        if (i4 < 0) {
            i4 = 0;
        }
        if (i > 100) {
            i = 100;
        }
        if (i2 > 100) {
            i2 = 100;
        }
        if (i3 > 100) {
            i3 = 100;
        }
        if (i4 > 100) {
            i4 = 100;
        }
        this.cyan = i / 100.0f;
        this.magenta = i2 / 100.0f;
        this.yellow = i3 / 100.0f;
        this.black = i4 / 100.0f;
    }

    @Override
    public boolean equals(Object obj) {
        CmykColor cmykColor = NumberUtil.castOrNull(obj, CmykColor.class);
        if (cmykColor == null) {
            return false;
        }
        // Components are compared with exact float equality. Because every component comes from an
        // integer percentage, equal inputs after clamping give equal colors.
        return cmykColor.cyan == this.cyan && cmykColor.magenta == this.magenta && cmykColor.yellow == this.yellow && cmykColor.black == this.black;
    }

    @Override
    public int hashCode() {
        // Combines the four component hashes, so colors that are equal under equals share a hash.
        return (((((FloatHelper.hashCodeOf(this.cyan) * 402653189) + 805306457) + (FloatHelper.hashCodeOf(this.magenta) * 402653189)) + (FloatHelper.hashCodeOf(this.yellow) * 402653189)) + (FloatHelper.hashCodeOf(this.black) * 402653189)) | 0;
    }
}
