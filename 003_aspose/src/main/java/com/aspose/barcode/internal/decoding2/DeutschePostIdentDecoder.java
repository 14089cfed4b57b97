/*
 * Decodes a Deutsche Post Identcode from exactly six symbol values. The values become a digit
 * string, and unless checksum validation is off, verifyChecksum must succeed and its text replaces
 * the data.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.util.StringUtils;

class DeutschePostIdentDecoder extends Interleaved2Of5Decoder
{
	@Override
	public Decoder copy()
	{
		DeutschePostIdentDecoder result = new DeutschePostIdentDecoder();
		return result;
	}

	@Override
	public Decoder.Decoding decode(Integer[] values, BaseDecodeType includeTypes, DecodeOptions options)
	{
		// Any other count returns null before a result is built.
		if (values.length != 6)
			return null;

		Decoder.Decoding result = new Decoder.Decoding(DecodeType.DEUTSCHE_POST_IDENTCODE, values);
		String data = toTwoDigitString(values);
		if (StringUtils.isNullOrEmpty(data))
			return null;

		if (options.checksumValidation != ChecksumValidation.OFF)
		{
			Decoder.DecodeCheck chk = verifyChecksum(data, DecodeType.DEUTSCHE_POST_IDENTCODE, 1);
			if (null == chk)
			{
				return null;
			}

			// A passed check raises confidence to 3 and stores the checksum that verifyChecksum
			// returned.
			result.confidence = 3;
			result.checksum = chk.checksum;
			data = chk.text;
		}

		result.data = data;
		return result;
	}
}
