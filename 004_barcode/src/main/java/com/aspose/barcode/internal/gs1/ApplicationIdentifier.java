/*
 * Describes one GS1 Application Identifier rule: the AI code, the allowed data length range, and
 * whether codes match the AI exactly or as a four-digit prefix. A parser can call matches to pick
 * the rule for a code and validateLength to check an Element2's data, which writes a message into
 * error[0] on failure. It can then call convert to let an attached CheckDigitCalculator rewrite
 * the data. Subclasses narrow validation to digits or split off a numeric prefix.
 */
package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.common.TextUtils;

public class ApplicationIdentifier {
	public final String ai;
	public final int minLength;
	public final int maxLength;
	public final boolean variable;
	public final boolean matchPrefix;
	
	/**
	 * Left null here and assigned only by subclass constructors; while null, convert does nothing.
	 */
	public CheckDigitCalculator converter;
	
	public ApplicationIdentifier(String ai, boolean matchPrefix, int minLength, int maxLength, boolean variable)
	{
		this.ai = ai;
		this.matchPrefix = matchPrefix;
		this.minLength = minLength;
		this.maxLength = maxLength;
		this.variable = variable;
	}
	
	public ApplicationIdentifier(String ai, int minLength, int maxLength, boolean variable)
	{
		this(ai, false, minLength, maxLength, variable);
	}

	public ApplicationIdentifier(String ai, boolean matchPrefix, int length, boolean variable)
	{
		this(ai, matchPrefix, length, length, variable);
	}
	
	public ApplicationIdentifier(String ai, int length, boolean variable)
	{
		this(ai, false, length, length, variable);
	}
	
	public int getEncodedLength()
	{
		// In prefix mode the terms cancel to 4, e.g. ai "31" gives 2 + (4 - 2) = 4; otherwise it
		// is the AI's own length.
		return this.ai.length() + (this.matchPrefix ? 4 - this.ai.length() : 0);
	}
	
	public boolean isFixedLength()
	{
		return this.minLength == this.maxLength;
	}

	@Override
	public String toString()
	{
		return ai;
	}

	public boolean validateLength(Element2 element, String[] error)
	{
		if (element.getDataString().length() >= this.minLength && element.getDataString().length() <= this.maxLength)
			return true;
		// On failure error needs at least one slot; on success it is left untouched. A fixed range
		// prints as "6", a variable one as "1..20".
		String lenghtFormat = this.minLength == this.maxLength
			? Int32Helper.toText(this.minLength)
				: StringHelper.concat6(new String[]{Int32Helper.toText(this.minLength), "..", Int32Helper.toText(this.maxLength)});
			
		error[0] = StringHelper.concat6(new String[]{"Incorrect lenght for AI ", element.getAi(), ". Expected lenght is ",
			lenghtFormat, ", but was ", Int32Helper.toText(element.getDataString().length()), "."});
		return false;
	}

	public boolean matches(String code)
	{
		// Exact mode needs an equal string; prefix mode needs exactly four digits starting with
		// ai, so "310" accepts "3103" but not "310".
		if (!this.matchPrefix)
		{
			if (StringHelper.isEqual(this.ai, code))
				return true;
		}
		else if (TextUtils.isDigits(code) && StringHelper.startsWith(code, this.ai) && code.length() == 4)
			return true;
		return false;
	}

	public void convert(Element2 element)
	{
		if (this.converter == null)
			return;

		element.setData(this.converter.appendCheckDigit(element.getData()));
	}
}
