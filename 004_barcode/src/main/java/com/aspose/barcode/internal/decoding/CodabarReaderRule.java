package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.StringHelper;

/**
 *  Barcode class for Codabar symbologies.
 *  Special characters - / : + . $
 *  Start/Stop Sequence for Codabar is made of A, B, C, D. (one char before numbers and another after it)
 */
public class CodabarReaderRule extends DecodeVariant
{
	@Override
	public DecodeVariant copy()
	{
		return new CodabarReaderRule();
	}

	@Override
	public DecodedBarcode decode(Integer[] rawDecoded, BaseDecodeType decodeType, RecognitionParams options)
	{
		DecodedBarcode barcode = new DecodedBarcode(DecodeType.CODABAR, rawDecoded);

		// No check bit is present when using Codabar symbology therefore there is no
		// recognition extended result present.

		// Check decoded array length
		if (rawDecoded.length < 3)
			return null;

		// copy range code (without start and stop code)
		String code = IntegerArrayUtils.rangeToText(rawDecoded, 1, rawDecoded.length - 2);

		// if result is empty then return null
		if (StringHelper.isNullOrEmpty(code))
			return null;

		barcode.text = code;
		barcode.startSymbol = mapStartStop(rawDecoded[0].intValue());
		barcode.endSymbol = mapStartStop(rawDecoded[rawDecoded.length - 1].intValue());

		return barcode;
	}

	/**
	 * Converts Start/Stop code to symbol
	 */
	public final short mapStartStop(int code)
	{
		// Any value other than A to D maps to A, so an unknown start or stop symbol is reported as
		// A.
		switch ((char)code)
		{
		case 'A':
			return 'A';
		case 'B': 
			return 'B';
		case 'C': 
			return 'C';
		case 'D':
			return 'D';
		default:
			return 'A';
		}
	}

}
