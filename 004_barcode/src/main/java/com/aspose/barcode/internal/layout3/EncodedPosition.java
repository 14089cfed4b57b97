/*
 * Holds a colour together with a text alignment packed into a long by
 * LayoutHelper.encodeAlignment. Equality and the hash depend on both fields, so two positions
 * built from the same colour and alignment compare equal.
 */
package com.aspose.barcode.internal.layout3;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.Int64Utilities;
import com.aspose.barcode.internal.graphics.Insets;
import com.aspose.barcode.internal.math.NumberUtil;

public class EncodedPosition extends Value {
    public long encoded = 0;
    public int color;

    public EncodedPosition(int color, Insets textAlignment) {
        this.color = color;
        // Horizontal and vertical codes become separate bit fields here, which
        // LayoutHelper.decodeAlignment can turn back into an Insets.
        this.encoded = LayoutHelper.encodeAlignment(textAlignment);
    }

    public EncodedPosition(EncodedPosition encodedPosition) {
        this.color = -16777216;
        this.encoded = encodedPosition.encoded;
        // The copy takes both fields from the source, so it equals the source under equals.
        this.color = encodedPosition.color;
    }

    @Override
    public boolean equals(Object obj) {
        EncodedPosition other = NumberUtil.asType(obj, EncodedPosition.class);
        if (other != null) {
            return this.color == other.color && this.encoded == other.encoded;
        }
        return false;
    }

    public int hashCode() {
        return Int32Helper.identity(this.color) ^ Int64Utilities.hashOf(this.encoded);
    }
}
