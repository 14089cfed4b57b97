package com.aspose.barcode.internal.layout2;

import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.decoding3.MicroPdfDetector;

/**
 * Wrapper around barcode candidate.
 */
public class SymbolInfo extends BarcodeCandidate
{
    public int type = 0;

    public int cluster = -1;

    /**
     * @param source Barcode candidate to copy the details from.
     */
    public SymbolInfo(BarcodeCandidate source)
    {
        super(source);

        // Extended symbols are type 2 and take their base index as cluster; all others are type 1
        // with the symbol index itself.
        if (MicroPdfDetector.isExtended(this.symbolIndex))
        {
            this.type = 2;
            this.cluster = MicroPdfDetector.baseIndex(this.symbolIndex);
        }
        else
        {
            this.type = 1;
            this.cluster = this.symbolIndex;
        }
    }

    /**
     * @param source Symbol to copy all fields from.
     */
    public SymbolInfo(SymbolInfo source)
    {
        // Copies type and cluster as they are, without deriving them again.
        super(source);

        this.type = source.type;
        this.cluster = source.cluster;
    }
}
