package com.aspose.barcode.internal.ms.System.Drawing;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.ms.lang.Struct;

/// <summary>
/// The {@code Color} class represents an ARGB color.
///
/// A color is created either from a packed ARGB value or from a known color index.
/// Two colors are equal when their ARGB value, state, known index and name all match.
/// </summary>
public class Color extends Struct {
    /**
     * Colors made by fromArgb store this value sign-extended, so alpha 255 gives a negative long.
     * Lazily resolved known colors store it as unsigned 32 bits.
     */
    private long argb;
    /// <summary>
    /// 0 if the color is empty,
    /// 2 if the color was created from ARGB components,
    /// 5 if the color is a known (named) color,
    /// +8 if the color was created by {@code createNamed}.
    /// </summary>
    short state;
    short knownIndex;
    String name;
    public static Color empty = new Color();

    /// <summary>
    /// Gets AWT color representation of a color.
    /// </summary>
    /// <returns>Java GUI color object (java.awt.Color)</returns>
    public java.awt.Color toAwtColor() {
        return new java.awt.Color(getRed() & 0xFF,
                                  getGreen() & 0xFF,
                                  getBlue() & 0xFF,
                                  getAlpha() & 0xFF);
    }

    static Color createKnown(int alpha, int red, int green, int blue, String name, int knownIndex) {
        Color result = fromArgb(alpha, red, green, blue).copy();
        result.state = (short) 5;
        result.name = KnownColors.getKnownColorName(knownIndex);
        result.knownIndex = (short) knownIndex;
        return result;
    }

    static Color createNamed(int alpha, int red, int green, int blue, String name, int index) {
        Color result = createKnown(alpha, red, green, blue, name, index).copy();
        // Adds bit 8 to the known state 5, giving 13. isKnownColor and isNamedColor test only bits
        // 1 and 4, so both stay true.
        result.state |= 8;
        return result;
    }

    /// <summary>
    /// A human-readable name of the color; unnamed colors use their ARGB value in hex.
    /// </summary>
    public String getName() {
        // Only a known name is cached; an unnamed color's hex name is not, so reading it does not
        // change equals.
        if (name == null) {

            if (isNamedColor()) {
                name = KnownColors.getName(knownIndex);
            }
            else {
                // An unnamed color gets its ARGB value in hex: fromRgb(255, 0, 0) packs 0xFFFF0000
                // and reads as ffff0000.
                return StringHelper.format("{0:x}", new Object[]{Integer.valueOf(getArgb())});
            }
        }
        return name;
    }

    /// <summary>
    /// If a color is a known color.
    /// </summary>
    public boolean isKnownColor() {
        // Bit 1 is set by states 5 and 13, but not by 2.
        return (state & 1) != 0;
    }

    /// <summary>
    /// If a color has a name.
    /// </summary>
    public boolean isNamedColor() {
        // The mask 5 tests bits 1 and 4, so state 2 and state 0 report false.
        return (state & 5) != 0;
    }

    // Known colors get their ARGB value lazily from the known color table.
    long resolveArgb() {
        // An argb of 0 on a known color means the value has not been looked up yet.
        if (argb == 0 && isKnownColor()) {
            // Masking keeps the 32-bit value positive: 0xFF000000 becomes 4278190080L rather than
            // a negative long.
            argb = (0xFFFFffffL & KnownColors.fromKnownColor((int) knownIndex).getArgb());
        }
        return argb;
    }

    void setArgb(long argb) {
        this.argb = argb;
    }

    /// <summary>
    /// Makes an opaque color from the given red, green and blue components.
    /// </summary>
    public static Color fromRgb(int red, int green, int blue) {
        return fromArgb(0xFF, red, green, blue);
    }

    /// <summary>
    /// Makes a color from the given alpha, red, green and blue components.
    /// Each component must be within 0 and 255.
    /// </summary>
    public static Color fromArgb(int alpha, int red, int green, int blue) {
        validateArgb(alpha, red, green, blue);
        Color color = new Color();
        color.state = (short) (0x02);
        // Alpha of 128 or more overflows the int shift into a negative value. The getters mask
        // each byte, so the components still come out right.
        color.setArgb((long) (((alpha << 24)) + ((red << 16)) + ((green << 8)) + ((blue))));
        return color;
    }

    public int getArgb() {
        return (int) resolveArgb();
    }

    public static Color fromArgb(int rgb) {
        // The unsigned shifts and masks keep every component in 0..255, so validation never
        // rejects a packed int.
        return fromArgb((rgb >>> 24) & 0xFF, (rgb >>> 16) & 0xFF, (rgb >>> 8) & 0xFF, rgb & 0xFF);
    }

    public float getBrightness() {
        byte minval = (byte) Math.min((getRed() & 0xff), Math.min((getGreen() & 0xFF), (getBlue() & 0xFF)));
        byte maxval = (byte) Math.max((getRed() & 0xff), Math.max((getGreen() & 0xFF), (getBlue() & 0xFF)));
        // Lightness is (max + min) / 510. Pure red (255, 0, 0) gives 255 / 510 = 0.5.
        return ((float) (((maxval) & 0xFF) + ((minval) & 0xFF))) / (2 * 255);
    }

