/*
 * One line of text stored as characters, each paired with its box. Every change rebuilds the whole
 * list through CharPositioner.layoutChars, starting from the first character's left and top.
 * Bounds and height are derived from the boxes and the paint.
 */
package com.aspose.barcode.internal.textlayout;

import android.graphics.RectF;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Pair;

import com.aspose.barcode.internal.drawing.RectFloat;

import java.util.List;

public class TextLine {

    /**
     * getChars and getCharBounds hand out these same RectFloat objects. Callers such as
     * TextLineList.addLine and TextLayoutUtils move characters by editing them in place.
     */
    public List<Pair<Character, RectFloat>> chars;
    public final TextPaint paint;

    public TextLine(List< Pair<Character, RectFloat> > chars, TextPaint paint) {
        this.chars = chars;
        this.paint = paint;
    }

    public TextLine(String text, TextPaint paint, float x, float y){
        this(CharPositioner.layoutChars(text, paint, x, y), paint);
    }

    public TextLine(String text, TextPaint paint) {
        this(text, paint, 0, 0);
    }

    public TextLine() {
        // Builds an empty line with a new default paint, so it has no characters.
        this("", new TextPaint());
    }

    public Pair<Character, RectFloat> getCharAt(int index) {
        return this.chars.get(index);
    }

    public void appendChar(char c) {
        // The whole line is laid out again from its text. Only the first character's position is
        // kept (0, 0 when empty), so any shift made earlier to other characters is lost.
        String text = this.toString() + c;

        float x = 0f;
        float y = 0f;
        if (chars.size() > 0) {
            x = chars.get(0).second.getLeft();
        }
        if (chars.size() > 0) {
            y = chars.get(0).second.getTop();
        }
        List<Pair<Character, RectFloat>> chars = CharPositioner.layoutChars(text, paint, x, y);
        this.chars = chars;
    }

    public void insertChar(int index, char c) {
        // StringBuilder.insert throws StringIndexOutOfBoundsException when index is outside 0 to
        // length().
        String text = new StringBuilder(this.toString()).insert(index, c).toString();

        float x = 0f;
        float y = 0f;
        if (chars.size() > 0) {
            x = chars.get(0).second.getLeft();
        }
        if (chars.size() > 0) {
            y = chars.get(0).second.getTop();
        }
        List<Pair<Character, RectFloat>> chars = CharPositioner.layoutChars(text, paint, x, y);
        this.chars = chars;
    }

    public List<Pair<java.lang.Character, RectFloat>> getChars() {
        return chars;
    }

    public int length() {
        return chars.size();
    }

    public RectFloat[] getCharBounds() {
        RectFloat[] bounds = new RectFloat[chars.size()];
        for (int i = 0; i < bounds.length; i++) {
            bounds[i] = chars.get(i).second;
        }
        return bounds;
    }

    /**
     * Builds a StaticLayout of the line and one of the line twice, both at the line's width. Twice
     * the single height minus the double height gives the part of a line's height that is not
     * repeated when lines stack. For example, 30 and 56 give 4.
     */
    public float getHeight2(){
        float h1;
        float h2;

        StaticLayout layout1 = StaticLayout.Builder.obtain(this.toString(), 0, this.length(), this.paint, (int) getBounds().getWidth())
                .build();
        h1 = layout1.getHeight();

        StaticLayout layout12 = StaticLayout.Builder.obtain(this + "\n" + this, 0, this.length() * 2, this.paint, (int) getBounds().getWidth())
                .build();
        h2 = layout12.getHeight() ;
        return h1 * 2 - h2;
    }

    /**
     * Left and top come from the first character. Right is the largest right edge of any
     * character. Bottom is the first character's top plus the font spacing. A line with no
     * characters gives an all-zero rectangle.
     */
    public RectFloat getBounds() {
        RectF bounds = new RectF();
        if (chars.size() > 0) {
            float x = chars.get(0).second.getX();
            float y = chars.get(0).second.getY();
            float[] right = new float[]{chars.get(chars.size() - 1).second.getRight()};
            chars.forEach(pair -> {
                right[0] = Math.max(pair.second.getRight(), right[0]);
            });
            float bottom = chars.get(0).second.getY() + paint.getFontSpacing();
            bounds = new RectF(x, y, right[0], bottom);
        }
        return new RectFloat(bounds);
    }

    public TextPaint getPaint() {
        return this.paint;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        for ( Pair<Character, RectFloat> pair : chars ) {
            result.append(pair.first);
        }
        return result.toString();
    }

    /**
     * Makes new box objects by re-laying out the text at the first character's position. Offsets
     * that earlier steps gave to later characters are not carried over.
     */
    public TextLine copy() {
        float x = 0f;
        float y = 0f;
        if (chars.size() > 0) {
            x = chars.get(0).second.getLeft();
        }
        if (chars.size() > 0) {
            y = chars.get(0).second.getTop();
        }
        return new TextLine(this.toString(), paint, x, y);
    }
}
