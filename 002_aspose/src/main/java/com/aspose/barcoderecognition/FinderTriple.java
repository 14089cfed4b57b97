/*
 * Plain mutable holder of a center point, integer size and float score.
 */
package com.aspose.barcoderecognition;

class FinderTriple
{
    public int centerX;
    public int centerY;
    public int size;
    public float score;
}
