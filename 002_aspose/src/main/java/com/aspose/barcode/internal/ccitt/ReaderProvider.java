/*
 * Supplies a TiffDataType reader chosen by an integer index.
 */
package com.aspose.barcode.internal.ccitt;

interface ReaderProvider
{
	TiffDataType getReader(int index);
}
