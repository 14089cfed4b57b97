/*
 * Decodes six-element symbols of type ITALIAN_POST_25 into text with toTwoDigitString. The
 * checksum is enforced only when checksum validation is ON; otherwise the text is returned without
 * a check and with the default confidence.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.util.StringUtils;

class ItalianPost25Decoder extends Interleaved2Of5Decoder
{
	@Override
	public Decoder copy()
	{
		return new ItalianPost25Decoder();
	}

	@Override
	public DecodeResult decode(
			Integer[] digits, BaseDecodeType type,
			DecodeOptions options)
	{
		// Any element count other than exactly six is rejected before any conversion.
		if(digits.length != 6)
			return null;
		DecodeResult barcode = new DecodeResult(DecodeType.ITALIAN_POST_25, digits);
		String data = toTwoDigitString(digits);
		if(StringUtils.isNullOrEmpty(data))
			return null;
		// Only ON enforces the check; a failed check rejects the symbol, and a passing one
		// replaces the text with the checked text.
		if(options.checksumValidation == ChecksumValidation.ON)
		{
			Decoder.DecodeCheck value = validateChecksum(data, DecodeType.ITALIAN_POST_25, 1);
			if(null == value)
				return null;
			barcode.confidence = 3;
	        barcode.checksum = value.checksum;
	        data = value.text;
		}
		barcode.data = data;
		return barcode;
	}
}
