package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.checksum.Code39Checksum2;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.symbology2.QRSettings;

/**
 * HIBC PAS in a QR symbol, prepared as for HIBC DataMatrix PAS.
 */
public class HibcQrPasEncoder extends QrEncoder
{
	public HibcQrPasEncoder(QRSettings settings)
	{
		super(settings);
	}

	/**
	 *	Verifies the trailing check character when the text starts with "+/",
	 *	otherwise inserts "+/" and appends the check character.
	 */
	@Override
	public String encode(String codeText)
	{
		String text;
		if (StringHelper.isNullOrEmpty(text = codeText))
		{
			return null;
		}
		int start = 0;
		int length = text.length();
		String checksum = null;
		String prefix = "+/";
		if (StringHelper.startsWith(text, "[)>\u001e06\u001d") && StringHelper.endsWith(text, "\u001e\u0004"))
		{
			// skips the message envelope header and trailer
			start = 7;
			length -= 9;
		}
		if (prefix.equals(StringHelper.substring(text, start, 2)))
		{
			String data = StringHelper.substring(text, start, length - 1);
			if (((checksum = (new Code39Checksum2(data)).calculate()) == null || checksum.charAt(0) != text.charAt(start + length - 1)) && getSettings().isValidationEnabled())
			{
				throw new BarCodeException("Incorrect checksum.");
			}
		}
		else
		{
			text = StringHelper.insert2(text, start, prefix);
			length += 2;
			if ((checksum = (new Code39Checksum2(StringHelper.substring(text, start, length))).calculate()) == null && getSettings().isValidationEnabled())
			{
				throw new BarCodeException("Incorrect checksum.");
			}
			text = StringHelper.insert2(text, start + length, checksum);
		}
		String result = super.encode(text);
		setEncodedText(StringHelper.concat6(new String[] { "*", text, "*" }));
		return result;
	}
}
