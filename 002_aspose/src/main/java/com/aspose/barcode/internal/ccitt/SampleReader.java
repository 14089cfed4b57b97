/*
 * Declares sample reading, bit-offset setup, reset and channel bits.
 */
package com.aspose.barcode.internal.ccitt;

interface SampleReader
{
	byte[] readSamples(byte[] samples, int[] result);
	void setBitOffset(byte[] samples, int offset, int length, int mode);
	void reset();
	int[] getChannelBits();
}
