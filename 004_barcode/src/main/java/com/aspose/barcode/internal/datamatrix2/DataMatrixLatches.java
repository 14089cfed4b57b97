/*
 * Holds codeword values for pads, shifts and mode latches, and maps an encode mode to its latch
 * codeword.
 */
package com.aspose.barcode.internal.datamatrix2;

import com.aspose.barcode.generation.DataMatrixEncodeMode;

public class DataMatrixLatches {
	public static final char PAD_CODEWORD = 128;
	public static final char ECI_CODEWORD = 129;
	public static final char ASCII_LATCH = 130;
	
	public static final char C40_LATCH = 230;
	public static final char BASE256_LATCH = 231;
	public static final char FNC1_CODEWORD = 232;
	public static final char NO_LATCH = 257;
	
	public static final char STRUCTURED_APPEND = 233;
	public static final char READER_INIT = 234;
	
	public static final char UPPER_SHIFT = 235;
	public static final char PAD_5 = 236;
	public static final char PAD_BI = 237;
	public static final char X12_LATCH = 238;
	
	public static final char TEXT_LATCH = 239;
	public static final char EDIFACT_LATCH = 240;
	public static final char ECI_LATCH = 241;
	public static final char NO_LATCH_ALT = 256;
	/**
	 * UNLATCH and UNLATCH_ALT share the value 254, so a comparison with either matches both.
	 */
	public static final char UNLATCH = 254;
	public static final char UNLATCH_ALT = 254;
	
	/**
	 * EDIFACT's literal 240 equals EDIFACT_LATCH. Any mode not listed, such as ASCII or AUTO,
	 * returns the null character '\0'.
	 */
	public static char modeToLatch(DataMatrixEncodeMode mode) {
		
		switch (mode)
		{
			case C40:
				return C40_LATCH;	
			case TEXT:
				return TEXT_LATCH;	
			case EDIFACT:
				return 240;
			case ANSIX12:
				return X12_LATCH;
		  	case BASE_256:
				return BASE256_LATCH;
	    }
		return '\0';
	}
}
