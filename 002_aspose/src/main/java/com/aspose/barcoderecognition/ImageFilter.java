package com.aspose.barcoderecognition;

/** Defines what an image filter can do.*/
interface ImageFilter
{
	/** Filters the given image and returns the filtered version.*/
	BitMatrix2 apply(BitMatrix2 src);
}
