package com.aspose.barcode.internal.ccitt;

interface ReaderProvider
{
	CodeReader getReader(int index);
}