    public boolean isEmpty() {
        // Only the no-argument constructor leaves state 0. fromArgb(0, 0, 0, 0) has state 2 and is
        // not empty.
        return state == 0;
    }

    /// <summary>
    /// Returns the alpha component.
    /// </summary>
    public byte getAlpha() {
        // The result is a signed byte, so callers mask it with 0xFF to get 0..255.
        return (byte)((resolveArgb() >> 24) & 0xFFL);
    }

    public byte getRed() {
        return (byte)((resolveArgb() >> 16) & 0xFFL);
    }

    public byte getGreen() {
        return (byte)((resolveArgb() >> 8) & 0xFFL);
    }

    public byte getBlue() {
        return (byte)((resolveArgb()) & 0xFFL);
    }

    /// <summary>
    /// Hash code of a color.
    ///
    /// Combines the ARGB value, the state and the known index; named colors
    /// also mix in the hash code of their name.
    /// </summary>
    @Override
    public int hashCode() {
        // resolveArgb may look the value up, so known colors hash by their table ARGB.
        int argbH = (int)(resolveArgb() ^ (resolveArgb() >> 32));
        // A short shifted right by 16 is 0 for any non-negative knownIndex.
        int result = argbH ^ state ^ (knownIndex >> 16);

        if (isNamedColor()) {
            result ^= getName().hashCode();
        }
        return result;
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "Color [Empty]";
        }

        if (isNamedColor()) {
            return "Color [" + getName() + "]";
        }

        return StringHelper.format("Color [A={0}, R={1}, G={2}, B={3}]",
                                new Object[]{Integer.valueOf(getAlpha() & 0xFF),
                                Integer.valueOf(getRed() & 0xFF),
                                Integer.valueOf(getGreen() & 0xFF),
                                Integer.valueOf(getBlue() & 0xFF)});
    }

    /**
     * Bounds are inclusive: 0 and 255 pass, while -1 and 256 throw ArgumentException.
     */
    private static void validateRgb(int red, int green, int blue) {
        if (red > 0xFF || red < 0x00) {
            throw invalidComponent(red, "red");
        }

        if (green > 0xFF || green < 0x00) {
            throw invalidComponent(green, "green");
        }

        if (blue > 0xFF || blue < 0x00) {
            throw invalidComponent(blue, "blue");
        }
    }

    private static ArgumentException invalidComponent(
        int value,
        String name) {
        return new ArgumentException(
            StringHelper.format("'{0}' is not a valid value for '{1}'. '{1}' should be greater or equal to 0 and less than or equal to 255.",
                                    new Object[]{Integer.valueOf(value), name}));
    }

    private static void validateArgb(int alpha, int red, int green, int blue) {
        if (alpha > 0xFF || alpha < 0x00) {
            throw invalidComponent(alpha, "alpha");
        }
        validateRgb(red, green, blue);
    }

    public static Color getPaletteColorA() {
        return KnownColors.fromKnownColor(35);
    }

    public static Color getPaletteColorB() {
        return KnownColors.fromKnownColor(164);
    }

    /** Color.Black (known color 35, as getPaletteColorA). */
    public static Color getBlack() {
        return getPaletteColorA();
    }

    /** The same as fromArgb(alpha, red, green, blue). */
    public static Color fromArgbComponents(int alpha, int red, int green, int blue) {
        return fromArgb(alpha, red, green, blue);
    }

    /** Color.ToArgb: the same as getArgb. */
    public int toArgb() {
        return getArgb();
    }

    /// <summary>
    /// Copies properties of this object to the target. Does not do a deep copy.
    /// </summary>
    public void copyTo(Color other) {
        other.argb = this.argb;
        other.state = this.state;
        other.knownIndex = this.knownIndex;
        other.name = this.name;
    }

    public Color copy() {
        Color instance = new Color();
        copyTo(instance);
        return instance;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean valueEquals(Color target) {
        return target.argb == this.argb
               && target.state == this.state
               && target.knownIndex == this.knownIndex
               && ObjectHelper.areEqual(target.name, this.name);
    }

    /// <summary>
    /// Compares the ARGB value, state, known index and name of both colors.
    /// </summary>
    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof Color)) {
            return false;
        }
        return valueEquals((Color)obj);
    }

    public static java.awt.Color toAwtColorOrNull(Color color) {
        return color == null ? null : color.toAwtColor();
    }

    public static Color fromAwtColor(java.awt.Color color) {
        // A null AWT color maps to an empty Color, not to null. getRGB keeps the alpha.
        return color == null ? new Color() : fromArgb(color.getRGB());
    }
/**
 Creates a copy of this color.
*/
@Override
public Object Clone()
{
	return copy();
}

/**
 Copies properties of the object to the target instance. Does not do a deep copy.
 @param target A target instance to clone to.
*/
@Override
public void CloneTo(Object target)
{
	// A target that is not a Color throws ClassCastException.
	copyTo((Color)target);
}

}
