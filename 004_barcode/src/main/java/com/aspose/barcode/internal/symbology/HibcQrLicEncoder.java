/*
 * Verifies or adds the check character of '+'-led text, then encodes it as a QR symbol through the
 * base encoder and shows it between asterisks. Unlike the Code 128 and Code 39 variants, whether a
 * bad check throws is governed by isValidationEnabled on the settings.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.checksum.Code39Checksum2;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

public class HibcQrLicEncoder extends QrEncoder 
{
	public HibcQrLicEncoder ( com.aspose.barcode.internal.symbology2.QRSettings settings ) 
	{
		super(settings);
	}
	
	/*!
	 * @brief	Verifies the trailing check character of text starting with '+',
	 *			otherwise prepends '+' and appends the check character; then encodes the text.
	 * @param	codeText	String to encode
	 */
	@Override
	public String encode ( String codeText)  
	{
		String text;
        if (StringHelper.isNullOrEmpty(text = codeText)) 
        {
        	return null;
        }
		if (text.charAt(0) == '+') 
		{
			String checksum;
			// A null or mismatched check throws only while validation is enabled; otherwise the
			// text is encoded unchanged.
			if (((checksum = (new Code39Checksum2(StringHelper.substring(text, 0, text.length() - 1))).calculate()) == null || checksum.charAt(0) != text.charAt(text.length() - 1)) && getSettings().isValidationEnabled()) 
			{
				throw new BarCodeException("Incorrect checksum.");
			}
		}
		else 
		{
			String prefixed = StringHelper.concat8(new Object[] { NumberUtil.box('+'), text });
			String checksum;
			if ((checksum = (new Code39Checksum2(prefixed)).calculate()) == null && getSettings().isValidationEnabled()) 
			{ 
				throw new BarCodeException("Incorrect checksum."); 
			}
			text = StringHelper.concat2(prefixed, checksum);
		}
		String result = super.encode(text);
		// Set after super.encode, so this starred form is the shown text.
		setEncodedText(StringHelper.concat6(new String[] { "*", text, "*" }));
		return result;
	}
}
