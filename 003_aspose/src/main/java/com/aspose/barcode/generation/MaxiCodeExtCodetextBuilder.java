package com.aspose.barcode.generation;

import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * The class for building of the MaxiCode extended codetext</p>
 * It allows to save ECI values in the extended codetext.</p>
 */
public class MaxiCodeExtCodetextBuilder extends ExtCodetextBuilder
{
	String appendPlainSegment(ExtCodetextSegment item, boolean shieldFromPrevECI)
	{
		TextValue plainTextItem = (TextValue) item;
		String prefix = "";
		if (shieldFromPrevECI)
		{
			// Plain text that directly follows an ECI segment is prefixed with the six-digit
			// escape for 3, the same form as an ECI header.
			prefix += "\\000003";
		}
		return prefix + plainTextItem.text;
	}

	String appendECISegment(ExtCodetextSegment item)
	{
		NumericEscapeSegment eciItem = Iterators.castTo(item, NumericEscapeSegment.class);
		// The escape is a backslash plus six digits; for example, ECI 26 with "abc" gives
		// "\000026abc".
		String prefix = "\\" + Int32Helper.format(eciItem.eciEncoding, "D6");
		return StringUtils.concat(prefix, eciItem.codetext);
	}

	/**
	 * Gets the full codetext with all encoding information that was previously added with addPlainCodetext or addECICodetext calls</p>
	 */
	@Override
	public String getExtendedCodetext()
	{
		StringBuilder res = new StringBuilder();
		// Example: ECI 26 with "abc", then plain "x", gives "\000026abc\000003x".
		for (int i = 0; i < items.size(); i++)
		{
			boolean shieldFromPrevECI = isNeedToShieldItemFromPrevECI(i);
			if (items.get(i) instanceof TextValue)
			{
				res.append(appendPlainSegment(items.get(i), shieldFromPrevECI));
			}
			if (items.get(i) instanceof NumericEscapeSegment)
			{
				res.append(appendECISegment(items.get(i)));
			}
		}
		return res.toString();
	}
}
