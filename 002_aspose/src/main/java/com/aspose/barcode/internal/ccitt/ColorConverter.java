/*
 * Declares a converter's count, end test, seek, block decoding and pair filling.
 */
package com.aspose.barcode.internal.ccitt;

interface ColorConverter
{
	int getCount();
	boolean isEnd();
	void seek(int color);
	void decodeBlock(byte[] samples, int offset, int[] output, int[] index);
	void fillPairs(int[] pairs, int[] values);
}
