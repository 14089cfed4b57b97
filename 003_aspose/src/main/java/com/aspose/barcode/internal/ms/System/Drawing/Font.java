package com.aspose.barcode.internal.ms.System.Drawing;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.ms.System.ICloneable;
import com.aspose.barcode.internal.ms.System.IDisposable;

import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public final class Font implements IDisposable, ICloneable, Cloneable {
    private int unit = 3;
    private final FontFamily family;
    private String name = null;
    private float emSize = 0.0f;
    private java.awt.Font awtFont;
    private char charSet = '\u0001';
    private boolean vertical = false;
    private final Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>();
    static float[] scaleFactors = new float[] 
    {
        1, 
        1, 
        1, 
        Graphics.getScreenResolution2(), 
        Graphics.getScreenResolution2(), 
        Graphics.getScreenResolution2(), 
        Graphics.getScreenResolution2(), 
    };

    public java.awt.Font getAwtFont() {
        if (disposed)
        {
            throw new ArgumentException("Parameter is invalid");
        }

        return awtFont;
    }

    public Font(Font original, int style) {
        awtFont = original.getAwtFont().deriveFont(applyStyle(original.getAwtFont().getAttributes(), style, true));
        unit = original.unit;
        family = original.family;
        charSet = original.charSet;
        name = original.getName();
        vertical = original.isVertical();
        emSize = original.emSize;
    }

    // Returns a copy of the font with its size converted to the given unit.
    static Font scaledCopy(Font font, int unit, float emSize) {
        Font copy = (Font)font.deepClone();
        double newSize = 0;
        if (Graphics.isPixelUnit(unit))
        {
            copy.emSize = Graphics.convertUnitAtDpi(
                                                                2,
                                                                font.getUnit(),
                                                                emSize,
                                                                copy.awtFont.getSize());
            newSize = copy.emSize;
        }
        else if (unit == 3)
        {
            if (Graphics.isPixelUnit(font.getUnit()))
            {
                newSize = Graphics.convertUnitAtDpi(
                                                                 2,
                                                                 unit,
                                                                 emSize,
                                                                 copy.awtFont.getSize());

                copy.emSize = (float)newSize;
            }
            else
            {
                Font dummy = new Font(copy.getName(), copy.getEmSize(), 0);
                newSize = Graphics.convertUnitAtDpi(
                                                                 font.getUnit(),
                                                                 2,
                                                                 emSize,
                                                                 dummy.getSizeInPoints());
                copy.emSize = (float)newSize;
            }
        }
        else if (unit == 6)
        {
            if (Graphics.isPixelUnit(font.getUnit()))
            {
                newSize = Graphics.convertUnitAtDpi(
                                                                 2,
                                                                 unit,
                                                                 emSize,
                                                                 copy.awtFont.getSize());
                copy.emSize = (float)newSize;
            }
            else if (font.getUnit() == 6)
            {
                newSize = Graphics.convertUnitAtDpi(
                                                                 2,
                                                                 unit,
                                                                 emSize,
                                                                 copy.getEmSize());
                copy.emSize = (float)newSize;
            }
            else if (font.getUnit() == 3)
            {
                Font dummy = new Font(copy.getName(), copy.getEmSize(), 0);
                newSize = Graphics.convertUnitAtDpi(
                                                                 2,
                                                                 3,
                                                                 Graphics.getDpiY(),
                                                                 dummy.getSizeInPoints());
                copy.emSize = (float)newSize;
            }
        }
        else if (unit == 5)
        {
            if (Graphics.isPixelUnit(font.getUnit()))
            {
                newSize = Graphics.convertUnitAtDpi(
                                                                 2,
                                                                 unit,
                                                                 emSize,
                                                                 copy.awtFont.getSize());
                copy.emSize = (float)newSize;
            }
            else if (font.getUnit() == 3)
            {
                new Font(copy.getName(), copy.getEmSize(), 0);
                newSize = Graphics.convertUnitAtDpi(6,
                                                                 unit,
                                                                 emSize,
                                                                 copy.getEmSize());
                copy.emSize = (float)newSize;
            }
            else if (font.getUnit() == 6)
            {
                Font dummy = new Font(copy.getName(), copy.getEmSize(), 0);
                copy.emSize = Graphics.convertUnit(
                                                                 2,
                                                                 6,
                                                                 dummy.getSizeInPoints() * Graphics.getDpiY());
                newSize = copy.emSize;
            }
        }
        else
        {
            newSize = Graphics.convertUnit(
                                                             2,
                                                             unit,
                                                             (float)copy.awtFont.getSize());
            copy.emSize = Graphics.convertUnit(
                                                             2,
                                                             font.getUnit(),
                                                             (float)newSize);
        }

        if (newSize == 0)
        {
            newSize = copy.awtFont.getSize2D();
        }

        Map attrs = applyStyle(copy.awtFont.getAttributes(), copy.getStyle(), true);
        attrs.put(TextAttribute.SIZE, new Float(newSize));
        copy.awtFont = copy.family.getBaseAwtFont().deriveFont(attrs);
        return copy;
    }

    static Font toGraphicsUnit(Graphics g, Font font) {
        return withGraphicsUnit(g, font, g.getPageUnit());
    }

    static Font withGraphicsUnit(Graphics g, Font font, int unit) {
        Font newFont = (Font)font.deepClone();
        float newSize = newFont.emSize;
        double wheight = (double)Graphics.convertUnitScaled(font.getUnit(), unit, g.getImageHeight(), newFont.emSize);

        newSize = (float)wheight;
        Map attrs = applyStyle(newFont.awtFont.getAttributes(), newFont.getStyle(), true);
        attrs.put(TextAttribute.SIZE, new Float(newSize));
        newFont.awtFont = newFont.family.getBaseAwtFont().deriveFont(attrs);
        newFont.emSize = newSize;
        newFont.unit = g.getPageUnit();
        return newFont;
    }

    public Font(FontFamily fontFamily, float emSize) {
        this(fontFamily, emSize, 0, 3, '\u0001', false);
    }

    public Font(FontFamily family, float emSize, int style, int unit, char charSet, boolean vertical) {
        if (family == null)
        {
            throw new ArgumentNullException("family");
        }

        if ((emSize <= 0) || Float.isNaN(emSize) || Float.isInfinite(emSize))
        {
            throw new ArgumentException("Parameter 'emSize' is invalid");
        }

        if (unit == 1)
        {
            throw new ArgumentException("Parameter 'unit' cannot be Graphics.Display");
        }


        if (family.isStyleAvailable(style))
        {
            this.unit = unit;
            this.family = family;
            this.charSet = charSet;
            this.vertical = vertical;
            attributes.put(TextAttribute.FAMILY, family.getName());

            attributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
            attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);

            this.emSize = emSize;

            double dimension = (double)Graphics.convertUnit(this.unit, 2, this.emSize);

            attributes.put(TextAttribute.SIZE, new Float(dimension));
            applyStyle(attributes, style, false);

            awtFont = family.getBaseAwtFont().deriveFont(attributes);

            // Fall back to the family's base font when AWT resolved another family.
            if (!awtFont.getFamily().equals(family.getName()))
            {
                attributes.remove(TextAttribute.FAMILY);
                awtFont = family.getBaseAwtFont()
                                .deriveFont((float)dimension)
                                .deriveFont(attributes);
            }

            name = awtFont.getName();
        }
        else
        {
            throw new ArgumentException("Font '" + family.getName() + "' does not support style '"
                    + com.aspose.barcode.internal.ms.System.Enum.getName(FontStyle.class, style) + "'");
        }
    }

    public Font(String name, float emSize) {
        this(name, emSize, 0, 3, '\u0001', false);
    }

    private Font(String name, float emSize, int unit) {
        this(name, emSize, 0, unit, '\u0001', isVerticalName(name));
    }

    public Font(String name, float emSize, int style, int unit) {
        this(name, emSize, style, unit, '\u0001', false);
    }

    public Font(String name, float emSize, int style, int unit, char charSet, boolean vertical) {
        this(resolveFamily(name), emSize, style, unit, charSet, vertical);
    }

    static FontFamily resolveFamily(String name) {
        try
        {
            return new FontFamily(name);
        }
        catch (Exception e)
        {
            return FontFamily.getDefault();
        }
    }

    // A family name starting with '@' denotes a vertical font.
    private static boolean isVerticalName(String name) {
        return name != null && name.length() > 0 && name.charAt(0) == '@';
    }

    private boolean disposed = false;
    @Override
    public void dispose()
    {
        awtFont = null;
        disposed = true;
    }

    @Override
    public Object deepClone()
    {
        return this.cloneFont();
    }

    @Override
    public boolean equals(Object obj)
    {
        Font other;
        other = obj instanceof Font ? (Font)obj : null;
        return (other != null) && getAwtFont().equals(other.getAwtFont());
    }

    @Override
    public int hashCode()
    {
        return getAwtFont().hashCode();
    }

    public boolean isBold2()
    {
        return getAwtFont().isBold();
    }

    public FontFamily getFamily()
    {
        return this.family;
    }

    public char getCharSet()
    {
        return charSet;
    }

    public boolean isVertical()
    {
        return vertical;
    }

    public float getHeightInUnit(float onePixelHeight)
    {
        float unit = Graphics.convertUnit(this.unit, 4, this.emSize);
        return this.getSizeRatio() * unit * onePixelHeight;
    }

    private float getSizeRatio()
    {
        return (float)((double)getFamily().getLineSpacing(getStyle()) / getFamily().getEmHeight(getStyle()));
    }

    public boolean isItalic2()
    {
        return getAwtFont().isItalic();
    }

    public String getName()
    {
        return this.name;
    }

    public float getEmSize()
    {
        return this.emSize;
    }

    public float getSizeInPoints()
    {
        if (this.unit == 3)
        {
            return this.getEmSize();
        }

        float toPoints = Graphics.convertUnit(3, 4, Graphics.getDpiY());
        float fontHeight = (float)((double)this.getHeightInUnit(Graphics.getDpiY()) / this.getSizeRatio());
        return fontHeight / toPoints;
    }

    public boolean isStrikeout()
    {
        try
        {
            Boolean value = (Boolean) getAwtFont().getAttributes().get(TextAttribute.STRIKETHROUGH);
            if (value != TextAttribute.STRIKETHROUGH_ON)
            {
                return false;
            }

            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public int getStyle()
    {
        int result = 0;
        if (isBold2())
        {
            result |= 1;
        }

        if (isItalic2())
        {
            result |= 2;
        }

        if (isUnderline())
        {
            result |= 4;
        }

        if (isStrikeout())
        {
            result |= 8;
        }

        return result;
    }

    public boolean isUnderline()
    {
        try
        {
            Integer value = (Integer) getAwtFont().getAttributes().get(TextAttribute.UNDERLINE);
            if (value != TextAttribute.UNDERLINE_ON)
            {
                return false;
            }

            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public int getUnit()
    {
        return unit;
    }

    @Override
    public String toString()
    {
        return "[Font: Name=" + this.getName() + ", Size=" + this.getEmSize() + ", Style=" + this.getStyle() + ", Units=" + this.getUnit() + "]";
    }

    public static Map applyStyle(Map attributes, int style, boolean performNullifiedCopy) {
        Map styledAttributes;
        if (performNullifiedCopy)
        {
            // Copy without null values, which Hashtable does not accept.
            styledAttributes = new Hashtable(attributes.size());
            for (Object key : attributes.keySet())
            {
                Object value = attributes.get(key);
                if (value != null)
                {
                    styledAttributes.put(key, value);
                }
            }
        }
        else
        {
            styledAttributes = attributes;
        }

        if ((style & 1) == 1)
        {
            styledAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
        }
        else
        {
            styledAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
        }

        if ((style & 2) == 2)
        {
            styledAttributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
        }
        else
        {
            styledAttributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        }

        if ((style & 4) == 4)
        {
            styledAttributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        }
        else
        {
            styledAttributes.remove(TextAttribute.UNDERLINE);
        }

        if ((style & 8) == 8)
        {
            styledAttributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        }
        else
        {
            styledAttributes.remove(TextAttribute.STRIKETHROUGH);
        }

        return styledAttributes;
    }

    protected Object cloneFont() {
        try
        {
            return this.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static int getStyleFlags(java.awt.Font font) {
        int flags = 0;
        Map attrs = font.getAttributes();

        Float weight = (Float)attrs.get(TextAttribute.WEIGHT);
        if (weight != null && weight >= TextAttribute.WEIGHT_BOLD)
        {
            flags |= 1;
        }

        Float posture = (Float)attrs.get(TextAttribute.POSTURE);
        if (posture != null && posture.equals(TextAttribute.POSTURE_OBLIQUE))
        {
            flags |= 2;
        }

        Integer underline = (Integer)attrs.get(TextAttribute.UNDERLINE);
        if (underline != null && underline == TextAttribute.UNDERLINE_ON)
        {
            flags |= 4;
        }

        Boolean strikethrough = (Boolean)attrs.get(TextAttribute.STRIKETHROUGH);
        if (strikethrough != null && strikethrough == TextAttribute.STRIKETHROUGH_ON)
        {
            flags |= 8;
        }

        return flags;
    }

    public static java.awt.Font toAwtFont(Font font) {
        return (font == null) ? null : font.getAwtFont();
    }

    public static Font wrapAwtFont(java.awt.Font font) {
        return (font == null) ? null :
                          new Font(font.getFamily(), font.getSize2D(), getStyleFlags(font), 3);
    }
}
