package com.aspose.barcode.internal.encoders;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.checksum.CheckSymbolCalculator;
import com.aspose.barcode.internal.symbology.CharacterEncoderConfig;
import com.aspose.barcode.internal.util.StringUtils;

/** 
 Encoder for symbologies wrapped by Begin and End symbols.
 Verifies the check symbol or appends it.
*/
public class ChecksumWrappedEncoder extends CharacterEncoder
{
	public ChecksumWrappedEncoder(CharacterEncoderConfig symbologyConfig)
	{
		super(symbologyConfig);
	}
	
	/** 
	 Encoding input data to bar-code pattern optionally appending the checksum.
	 
	 @param codetext Bar code input value
	 @return Encoded bar code value.
	*/
	@Override
	public String encode( String codetext)
	{
		if (StringUtils.isNullOrEmpty(codetext))
		{
			return null;
		}
		
		int iStartIndex = 0;
		int iFormatLength = codetext.length();
		String calcCheckSymbol;
		if (StringUtils.startsWith(codetext, "[)>\u001E06\u001D") && StringUtils.endsWith(codetext, "\u001E\u0004"))
		{
			iStartIndex += 7; //skip the format indicators
			iFormatLength -= 9;
		}
		
		if ("+/".equals(StringUtils.substring(codetext, iStartIndex, 2)))
		{
			//verify checksum
			//--extract checksum
			CheckSymbolCalculator v = new CheckSymbolCalculator(StringUtils.substring(codetext, iStartIndex, iFormatLength - 1)); //all processed character except check sum
			calcCheckSymbol = v.calculate();
			if (calcCheckSymbol == null || calcCheckSymbol.charAt(0) != codetext.charAt(iStartIndex + iFormatLength - 1))
			{
				if (getConfig().isStrict())
				{
					throw new BarCodeException("Incorrect checksum.");
				}
			}
		}
		else
		{
			//add checksum
			codetext = StringUtils.insert(codetext, iStartIndex, "+/");
			iFormatLength += 2;
			CheckSymbolCalculator v = new CheckSymbolCalculator(StringUtils.substring(codetext, iStartIndex, iFormatLength)); //all processed characters (no check sum yet)
			calcCheckSymbol = v.calculate();
			if (calcCheckSymbol == null && getConfig().isStrict())
			{
				throw new BarCodeException("Incorrect checksum.");
			}
			
			codetext = StringUtils.insert(codetext, iStartIndex + iFormatLength, calcCheckSymbol);
		}
		
		String encoded = super.encode(codetext);
		setDisplayText(StringUtils.concatAll(new String[]{"*", codetext, "*"}));
		return encoded;
	}
}
