/*
 * Encodes a digit-only text as a bit string. Input is reduced to digits, or rejected if the
 * builder asks for that. Depending on the checksum mode, a checksum from ChecksumProvider is
 * appended. Each digit is then expanded through a ten-entry narrow/wide table between fixed start
 * and stop bits. The display text is set before the checksum is added, so it shows only the
 * filtered digits.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.StringExtensions;
import net.sf.retrotranslator.runtime.java.lang._Long;

class NarrowWideBarcode extends BarCodeRenderer {
	/**
	 * Indexed by digit value. Each entry is a ten-element narrow/wide sequence that
	 * EanPatterns.wideNarrowToBits turns into bits.
	 */
	static String patterns[] = {"nnnnwnwnnn",// 0  
        "wnnnnnnnwn",// 1
        "nnwnnnnnwn",// 2
        "wnwnnnnnnn",// 3
        "nnnnwnnnwn",// 4
        "wnnnwnnnnn",// 5
        "nnwnwnnnnn",// 6
        "nnnnnnwnwn",// 7
        "wnnnnnwnnn",// 8
        "nnwnnnwnnn" // 9
};
	
	NarrowWideBarcode(BarCodeBuilder bcb) {
		super(bcb);
	}

	String prepareCodeText(String codetext) {
		String tmp = EanPatterns.filterChars(codetext, EanPatterns.digits);
		if(!StringExtensions.areEqual(tmp, codetext) && getBuilder().getThrowExceptionWhenCodeTextIncorrect())
			throw new BarCodeException(getInvalidCodeTextMessage());
		return tmp;
	}
	
	String encode(String codetext){
		codetext=prepareCodeText(codetext);
		setDisplayText(codetext);
		String result=getStartPattern();
		// Only IATA 2 of 5 takes a checksum by default.
		boolean checkSum = getBuilder().getSymbologyType() == Symbology.IATA2of5 ? true : false;
		// Checksum mode 2 on IATA 2 of 5 is rejected when the provider reports that the symbology
		// needs a checksum.
		if(getCheckSumMode() == 2 && checkSum && ChecksumProvider.requiresChecksum(getBuilder().getSymbologyType()))
			throw new BarCodeException(StringExtensions.format("Unable to use {0} symbology without checksum.", new Object[]{_Long.valueOf(getBuilder().getSymbologyType())}));
		// Mode 1 always tries to append a checksum, while mode 0 does so only for IATA 2 of 5. A
		// null calculator or null result leaves the text unchanged.
		if(getCheckSumMode() == 1 || (checkSum && getCheckSumMode() == 0)){
			ChecksumProvider factory = new ChecksumProvider();
			EncodeResult calculator = factory.createChecksum(getBuilder().getSymbologyType(), codetext);
			if(calculator != null){
				String g = calculator.getText();
				if (g != null) {
					setCheckSum(g);
					codetext = StringExtensions.concat(codetext, g);
				}
			}
		}
    	for(int i = 0; i < codetext.length(); i++){
    		// Subtracting 48 maps '0'..'9' to indexes 0..9, so '7' selects patterns[7].
    		result = StringExtensions.concat(result, EanPatterns.wideNarrowToBits(patterns[((Character)codetext.charAt(i)).charValue() - 48]));
    	}
    	result = StringExtensions.concat(result, getStopPattern());
    	return result;
	}
	
	String getStartPattern(){
		return "11011010";
	}
	
	String getStopPattern(){
		return "11010110";
	}
}
