/*
 * Extends ExtendedResult with one boolean flag. The flag is false for new results, and the copy
 * constructor carries it over. copy returns a FlaggedDecodeResult, so copying through the
 * DecodeResult type keeps both the subclass and the flag.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;

public class FlaggedDecodeResult extends ExtendedResult {

    public FlaggedDecodeResult()
    {
        super();
        this.flagged = false;
    }

    public FlaggedDecodeResult(SingleDecodeType decodeType, String codeLocation)
    {
        super(decodeType, codeLocation);
        this.flagged = false;
    }

    public FlaggedDecodeResult(FlaggedDecodeResult items)
    {
        super(items);
        this.flagged = items.flagged;
    }

    public boolean flagged;

    @Override
    public DecodeResult copy(){
        return new FlaggedDecodeResult(this);
    }
}
