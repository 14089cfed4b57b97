/*
 * Holds the run patterns and matching thresholds that Pdf417Decoder passes to the pattern matcher.
 * The shared INSTANCE lets the pattern set be built once instead of once per decoder.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.candidates.ChecksumBytes;
import com.aspose.barcode.internal.candidates.ZebraPatternSet;

import java.util.ArrayList;

/**
 * Bar/space run patterns and matching thresholds used when locating PDF417 symbols.
 */
public class Pdf417Table
{
    public static final Pdf417Table INSTANCE = new Pdf417Table();
    
    /**
     * type defaults to NONE, but the constructor sets it to PDF_417 before it builds the pattern
     * set that receives it.
     */
    public SingleDecodeType type = DecodeType.NONE;
    public ZebraPatternSet table = null;
    
    public Pdf417Table()
    {
        type = DecodeType.PDF_417;
        ArrayList<ChecksumBytes> list = new ArrayList<ChecksumBytes>();
        // Both patterns list eight run widths and are registered together under the PDF_417 type.
        list.add(new ChecksumBytes(new byte[]{ 8, 1, 1, 1, 1, 1, 1, 3 }, 1));
        list.add(new ChecksumBytes(new byte[]{ 7, 1, 1, 3, 1, 1, 1, 2 }, 10));
        table = new ZebraPatternSet(list, type);
    }
    
    public float getRatioHigh()
    {
        // getRatioHigh, getRatioMid and getMinCount are read on every extract call, so changing
        // them changes every PDF417 match.
        return 0.90f;
    }
    
    public float getRatioMid()
    {
        return 0.70f;
    }
    
    public float getRatioLow()
    {
        return 0;
    }
    
    public int getMinCount()
    {
        return 1;
    }
}
