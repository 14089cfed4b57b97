/*
 * An ordered list of TextLines stacked top to bottom. It is built from multi-line text through
 * CharPositioner. New text or lines are placed at the first line's left and below the last line's
 * first box. getBounds unions the line boxes and adds extra height, which TextLayoutUtils uses for
 * vertical alignment. layout() returns an arranged copy and leaves this list unchanged.
 */
package com.aspose.barcode.internal.textlayout;

import android.graphics.RectF;
import android.text.TextPaint;
import android.util.Pair;

import com.aspose.barcode.internal.drawing.LayoutOptions;
import com.aspose.barcode.internal.drawing.RectFloat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TextLineList {
    /**
     * getLines returns this list itself, and TextLayoutUtils clears and refills it in place.
     */
    public List<TextLine> lines;

    public TextLineList() {
        this(new ArrayList<>());
    }

    public TextLineList(String text, TextPaint paint, float x, float y) {
        this(splitLines(text, paint, x, y));
    }

    public static List<TextLine> splitLines(String text, TextPaint paint, float x, float y) {
        List<TextLine> lines = new ArrayList<>();
        // Each paragraph from layoutParagraphs becomes one TextLine with the same paint.
        List<List<Pair<java.lang.Character, RectFloat>>> paragraphs = CharPositioner.layoutParagraphs(text, paint, x, y);
        for( List<Pair<Character, RectFloat>> paragraph : paragraphs ) {
            lines.add(new TextLine(paragraph, paint));
        }
        return lines;
    }

    /**
     * The given list is kept by reference, not copied.
     */
    public TextLineList(List<TextLine> lines) {
        this.lines = lines;
    }

    /**
     * Lays out new text below the current lines, at the x of the first line's first character and
     * the bottom of the last line's first character; either is 0 when that line has no characters.
     */
    public void appendText(String text, TextPaint paint) {
        // Start from the left of the first line and the bottom of the last line
        float x = 0f;
        float y = 0f;
        if (lines.size() > 0 && lines.get(0).length() > 0) {
            x = lines.get(0).getCharAt(0).second.getLeft();
        }
        if (lines.size() > 0 && lines.get(lines.size() - 1).length() > 0) {
            RectFloat bounds = lines.get(lines.size() - 1).getCharAt(0).second;
             y = bounds.getBottom();
        }
        // Multi-line text is split and stacked downward from y by layoutParagraphs.
        List<TextLine> lines = splitLines(text, paint, x, y);


        this.lines.addAll(lines);
    }

    public void addLines(List<TextLine> lines ) {
        // Each addLine call sees the lines added before it, so the lines stack one below another.
        for ( TextLine line : lines ) {
            addLine(line);
        }
    }

    public void addLine(TextLine line) {
        // Start from the left of the first line and the bottom of the last line
        float x = 0f;
        float y = 0f;
        if (lines.size() > 0 && lines.get(0).length() > 0) {
            x = lines.get(0).getCharAt(0).second.getLeft();
        }
        if( lines.size() > 0 && lines.get(lines.size() - 1).length() > 0 ){
            RectFloat bounds = lines.get(lines.size() - 1).getCharAt(0).second;
            y = bounds.getBottom();
        }
        // The line is copied so the caller's line and its boxes stay unchanged. Each character's
        // left and top are then set from x and y, and x moves on by that character's width.
        line = line.copy();
        Iterator<Pair<Character, RectFloat>> iterator = line.getChars().iterator();
        while (iterator.hasNext()) {
            Pair<Character, RectFloat> chRect = iterator.next();
            chRect.second.setLeft(x);
            chRect.second.setTop(y);
            x += chRect.second.getWidth();
        }

        lines.add(line);
    }

    /**
     * Returns a new list. TextLayoutUtils.layout works on a copy.
     */
    public TextLineList layout(RectFloat bounds, TextPaint paint, LayoutOptions options) {
        return TextLayoutUtils.layout(this, bounds, paint, options);
    }

    public List<TextLine> getLines() {
        return lines;
    }

    /**
     * The arrays hold the lines' own box objects, so editing them moves the characters.
     */
    public List<RectFloat[]> getLineBounds() {
        ArrayList<RectFloat[]> bounds = new ArrayList<RectFloat[]>();
        lines.forEach(line -> {
            bounds.add(line.getCharBounds());
        });
        return bounds;
    }

    public RectFloat getBounds() {
        RectF bounds = new RectF(0, 0, 0, 0);
        // An empty list gives an all-zero rectangle.
        if (lines.size() == 0) {
            return new RectFloat(bounds);
        }
        bounds.left = lines.get(0).getBounds().getX();
        bounds.top = lines.get(0).getBounds().getY();

        // These starting values come from the first and last lines. The loop below widens them to
        // the smallest left and top and the largest right and bottom of any line.
        bounds.right = lines.get(lines.size() - 1).getBounds().getRight();
        bounds.bottom = lines.get(lines.size() - 1).getBounds().getBottom();


        float lineHeight = 0;

        for ( TextLine line : lines ) {
            RectFloat lineBounds = line.getBounds();

            if ( lineBounds.getLeft() < bounds.left  ) {
                bounds.left = lineBounds.getLeft();
            }
            if ( lineBounds.getTop() < bounds.top ) {
                bounds.top = lineBounds.getTop();
            }
            if ( lineBounds.getRight() > bounds.right ) {
                bounds.right = lineBounds.getRight();
            }
            if ( lineBounds.getBottom() > bounds.bottom ) {
                bounds.bottom = lineBounds.getBottom();
            }

            if ( line.getHeight2() > lineHeight ) {
                lineHeight = line.getHeight2();
            }
        }
        // The largest getHeight2 of any line is added to the bottom. For example, a last line
        // ending at 40 with a largest value of 4 gives a bottom of 44.
        bounds.bottom += lineHeight;
        return new RectFloat(bounds);
    }

    /**
     * A deep copy: every line gets new box objects through TextLine.copy.
     */
    public TextLineList copy() {
        TextLineList out = new TextLineList();
        lines.forEach(line -> {
            out.lines.add(line.copy());
        });
        return out;
    }
}
