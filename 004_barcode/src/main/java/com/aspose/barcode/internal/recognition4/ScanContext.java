package com.aspose.barcode.internal.recognition4;

import com.aspose.barcode.internal.bitmap.ArgbBitmap;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.codetables.FilterType;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.imaging.Value;

/**
 * Supplies the decoding work to ScanRunner; decodeBarcode is called once for each worker index
 * from 0 to getWorkerCount()−1 for every filter type.
 */
public interface ScanContext
{
    int getWorkerCount();
    
    SizeInt getSize();
    
    Value decodeBarcode(final int p0, final FilterType p1, final int p2, final boolean p3);
    
    ByteBitmap decodeRegion(final int p0, final FilterType p1, final boolean p2);
    
    int[] scanBars(final int p0, final FilterType p1, final boolean p2);
    
    ArgbBitmap decodeCandidate(final int p0, final FilterType p1, final boolean p2);
    
    RegionInfo getRegion(final int index);
    
    int getRegionCount();
    
    int getRotation();
}
