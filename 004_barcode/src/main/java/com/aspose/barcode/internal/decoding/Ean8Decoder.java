package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.core.StringHelper;

/*
 * Decoder for EAN-8. Extends IntegerDigitDecoder with the EAN-8 length rule and checksum handling.
 */
public class Ean8Decoder extends IntegerDigitDecoder
{

	/*
	 * Create a new EAN-8 decoder instance
	 */
	@Override
	public DecodeVariant copy()
	{
		return new Ean8Decoder();
	}

	/*
	 * Decode 8 digits as an EAN-8 barcode; returns null if the digits are not a valid EAN-8 code.
	 * Unless checksum validation is off, the checksum is verified and split off the text.
	 */
	@Override
	public DecodeVariant.DecodedBarcode decode(Integer[] pt_entry, BaseDecodeType decodeType, RecognitionParams opts)
	{
		// Length, digit range and string checks run in the same order in decode and isValid.
		Integer[] local_result = this.reduceDigits(pt_entry);

		if (local_result.length != 8)
		{
			return null;
		}

        DecodedBarcode local_decoded =  new DecodedBarcode(DecodeType.EAN_8, local_result);
        // The result object is created before the digit check, but it is discarded whenever any
        // check fails.
        if (this.hasLargeDigit(local_result))
        {
            return null;
        }

        String local_code = this.toDigitString(local_result);
        if (StringHelper.isNullOrEmpty(local_code))
        {
            return null;
        }

        // With validation off, the full 8-digit text is returned, checksum included, and position
        // stays unchanged.
        if (ChecksumValidation.OFF != opts.checksumValidation) {
            ChecksumSplit local_value1 = decodeWithChecksum(local_code, DecodeType.EAN_8, 1);
            if (local_value1 == null)
            {
                return null;
            }

            local_decoded.checkText = local_value1.checksum;
            local_code = local_value1.data;
            // Position is set to 2 only when the checksum has been split off.
            local_decoded.position = 2;
        }
        local_decoded.text = local_code;
		return local_decoded;
	}

	/*
	 * Check whether the digits form a valid EAN-8 code including its checksum
	 */
	@Override
	public boolean isValid(Integer[] pt_digits)
	{
		Integer[] local_result = this.reduceDigits(pt_digits);
		if (local_result.length != 8)
		{
			return false;
		}
		if (this.hasLargeDigit(local_result))
		{
			return false;
		}
		String local_code = this.toDigitString(local_result);
		if (StringHelper.isNullOrEmpty(local_code))
		{
			return false;
		}

		// isValid always checks the checksum, even where decode would skip it.
		return decodeWithChecksum(local_code, DecodeType.EAN_8, 1) != null;
	}
}
