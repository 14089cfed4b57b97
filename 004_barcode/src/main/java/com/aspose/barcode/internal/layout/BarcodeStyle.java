/*
 * Holds the drawing style of a barcode as public mutable fields: target canvas, foreground and
 * background pens, scale and rotation. The shorter constructors default the scale to 1 and the
 * rotation to 0. The no-argument constructor also starts from an empty canvas with fixed solid
 * colours.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.graphics.PenColor;
import com.aspose.barcode.internal.graphics.SolidBrush;

public class BarcodeStyle {
    /**
     * Registers the two values Main (0) and Supplement (1) with EnumBase, so the int constants
     * carry names.
     */
    public static final class SupplementType extends EnumBase {
        public static final int MAIN = 0;
        public static final int SUPPLEMENT = 1;

        static {
            EnumBase.register(new EnumBase.SequentialEnumInfo(SupplementType.class, Integer.class) {
                {
                    addValue("Main", 0L);
                    addValue("Supplement", 1L);
                }
            });
        }
    }

    public IntRect canvas;
    public PenColor foreground;
    public PenColor background;
    public float scale;
    public int rotation;

    public BarcodeStyle() {
        this(IntRect.EMPTY.copy(), new SolidBrush(-16777216), new SolidBrush(-1), 1.0f, 0);
    }

    public BarcodeStyle(IntRect canvas, PenColor foreground, PenColor background, float scale) {
        this(canvas.copy(), foreground, background, scale, 0);
    }

    public BarcodeStyle(IntRect canvas, PenColor foreground, PenColor background) {
        this(canvas.copy(), foreground, background, 1.0f, 0);
    }

    /**
     * Fills a fresh IntRect via copyTo instead of keeping the caller's canvas reference. The pens
     * are kept as given.
     */
    public BarcodeStyle(IntRect canvas, PenColor foreground, PenColor background, float scale, int rotation) {
        this.canvas = new IntRect();
        canvas.copyTo(this.canvas);
        this.foreground = foreground;
        this.background = background;
        this.scale = scale;
        this.rotation = rotation;
    }
}
