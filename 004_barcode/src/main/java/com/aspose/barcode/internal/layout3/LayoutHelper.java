/*
 * Derives layout figures from rectangles and text: gaps between rectangle x positions, an anchor
 * point chosen by alignment, and a line split for text that overflows its box. Alignment travels
 * as a long; encodeAlignment packs an Insets into bit fields and decodeAlignment reverses it.
 * findAnchor decodes such a long to pick the edges or centres it uses. layoutLines measures the
 * text on one unbounded line first and calls TextLayoutHelper.splitIntoLines only when it
 * overflows.
 */
package com.aspose.barcode.internal.layout3;

import android.graphics.Point;
import android.text.TextPaint;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.RectFloat;
import com.aspose.barcode.internal.drawing.SizeFloat;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.graphics.Insets;
import com.aspose.barcode.internal.graphics.TextLayoutHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.tuples.Pair;

public class LayoutHelper {
    /**
     * Needs at least one rectangle, because the last sorted x is read unconditionally. Each offset
     * is the gap from a rectangle's rounded x to the next larger distinct x, or its own rounded
     * width when its x is the largest. For x values 10, 30, 10 and 50 the offsets are 20, 20, 20
     * and the last rectangle's width.
     */
    public static long[] encodeOffsets(RectFloat[] rectFloatArr) {
        int length;
        long[] offsets = new long[(length = rectFloatArr.length)];
        ObjectList xs = new ObjectList();
        for (int i = 0; i < length; i++) {
            xs.addItem(Integer.valueOf(NumberUtil.toInt32(Double.valueOf(MathUtil.round(rectFloatArr[i].getX())), 14)));
        }
        ObjectList sortedXs = new ObjectList(xs);
        sortedXs.sortItems();
        // distinct x positions in ascending order
        ObjectList distinctXs = new ObjectList();
        int i = 0;
        // An element is kept only when it differs from its successor, so each run of equal values
        // contributes once; the final element is appended after the loop.
        while (i < sortedXs.size() - 1) {
            if (((Integer) sortedXs.getItem(i)).intValue() != ((Integer) sortedXs.getItem(i + 1)).intValue()) {
                distinctXs.addItem((Integer) sortedXs.getItem(i));
            }
            i++;
        }
        distinctXs.addItem((Integer) sortedXs.getItem(sortedXs.size() - 1));
        Dictionary indexOfX = new Dictionary();
        for (int i2 = 0; i2 < distinctXs.size(); i2++) {
            if (!indexOfX.containsKey((Integer) distinctXs.getItem(i2))) {
                indexOfX.addEntry((Integer) distinctXs.getItem(i2), Integer.valueOf(i2));
            }
        }
        for (int i3 = 0; i3 < length; i3++) {
            int intValue = ((Integer) xs.getItem(i3)).intValue();
            Integer[] found = new Integer[1];
            found[0] = 0;
            boolean missing = !indexOfX.tryGetValue(Integer.valueOf(intValue), found);
            int position = found[0].intValue();
            if (missing) {
                position = -1;
            }
            // distance to the next x position, or the own width for the last one
            if (position < 0 || position >= distinctXs.size() - 1) {
                offsets[i3] = NumberUtil.toInt64(MathUtil.round(rectFloatArr[i3].getWidth()), 14);
            } else {
                offsets[i3] = NumberUtil.toInt64(((Integer) distinctXs.getItem(position + 1)).intValue() - intValue, 9);
            }
        }
        return offsets;
    }

