/*
 * Operations a scan drives over a prepared image. ScanRunner calls only getWorkerCount and
 * decodeBarcode. For each filter type it calls decodeBarcode once per offset from 0 to the worker
 * count minus one, with dataKind 0 and copy false.
 */
package com.aspose.barcode.internal.recognition4;

import com.aspose.barcode.internal.bitmap.BitMatrix;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.codetables.FilterType;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.imaging.Value;

public interface ScanContext
{
    int getWorkerCount();
    
    SizeInt getSize();
    
    Value decodeBarcode(final int offset, final FilterType filterKind, final int dataKind, final boolean copy);
    
    ByteBitmap decodeRegion(final int offset, final FilterType purpose, final boolean copy);
    
    int[] scanBars(final int offset, final FilterType purpose, final boolean copy);
    
    BitMatrix decodeCandidate(final int offset, final FilterType purpose, final boolean copy);
    
    RegionInfo getRegion(final int index);
    
    int getRegionCount();
    
    int getRotation();
}
