/*
 * Formats the input to 17 digits, appends a check character from ChecksumProvider and prefixes
 * '(00)'. The result is set as base text before encoding.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Strings;

class Gs1SsccBarcode extends Gs1Ean13Encoder {
	Gs1SsccBarcode(BarCodeBuilder builder)
	{
		super(builder);
		this.digitCount = 17;	    
	}
	
	
	@Override
	String formatCodeText(String text) {
        String filtered = EanPatterns.padDigits(text, "0123456789", digitCount);
        if (!Strings.equals(filtered, text))
        {
            if (getBuilder().getThrowExceptionWhenCodeTextIncorrect())
            {
                throw new BarCodeException(getInvalidCodeTextMessage());
            }
        }
        
        return filtered;
    }
	
	private String buildSsccText( String text)
	{
        text = formatCodeText(text);
       
        ChecksumProvider checksumprovider = new ChecksumProvider();
        
        // Only the first character of the checksum text is appended; a null result or null text
        // leaves the digits without one.
        EncodeResult result = checksumprovider.createChecksum(512L, text);    
        if (result != null) {
        	String textChecksum = result.getText();
        	  if(textChecksum!=null)
                  text = Strings.append(text, textChecksum.charAt(0));
        }          
        
        return Strings.insert(Strings.insert(Strings.concat(new String[] { "00", text }), 0, "("), 3, ")");
    }
	

   @Override 
   String encode( String text)
   {
       // Base text is set first, and the text passed to the parent encoder is then read back
       // through getFullText rather than passed directly.
       setBaseText(buildSsccText(text));
       text  = getFullText();
       return super.encode( text);
   }
}
