/*
 * Lists the page layouts for patch code output, and allValues returns them in declaration order.
 */
package com.aspose.barcode.generation;

public enum PatchFormat 
{
	PATCH_ONLY,
	/** 
	 Format for A4 paper.
	*/
	A4,
	A4_LANDSCAPE,
	US_LETTER,
	US_LETTER_LANDSCAPE;

	public static PatchFormat[] allValues() {
		return new PatchFormat[] { 
			PATCH_ONLY,
			A4,
			A4_LANDSCAPE,
			US_LETTER,
			US_LETTER_LANDSCAPE };
	}

}
