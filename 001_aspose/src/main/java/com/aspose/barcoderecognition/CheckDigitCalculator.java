/*
 * Computes a mod-10 check digit for a string of digits, weighting the digits 3 and 1 alternately
 * starting from the rightmost digit; null or blank input yields null.
 */
package com.aspose.barcoderecognition;

class CheckDigitCalculator implements LookupResult
{
	private final String code;
	
	public CheckDigitCalculator(String arg)
	{
		code = arg;
	}
	
	public String getValue()
	{
		return code == null || "".equals(com.aspose.barcode.internal.ms.System.StringFormatter.trim(code)) ? null : computeCheckDigit(code);
	}
	
	private String computeCheckDigit(String arg)
	{
		int[] weights = new int[arg.length()];
		
		for (int i = weights.length - 1; i >= 0; --i)
		{
			if (i == weights.length - 1)
				weights[i] = 3;
			else
				weights[i] = weights[i + 1] == 3 ? 1 : 3;
		}
		
		int sum = 0;
		
		for (int i = 0; i < arg.length(); ++i)
			sum += com.aspose.barcode.internal.ms.System.IntegerUtil.parse(com.aspose.barcode.internal.ms.System.CharUtil.toString(arg.charAt(i))) *
			       weights[i];
		
		// For "12" the weights are 1,3, so sum = 1*1 + 2*3 = 7, remainder 7, and the result is
		// "3"; a sum divisible by 10 gives "0".
		int remainder = sum % 10;
		return remainder == 0 ? "0" : com.aspose.barcode.internal.ms.System.IntegerUtil.toString(10 - remainder);
	}
}
