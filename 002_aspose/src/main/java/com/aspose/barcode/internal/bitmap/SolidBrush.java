package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.ms.System.Strings;

import java.awt.Paint;

/**
 * Encapsulates a {@link Brush} with a single color. This class cannot be
 * inherited.
 */
public final class SolidBrush extends Brush
{
    /**
     * For internal use only
     */
    boolean mutable = true;

    @Override
    protected Paint createPaint()
    {
        // The paint is built from the current state on each call, so later changes to data apply
        // to new paints.
        return data.toPaint();
    }

    private final ColorValue data = new ColorValue();

    public ColorValue getData()
    {
        return data;
    }

    /**
     * Initializes a new instance of the class with the specified brush state.
     *
     * @param data
     *            the state that is copied into this brush
     */
    public SolidBrush(ColorValue data)
    {
        // The caller's state fills this brush's own ColorValue, so the brush keeps no reference to
        // the argument.
        data.copyTo(this.data);
    }

    @Override
    public Object cloneBrush()
    {
        // A disposed brush cannot be cloned.
        if (isDisposed())
            throw new com.aspose.barcode.internal.core.ArgumentException("Parameter is invalid.");
        ColorValue copy = this.data.copy();
        // Only cloneBrush names the copy, using the hexadecimal form of its value; copy() keeps
        // the original name.
        copy.name = Strings.format("{0:x}", new Object[]{Integer.valueOf(copy.getValue())});
        return new com.aspose.barcode.internal.bitmap.SolidBrush(copy);
    }


/**
 * Creates an exacts copy of this {@link SolidBrush}.
 *
 * @return The new {@link SolidBrush} that this method creates.
 */
public SolidBrush copy()
{
    if (this.isDisposed()) throw new com.aspose.barcode.internal.core.ArgumentException("Parameter is invalid."); 
    return new SolidBrush(data.copy());
}



@Override
protected void dispose(boolean disposing)
{
    // A brush with mutable set to false throws when disposed explicitly (disposing true). On the
    // non-disposing path it is still released.
    if (!this.mutable && disposing)
    {
        throw new com.aspose.barcode.internal.core.ArgumentException("This SolidBrush object can't be modified."); 
    }
    this.release(); 
    return;
}

}
