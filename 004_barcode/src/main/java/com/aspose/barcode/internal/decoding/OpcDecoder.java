/*
 * Decodes an OPC barcode from exactly five tokens, using the inherited digit conversion, and then,
 * unless checksum validation is OFF, verifies one check digit and splits it off as checkText.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * Decoder for Optical Product Code barcode
 */
public class OpcDecoder extends Interleaved2Of5Decoder
{
	@Override
	public DecodeVariant copy()
	{
		return new OpcDecoder();
	}

	@Override
	public DecodedBarcode decode(Integer[] intSource, BaseDecodeType matchedVariant, RecognitionParams recognitionParams)
	{
		// Any other token count is rejected before conversion.
		if (intSource.length != 5)
			return null;

		DecodedBarcode dBarcode = new DecodedBarcode(DecodeType.OPC, intSource);
		String result;

		if (StringHelper.isNullOrEmpty(result = toDigitString(intSource)))
			return null;

		// Validate checksum if required
		if (recognitionParams.checksumValidation != ChecksumValidation.OFF)
		{
			ChecksumSplit checkSplit;
			if ((checkSplit = decodeWithChecksum(result, DecodeType.OPC, 1)) == null)
				return null;

			dBarcode.position = 3;
			dBarcode.checkText = checkSplit.checksum;
			result = checkSplit.data;
		}

		// With validation OFF, the whole digit string becomes the text and no checksum is split
		// off.
		dBarcode.text = result;

		return dBarcode;
	}

}
