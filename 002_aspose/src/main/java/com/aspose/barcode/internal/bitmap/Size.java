package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.ms.System.Strings;

/**
 * Stores an ordered pair of integers, which specify a Height and Width excepts
 * Class that describes width and height.
 */
public class Size extends com.aspose.barcode.internal.ms.lang.Struct
{
    private int width;
    private int height;

    /**
     * Initializes a new instance of the {@link Size} class with height and
     * width value 0.
     */
    public Size()
    {
    }

    /**
     * A null size throws on the first getter. Widths above 2^24 lose precision in the float, for
     * example 16777217 becomes 16777216f.
     */
    public static com.aspose.barcode.internal.bitmap.SizeF toSizeF(
            com.aspose.barcode.internal.bitmap.Size size)
    {
        return new com.aspose.barcode.internal.bitmap.SizeF((float) size
                .getWidth(), size.getHeight());
    }

    /**
     * Initializes a new instance of the {@link Size} class from the specified
     * dimensions.
     *
     * @param width
     *            The width of new instance.
     * @param height
     *            The height of a new instance.
     */
    public Size(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    /**
     * Gets or sets the horizontal component of this {@link Size} structure.
     *
     * @return The horizontal component of this <see cref="Size"/> structure,
     *         typically measured in pixels.
     */
    public int getWidth()
    {
        return width;
    }

    /**
     * Gets or sets the horizontal component of this {@link Size} structure.
     *
     * @param value
     *            The horizontal component of this <see cref="Size"/> structure,
     *            typically measured in pixels.
     */
    public void setWidth(int value)
    {
        width = value;
    }

    /**
     * Gets or sets the vertical component of this {@link Size} structure.
     *
     * @return The vertical component of this <see cref="Size"/> structure,
     *         typically measured in pixels.
     */
    public int getHeight()
    {
        return height;
    }

    /**
     * Gets or sets the vertical component of this {@link Size} structure.
     *
     * @param value
     *            The vertical component of this <see cref="Size"/> structure,
     *            typically measured in pixels.
     */
    public void setHeight(int value)
    {
        height = value;
    }

    /**
     * Returns a hash code for this {@link Size}.
     *
     * @return A hash code for the current {@link Size}.
     */
    @Override
    public int hashCode()
    {
        // Swapped dimensions collide: Size(3,5) and Size(5,3) both hash to 3^5 = 6. Equal sizes
        // still hash equally.
        return width ^ height;
    }

    /**
     * Converts the value of this {@link Size} to a human-readable string.
     *
     * @return A string that represents the width and height of this
     *         {@link Size}.
     */
    @Override
    public String toString()
    {
        // Doubled braces stand for literal braces, so Size(3,5) prints as {Width=3, Height=5}.
        return Strings.format("{{Width={0}, Height={1}}}",
                new Object[]{Integer.valueOf(width), Integer.valueOf(height)});
    }

    /**
     * Performs an explicit conversion from a {@link java.awt.Dimension} to a
     * {@link Size}.
     *
     * @param dimension
     *            The Dimension object to convert.
     * @return A {@link Size} equivalent to the specified Dimension.
     */
    public static com.aspose.barcode.internal.bitmap.Size fromDimension(
            java.awt.Dimension dimension)
    {
        // A null dimension yields 0x0 rather than an exception.
        if (dimension == null)
        {
            return new com.aspose.barcode.internal.bitmap.Size(0, 0);
        }
        // Dimension reports doubles, which are rounded before the int cast.
        return new com.aspose.barcode.internal.bitmap.Size((int) Math
                .round(dimension.getWidth()), (int) Math.round(dimension
                .getHeight()));
    }

    /**
     * Overwrites both fields of the target, which must not be null.
     */
    public void copyTo(com.aspose.barcode.internal.bitmap.Size copy)
    {
        copy.width = this.width;
        copy.height = this.height;
    }

    public com.aspose.barcode.internal.bitmap.Size copy()
    {
        com.aspose.barcode.internal.bitmap.Size copy = new com.aspose.barcode.internal.bitmap.Size();
        copyTo(copy);
        return copy;
    }

    // Struct
    @Override
    public Object clone()
    {
        return copy();
    }


    private boolean hasSameDimensions(com.aspose.barcode.internal.bitmap.Size s)
    {
        return s.width == width && s.height == height;
    }

    @Override
    public boolean equals(Object value)
    {
        if (ObjectHelper.referenceEquals(null, value))
            return false;

        if (ObjectHelper.referenceEquals(this, value))
            return true;

        if (!(value instanceof com.aspose.barcode.internal.bitmap.Size))
            return false;

        return hasSameDimensions((com.aspose.barcode.internal.bitmap.Size) value);
    }

    public static boolean areEqual(com.aspose.barcode.internal.bitmap.Size a,
                                   com.aspose.barcode.internal.bitmap.Size b)
    {
        // The receiver a must not be null; b may be.
        return a.equals(b);
    }

    /**
     * A zero-by-zero instance shared by all callers. Copy it before calling a setter, since a
     * change would be seen everywhere.
     */
    public static com.aspose.barcode.internal.bitmap.Size empty = new com.aspose.barcode.internal.bitmap.Size();

    // Struct

    public Size Clone()
    {
        return copy();
    }

    public void CloneTo(com.aspose.barcode.internal.bitmap.Size copy)
    {
        copyTo(copy);
    }

    public java.awt.Dimension toDimension()
    {
        return new java.awt.Dimension(getWidth(), getHeight());
    }

    @Override
    public Object cloneStruct()
    {
        return copy();
    }

}
