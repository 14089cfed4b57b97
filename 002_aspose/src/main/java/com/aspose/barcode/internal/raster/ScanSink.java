/*
 * Declares three output calls: a buffer with length, one byte, flush.
 */
package com.aspose.barcode.internal.raster;

/**
 * Takes encoded bytes.
 */
public interface ScanSink
{
	void write(byte[] buffer, int length);

	void writeByte(int value);

	void flush();
}
