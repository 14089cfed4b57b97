/*
 * Captures the font settings of a TextPaint as a keyed Style and rebuilds an equivalent TextPaint
 * from them. The constructor reads the typeface, packs bold, italic, underline and strike-through
 * into styleMask through styleMaskOf, and stores the rounded text size; createPaint reverses this
 * through applyStyleMask. matches compares typeface, size, unit, mask, resolution and margins, and
 * equals adds the key. Neither looks at the measurer.
 */
package com.aspose.barcode.internal.layout3;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.graphics.BoolState;
import com.aspose.barcode.internal.math.NumberUtil;

public class TextStyle extends Style {
    public Typeface typeface;
    public int sizeInPoints = 0;
    public int unit = 3;
    public int styleMask = 0;
    public int resolution = 96;
    public BoolState margins = new BoolState(true);
    public TextMeasurer measurer = null;

    public TextStyle(TextPaint textPaint, BoolState margins, int resolution, TextMeasurer measurer) {
        this(0, textPaint, margins, resolution, measurer);
    }

    public TextStyle(int key, TextPaint textPaint, BoolState margins, int resolution, TextMeasurer measurer) {
        super(key);
        this.resolution = resolution;
        // A fresh BoolState is built from the argument, whereas the copy constructor shares the
        // source's margins object.
        this.margins = new BoolState(margins);
        this.measurer = measurer;
        this.typeface = textPaint.getTypeface();
        this.styleMask = styleMaskOf(textPaint);
        this.unit = 3;
        // The conversion goes from code 3 to unit, which is also 3, so convertUnits returns the
        // text size unchanged. The stored size is just its rounded value; for example, 11.6
        // becomes 12.
        this.sizeInPoints = NumberUtil.toInt32(Double.valueOf(MathUtil.round(Geometry.convertUnits(textPaint.getTextSize(), this.resolution, 3, this.unit))), 14);
    }

    public TextStyle(TextStyle textStyle) {
        super(textStyle);
        this.typeface = textStyle.typeface;
        this.sizeInPoints = textStyle.sizeInPoints;
        this.unit = textStyle.unit;
        this.styleMask = textStyle.styleMask;
        this.resolution = textStyle.resolution;
        this.margins = textStyle.margins;
        this.measurer = textStyle.measurer;
    }

    public TextStyle(int key, TextStyle textStyle) {
        this(textStyle);
        this.key = key;
    }

    // bit 1 bold, 2 italic, 4 underline, 8 strike-through
    public static int styleMaskOf(TextPaint textPaint) {
        // Bold and italic come from the typeface, and underline and strike-through from the paint
        // flags; a bold, underlined paint gives mask 5.
        int mask = textPaint.getTypeface().isBold() ? 1 : 0;
        if (textPaint.getTypeface().isItalic()) {
            mask |= 2;
        }
        if (textPaint.isUnderlineText()) {
            mask |= 4;
        }
        if (textPaint.isStrikeThruText()) {
            mask |= 8;
        }
        return mask;
    }

    public static void applyStyleMask(TextPaint textPaint, int mask) {
        // (mask & 1) == 1 holds whenever the bold bit is set, so a bold mask that also has other
        // bits set still takes the bold branch.
        if ((mask & 1) == 1) {
            if ((mask & 2) == 2) {
                // Typeface.create style 3 is bold italic, 1 is bold, 2 is italic and 0 is normal,
                // each built on the paint's current typeface; for mask 5 the typeface becomes
                // bold, underline turns on and strike-through stays off.
                textPaint.setTypeface(Typeface.create(textPaint.getTypeface(), 3));
            } else {
                textPaint.setTypeface(Typeface.create(textPaint.getTypeface(), 1));
            }
        } else if ((mask & 2) == 2) {
            textPaint.setTypeface(Typeface.create(textPaint.getTypeface(), 2));
        } else {
            textPaint.setTypeface(Typeface.create(textPaint.getTypeface(), 0));
        }
        // (mask & 4) == 4 holds whenever the underline bit is set, so a mask of 0 leaves underline
        // off; the strike-through test works the same way.
        textPaint.setUnderlineText((mask & 4) == 4);
        textPaint.setStrikeThruText((mask & 8) == 8);
    }

    public TextPaint createPaint() {
        TextPaint textPaint = new TextPaint();
        textPaint.setTypeface(this.typeface);
        // The rounded stored size goes straight into setTextSize, so the rebuilt paint can differ
        // from the captured one by that rounding.
        textPaint.setTextSize(this.sizeInPoints);
        applyStyleMask(textPaint, this.styleMask);
        return textPaint;
    }

    @Override // com.aspose.barcode.internal.layout3.Style
    public boolean matches(Style style) {
        TextStyle other = NumberUtil.asType(style, TextStyle.class);
        if (other == null) {
            return false;
        }
        return this.typeface.equals(other.typeface) && Int32Helper.valueEquals(this.sizeInPoints, other.sizeInPoints) && this.unit == other.unit && this.styleMask == other.styleMask && Int32Helper.valueEquals(this.resolution, other.resolution) && this.margins.equals(other.margins);
    }

    @Override // com.aspose.barcode.internal.layout3.Style
    public boolean equals(Object obj) {
        TextStyle other = NumberUtil.asType(obj, TextStyle.class);
        if (other != null) {
            return this.typeface.equals(other.typeface) && Int32Helper.valueEquals(this.sizeInPoints, other.sizeInPoints) && this.unit == other.unit && this.styleMask == other.styleMask && Int32Helper.valueEquals(this.resolution, other.resolution) && this.margins.equals(other.margins) && super.equals(obj);
        }
        return false;
    }

    public int hashCode() {
        // XORs the same fields equals compares and leaves out the measurer, so styles that differ
        // only in measurer hash and compare alike.
        return super.hashCode() ^ this.typeface.hashCode() ^ this.sizeInPoints ^ Int32Helper.identity(this.unit) ^ Int32Helper.identity(this.styleMask) ^ this.resolution ^ this.margins.hashCode();
    }
}
