package com.aspose.barcode.generation;

/**
 * Kind of a barcode type: linear, two-dimensional, postal, DataBar or coupon.
 */
public enum BarcodeClassifications
{
	NONE,
	TYPE_1D,
	TYPE_2D,
	POSTAL,
	DATABAR,
	COUPON
}
