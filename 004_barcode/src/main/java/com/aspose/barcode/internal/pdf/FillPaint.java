/*
 * Carries a fill colour for PdfGraphics, either as a packed ARGB int or as a CMYK value that
 * PdfGraphics checks before the int.
 */
package com.aspose.barcode.internal.pdf;

import android.graphics.Color;

import com.aspose.barcode.internal.graphics.PenColor;
import com.aspose.barcode.internal.parameters2.CmykColor;

public class FillPaint implements PenColor
{
    public int color;
    public CmykColor gradient;

    public FillPaint(int color)
    {
        this.color = color;
    }

    public FillPaint(CmykColor gradient)
    {
        // The int is set to black, but every PdfGraphics branch reads the CMYK value first, so
        // this black is never what gets drawn.
        this.color = Color.BLACK;
        this.gradient = gradient;
    }

    @Override
    public int getColor()
    {
        return color;
    }

    public CmykColor getGradient()
    {
        return gradient;
    }

    @Override
    public void dispose()
    {
    }
}
