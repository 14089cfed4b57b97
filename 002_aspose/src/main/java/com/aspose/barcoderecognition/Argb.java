package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.ms.lang.Struct;

// An ARGB color value packed into a 32 bit integer: alpha is the highest
// byte, then red, green and blue.
class Argb extends Struct 
{
    /**
     * Returns the packed (int) representation of this data item.
     */
    public int getPacked()
    {
        return this.packed;
    }

    private int packed = 0;
    private byte alpha = 0;

    /**
     * Sets the alpha value.
     */
    public void setAlpha(byte alpha)
    {
        this.alpha = alpha;
        // The & 0xff stops a negative byte from sign-extending. Red (byte)0xC8 gives 0x00C80000,
        // not 0xFFC80000.
        packed = ((blue & 0xff) | ((green & 0xff) << 8) |
         ((red & 0xff) << 16) | ((alpha & 0xff) << 24)) & 0xffffffff;
    }

    private byte red = 0;

    /**
     * Sets the red value.
     */
    public void setRed(byte red)
    {
        this.red = red;
        packed = ((blue & 0xff) | ((green & 0xff) << 8) |
         ((red & 0xff) << 16) | ((alpha & 0xff) << 24)) & 0xffffffff;
    }

    private byte green = 0;

    /**
     * Sets the green value.
     */
    public void setGreen(byte green)
    {
        this.green = green;
        packed = ((blue & 0xff) | ((green & 0xff) << 8) |
         ((red & 0xff) << 16) | ((alpha & 0xff) << 24)) & 0xffffffff;
    }

    private byte blue = 0;

    /**
     * Sets the blue value.
     */
    public void setBlue(byte blue)
    {
        this.blue = blue;
        packed = ((blue & 0xff) | ((green & 0xff) << 8) |
         ((red & 0xff) << 16) | ((alpha & 0xff) << 24)) & 0xffffffff;
    }

    public Argb()
    {
    }

    public Argb(int packed)
    {
        // The channel fields are unpacked from packed, so a later setter rebuilds packed from
        // the existing channels.
        this.packed = packed;
        this.alpha = (byte)(packed >>> 24);
        this.red = (byte)(packed >>> 16);
        this.green = (byte)(packed >>> 8);
        this.blue = (byte)packed;
    }

    public void copyTo(Argb lhs)
    {
        lhs.packed = this.packed;
        lhs.alpha = this.alpha;
        lhs.red = this.red;
        lhs.green = this.green;
        lhs.blue = this.blue;
    }

    public Argb copy()
    {
        Argb result = new Argb();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean sameAs(Argb other)
    {
        // Both packed and every channel must match. So new Argb(x) and an instance built through
        // the setters to the same x are equal.
        return other.packed == packed && other.alpha == alpha
         && other.red == red && other.green == green && other.blue == blue;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof Argb))
            return false;
        return this.sameAs((Argb)obj);
    }

    @Override
    public Object cloneStruct()
    {
        return this.copy();
    }

}
