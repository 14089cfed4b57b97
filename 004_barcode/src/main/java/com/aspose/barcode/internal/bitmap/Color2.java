/*
 * Wraps one packed ARGB int, with alpha in bits 24-31, red in 16-23, green in 8-15 and blue in
 * 0-7. It provides packers, per-channel getters and setters, a gray conversion, and conversion to
 * and from the drawing Color2. Equality and cloning use only that int, so two instances with the
 * same value are equal.
 */
package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.math.CloneableBase;

public class Color2 extends CloneableBase<Color2> {
    public int value;

    /**
     * -1 has all 32 bits set, so alpha, red, green and blue are all 255.
     */
    public static Color2 white() {
        return new Color2(-1);
    }

    /**
     * 0xFF000000: alpha 255 with all colour channels at zero.
     */
    public static Color2 black() {
        return new Color2(-16777216);
    }

    /**
     * 0x00FFFFFF: colour channels at 255 with alpha 0.
     */
    public static Color2 transparentWhite() {
        return new Color2(16777215);
    }

    public Color2() {
    }

    public Color2(int argb) {
        this.value = argb;
    }

    public Color2(byte alpha, byte red, byte green, byte blue) {
        this.value = fromArgb(alpha, red, green, blue);
    }

    public Color2(byte red, byte green, byte blue) {
        this.value = fromRgb(red, green, blue);
    }

    public Color2(int alpha, int red, int green, int blue) {
        this.value = fromArgb(alpha, red, green, blue);
    }

    public Color2(int red, int green, int blue) {
        this.value = fromRgb(red, green, blue);
    }

    public Color2(com.aspose.barcode.internal.drawing.Color2 cell) {
        this.value = cell.getArgb();
    }

    public static int fromRgb(byte r, byte g, byte b) {
        // The masks undo sign extension: byte -1 becomes 255, where the unmasked 0xFFFFFFFF would
        // overwrite the higher channels after the shift.
        int ir = r & 255;
        int ig = g & 255;
        int ib = b & 255;
        // Forces alpha to 255, so every colour built by fromRgb is opaque.
        return -16777216 | ir << 16 | ig << 8 | ib;
    }

    public static int fromArgb(byte a, byte r, byte g, byte b) {
        int ia = a & 255;
        int ir = r & 255;
        int ig = g & 255;
        int ib = b & 255;
        return ia << 24 | ir << 16 | ig << 8 | ib;
    }

    public static int fromRgb(int r, int g, int b) {
        // Only the low 8 bits of each int survive, so 256 becomes 0 and -1 becomes 255.
        return -16777216 | (255 & r) << 16 | (255 & g) << 8 | 255 & b;
    }

    public static int fromArgb(int a, int r, int g, int b) {
        return (255 & a) << 24 | (255 & r) << 16 | (255 & g) << 8 | 255 & b;
    }

    public static boolean sameColor(Color2 a, Color2 b){
        // a must be non-null; if b is null, the result is false.
        return a.equals(b);
    }

    public final com.aspose.barcode.internal.drawing.Color2 toCell() {
        return com.aspose.barcode.internal.drawing.Color2.fromInt(this.value);
    }

    public final void setCell(com.aspose.barcode.internal.drawing.Color2 cell) {
        this.value = cell.getArgb();
    }

    public final byte getAlpha() {
        return (byte)(this.value >> 24);
    }

    public final void setAlpha(byte a) {
        // Keeps the low 24 bits and ORs in the new alpha.
        this.value = this.value & 16777215 | (a & 255) << 24;
    }

    public final byte getRed() {
        return (byte)(this.value >> 16);
    }

    public final void setRed(byte r) {
        // By operator precedence this is ((value & 0xFF0000) ^ value) | newRed: the XOR clears
        // only the red bits, and the OR then sets them.
        this.value = this.value & 16711680 ^ this.value | (r & 255) << 16;
    }

    public final byte getGreen() {
        return (byte)(this.value >> 8);
    }

    public final void setGreen(byte g) {
        this.value = this.value & '\uff00' ^ this.value | (g & 255) << 8;
    }

    public final byte getBlue() {
        return (byte)this.value;
    }

    public final void setBlue(byte b) {
        this.value = this.value & 255 ^ this.value | b & 255;
    }

    /**
     * Uses the same formula as BitMatrix.toGrayscale, so both give the same gray for a given
     * pixel.
     */
    public final byte getGray() {
        int r = this.value >> 16 & 255;
        int g = this.value >> 8 & 255;
        int b = this.value & 255;
        int a = this.value >> 24 & 255;
        int i = (r + g + b) / 3;
        i = 255 - (255 - i) * a / 255;
        return (byte)i;
    }

    @Override
    public int hashCode() {
        return Int32Helper.identity(this.value);
    }

    @Override
    public void CloneTo(Color2 another) {
        another.value=value;
    }

    @Override
    public Color2 Clone() {
        Color2 res = new Color2();
        CloneTo(res);
        return res;
    }

    @Override
    public Object clone() {
        return Clone();
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Color2) {
            return this.value == ((Color2)other).value;
        } else {
            return false;
        }
    }
}
