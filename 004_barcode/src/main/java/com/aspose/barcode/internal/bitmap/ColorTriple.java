package com.aspose.barcode.internal.bitmap;

public class ColorTriple {

    public float lightness;

    public float chromaA;

    public float chromaB;

    public ColorTriple(float lightness, float chromaA, float chromaB)
    {
        this.lightness = lightness;
        this.chromaA = chromaA;
        this.chromaB = chromaB;
    }

    public  boolean isInRange ()
    {
        // True when lightness is at most 3 or at least 97, or when chromaA is at most 5.
        return (lightness <= 3.0F || lightness >= 97.0F) || chromaA <= 5.0F;
    }
}
