/*
 * Stores a color as a 32-bit ARGB value packed into a long, with flag bits, a known-color id and a
 * cached name. The flag bits separate empty, plain ARGB, known, named and system colors. Factories
 * such as fromArgb, fromPacked and createNamed check or split the components and set the flags.
 * The component getters all read through getPackedValue, which fills a zero value from KnownColors
 * for known colors. Equality, hashing and toString depend on the flags as well as the value, and
 * several public methods are aliases that forward to others.
 */
package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.ms.System.ObjectExtensions;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.ms.lang.Struct;
import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.awt.Color;

public class ColorValue extends Struct {
    /**
     * Each getter returns a signed Java byte, so masking with 0xff restores 0..255; a red byte of
     * -1 becomes 255.
     */
    public Color toColor() {
        return new Color((int) getRed() & 0xff,
                (int) getGreen() & 0xff,
                (int) getBlue() & 0xff,
                (int) getAlpha() & 0xff);
    }

    /**
     * Alpha, red, green and blue sit in the low 32 bits from high byte to low; values from
     * fromArgb with alpha 128 or more also carry sign-extended ones above bit 31.
     */
    private long packedValue;
    // bit flags describing how the color was created; 0 means empty
    short flags;
    short knownColor;
    String name;

    static {
        // The field below has no initializer, so this assignment stands; an initializer added
        // there would run after this block and replace it. Its flags are 0, which isEmpty reports
        // as empty.
        empty = new ColorValue();
    }

    public static ColorValue empty;

   /**
    * Range checks and packing come from fromArgb; flags 5 sets both the known bit 1 and the named
    * bit 4, and the name comes from KnownColors by knownColorId.
    */
   static ColorValue createNamed(int alpha, int red, int green, int blue, String knownName, int knownColorId) {
        ColorValue result = fromArgb(alpha, red, green, blue).duplicate();
        result.flags = (short) 5;
        result.name = KnownColors.nameOf(knownColorId);
        result.knownColor = (short) knownColorId;
        return result;
    }

   static ColorValue createSystemNamed(int alpha, int red, int green, int blue, String knownName, int knownColorId) {
        ColorValue result = createNamed(alpha, red, green, blue, knownName, knownColorId).duplicate();
        result.flags = (short) (result.flags | 8);
        return result;
    }

    public String getKnownName() {
        if (this.name == null) {
            if (this.isNamedColor()) {
                this.name = KnownColors.toName(this.knownColor);
            } else {
                // An unnamed color gets its ARGB value as a hex string, which is not cached, so
                // name stays null.
                return StringFormatter.format("{0:x}", new Object[]{_Integer.valueOf(this.toArgb())});
            }
        }

        return this.name;
    }

    public boolean isKnownColor() {
       return (this.flags & 1) != 0;
    }

    public boolean isNamedColor() {
        return (this.flags & 5) != 0;
    }

    /**
     * A zero value on a known color is replaced by that color's ARGB, masked to unsigned 32 bits
     * and stored, so the lookup repeats only while that ARGB is itself zero.
     */
    long getPackedValue() {
        if (this.packedValue == 0L && isKnownColor()) {
            packedValue = (KnownColors.fromId((int) this.knownColor).toArgb() & 4294967295L);
        }
        return this.packedValue;
    }

   void setPackedValue(long value) {
        this.packedValue = value;
    }

    public static ColorValue fromRgb(int r, int g, int b) {
       return fromArgb(255, r, g, b);
    }

    /**
     * All four components are checked before anything is allocated; flags 2 marks a plain color
     * that is neither known nor named.
     */
    public static ColorValue fromArgb(int a, int r, int g, int b) {
        checkArgb(a, r, g, b);
        ColorValue result = new ColorValue();
        result.flags = (short) 2;
        // The shifts are done in int, so alpha 255 gives a negative int that sign-extends when
        // widened; for a=255, r=16, g=32, b=48 the low 32 bits are 0xFF102030, and the getters and
        // toArgb read only those bits.
        result.setPackedValue(((long) (a << 24) + (long) (r << 16) + (long) (g << 8) + (long) b));
       return result;
    }

    public int toArgb() {
        return (int) getPackedValue();
    }

    public static ColorValue fromArgb(int argb) {
        return fromPacked(argb);
    }

    /** .NET FromArgb(alpha, baseColor): the base colour's red, green and blue with the given alpha. */
    public static ColorValue fromArgb(int alpha, ColorValue baseColor) {
        return fromArgb(alpha, baseColor.getRed() & 255, baseColor.getGreen() & 255, baseColor.getBlue() & 255);
    }

    /**
     * Unsigned shifts keep each part in 0..255 for a negative input: 0x80FF0000 splits into alpha
     * 128, red 255, green 0, blue 0.
     */
    public static ColorValue fromPacked(int c) {
        return fromArgb(c >>> 24 & 255, c >>> 16 & 255, c >>> 8 & 255, c & 255);
    }

    /**
     * Averages the largest and smallest channel on a 0..1 scale: red 255, green 0, blue 0 gives
     * (255 + 0) / 510 = 0.5, and white gives 1.0.
     */
    public float getBrightness() {
        byte b0 = (byte) StrictMath.min(getRed() & 0xff, StrictMath.min(getGreen() & 0xff, getBlue() & 0xff));
        byte b1 = (byte) StrictMath.max(getRed() & 0xff, StrictMath.max(getGreen() & 0xff, getBlue() & 0xff));
       return ((float) ((int) b1 & 255) + (float) ((int) b0 & 255)) / 510.0F;
    }

    public boolean isEmpty() {
        return flags == 0;
    }

    public byte getAlpha() {
        return (byte) (int) (getPackedValue() >> 24 & 255L);
    }

