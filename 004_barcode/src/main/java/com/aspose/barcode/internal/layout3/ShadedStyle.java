/*
 * Describes a fill by colour and a filled flag, keyed like every Style. The convenience
 * constructors default the key to 0 and filled to false, and the key-plus-copy constructor clones
 * another style under a new key. matches ignores the key, while equals also compares it through
 * Style.equals.
 */
package com.aspose.barcode.internal.layout3;

import com.aspose.barcode.internal.core.BooleanHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.graphics.PenColor;
import com.aspose.barcode.internal.math.NumberUtil;

public class ShadedStyle extends Style {
    public int color;
    public boolean filled;

    /**
     * Only the colour is taken from the PenColor; filled is false.
     */
    public ShadedStyle(PenColor penColor) {
        this(0, penColor.getColor(), false);
    }

    public ShadedStyle(int color) {
        this(0, color, false);
    }

    public ShadedStyle(int color, boolean filled) {
        this(0, color, filled);
    }

    public ShadedStyle(int key, int color, boolean filled) {
        super(key);
        this.color = color;
        this.filled = filled;
    }

    public ShadedStyle(ShadedStyle shadedStyle) {
        super(shadedStyle);
        this.color = -16777216;
        this.filled = false;
        this.color = shadedStyle.color;
        this.filled = shadedStyle.filled;
    }

    public ShadedStyle(int key, ShadedStyle shadedStyle) {
        this(shadedStyle);
        // The key is set after copying, so it replaces the key taken from the source.
        this.key = key;
    }

    @Override // com.aspose.barcode.internal.layout3.Style
    public boolean matches(Style style) {
        ShadedStyle other = NumberUtil.asType(style, ShadedStyle.class);
        if (other == null) {
            return false;
        }
        return this.color == other.color && BooleanHelper.valueEquals(this.filled, other.filled);
    }

    @Override // com.aspose.barcode.internal.layout3.Style
    public boolean equals(Object obj) {
        ShadedStyle other = NumberUtil.asType(obj, ShadedStyle.class);
        if (other != null) {
            return this.color == other.color && BooleanHelper.valueEquals(this.filled, other.filled) && super.equals(obj);
        }
        return false;
    }

    public int hashCode() {
        // Mixes the key hash with the colour and the flag by XOR, consistent with equals.
        return super.hashCode() ^ Int32Helper.identity(this.color) ^ BooleanHelper.hashOf(this.filled);
    }
}
