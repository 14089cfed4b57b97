package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * Decoder for VIN barcode
 */
public class VinDecoder extends Code39Decoder
{
	@Override
	public DecodeVariant copy()
	{
		return new VinDecoder();
	}

	@Override
	public DecodedBarcode decode(Integer[] intSource, BaseDecodeType matchedVariant, RecognitionParams recognitionParams)
	{
		DecodedBarcode dBarcode = new DecodedBarcode(DecodeType.VIN, intSource);
		String text;

		// the first and last tokens are a schema tokens
		if (StringHelper.isNullOrEmpty(text = IntegerArrayUtils.rangeToText(intSource, 1, intSource.length - 2)))
			return null;

		// The VIN candidate is scanned for an initial letter I, which is removed if the resulting string is 17 characters long.
		if (text.length() == 18 && text.charAt(0) == 'I')
			text = StringHelper.remove(text, 0, 1);

		// Make sure the value is now 17 characters long
		if (text.length() != 17)
			return null;

		// The letters I, O and Q are not allowed
		if (((StringHelper.indexOf(text, 'I') > -1)
			|| (StringHelper.indexOf(text, 'O') > -1)
			|| (StringHelper.indexOf(text, 'Q') > -1)))
		{
			return null;
		}

		// Only with validation on are checkText and position set; the text stays the full 17
		// characters either way.
		if (ChecksumValidation.OFF != recognitionParams.checksumValidation)
		{
			ChecksumSplit checkSplit;
			if ((checkSplit = validateChecksum(text)) == null)
				return null;

			dBarcode.checkText = checkSplit.checksum;
			dBarcode.position = 3;
			text = checkSplit.data;
		}

		dBarcode.text = text;

		return dBarcode;
	}

	/**
	 * Validate the check digit from the VIN. Returns the checksum and the VIN if validation was successful, or null otherwise.
	 */
	public ChecksumSplit validateChecksum(String vin)
	{
		ChecksumSplit checkSplit = new ChecksumSplit();

		// The check character sits at index 8, the ninth of the 17 characters, and stays inside
		// the returned data.
		String checkDigit = CharHelper.toStringChar(vin.charAt(8));

		String checksumStr = null;
		ChecksumCalculator calculator;
		if ((calculator = (new ChecksumFactory()).createDecoder(DecodeType.VIN, vin)) != null)
		{
			String calculated = calculator.calculate();
			if (calculated != null)
				checksumStr = calculated;
		}

		// A missing calculator or a null calculation makes the check fail, the same as a mismatch.
		if (checksumStr != null && StringHelper.isEqual(checksumStr, checkDigit))
		{
			checkSplit.checksum = checksumStr;
			checkSplit.data = vin;

			return checkSplit;
		}

		return null;
	}

}
