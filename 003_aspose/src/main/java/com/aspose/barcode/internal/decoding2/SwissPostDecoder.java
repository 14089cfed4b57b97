/*
 * Decodes Swiss Post parcel symbols. It first runs the inherited validate, then accepts only
 * certain text shapes. Accepted are a four-digit code from a fixed prefix list, an 18-digit code
 * starting "98", or a 13-character code starting "R" and ending "CH" whose digits pass
 * parseSwissPost. Any other 18-digit code is accepted only when CODE_128 is not among the
 * requested types; everything else is rejected.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksums.Checksum;
import com.aspose.barcode.internal.checksums.ChecksumCalculator;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.util.CharUtils;
import com.aspose.barcode.internal.util.StringUtils;

import java.util.Iterator;

class SwissPostDecoder extends Code128Reader
{
	@Override
	public Decoder copy()
	{
		return new SwissPostDecoder();
	}

	@Override
	public Decoder.DecodeResult decode(Integer[] digits, BaseDecodeType restrict,
			DecodeOptions options)
	{
		DecodeResult barcode = new DecodeResult(DecodeType.SWISS_POST_PARCEL, digits);
		Decoder.DecodeCheck value = validate(digits, options);
		if(null == value)
			return null;
		barcode.checksum = value.checksum;
		barcode.confidence = value.confidence;
		barcode.data = value.text;
		boolean flag3 = false;
		boolean shortCode = false;
		boolean longCode = false;
		String result = barcode.data;
		// A short code must be exactly four digits and match one of the fixed prefixes.
		if (result.length() == 4 && isDigitsOnly(result) && isKnownPrefix(result))
        {
			shortCode = true;
        }

        if (result.length() == 18 && isDigitsOnly(result) && StringUtils.startsWith(result, "98"))
        {
        	longCode = true;
        }

        // Marks any all-digit 18-character text, used below when neither a short nor a long code
        // matched.
        if (result.length() == 18 && isDigitsOnly(result))
        {
        	flag3 = true;
        }
        if (!shortCode && !longCode)
        {
            // For R-form codes the check digit replaces the checksum, while the data stays the
            // full original text including letters.
            if (result.length() == 13 && StringUtils.startsWith(result, "R") && StringUtils.endsWith(result, "CH"))
            {
                value = parseSwissPost(result);
                if (null != value)
                {
                    barcode.checksum = value.checksum;
                    barcode.data = value.text;
                    return barcode;
                }

            }

            // Plain 18-digit codes not starting "98" are rejected here whenever CODE_128 is among
            // the requested types.
            if (flag3 && !restrict.containsAny(DecodeType.CODE_128))
                return barcode;
            return null;
        }
        return barcode;
	}

	/**
	 * Strips non-digits, treats the last remaining digit as the check digit and compares it with
	 * the SWISS_POST_PARCEL checksum computed over the remaining digits. Returns null on mismatch
	 * or when no checksum value is produced.
	 */
	protected Decoder.DecodeCheck parseSwissPost(String result)
	{
		Decoder.DecodeCheck value = new  Decoder.DecodeCheck();
		String digits = keepDigits(result);
		String str2 = null;
		String checksum = StringUtils.substring(digits, digits.length() - 1, 1);
		String barcodeData = StringUtils.substring(digits, 0, digits.length() - 1);
		ChecksumCalculator converter = new ChecksumCalculator();
		Checksum m = converter.calculate(DecodeType.SWISS_POST_PARCEL, barcodeData);
		if (null != m)
        {
			String v = m.getValue();
			if (null != v)
            {
                str2 = v;
            }
        }
		
		if (null == str2 || !StringUtils.areEqual(str2, checksum))
            return null;
		
		value.checksum = str2;
		value.text = result;
		return value;
	}

	/**
	 * An empty string counts as digits-only and returns true.
	 */
	protected boolean isDigitsOnly(String str)
	{
		char[] chars = StringUtils.toCharArray(str);
		for (char c : chars)
        {
			if (!CharUtils.isDigit(c))
            {
                return false;
            }
        }
        return true;
	}

	/**
	 * Builds a new string from only the digit characters, keeping their order.
	 */
	protected String keepDigits(String digits)
	{
		String result = "";
		char[] chars = StringUtils.toCharArray(digits);
		for (char c : chars)
        {
			if (CharUtils.isDigit(c))
            {
				result = StringUtils.concat(result, CharUtils.convert(c));
            }
        }
		return result;
	}
	
	/**
	 * Exact match against ten fixed four-character codes; the list is rebuilt on every call.
	 */
	protected boolean isKnownPrefix(String code)
	{
		ElementList<String> prefixes = new ElementList<>();
		prefixes.add("0327");
		prefixes.add("0322");
		prefixes.add("0340");
		prefixes.add("0341");
		prefixes.add("0610");
		prefixes.add("1007");
		prefixes.add("2512");
		prefixes.add("0328");
		prefixes.add("0470");
		prefixes.add("0203");
		Iterator<String> enumerator = prefixes.getIterator();
		while(enumerator.hasNext())
		{
			String item = enumerator.next();
			if (item.equals(code))
            {
                return true;
            }
		}
		return false;
	}
}
