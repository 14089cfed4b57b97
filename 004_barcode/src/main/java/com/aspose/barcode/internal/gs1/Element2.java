/*
 * Holds one parsed GS1 element as an AI string plus its data, with an optional
 * ApplicationIdentifier rule, and offers checks on that data. Static helpers find an element by
 * AI, join elements back into plain AI+data text, and rewrite raw lines into bracketed "(AI)data"
 * form. They use Gs1Parser.findAiSpec to learn each AI's length.
 */
package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.internal.collections.GenericEnumerable;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.ParseHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.util.StringUtil;

import java.util.Iterator;

public class Element2 {
	public String ai;
	public String data;

	public ApplicationIdentifier rule;

	public Element2(String ai, String data) {
		this.setAi(ai);
		this.setData(data);
	}

	public static Element2 findByAi(GenericEnumerable<Element2> list, String ai)
	{
		Iterator iterator = list.iterator();
		while (iterator.hasNext())
		{
			Element2 item = (Element2) iterator.next();
			if (StringHelper.isEqual(item.getAi(), ai))
				return item;
		}
		return null;
	}
	
	/**
	 * No separators go between elements, so variable-length data is not delimited in the result.
	 */
	public static String join(GenericList<Element2> nodes)
	{
		String rv = "";
		for(Element2 node : nodes )
		{		
			rv += StringHelper.concat6(new String[]{node.getAi(), node.getData()});
		}
		return rv;
	}
	
	public static String addParentheses(String input)
	{
		String[] parsedByLF = StringHelper.split(input, '\n');

		String returnValue = "";

		for (int ii = 0; ii < parsedByLF.length; ii++)
		{
			if(parsedByLF[ii].length() == 0)
				continue;
			String str = parsedByLF[ii];
			int i = 0;
			// A line already starting with "(01)" skips the 4-character bracket plus 14 data
			// characters, resuming at index 18.
			if (StringHelper.startsWith(str, "(01)"))
				i = 18;
			while (i + 2 < str.length())
			{
				char[] charArray = StringHelper.toCharArray(str);
				if (charArray.length <= i + 1)
					continue;
				String sub = StringHelper.empty;
				// The candidate AI is up to four characters from i, never including the line's
				// final character.
				for (int j = i; j < MathUtil.min(i + 4, charArray.length - 1); j++)
					sub = StringHelper.concat2(sub, StringHelper.fromChars(new char[]{charArray[j]}));

				ApplicationIdentifier spec = null;
				if (Gs1Parser.findAiSpec(sub) != null)
				{
					spec = Gs1Parser.findAiSpec(sub);
				}
				if (spec == null)
				{
					// An unknown AI discards every parenthesis inserted so far in this line and
					// keeps the raw line.
					str = parsedByLF[ii];
					break;
				}

				if (!"".equals(spec.ai))
				{
					int offset = spec.ai.length();
					// For these AIs one more digit after the AI goes inside the brackets; for
					// "32", two more.
					if ("393".equals(spec.ai) || "392".equals(spec.ai)
							|| "310".equals(spec.ai))
						offset++;
					if ("32".equals(spec.ai))
						offset += 2;
					offset = MathUtil.min(offset, charArray.length);
					str = StringHelper.insert2(str, i, "(");
					str = StringHelper.insert2(str, i + 1 + offset, ")");
					int lengthOfFNC1 = spec.minLength;
					if (!spec.isFixedLength())
						lengthOfFNC1 = spec.maxLength;
					// E.g. at i = 0 with a two-character AI, brackets land at 0 and 3 and i moves
					// to 3, then past ")" and the data's fixed or maximum length.
					i += 1 + offset;
					i += 1 + lengthOfFNC1;
				}
			}
			returnValue = StringHelper.concat2(returnValue, str);
		}
		return returnValue;
	}

	public String getAi() {
		return ai;
	}

	public void setAi(String ai) {
		this.ai = ai;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public ApplicationIdentifier getRule() {
		return rule;
	}

	public void setRule(ApplicationIdentifier rule) {
		this.rule = rule;
	}
	
	public String getAiString()
	{
		return this.getAi();
	}

	public String getDataString()
	{
		return this.getData();
	}

    public boolean isAiInRange(int min, int max)
    {
        return StringUtil.isIntegerInRange(this.getAi(), min, max);
    }

    public boolean isDataInRange(int min, int max)
    {
        return StringUtil.isIntegerInRange(this.getData(), min, max);
    }

	public boolean isDataValidFor(String validFor)
	{
		try
		{
			// Any RuntimeException from parsing against the validFor pattern in the invariant
			// culture counts as invalid.
			ParseHelper.parseExact(this.getData(), validFor, CultureInfo.getInvariantCulture());
			return true;
		}
		catch(RuntimeException ex)
		{
			return false;
		}

	}

    public boolean isNumeric()
    {
        // Empty data counts as numeric because the loop never runs.
        for (int i = 0; i < this.getData().length(); i++)
            if (CharHelper.isDigit(this.getData().charAt(i)) == false)
                return false;
        return true;
    }
}
