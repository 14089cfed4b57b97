/*
 * Wraps an AWT Font together with the family it came from, a size in a chosen unit, a charset and
 * a vertical flag. The main constructor validates its arguments and fills an attribute map with
 * family, weight, posture and the size converted to unit 2. It then applies the style bits through
 * applyStyle and derives the font from the family's AWT font, retrying without the family
 * attribute when the result has another family. Style is read back from the AWT font's attributes,
 * while the copy constructor and resize rebuild the font from attribute copies. After dispose
 * getFont throws, and most accessors fail with it; isUnderline and isStrikeout report false
 * instead.
 */
package com.aspose.barcode.internal.render;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.bitmap.Graphics;
import com.aspose.barcode.internal.enums.EnumRegistry;
import com.aspose.barcode.internal.ms.System.ICloneable;
import com.aspose.barcode.internal.ms.System.IDisposable;
import net.sf.retrotranslator.runtime.java.lang._IllegalStateException;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public final class TextFont implements IDisposable, ICloneable, Cloneable {
    /**
     * Unit code for size; starts at 3, and the main constructor rejects 1.
     */
    private int unit;
    private final FontFamily family;
    private String name;
    /**
     * Kept in the caller's unit, while the AWT font carries the size converted to unit 2 by the
     * main constructor or to the page unit by resize.
     */
    private float size;
    private Font font;
    private char charset;
    private boolean vertical;
    /**
     * The main constructor builds the font from this map and applyStyle changes it in place there;
     * clones share the same map because clone copies the reference.
     */
    private final Map attributes;
    /**
     * Entries 0 to 2 are 1 and entries 3 to 6 are the DPI scale from Graphics, set in the static
     * block.
     */
    static float[] scales;
    private boolean disposed;

    public Font getFont() {
        if (disposed) {
            throw new ArgumentException("Parameter is invalid");
        }
        return font;
    }

    /**
     * The source must not be disposed. newStyle replaces all four style bits: a bold italic source
     * with newStyle 4 becomes regular weight, upright and underlined.
     */
    public TextFont(TextFont font, int newStyle) {
        unit = 3;
        size = 0;
        charset = 1;
        vertical = false;
        attributes = new HashMap();
        disposed = false;

        this.font = font.getFont().deriveFont(applyStyle(font.getFont().getAttributes(), newStyle, true));
        this.unit = font.unit;
        this.family = font.family;
        this.charset = font.charset;
        this.name = font.getName();
        this.vertical = font.isVertical();
        this.size = font.size;
    }

    // Returns a copy of the font with its size converted to the unit of the given context.
    static TextFont resize(Graphics context, TextFont font) {
        // deepClone is a shallow Object.clone, so the copy shares family and the attribute map;
        // only its font, size and unit are replaced below.
        TextFont bf = (TextFont) font.deepClone();
        float size = bf.size;
        float newSize = (float) Graphics.convertWithDpi(font.getUnit(), context.getPageUnit(), context.getDpi(),
                size);
        // Size goes into a copy of the font's attributes and the font is re-derived from the family.
        // Size and unit then follow the page unit.
        Map attrs = applyStyle(bf.getFont().getAttributes(), bf.getStyle(), true);
        // Putting SIZE after the copy replaces the old size, while getStyle keeps bold, italic,
        // underline and strikeout across the re-derivation.
        attrs.put(TextAttribute.SIZE, new Float(newSize));
        bf.font = bf.family.getAwtFont().deriveFont(attrs);
        bf.size = newSize;
        bf.unit = context.getPageUnit();
        return bf;
    }

    public TextFont(FontFamily family, float emSize) {
        this(family, emSize, 0, 3, (char) 1, false);
    }

    /**
     * Checks run in this order: null family, non-finite or non-positive emSize, unit 1, then style
     * support, so a NaN size with an unsupported style reports the size.
     */
    public TextFont(FontFamily family, float emSize, int style, int unit,
                    char charset, boolean vertical) {
        this.unit = 3;
        size = 0;
        this.charset = 1;
        this.vertical = false;
        attributes = new HashMap();
        disposed = false;

        if (family == null) {
            throw new ArgumentNullException("family");
        }
        if (Float.isNaN(emSize) || Float.isInfinite(emSize) || emSize <= 0) {
            throw new ArgumentException("Parameter 'emSize' is invalid");
        }
        if (unit == 1) {
            throw new ArgumentException(
                    "Parameter 'unit' cannot be Graphics.Display");
        }
        if (!family.isStyleSupported(style)) {
            throw new ArgumentException("Font '" + family.getName()
                    + "' does not support style '"
                    + EnumRegistry.getName(FontStyleTable.class, style) + "'");
        }

        this.unit = unit;
        this.family = family;
        this.charset = charset;
        this.vertical = vertical;

        attributes.put(TextAttribute.FAMILY, family.getName());
        attributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
        size = emSize;

        // The size field keeps the caller's value; only the AWT attribute gets the value converted
        // from unit to unit 2.
        double newSize = Graphics.convertUnits(this.unit,
                2, size);
        attributes.put(TextAttribute.SIZE, new Float(newSize));
        // copy is false, so the style is written straight into the attributes field.
        applyStyle(this.attributes, style, false);
        font = this.family.getAwtFont().deriveFont(attributes);

        // fall back to the resolved font when the requested family was not applied
        if (!font.getFamily().equals(this.family.getName())) {
            // The family name is compared as a literal, whole string. On a mismatch the size is
            // set on the family's own font before
            // the remaining attributes are applied.
            attributes.remove(TextAttribute.FAMILY);
            font = this.family.getAwtFont().deriveFont((float) newSize)
                    .deriveFont(attributes);
        }

        // Font.getName gives the face name, which can differ from the family name.
        name = font.getName();
    }

    public TextFont(String familyName, float emSize) {
        this(familyName, emSize, 0, 3,
                (char) 1, false);
    }

    public TextFont(String familyName, float emSize, int style, int unit) {
        this(familyName, emSize, style, unit, (char) 1, false);
    }

    public TextFont(String familyName, float emSize, int style, int unit,
                    char charset, boolean vertical) {
        this(resolveFamily(familyName), emSize, style, unit, charset,
                vertical);
    }

    /**
     * Any exception, including the one for a null or unknown name, falls back to a clone of the
     * default sans-serif family, so the result is never null.
     */
    static FontFamily resolveFamily(String family) {
        try {
            return new FontFamily(family);
        } catch (Exception e) {
        }
        return FontFamily.getDefault();
    }

    /**
     * Only the AWT font is dropped; name, size, unit and family stay readable.
     */
    public void dispose() {
        font = null;
        disposed = true;
    }

    public Object deepClone() {
        return cloneFont();
    }

    /**
     * Only the AWT fonts are compared, so unit, charset and vertical do not affect equality; when
     * o is a TextFont, both must be undisposed or getFont throws.
     */
    public boolean equals(Object o) {
        TextFont bf = o instanceof TextFont ? (TextFont) o : null;
        return bf == null ? false : getFont().equals(bf.getFont());
    }

    public int hashCode() {
        return getFont().hashCode();
    }

    public boolean isBold() {
        return getFont().isBold();
    }

    public FontFamily getFontFamily() {
        return family;
    }

    public char getCharset() {
        return charset;
    }

    public boolean isVertical() {
        return vertical;
    }

    public boolean isItalic() {
        return getFont().isItalic();
    }

    public String getName() {
        return name;
    }

    public float getSize() {
        return size;
    }

    /**
     * Any exception, including the ArgumentException from a disposed font, is swallowed and
     * reported as false.
     */
    public boolean isStrikeout() {
        try {
            return (Boolean) getFont().getAttributes().get(
                    TextAttribute.STRIKETHROUGH)
                    == TextAttribute.STRIKETHROUGH_ON;
        } catch (Exception x) {
        }
        return false;
    }

    /**
     * Sets one bit per flag, so a bold underlined font gives 1 | 4 = 5; on a disposed font isBold
     * throws before the others run.
     */
    public int getStyle() {
        int style = 0;

        if (isBold()) {
            style |= 1;
        }
        if (isItalic()) {
            style |= 2;
        }
        if (isUnderline()) {
            style |= 4;
        }
        if (isStrikeout()) {
            style |= 8;
        }

        return style;
    }

    public boolean isUnderline() {
        try {
            return (Integer) getFont().getAttributes().get(
                    TextAttribute.UNDERLINE) == TextAttribute.UNDERLINE_ON;
        } catch (Exception x) {
        }
        return false;
    }

    public int getUnit() {
        return unit;
    }

    public String toString() {
        return "[Font: Name=" + getName() + ", Size=" + getSize()
                + ", Style=" + getStyle() + ", Units=" + getUnit() + "]";
    }

    /**
     * With copy true, entries go into a new Hashtable and null values are skipped, since Hashtable
     * rejects them; with copy false the caller's map is changed and returned. Every bit sets or
     * clears its attribute, so style 6 gives regular weight, oblique posture, underline on and no
     * strikethrough.
     */
    public static Map applyStyle(Map fontAttributes, int style, boolean copy) {
        Map m = null;

        if (copy) {
            m = new Hashtable(fontAttributes.size());

            for (Iterator i = fontAttributes.keySet().iterator(); i.hasNext(); ) {
                Object key = i.next();
                Object value = fontAttributes.get(key);
                if (value != null) {
                    m.put(key, value);
                }
            }
        } else {
            m = fontAttributes;
        }

        if ((style & 1) == 1) {
            m.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
        } else {
            m.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
        }

        if ((style & 2) == 2) {
            m.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
        } else {
            m.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        }

        if ((style & 4) == 4) {
            m.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        } else {
            m.remove(TextAttribute.UNDERLINE);
        }

        if ((style & 8) == 8) {
            m.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        } else {
            m.remove(TextAttribute.STRIKETHROUGH);
        }

        return m;
    }

    /**
     * The class implements Cloneable, so Object.clone does not throw here; the catch wraps the
     * checked exception in an IllegalStateException.
     */
    protected Object cloneFont() {
        Object result = null;
        try {
            result = clone();
        } catch (CloneNotSupportedException ex) {
            _IllegalStateException.IllegalStateExceptionBuilder builder = _IllegalStateException
                    .createInstanceBuilder(ex);
            IllegalStateException ise = new IllegalStateException(builder.argument1());
            builder.initialize(ise);
            throw ise;
        }
        return result;
    }

    /**
     * Any weight at or above WEIGHT_BOLD counts as bold, so an extra-bold font maps to bit 1;
     * posture counts only when it equals POSTURE_OBLIQUE exactly.
     */
    private static int getStyleBits(Font base) {
        int style = 0;
        Map attributes = base.getAttributes();

        Float weight = (Float) attributes.get(TextAttribute.WEIGHT);
        if (weight != null && weight >= TextAttribute.WEIGHT_BOLD) {
            style |= 1;
        }

        Float posture = (Float) attributes.get(TextAttribute.POSTURE);
        if (posture != null && posture.equals(TextAttribute.POSTURE_OBLIQUE)) {
            style |= 2;
        }

        Integer underline = (Integer) attributes.get(TextAttribute.UNDERLINE);
        if (underline != null && underline == TextAttribute.UNDERLINE_ON) {
            style |= 4;
        }

        Boolean strikethough = (Boolean) attributes
                .get(TextAttribute.STRIKETHROUGH);
        if (strikethough != null
                && strikethough == TextAttribute.STRIKETHROUGH_ON) {
            style |= 8;
        }

        return style;
    }

    /**
     * A null argument gives null; a disposed font makes getFont throw.
     */
    public static Font toFont(TextFont font) {
        if (font == null) {
            return null;
        } else {
            return font.getFont();
        }
    }

    /**
     * The family name goes through resolveFamily, so an unknown family falls back to the default
     * one, and unit 3 is used for the size.
     */
    public static TextFont fromFont(Font font) {
        if (font == null) {
            return null;
        } else {
            // Font.getSize2D returns the floating-point size, so a fractional AWT size is kept.
            return new TextFont(font.getFamily(), font.getSize2D(),
                    getStyleBits(font), 3);
        }
    }

    static {
        scales = new float[]{
                1, 1, 1, (float) Graphics.getDpiScale(),
                (float) Graphics.getDpiScale(),
                (float) Graphics.getDpiScale(),
                (float) Graphics.getDpiScale()};
    }
}
