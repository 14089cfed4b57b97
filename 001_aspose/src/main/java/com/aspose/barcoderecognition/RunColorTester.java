package com.aspose.barcoderecognition;

/**
 * 001's name for the pixel test a scan line splits its runs by (PointPredicate); LessThanComparator
 * is one.
 */
interface RunColorTester extends PointPredicate
{
}
