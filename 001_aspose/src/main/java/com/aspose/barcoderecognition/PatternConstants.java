package com.aspose.barcoderecognition;

/**
 * 001's name for the PDF417 row-pattern settings (CodewordUtil.startPatterns).
 */
class PatternConstants
{
	static final int[][] SIZES = CodewordUtil.startPatterns;
}
