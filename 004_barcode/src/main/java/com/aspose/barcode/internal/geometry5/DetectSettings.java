package com.aspose.barcode.internal.geometry5;

public class DetectSettings
{
	public int windowSize = 30;
	public int minLength = 3;
	public double angleStep = (double) Math.PI / (double) 6;
	public int maxRadius = 15;
	public float threshold = 0.9f;
	public double angleTolerance = 0.03490658503988659;
	public int minCount = 2;
	public int minSegments = 2;
	public int maxGap = 10;
	public int maxLength = 10;
	public float ratio = 0.2f;
}
