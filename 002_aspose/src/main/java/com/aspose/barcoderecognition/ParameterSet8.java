/*
 * Singleton Code93Reader subclass whose only change is getReadType returning 8, created on the
 * first getInstance2 call.
 */
package com.aspose.barcoderecognition;

class ParameterSet8 extends Code93Reader {
	private static ParameterSet8 instance;
	
	static ParameterSet8 getInstance2() {
		if (instance == null) instance = new ParameterSet8();
		return instance;
    }
	
	
	private ParameterSet8() {
    }
	
	@Override
	long getReadType() {
		return 8L;
    }
}
