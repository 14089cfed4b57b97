/*
 * Turns a digit row into UPC-A text. The row must reduce to 12 valid digits that convert to
 * non-empty text. Unless checksum validation is OFF, tryFindCode must also accept the text, and
 * its index and text replace the result's values.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.util.StringUtils;

class UpcAReader extends BaseUpcAReader
{
	@Override
	public Decoder copy()
	{
		return new UpcAReader();
	}

	@Override
	public Decoder.DecodeResult decode(Integer[] row, BaseDecodeType decodeTypes, DecodeOptions options)
	{
		row = extractDigits(row);

		if (row.length != 12)
			return null;

		Decoder.DecodeResult dr = new Decoder.DecodeResult(DecodeType.UPCA, row);

		if (hasInvalidDigits(row))
			return null;

		String s = toText(row);

		if (StringUtils.isNullOrEmpty(s))
			return null;

		// With validation on, the check length is set to 2 and the text from tryFindCode is kept.
		if (ChecksumValidation.OFF != options.checksumValidation)
		{
			Decoder.DecodeCheck res = tryFindCode(s, DecodeType.UPCA, 1);

			if (null == res)
				return null;

			dr.checkPosition = res.index;

			s = res.text;
			dr.checkLength = 2;
		}

		dr.text = s;
		return dr;
	}

	@Override
	public boolean isValid(Integer[] row)
	{
		row = extractDigits(row);

		if (row.length != 12)
			return false;
		if (hasInvalidDigits(row))
			return false;
		String str = toText(row);

		if (StringUtils.isNullOrEmpty(str))
			return false;

		// Unlike decode, isValid always runs tryFindCode, whatever the checksum option.
		Decoder.DecodeCheck res = tryFindCode(str, DecodeType.UPCA, 1);
		return null != res;
	}
}