    /**
     * Rectangles no taller than 1.5 are dropped first, and at least one must remain. Leftmost and
     * rightmost are the rectangles with the smallest and largest x, with the first one winning
     * ties. Horizontal code 1 centres between the leftmost x and the rightmost right edge, so x 0
     * and x 40 with width 20 give 30. Code 2 takes that right edge, and any other code takes the
     * leftmost x.
     */
    public static Point findAnchor(RectFloat[] rectFloatArr, long alignment) {
        ObjectList objectList = new ObjectList();
        for (int i = 0; ((double) i) < ((double) rectFloatArr.length); i++) {
            if (1.5f < rectFloatArr[i].getHeight()) {
                objectList.addItem((Object) rectFloatArr[i].copy());
            }
        }
        if (objectList.size() != rectFloatArr.length) {
            rectFloatArr = (RectFloat[]) objectList.toArray(new RectFloat[0]);
        }
        RectFloat leftmost = rectFloatArr[0].copy();
        RectFloat rightmost = rectFloatArr[0].copy();
        for (int i2 = 0; i2 < rectFloatArr.length; i2++) {
            RectFloat current = rectFloatArr[i2].copy();
            if (current.getX() < leftmost.getX()) {
                current.copyTo(leftmost);
            }
            if (rightmost.getX() < current.getX()) {
                current.copyTo(rightmost);
            }
        }
        Insets decodeAlignment = decodeAlignment(alignment);
        int horizontal = decodeAlignment.getHorizontal();
        int anchorX = horizontal != 1 ? horizontal != 2 ? NumberUtil.toInt32(Double.valueOf(MathUtil.round(leftmost.getX())), 14) : NumberUtil.toInt32(Double.valueOf(MathUtil.round(rightmost.getX() + rightmost.getWidth())), 14) : NumberUtil.toInt32(Double.valueOf(MathUtil.round((leftmost.getX() + rightmost.getX() + rightmost.getWidth()) / 2.0f)), 14);
        int vertical = decodeAlignment.getVertical();
        int anchorY;
        // Vertical code 1 averages the vertical centres, code 2 takes the largest y plus height,
        // and any other code takes the smallest y.
        if (vertical != 1) {
            if (vertical != 2) {
                anchorY = NumberUtil.toInt32(Double.valueOf(MathUtil.round(rectFloatArr[0].getY())), 14);
                for (int i3 = 0; i3 < rectFloatArr.length; i3++) {
                    anchorY = MathUtil.min(anchorY, NumberUtil.toInt32(Double.valueOf(MathUtil.round(rectFloatArr[i3].getY())), 14));
                }
            } else {
                anchorY = NumberUtil.toInt32(Double.valueOf(MathUtil.round(rectFloatArr[0].getY() + rectFloatArr[0].getHeight())), 14);
                for (int i3 = 0; i3 < rectFloatArr.length; i3++) {
                    anchorY = MathUtil.max(anchorY, NumberUtil.toInt32(Double.valueOf(MathUtil.round(rectFloatArr[i3].getY() + rectFloatArr[i3].getHeight())), 14));
                }
            }
        } else {
            // average of the vertical centres
            double sum = 0.0d;
            for (int i3 = 0; i3 < rectFloatArr.length; i3++) {
                sum += rectFloatArr[i3].getY() + rectFloatArr[i3].getHeight() / 2.0d;
            }
            anchorY = NumberUtil.toInt32(Double.valueOf(MathUtil.round(sum / rectFloatArr.length)), 14);
        }
        return new Point(anchorX, anchorY);
    }

    /**
     * The bits of value 2 and 4 hold the horizontal code: 6 decodes to 1, 2 to 2, anything else to
     * 0. The bits of value 8 and 16 hold the vertical code: 24 decodes to 1, 8 to 2, anything else
     * to 0. For example, 14 decodes to horizontal 1 and vertical 2.
     */
    public static Insets decodeAlignment(long alignment) {
        int horizontal;
        int horizontalBits = (int) (alignment & 6);
        if (horizontalBits != 2) {
            horizontal = horizontalBits != 6 ? 0 : 1;
        } else {
            horizontal = 2;
        }
        int verticalBits = (int) (24 & alignment);
        return new Insets(horizontal, verticalBits != 8 ? verticalBits != 24 ? 0 : 1 : 2);
    }

    /**
     * Reverses decodeAlignment for codes 0 to 2. Any other code encodes like 0, so it decodes back
     * as 0.
     */
    public static long encodeAlignment(Insets textAlignment) {
        int horizontal = textAlignment.getHorizontal();
        long alignment = horizontal != 1 ? horizontal != 2 ? 0 : 2 : 6;
        int vertical = textAlignment.getVertical();
        if (vertical != 1) {
            if (vertical == 2) {
                alignment |= 8;
            }
        } else {
            alignment |= 24;
        }
        return alignment;
    }

    public static ObjectList<Pair<String, RectFloat>> layoutLines(String str, TextPaint textPaint, RectFloat rectFloat, Insets textAlignment, TextMeasurer measurer) {
        // Measures the text on one line with a very large width limit. An empty list is returned
        // when the text is wider than the box by less than half its measured height, which
        // includes text that fits. For height 20 and a box 95 wide, text 100 wide returns empty,
        // while text 110 wide is split.
        SizeFloat size = measurer.measure(str, 2.1474836E09F, textPaint);
        return size.getWidth() - rectFloat.getWidth() < size.getHeight() / 2.0f ? new ObjectList<>() : new ObjectList<Pair<String, RectFloat>>(TextLayoutHelper.splitIntoLines(str, textPaint, rectFloat.copy(), textAlignment, measurer));
    }
}
