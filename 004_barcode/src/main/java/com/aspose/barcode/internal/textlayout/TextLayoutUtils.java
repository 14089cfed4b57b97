/*
 * Fits a TextLineList into a rectangle. layout() copies the list, re-wraps it to the width, shifts
 * it vertically and then horizontally, and finally zeroes the boxes that fall outside. wrapText
 * and wrapLine break strings greedily by measured width. applyBreakRules runs a break index
 * through BreakRules in priority order. getCharBoxes picks boxes by (start, count) ranges over all
 * lines in order.
 */
package com.aspose.barcode.internal.textlayout;

import android.text.TextPaint;

import com.aspose.barcode.internal.drawing.IntPair;
import com.aspose.barcode.internal.drawing.LayoutOptions;
import com.aspose.barcode.internal.drawing.RectFloat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TextLayoutUtils {
    // Utility methods - split text into parts that fit into max_width

    public static List<String> wrapText(String text, int maxWidth, TextPaint paint) {

        List<String> result = new ArrayList<String>();

        // A lone "\n" is returned as it is because splitting it gives an empty array, which would
        // leave the result with no lines.
        if (text.length() == 1 && text.charAt(0) == '\n') {
            return Collections.singletonList(text);
        }

        for (String textLine : text.split("\\r?\\n")) {
            result.addAll(wrapLine(textLine, maxWidth, paint));
        }

        return result;
    }

    /**
     * Sums each character's measured width plus the paint's letter spacing. The compound +=
     * truncates the running total to int at every step: with 5.6 per character, the total goes 5,
     * then 10.
     */
    public static int measureWidth(String text, TextPaint paint) {
        int width = 0;
        for (char c : text.toCharArray()) {
            width += paint.measureText(String.valueOf(c)) + paint.getLetterSpacing();
        }
        return width;
    }

    /**
     * Greedy wrap. It takes the longest prefix measuring below maxWidth and recurses on the rest.
     * Example with 8 px characters and maxWidth 20 on "abcd": "ab" = 16 is kept, "abc" = 24 fails,
     * then "cd" fits, giving ["ab","cd"].
     */
    public static List<String> wrapLine(String text, int maxWidth, TextPaint paint) {
        List<String> result = new ArrayList<String>();
        float mw = (float) maxWidth;
        String workS;

        // Strings of zero or one character are returned unsplit, so the recursion ends.
        if (text.length() < 2) {
            result.add(text);
            return result;
        }

        workS = text.substring(0, 1);
        // If the first character alone is at least maxWidth, workS stays that one character, so
        // each piece holds at least one character and the recursion always moves forward.
        if (paint.measureText(workS) < mw) {
            // The loop runs up to text.length() inclusive, so when the whole text fits, workS ends
            // equal to text.
            for (int i = 1; i <= text.length(); i++) {
                workS = text.substring(0, i);

                if (paint.measureText(workS) >= mw) {
                    workS = text.substring(0, i - 1);
                    break;
                }
            }
        }

        if (!workS.equals(text)) {
            int sl = workS.length();
            result.add(text.substring(0, sl));
            result.addAll(wrapLine(text.substring(sl), maxWidth, paint));
        } else {
            result.add(workS);
        }
        return result;
    }

    // Utility methods - work with layout, pass it through rules/alignments
    public static int applyBreakRules(String text, int breakId) {
        // A one-element array lets the lambda update the index. Each rule gets the index returned
        // by the rule before it.
        int[] newBreakId = new int[1];
        newBreakId[0] = breakId;
        BreakRules.rules.forEach(r -> {
            newBreakId[0] = r.adjust(text, newBreakId[0]);
        });
        return newBreakId[0];
    }

    public static TextLineList layout(TextLineList textLineList, RectFloat bounds, TextPaint paint, LayoutOptions options) {
        // The copy keeps the caller's list and its boxes unchanged. Every later step changes only
        // the copy.
        textLineList = textLineList.copy();
        // 0x1000: no-wrap flag
        if (options.getFormatFlags() == 0 ||
                (options.getFormatFlags() & 0x1000) == 0) {
            // Wrapping runs before alignment because the alignment steps measure the wrapped
            // lines. Clipping runs last so it tests the final positions.
            wrapLines(textLineList, bounds, paint);
        }

        if (options.getVerticalAlignment() != 0) {
            alignY(textLineList, bounds, options.getVerticalAlignment());
        }

        if (options.getHorizontalAlignment() != 0) {
            alignX(textLineList, bounds, options.getHorizontalAlignment());
        }

        // 0x4000: no-clip flag
        if ((options.getFormatFlags() & 0x4000) == 0) {
            clipToBounds(textLineList, bounds);
        }

        return textLineList;
    }

    public static void wrapLines(TextLineList textLineList, RectFloat bounds, TextPaint paint) {
        TextLineList wrappedLinesList = new TextLineList();
        // Each line is re-wrapped from its string alone, so any earlier character positions are
        // dropped. appendText stacks the pieces starting from (0, 0).
        for (TextLine line : textLineList.getLines()) {
            List<String> wrappedLine = wrapText(line.toString(), (int) bounds.getWidth(), paint);
            for (String wrap : wrappedLine) {
                wrappedLinesList.appendText(wrap, paint);
            }
        }
        textLineList.getLines().clear();
        for (TextLine l : wrappedLinesList.getLines()) {
            // The stacked pieces are relative to (0, 0). Adding the bounds' left and top moves
            // them into the target rectangle.
            for (RectFloat r : l.getCharBounds()) {
                r.setLeft(r.getLeft() + bounds.getLeft());
                r.setTop(r.getTop() + bounds.getTop());
            }
            textLineList.getLines().add(l);
        }
    }

    public static void clipToBounds(TextLineList textLineList, RectFloat bounds) {
        for (TextLine line : textLineList.getLines()) {
            for (int i = 0; i < line.length(); i++) {
                // RectF.contains requires full containment, so a character that is even partly
                // outside gets a zero box at the origin. getCharBoxes then returns these empty
                // boxes for clipped characters.
                if (!bounds.toRectF().contains(line.getCharAt(i).second.toRectF())) {
                    line.getCharAt(i).second.setLeft(0);
                    line.getCharAt(i).second.setTop(0);
                    line.getCharAt(i).second.setWidth(0);
                    line.getCharAt(i).second.setHeight(0);
                }
            }
        }
    }

    // 1: center, 2: right
    public static void alignX(TextLineList textLineList, RectFloat bounds, int horizontalTextAlign) {
        switch (horizontalTextAlign) {
            case 1:
                for (TextLine line : textLineList.getLines()) {
                    RectFloat r = line.getBounds();
                    float deltaX = (bounds.getWidth() - r.getWidth()) / 2;
                    for (RectFloat rr : line.getCharBounds()) {
                        rr.setLeft(rr.getX() + deltaX);
                    }
                }
                break;
            case 2:
                for (TextLine line : textLineList.getLines()) {
                    RectFloat lineRect = line.getBounds();
                    // The gap between the rectangle's right edge and the line's rightmost box is
                    // added to every box in that line.
                    float x = bounds.getRight() - lineRect.getRight();

                    for (RectFloat charRect : line.getCharBounds()) {
                        charRect.setLeft(charRect.getX() + x);
                    }
                }
                break;
            default:
        }
    }

    // 1: center, 2: bottom
    public static void alignY(TextLineList textField, RectFloat bounds, int verticalTextAlign) {
        // Unlike alignX, one offset computed from the whole list's bounds is applied to every
        // line. That height includes the extra bottom that TextLineList.getBounds adds.
        RectFloat textFieldBounds = textField.getBounds();

        switch (verticalTextAlign) {
            case 1:
                float deltaY = (bounds.getHeight() - textFieldBounds.getHeight()) / 2;
                for (TextLine line : textField.getLines()) {
                    for (RectFloat r : line.getCharBounds()) {
                        r.setTop(r.getY() + deltaY);
                    }
                }
                break;
            case 2:
                float y = bounds.getBottom() - textFieldBounds.getBottom();
                for (TextLine line : textField.getLines()) {
                    for (RectFloat l : line.getCharBounds()) {
                        l.setTop(l.getY() + y);
                    }
                }
                break;
            default:
                break;
        }
    }

    public static RectFloat[] getCharBoxes(TextLineList textLineList, LayoutOptions options) {
        List<RectFloat> charBoxes = new ArrayList<>();
        List<RectFloat> allCharBoxes = new ArrayList<RectFloat>();

        // All lines' boxes are flattened in line order, so the range indices count characters
        // across lines.
        textLineList.getLines().forEach(textLine -> {
            allCharBoxes.addAll(Arrays.asList(textLine.getCharBounds()));
        });

        IntPair[] str = options.getCharacterRanges();
        for (IntPair intPair : str) {
            // Each IntPair is (start, count): (2, 3) selects boxes 2, 3 and 4. Indices past the
            // end are skipped. The returned boxes are the line's own objects, not copies.
            for (int i = intPair.getFirst(); i < intPair.getFirst() + intPair.getSecond(); i++) {
                if (i < allCharBoxes.size()) {
                    charBoxes.add(allCharBoxes.get(i));
                }
            }
        }
        return charBoxes.toArray(new RectFloat[0]);
    }
}
