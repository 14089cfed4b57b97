/*
 * Three alignment codes registered with EnumBase, and their mapping onto Android Layout alignments
 * for drawing text.
 */
package com.aspose.barcode.internal.drawing;

import android.text.Layout;

import com.aspose.barcode.internal.core.EnumBase;

public final class TextAlignment2 extends EnumBase {

    public static final int NEAR = 0;
    public static final int CENTER = 1;
    public static final int FAR = 2;

    static {
        EnumBase.register(new SequentialEnumInfo(TextAlignment2.class, Integer.class) {{
            addValue("Near", NEAR);
            addValue("Center", CENTER);
            addValue("Far", FAR);
        }});
    }

    public static Layout.Alignment toLayoutAlignment(int alignment) {
        switch (alignment) {
            case CENTER:
                return Layout.Alignment.ALIGN_CENTER;
            case FAR:
                return Layout.Alignment.ALIGN_OPPOSITE;
            // NEAR and any unknown code end up here. ALIGN_NORMAL and ALIGN_OPPOSITE follow the
            // text direction, so FAR is the right edge for left-to-right text.
            default:
                return Layout.Alignment.ALIGN_NORMAL;
        }
    }
}
