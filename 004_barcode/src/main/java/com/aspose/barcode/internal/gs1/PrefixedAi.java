/*
 * An ApplicationIdentifier whose data begins with a fixed-length prefix that must be digits; the
 * remainder may hold other characters. Validation adds the prefix check after the base length
 * check. convert applies the attached CheckDigitCalculator to the prefix alone, then re-appends
 * the remainder unchanged.
 */
package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.common.TextUtils;

public class PrefixedAi extends ApplicationIdentifier {
	/**
	 * Number of leading data characters treated as the numeric prefix.
	 */
	public final int prefixLength;
	public PrefixedAi(String ai, int minLength, int maxLength, boolean variable, int prefixLength, CheckDigitCalculator converter)
	{
		this(ai, minLength, maxLength, variable, prefixLength);
		this.converter = converter;
	}
	
	public PrefixedAi(String ai, int minLength, int maxLength, boolean variable, int prefixLength)
	{
		this(ai, false, minLength, maxLength, variable, prefixLength);
	}

	public PrefixedAi(String ai, boolean matchPrefix, int minLength, int maxLength, boolean variable, int prefixLength)
	{
		super(ai, matchPrefix, minLength, maxLength, variable);
		this.prefixLength = prefixLength;
	}

	@Override
	public boolean validateLength(Element2 element, String[] error)
	{
		if (!super.validateLength(element, error))
			return false;

		String prefix 	= StringHelper.substring(element.getDataString(), 0, this.prefixLength);
		String rest 	= StringHelper.substringFrom(element.getDataString(), this.prefixLength);

		if (!TextUtils.isDigits(prefix))
		{
			error[0] = StringHelper.concat6(new String[]{"Incorrect content for AI ", element.getAi(),
				". Expected digits only for first ", Int32Helper.toText(this.prefixLength), " symbols."});
			return false;
		}
		return true;
	}

	@Override
	public void convert(Element2 element)
	{
		if (this.converter == null)
			return;

		String prefix 	= StringHelper.substring(element.getDataString(), 0, this.prefixLength);
		String rest 	= StringHelper.substringFrom(element.getDataString(), this.prefixLength);

		// E.g. prefixLength 13 on "1234567890120XYZ": the first 13 characters get their last one
		// replaced by a computed check digit, and "XYZ" follows unchanged.
		String converted = StringHelper.concat6(new String[]{this.converter.appendCheckDigit(prefix), rest});
		element.setData(converted);
	}
}
