package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.checksum.Code39Checksum2;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.symbology2.AztecSettings;

public class HibcAztecPasEncoder extends AztecEncoder
{
	public HibcAztecPasEncoder (AztecSettings settings)
	{
		super(settings);
	}

	@Override
	public String render (String text)
	{
	    if (StringHelper.isNullOrEmpty(text))
	    {
	        return null;
	    }
	
	    String newCodeText;
	    int firstShift;
	    int length = text.length();
	
	    if (StringHelper.startsWith(text, "[)>\u001E06\u001D") && StringHelper.endsWith(text, "\u001E\u0004"))
	    {
	        firstShift = 7;
	        length -= 9;
	    }
	    else
	    {
	        firstShift = 0;
	    }
	
	    if ("+/".equals(StringHelper.substring(text, firstShift, 2)))
	    {
	        int noInputCheckOutOfRange;
	        newCodeText = (new Code39Checksum2(StringHelper.substring(text, firstShift, length - 1))).calculate();
	        noInputCheckOutOfRange = (newCodeText == null) || (newCodeText.charAt(0) != text.charAt(length - 1 + firstShift)) ? 1 : 0;
	        if (noInputCheckOutOfRange != 0)
	        {
	            if (getSettings().isThrowExceptionWhenCodeTextIncorrect())
	            {
	                throw new BarCodeException("Incorrect checksum.");
	            }
	        }
	    }
	    else
	    {
	        newCodeText = StringHelper.insert(text, firstShift, "+/");
	        int noInputCheckOutOfRange;
	        String cr = (new Code39Checksum2(StringHelper.substring(newCodeText, firstShift, length + 2))).calculate();
	        noInputCheckOutOfRange = (cr == null) ? 1 : 0;
	        if (noInputCheckOutOfRange != 0)
	        {
	            if (getSettings().isThrowExceptionWhenCodeTextIncorrect())
	            {
	                throw new BarCodeException("Incorrect checksum.");
	            }
	        }
	        newCodeText = StringHelper.insert(newCodeText, length + 2 + firstShift, cr);
	        text = newCodeText;
	    }
	
	    String res = super.render(text);
	    setEncodedText(StringHelper.concat(new String[]{"*", text, "*"}));
	    return res;
	}
}
