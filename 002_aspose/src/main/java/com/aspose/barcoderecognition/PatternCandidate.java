/*
 * Holds a matched table pattern and its summed distance from a scaled row.
 */
package com.aspose.barcoderecognition;

class PatternCandidate
{
    public IntList pattern;
    public float distance;

    public PatternCandidate(IntList aPattern, float aDistance)
    {
        pattern = aPattern;
        distance = aDistance;
    }
}
