/*
 * Decodes an Interleaved 2 of 5 code array of exactly five codes as OPC. It builds the symbol
 * string and, unless checksum validation is off, replaces it with the checked text.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.util.StringUtils;

class OpcRecognizer extends Interleaved2Of5Decoder
{
	@Override
	public Decoder copy()
	{
		return new OpcRecognizer();
	}

	@Override
	public DecodeResult decode(Integer[] candidates, BaseDecodeType decodeTypes, DecodeOptions options)
	{
		if (5 != candidates.length)
			return null;

		DecodeResult result = new DecodeResult(DecodeType.OPC, candidates);
		String symbols = buildSymbolString(candidates);

		if (StringUtils.isNullOrEmpty(symbols))
			return null;

		if (ChecksumValidation.OFF != options.checksumValidation)
		{
			DecodeCheck checkResult = verifyChecksum(symbols, DecodeType.OPC, 1);
			if (null == checkResult)
				return null;

			// Confidence 3 is set only on the checked path; with validation off the field is left
			// untouched.
			result.confidence = 3;
			result.checksum = checkResult.checksum;

			symbols = checkResult.text;
		}

		// The decoded string goes to data, as in the DataLogic recognizer, while the ISMN and ISSN
		// recognizers fill text.
		result.data = symbols;
		return result;
	}
}
