/*
 * Formats the input to 13 digits, appends a check character and prefixes '(01)'. The result is
 * both stored as base text and handed to the parent encoder.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Strings;

class Gs1Ean13Barcode extends Gs1Ean13Encoder {
	Gs1Ean13Barcode(BarCodeBuilder builder)
	{
		super(builder);
		this.digitCount = 13;	    
	}
	
	@Override
	String formatCodeText(String text) {
        // If padding or filtering changed the input, the builder's flag decides between throwing
        // and using the changed text.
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
	
	String buildGs1Text2( String text)
	{
        text = formatCodeText(text);
        
        ChecksumProvider checksumprovider = new ChecksumProvider();
        EncodeResult result = checksumprovider.createChecksum(512L, text);    
        if (result != null) {
            String textChecksum = result.getText();
            if(textChecksum!=null)
                text = Strings.append(text, textChecksum.charAt(0));
        }
        
        // Inserting '(' at 0 and then ')' at 3 wraps the prefix, so '01' followed by '123' becomes
        // '(01)123'.
        return Strings.insert(Strings.insert(Strings.concat(new String[] { "01", text }), 0, "("), 3, ")");
    }
	
	 @Override 
	  String encode( String text)
	 {
	        setBaseText(buildGs1Text2(text));

	        return super.encode(buildGs1Text2(text));
	    }
}
