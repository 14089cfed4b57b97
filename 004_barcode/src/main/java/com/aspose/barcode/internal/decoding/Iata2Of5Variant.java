/*
 * Decodes IATA 2 of 5 segments by handing them to the shared decodeDigits routine with the IATA
 * type and flag true.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

public class Iata2Of5Variant extends ChecksumDecoder
{

	@Override
	public DecodeVariant copy()
	{
		return new Iata2Of5Variant();
	}

	@Override
	public DecodedBarcode decode(Integer[] barSegs, BaseDecodeType decodeTypes, RecognitionParams params)
	{
		return decodeDigits(barSegs, params, DecodeType.IATA_2_OF_5, true);
	}
}
