/*
 * Decodes a code array as DataLogic 2 of 5 by building a symbol string through the inherited
 * buildSymbolString; it applies no length or checksum test.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.util.StringUtils;

class Data2Of5Recognizer extends BaseIata2Of5Reader
{
	@Override
	public Decoder copy()
	{
		return new Data2Of5Recognizer();
	}

	@Override
	public DecodeResult decode(Integer[] candidates, BaseDecodeType decodeTypes, DecodeOptions options)
	{
		DecodeResult result = new DecodeResult(DecodeType.DATA_LOGIC_2_OF_5, candidates);
		String symbols = buildSymbolString(candidates);

		if (StringUtils.isNullOrEmpty(symbols))
			return null;

		result.data = symbols;
		// The checksum is left empty because no check character is verified or split off.
		result.checksum = "";

		return result;
	}
}