    public byte getRed() {
        return (byte) (int) (getPackedValue() >> 16 & 255L);
    }

    public byte getGreen() {
        return (byte) (int) (getPackedValue() >> 8 & 255L);
    }

    public byte getBlue() {
        return (byte) (int) (getPackedValue() & 255L);
    }

    /**
     * Mixes the whole packed long, its upper half, the flags and the known id shifted right by 16.
     * Named colors also fold in the name's hash, which may fill the name cache.
     */
    public int hashCode() {
        int hash = (int) (this.getPackedValue() ^ this.getPackedValue() >> 32 ^ (long) this.flags ^ (long) (this.knownColor >> 16));
        if (this.isNamedColor()) {
           hash ^= this.getKnownName().hashCode();
        }

        return hash;
    }

    public String toString() {
        if (this.isEmpty()) {
            return "Color [Empty]";
        } else {
           if (this.isNamedColor()) {
                StringBuffer buffer = (new StringBuffer()).append("Color [");
                String knownName = this.getKnownName();
               return buffer.append(knownName).append("]").toString();
            } else {
                return StringFormatter.format("Color [A={0}, R={1}, G={2}, B={3}]", new Object[]{_Integer.valueOf(this.getAlpha() & 255), _Integer.valueOf(this.getRed() & 255), _Integer.valueOf(this.getGreen() & 255), _Integer.valueOf(this.getBlue() & 255)});
            }
        }
    }

    private static void checkRgb(int red, int green, int blue) {
        if (red <= 255 && red >= 0) {
            if (green <= 255 && green >= 0) {
                if (blue <= 255 && blue >= 0) {
                    return;
                } else {
                   throw rangeException(blue, "blue");
                }
            } else {
                throw rangeException(green, "green");
            }
        } else {
           throw rangeException(red, "red");
        }
    }

    private static ArgumentException rangeException(int value, String component) {
        return new ArgumentException(StringFormatter.format("'{0}' is not a valid value for '{1}'. '{1}' should be greater or equal to 0 and less than or equal to 255.", new Object[]{_Integer.valueOf(value), component}));
    }

    /**
     * Alpha is checked first, then red, green, blue, so fromArgb(300, -1, 0, 0) reports alpha.
     */
    private static void checkArgb(int alpha, int red, int green, int blue) {
        if (alpha <= 255 && alpha >= 0) {
           checkRgb(red, green, blue);
        } else {
           throw rangeException(alpha, "alpha");
        }
    }

    public static ColorValue getPaletteColor() {
        return KnownColors.fromId(35);
    }

    public static ColorValue getPaletteAltColor() {
        return KnownColors.fromId(164);
    }

    public void copyTo(ColorValue target) {
        target.packedValue = this.packedValue;
        target.flags = this.flags;
        target.knownColor = this.knownColor;
        target.name = this.name;
    }

    public ColorValue duplicate() {
        ColorValue copy = new ColorValue();
        this.copyTo(copy);
        return copy;
    }

    public Object clone() {
        return this.duplicate();
    }

    /**
     * Reads the raw fields, so fromRgb(1, 2, 3) and a named color with the same ARGB are unequal
     * because their flags are 2 and 5.
     */
    private boolean valueEquals(ColorValue other) {
        if (other.packedValue == this.packedValue && other.flags == this.flags && other.knownColor == this.knownColor) {
            if (!ObjectExtensions.areEqual(other.name, this.name)) {
                return false;
            }

            return true;
        } else {
           return false;
        }
    }

    public boolean equals(Object obj) {
        if (ObjectExtensions.referenceEquals((Object) null, obj)) {
            return false;
        } else if (ObjectExtensions.referenceEquals(this, obj)) {
            return true;
        } else if (!(obj instanceof ColorValue)) {
            return false;
        } else {
            return this.valueEquals((ColorValue) obj);
        }
    }

    public static java.awt.Color toAwtColor(ColorValue colorValue) {
        if (colorValue == null) {
            return null;
        }
        return colorValue.toColor();
    }

    /**
     * A null AWT color gives a new empty ColorValue rather than null; otherwise Color.getRGB
     * supplies the packed int, so the result is a plain color with flags 2.
     */
    public static ColorValue fromAwtColor(java.awt.Color color) {
        if (color == null) {
            return new ColorValue();
        } else {
           return fromPacked(color.getRGB());
        }
    }

    public ColorValue copy() {
        return this.duplicate();
    }

    // The barcode builder, its captions, renderer and brushes use the color under these names.
    public ColorValue Clone() {
        return this.duplicate();
    }

    public void assignTo(ColorValue target) {
        this.copyTo(target);
    }

    public static ColorValue getBlack() {
        return getPaletteColor();
    }

    public static ColorValue getWhite() {
        return getPaletteAltColor();
    }

    /** Captions start black. */
    public static ColorValue defaultColor() {
        return getPaletteColor();
    }

    public static ColorValue fromColor(java.awt.Color color) {
        return fromAwtColor(color);
    }

    public static java.awt.Color toColor(ColorValue colorValue) {
        return toAwtColor(colorValue);
    }

    public java.awt.Paint toPaint() {
        return this.toColor();
    }

    public int getValue() {
        return this.toArgb();
    }

    public byte getR() {
        return this.getRed();
    }

    public byte getG() {
        return this.getGreen();
    }

    public byte getB() {
        return this.getBlue();
    }

    public byte getA() {
        return this.getAlpha();
    }

    /**
     * Both arguments must be non-null, since a is dereferenced to call valueEquals and b's fields
     * are read there.
     */
    public static boolean areEqual(ColorValue a, ColorValue b) {
        return a.valueEquals(b);
    }
}
