/*
 * Decodes MSI by passing the codes to ChecksumDecoder's decodeDigits with MSI as the type and the
 * flag set to true; copy returns a new instance, since this class declares no fields.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

public class MsiDecoder2 extends ChecksumDecoder
{
    @Override
    public DecodeVariant copy()
    {
        return new MsiDecoder2();
    }

    @Override
    public DecodedBarcode decode(Integer[] codes, BaseDecodeType decodeType, RecognitionParams options)
    {
        return decodeDigits(codes, options, DecodeType.MSI, true);
    }
}
