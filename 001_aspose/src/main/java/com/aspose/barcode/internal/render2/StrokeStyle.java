/*
 * Turns a packed pen style and width into a Java2D Stroke, and pairs a stroke with the paint it is
 * drawn in.
 */
package com.aspose.barcode.internal.render2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;

final class StrokeStyle {

    static final float[] dashLong = new float[] {18F, 6F};

    static final float[] dashDot = new float[] {9F, 6F, 3F, 6F};

    static final float[] dashDotDot = new float[] {9F, 3F, 3F, 3F, 3F, 3F};

    static final float[] dashShort = new float[] {3F, 3F};


    static final Stroke hairline = new BasicStroke(0f);

    static final Color transparent = new Color(0, 0, 0, 0);


    Stroke stroke;

    Paint paint;

    Pattern pattern = null;

    boolean thick = false;


    /**
     * Bits 0-3 pick the dash pattern, bits 8-11 the cap and bits 12-15 the join, with round caps
     * and joins by default; other bits are not read. Example: style 0x2101 at width 2 gives square
     * caps, miter joins and dashes {36, 12}.
     */
    static Stroke create(int penStyle, int lineWidth) {
        Stroke stroke = null;
        float[] dashStyle = null;

        // low nibble selects the dash pattern; 5 means an invisible line
        switch (penStyle & 0x000F) {
        case 1:
            // Copied because the entries are scaled in place below; scaling the shared static
            // array would change it for later calls.
            dashStyle = dashLong.clone();
            break;
        case 2:
            dashStyle = dashShort.clone();
            break;
        case 3:
            dashStyle = dashDot.clone();
            break;
        case 4:
            dashStyle = dashDotDot.clone();
            break;
        case 5:
            return new InvisibleStroke();
        default:
            dashStyle = null;
            break;
        }

        int caps = BasicStroke.CAP_ROUND;

        switch (penStyle & 0x0F00) {
        case 0x0100:
            caps = BasicStroke.CAP_SQUARE;
            break;
        case 0x0200:
            caps = BasicStroke.CAP_BUTT;
            break;
        default:
            break;
        }

        int joins = BasicStroke.JOIN_ROUND;

        switch (penStyle & 0xF000) {
        case 0x1000:
            joins = BasicStroke.JOIN_BEVEL;
            break;
        case 0x2000:
            joins = BasicStroke.JOIN_MITER;
            break;
        default:
            break;
        }

        // A width of 0 is drawn 1 unit wide, and dash lengths grow with the width so patterns keep
        // their proportions.
        int penWidth = (lineWidth == 0) ? 1 : lineWidth;

        if (dashStyle != null) {
            for (int i = 0; i < dashStyle.length; i++) {
                dashStyle[i] *= penWidth;
            }
        }

        stroke = new BasicStroke(penWidth, caps, joins, 10f, dashStyle, 0f);

        return stroke;
    }


    /**
     * An InvisibleStroke gets a fully transparent paint instead of the color; a BasicStroke wider
     * than 1 is marked thick.
     */
    public StrokeStyle(Stroke stroke, Color color) {
        if (stroke instanceof InvisibleStroke) {
            paint = transparent;
        } else if ((stroke instanceof BasicStroke) && ((BasicStroke) stroke).getLineWidth() > 1f) {
            thick = true;
        }
        this.stroke = stroke;
        if (!(stroke instanceof InvisibleStroke)) {
            paint = color;
        }
    }

}
