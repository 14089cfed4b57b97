/*
 * Decodes a HIBC Code 39 labeling barcode from the tokens between the first and last. The text is
 * accepted only if it starts with "+" and its final character equals the Code 39 check character
 * computed over the rest. It is returned with both parts kept, whatever the checksum setting.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.Code39Checksum2;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * Decoder for Health Industry Bar Code 39 (Labeling Version) barcode.
 */
public class HibcCode39LicDecoder extends Code39Decoder
{
	@Override
	public DecodeVariant copy()
	{
		return new HibcCode39LicDecoder();
	}

	@Override
	public DecodedBarcode decode(Integer[] intSource, BaseDecodeType matchedVariant, RecognitionParams recognitionParams)
	{
		DecodedBarcode dBarcode = new DecodedBarcode(DecodeType.HIBC_CODE_39_LIC, intSource);
		String data;

		if (StringHelper.isNullOrEmpty(data = IntegerArrayUtils.rangeToText(intSource, 1, intSource.length - 2)))
			return null;

		String decoded;
		// computed and decoded hold the same string; null means no check character could be
		// calculated.
		String computed = decoded = new Code39Checksum2(StringHelper.substring(data, 0, data.length() - 1)).calculate();

		char tail = data.charAt(data.length() - 1);
		if ((computed == null) || decoded.charAt(0) != tail || !StringHelper.startsWith(data, "+"))
			return null;

		dBarcode.text = data;

		return dBarcode;
	}
}
