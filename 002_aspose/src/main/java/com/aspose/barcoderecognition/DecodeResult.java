package com.aspose.barcoderecognition;

/**
 * getValue may give null, and the callers here treat that as a failed check.
 */
interface DecodeResult
{
	String getValue();
}
