package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.ms.System.SingleHelper;
import com.aspose.barcode.internal.ms.System.Strings;

/**
 * Class that describes width and height.
 */
public class SizeF extends com.aspose.barcode.internal.ms.lang.Struct
{
    private float width;
    private float height;

    /**
     * Initializes a new instance of the {@link SizeF} class with height
     * and width value 0.
     */
    public SizeF()
    {
    }

    /**
     * Initializes a new instance of the <see cref="SizeF"/> class from the
     * specified dimensions.
     *
     * @param width
     *            The width of new instance.
     * @param height
     *            The height of a new instance.
     */
    public SizeF(float width, float height)
    {
        this.width = width;
        this.height = height;
    }

    /**
     * Gets or sets the horizontal component of this {@link SizeF} structure.
     *
     * @return The horizontal component of this {@link SizeF} structure,
     *         typically measured in points.
     */
    public float getWidth()
    {
        return width;
    }

    /**
     * Gets or sets the horizontal component of this {@link SizeF} structure.
     *
     * @param value
     *            The horizontal component of this {@link SizeF} structure,
     *            typically measured in points.
     */
    public void setWidth(float value)
    {
        width = value;
    }

    /**
     * Gets or sets the vertical component of this {@link SizeF} structure.
     *
     * @return The vertical component of this {@link SizeF} structure, typically
     *         measured in points.
     */
    public float getHeight()
    {
        return height;
    }

    /**
     * Gets or sets the vertical component of this {@link SizeF} structure.
     *
     * @param value
     *            The vertical component of this {@link SizeF} structure,
     *            typically measured in points.
     */
    public void setHeight(float value)
    {
        height = value;
    }

    /**
     * Returns a hash code for this {@link SizeF}.
     *
     * @return A hash code for the current {@link SizeF}.
     */
    @Override
    public int hashCode()
    {
        // Each component is truncated toward zero before the XOR, so (2.5f, 3.9f) hashes as 2^3 =
        // 1. Equal values therefore still hash equally.
        return (int) width ^ (int) height;
    }

    /**
     * Converts the value of this {@link SizeF} to a human-readable string.
     *
     * @return A string that represents the width and height of this
     *         {@link SizeF}.
     */
    @Override
    public String toString()
    {
        // Numbers are formatted with the format culture, so the decimal separator follows that
        // culture.
        return Strings.format("{{Width={0}, Height={1}}}",
                new Object[]{SingleHelper.toStringWithProvider(width, CultureInfo.getFormatCulture()),
                SingleHelper.toStringWithProvider(height, CultureInfo.getFormatCulture())});
    }

    public void copyTo(com.aspose.barcode.internal.bitmap.SizeF copy)
    {
        copy.width = this.width;
        copy.height = this.height;
    }

    public com.aspose.barcode.internal.bitmap.SizeF copy()
    {
        com.aspose.barcode.internal.bitmap.SizeF copy = new com.aspose.barcode.internal.bitmap.SizeF();
        copyTo(copy);
        return copy;
    }

    /** The same copy, under the name 001's renderers use. */
    public com.aspose.barcode.internal.bitmap.SizeF duplicate()
    {
        return copy();
    }

    // Struct
    @Override
    public Object clone()
    {
        return copy();
    }


    private boolean hasSameDimensions(com.aspose.barcode.internal.bitmap.SizeF s)
    {
        // Float == treats 0.0f and -0.0f as equal, and NaN as unequal to itself. So a SizeF
        // holding NaN equals only itself by reference, never a copy.
        return s.width == width && s.height == height;
    }

    @Override
    public boolean equals(Object value)
    {
        if (ObjectHelper.referenceEquals(null, value))
            return false;

        if (ObjectHelper.referenceEquals(this, value))
            return true;

        if (!(value instanceof com.aspose.barcode.internal.bitmap.SizeF))
            return false;

        return hasSameDimensions((com.aspose.barcode.internal.bitmap.SizeF) value);
    }

    /**
     * Shared zero instance; copy it before changing it, or every user sees the new values.
     */
    public static com.aspose.barcode.internal.bitmap.SizeF empty = new com.aspose.barcode.internal.bitmap.SizeF();
    public static final com.aspose.barcode.internal.bitmap.SizeF EMPTY = empty;

    // Struct

    public SizeF Clone()
    {
        return copy();
    }

    public void CloneTo(com.aspose.barcode.internal.bitmap.SizeF copy)
    {
        copyTo(copy);
    }

    @Override
    public Object cloneStruct()
    {
        return copy();
    }

}
