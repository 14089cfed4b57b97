/*
 * Holds default detection parameters as public mutable fields, so each instance can be tuned;
 * edgeRatio defaults to π/6.
 */
package com.aspose.barcode.internal.geometry5;

public class DetectSettings
{
	public int windowSize = 30;
	public int jumpThreshold = 3;
	public double edgeRatio = Math.PI / (double) 6;
	public int startMin = 15;
	public float matchThreshold = 0.9f;
	public double skewAngle = 0.03490658503988659;
	public int minCount = 2;
	public int startMax = 2;
	public int endMin = 10;
	public int endMax = 10;
	public float maxDeviation = 0.2f;
}
