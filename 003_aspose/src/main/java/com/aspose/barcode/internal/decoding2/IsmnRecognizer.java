/*
 * Decodes a normalized 12-code array as ISMN. The result is accepted only when the symbol string
 * has 13 characters, starts with 979, and passes the inherited checksum check unless validation is
 * off.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.util.StringUtils;

class IsmnRecognizer extends Ean13Reader
{
	@Override
	public Decoder newInstance()
	{
		return new IsmnRecognizer();
	}

	@Override
	public DecodeResult decode(Integer[] candidates, BaseDecodeType decodeTypes, DecodeOptions options)
	{
		// Normalization runs before the length test, so the 12-code rule applies to the normalized
		// array.
		candidates = normalizeCodes(candidates);

		if (12 != candidates.length)
			return null;

		DecodeResult result = new DecodeResult(DecodeType.ISMN, candidates);
		String symbols = buildSymbolString(candidates);

		if (StringUtils.isNullOrEmpty(symbols))
			return null;

		if (13 != symbols.length())
			return null;

		if (!StringUtils.startsWith(symbols, "979"))
			return null;

		if (ChecksumValidation.OFF != options.checksumValidation)
		{
			DecodeCheck checkResult = verifyChecksum(symbols, DecodeType.ISMN, 1);
			if (null == checkResult)
				return null;

			result.checksum = checkResult.checksum;
			symbols = checkResult.text;
			// checkLevel is raised to 2 only after a verified checksum. With validation off, the
			// full 13 characters become the text.
			result.checkLevel = 2;
		}

		result.text = symbols;

		return result;
	}
}
