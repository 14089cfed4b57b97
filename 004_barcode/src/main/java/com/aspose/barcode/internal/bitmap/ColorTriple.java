package com.aspose.barcode.internal.bitmap;

public class ColorTriple {

    public float lightness;

    public float chroma;

    public float hue;

    public ColorTriple(float lightness, float chroma, float hue)
    {
        this.lightness = lightness;
        this.chroma = chroma;
        this.hue = hue;
    }

    public  boolean isInRange ()
    {
        // True when lightness is at most 3 or at least 97, or when chroma is at most 5.
        return (lightness <= 3.0F || lightness >= 97.0F) || chroma <= 5.0F;
    }
}
