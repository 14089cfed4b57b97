/*
 * Turns text into per-character boxes for the current paint. layoutChars places characters left to
 * right from (x, y): each width comes from CharWidthMeasurer and each height is the font spacing.
 * layoutParagraphs splits the text on LF or CRLF and starts each line at the bottom of the
 * previous line's first box.
 */
package com.aspose.barcode.internal.textlayout;

import android.graphics.RectF;
import android.text.TextPaint;
import android.util.Pair;

import com.aspose.barcode.internal.drawing.RectFloat;
import com.aspose.barcode.internal.textmetrics.CharWidthMeasurer;

import java.util.ArrayList;
import java.util.List;

public class CharPositioner {
    //Pair<Character, RectFloat> - pair where Character is the symbol of the string, RectFloat is the
    //symbol's bounds accordingly to current font and font size

    public static List<List<Pair<Character, RectFloat> >> layoutParagraphs(String text, TextPaint paint, float x, float y) {
        List<List<Pair<Character, RectFloat> >> paragraphs = new ArrayList<>();
        List<Pair<Character, RectFloat>> line;
        for( String lineStr : text.split("\\r?\\n") ) {
            if( lineStr == null ) {
                lineStr = " ";
            }
            // Blank lines, such as the middle one in "a\n\nb", become one space so that
            // line.get(0) below has an element and the blank line still takes up a line's height.
            // split drops trailing empty parts, so "a\n" gives only one line.
            if( lineStr.length() == 0 ) {
                lineStr = " ";
            }
            line = layoutChars(lineStr, paint, x, y);
            // The next line's top is this line's y plus the font spacing, because every box in a
            // line has the same height.
            y = line.get(0).second.getBottom();
            paragraphs.add(line);
        }
        return paragraphs;
    }

    public static List<Pair<java.lang.Character, RectFloat> > layoutChars(String text, TextPaint paint, float x, float y) {
        List<Pair<java.lang.Character, RectFloat> > charList = new ArrayList<>();

        float h = paint.getFontSpacing();
        for( char c : text.toCharArray() ) {
            float w = CharWidthMeasurer.measureWidth(c, paint);
            RectF bounds = new RectF(x, y, x + w, y + h);
            charList.add(new Pair<>(c, new RectFloat(bounds)));
            // x moves by exactly w, so neighbouring boxes touch with no gap.
            x += bounds.width();
        }

        return charList;
    }
}
