/*
 * Decodes a row as IATA 2 of 5 through decodeWithType with a fixed type and a true flag, ignoring
 * decodeTypes.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

class Iata2Of5Reader2 extends BaseIata2Of5Reader
{
	@Override
	public Decoder copy()
	{
		return new Iata2Of5Reader2();
	}

	@Override
	public Decoder.DecodeResult decode(Integer[] row, BaseDecodeType decodeTypes, DecodeOptions options)
	{
		return decodeWithType(row, options, DecodeType.IATA_2_OF_5, true);
	}
}
