/*
 * Turns one of six exact Patch names into a string of seven bar and space symbols, first choosing
 * a width table with getPatchPattern and then mapping each width to a character in encode; any
 * other text, including null or empty, raises a BarCodeException.
 */
package com.aspose.barcode.internal.encoders;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.symbology.EncoderConfig;
import com.aspose.barcode.internal.util.StringUtils;

/** 
 Encode data for Patch Code standard
*/
public class PatchCodeEncoder extends CodetextEncoder
{
	public PatchCodeEncoder(EncoderConfig symbologyConfig)
	{
		super(symbologyConfig);
	}
	
	/** 
	 Encode input data for Patch Code standard
	 
	 @param codetext Bar code input value 
	 @return Encoded bar code value.
	*/
	@Override
	public String encode(String codetext)
	{
		String result = "";
		// Even positions are bars and odd positions are spaces. Width 2 becomes '1' for a bar or
		// '0' for a space, and any other width becomes '2' or '*'. For example, "Patch I"
		// {5,2,5,2,2,2,2} gives "2020101".
		int[] patches = getPatchPattern(codetext);
		for (int i = 0; i < patches.length; i++)
		{
			if (i % 2 == 0)
			{
				if (patches[i] == 2)
				{
					result = StringUtils.concat(result, Iterators.charToString('1'));
				}
				else
				{
					result = StringUtils.concat(result, Iterators.charToString('2'));
				}
			}
			else
			{
				if (patches[i] == 2)
				{
					result = StringUtils.concat(result, Iterators.charToString('0'));
				}
				else
				{
					result = StringUtils.concat(result, Iterators.charToString('*'));
				}
			}
		}
		return result;
	}
	
	protected int[] getPatchPattern(String codetext)
	{
		// The names must match exactly and are case-sensitive, so "patch I" or "Patch I " falls
		// through to the exception.
		if (!StringUtils.isNullOrEmpty(codetext))
		{
			if (StringUtils.areEqual(codetext, "Patch I"))
			{
				return new int[]{5, 2, 5, 2, 2, 2, 2};
			}
			else if (StringUtils.areEqual(codetext, "Patch II"))
			{
				return new int[]{5, 2, 2, 2, 2, 2, 5};
			}
			else if (StringUtils.areEqual(codetext, "Patch III"))
			{
				return new int[]{5, 2, 2, 2, 5, 2, 2};
			}
			else if (StringUtils.areEqual(codetext, "Patch IV"))
			{
				return new int[]{2, 2, 5, 2, 5, 2, 2};
			}
			else if (StringUtils.areEqual(codetext, "Patch T"))
			{
				return new int[]{2, 2, 5, 2, 2, 2, 5};
			}
			else if (StringUtils.areEqual(codetext, "Patch VI"))
			{
				return new int[]{2, 2, 2, 2, 5, 2, 5};
			}
		}
		throw new BarCodeException("Patch code format exception.\nTry use Patch I, II, II, III, IV, T, VI in the inputed code text.");
	}
}
