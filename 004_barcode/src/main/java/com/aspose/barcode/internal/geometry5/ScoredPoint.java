package com.aspose.barcode.internal.geometry5;

/**
 * Edge line with a score.
 *
 */
public class ScoredPoint extends Peak
{
	public ScoredPoint()
	{
	}

	public float score = 0;
}
