package com.aspose.barcode.internal.ccitt;

interface SampleReader
{
	byte[] transform(byte[] samples, int[] result);
	void update(byte[] samples, int offset, int length, int mode);
	void reset();
	int[] getCodes();
}
