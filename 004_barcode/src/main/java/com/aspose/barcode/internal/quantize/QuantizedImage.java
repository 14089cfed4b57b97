/*
 * Result of TreeQuantizer.convert: each pixel's packed quantized color, plus how often each
 * quantized color occurs.
 */
package com.aspose.barcode.internal.quantize;

import com.aspose.barcode.internal.bitmap.BitMatrix;
import com.aspose.barcode.internal.bitmap.Color2;
import com.aspose.barcode.internal.collections2.MapWrapper;

public class QuantizedImage
{
    /**
     * Holds Color2.value of the mapped color per pixel; Quantizer.applyMask compares these ints to
     * candidate values.
     */
    public BitMatrix pixels; //reduced colors
    public MapWrapper<Color2, Integer> colorCounts; //color counts

    public BitMatrix getPixels()
    {
        return pixels;
    }

    public void setPixels(BitMatrix value)
    {
        pixels = value;
    }

    public MapWrapper<Color2, Integer> getColorCounts()
    {
        return colorCounts;
    }

    public void setColorCounts(MapWrapper<Color2, Integer> value)
    {
        colorCounts = value;
    }
}
