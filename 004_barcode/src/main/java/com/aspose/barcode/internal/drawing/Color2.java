/*
 * Holds one packed ARGB int and builds it from its parts through android.graphics.Color. The
 * channel getters narrow each channel to a signed byte, so callers mask with 0xFF to get 0 to 255.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.Color;

public class Color2 {

    public int argb;

    public Color2() {
        // The default is opaque black: alpha 255 and all colour channels 0.
        this(0xFF000000);
    }

    public Color2(int argb) {
        this.argb = argb;
    }

    public static Color2 fromArgb(int alpha, int red, int green, int blue) {
        return new Color2(Color.argb(alpha, red, green, blue));
    }

    public static Color2 fromRgb(int red, int green, int blue) {
        return new Color2(Color.argb(255, red, green, blue));
    }

    public static Color2 withAlpha(int alpha, int baseColor) {
        // Keeps the RGB of baseColor and replaces only its alpha. The mask undoes the byte sign;
        // for example, red 200 reads as -56 and masks back to 200.
        return Color2.fromArgb(alpha, fromInt(baseColor).getRed() & 0xFF, fromInt(baseColor).getGreen() & 0xFF, fromInt(baseColor).getBlue() & 0xFF);
    }

    public static Color2 fromInt(int value) {
        return new Color2(value);
    }

    public int getArgb() {
        return argb;
    }

    public void copyTo(Color2 target) {
        target.argb = this.argb;
    }

    public Color2 copy() {
        Color2 res = new Color2();
        copyTo(res);
        return res;
    }

    @Override
    public Object clone() {
        return copy();
    }

    public byte getRed() {
        return (byte) Color.red(argb);
    }

    public byte getGreen() {
        return (byte) Color.green(argb);
    }

    public byte getBlue() {
        return (byte) Color.blue(argb);
    }

    public byte getAlpha() {
        return (byte) Color.alpha(argb);
    }
}
