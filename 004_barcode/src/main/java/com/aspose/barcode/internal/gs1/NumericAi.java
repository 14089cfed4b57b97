/*
 * An ApplicationIdentifier whose data must be all digits. The constructors mirror the base ones.
 * Two of them also attach a CheckDigitCalculator, so convert replaces the data's last character
 * with a check digit computed over the zero-padded value.
 */
package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.common.TextUtils;

public class NumericAi extends ApplicationIdentifier {

	public NumericAi(String ai, boolean matchPrefix, int minLength, int maxLength, boolean variable) {
		super(ai, matchPrefix, minLength, maxLength, variable);
	}

	
	
	public NumericAi(String ai, int length, boolean variable)
	{
		this(ai, false, length, length, variable);
	}

	public NumericAi(String ai, int minLength, int maxLength, boolean variable)
	{
		this(ai, false, minLength, maxLength, variable);
	}

	public NumericAi(String ai, boolean matchPrefix, int length, boolean variable)
	{
		this(ai, matchPrefix, length, length, variable);
	}
	
	public NumericAi(String ai, int length, boolean variable, CheckDigitCalculator converter)
	{
		this(ai, length, variable);
		this.converter = converter;
	}

	public NumericAi(String ai, int minLength, int maxLength, boolean variable, CheckDigitCalculator converter)
	{
		this(ai, minLength, maxLength, variable);
		this.converter = converter;
	}
	
	@Override
	public boolean validateLength(Element2 element, String[] error)
	{
		// The length check runs first, so an out-of-range value reports length rather than
		// content, and only in-range data reaches the digits test.
		if (!super.validateLength(element, error))
			return false;
		if (!TextUtils.isDigits(element.getDataString()))
		{
			error[0] = StringHelper.concat6(new String[]{"Incorrect content for AI ", element.getAi(), ". Expected digits only."});
			return false;
		}
		return true;
	}
}
