/*
 * Holds fixed coordinate tables as static fields: two 18-point lists, an 18-entry flag array, and
 * a corner box. It contains no logic; the values are read by other code.
 */
package com.aspose.barcode.internal.scanline;

import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.threshold.CellCorners;

import java.util.Arrays;
import java.util.List;

public class SymbolTables
{
	/**
	 * The Arrays.asList list is fixed-size, so add or remove throws, though elements can still be
	 * replaced. The field itself is not final.
	 */
	public static List<PointFloat> primaryPoints = Arrays.asList(new PointFloat[] { new PointFloat(4.75f, 0.0f), new PointFloat(5.56f, 0.0f), new PointFloat(5.15f, 0.7f), new PointFloat(2.38f, 4.11f), new PointFloat(2.78f, 4.81f), new PointFloat(1.98f, 4.81f), new PointFloat(-2.38f, 4.11f), new PointFloat(-2.78f, 4.81f), new PointFloat(-3.18f, 4.12f), new PointFloat(-4.75f, 0.0f), new PointFloat(-5.56f, 0.0f), new PointFloat(-5.15f, -0.7f), new PointFloat(-2.38f, -4.11f), new PointFloat(-2.78f, -4.81f), new PointFloat(-1.98f, -4.81f), new PointFloat(2.38f, -4.11f), new PointFloat(2.78f, -4.81f), new PointFloat(3.18f, -4.12f) });
	/**
	 * Same length and sign layout as primaryPoints, with every coordinate of larger magnitude.
	 */
	public static List<PointFloat> secondaryPoints = Arrays.asList(new PointFloat[] { new PointFloat(5.63f, 0.0f), new PointFloat(6.58f, 0.0f), new PointFloat(6.11f, 0.82f), new PointFloat(2.82f, 4.87f), new PointFloat(3.3f, 5.71f), new PointFloat(2.34f, 5.71f), new PointFloat(-2.82f, 4.87f), new PointFloat(-3.3f, 5.71f), new PointFloat(-3.78f, 4.88f), new PointFloat(-5.63f, 0.0f), new PointFloat(-6.58f, 0.0f), new PointFloat(-6.11f, -0.82f), new PointFloat(-2.82f, -4.87f), new PointFloat(-3.3f, -5.71f), new PointFloat(-2.34f, -5.71f), new PointFloat(2.82f, -4.87f), new PointFloat(3.3f, -5.71f), new PointFloat(3.78f, -4.88f) });
	/**
	 * Its 18 entries match the length of each point list. Only the reference is final, so the
	 * array contents remain writable.
	 */
	public static final byte[] patternFlags = new byte[] { 0, -1, 0, 0, 0, -1, -1, 0, 0, 0, -1, 0, 0, 0, 0, -1, -1, -1 };
	/**
	 * Corners run from (-12.23, -11.88) through (13.11, -11.88) and (13.11, 11.88) to (-12.23,
	 * 11.88), so the box is not centred on x = 0.
	 */
	public static CellCorners boundingBox = new CellCorners(new PointFloat(-12.23f, -11.88f), new PointFloat(13.11f, -11.88f), new PointFloat(13.11f, 11.88f), new PointFloat(-12.23f, 11.88f));
}
