/*
 * Builds a ZebraPattern from a non-empty codeword list, sized by the first codeword's bar count
 * and offset, then adds every codeword in list order.
 */
package com.aspose.barcode.internal.decoder;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.ElementList;

public class LineDecoder extends ZebraPattern
{
    protected void addLines(ElementList<Codeword> combined)
    {
        for (int j = 0; j < combined.size(); j++)
        {
            addZebra(combined.elementAt(j));
        }
    }

    public LineDecoder(ElementList<Codeword> combined, SingleDecodeType add)
    {
        super(combined.elementAt(0).bars.length, combined.elementAt(0).offset, add);
        addLines(combined);
    }
}
