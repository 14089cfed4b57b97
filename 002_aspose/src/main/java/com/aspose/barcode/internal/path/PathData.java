package com.aspose.barcode.internal.path;

import java.awt.Shape;
import java.awt.geom.PathIterator;

/**
 * A path as one segment type per point and one x, y pair per point: every point of a segment
 * carries the segment's PathIterator type (0 move, 1 line, 2 quad, 3 cubic), and a close (4)
 * holds the point its figure closes at. The arrays may be longer than the counts.
 */
public class PathData
{
	private int windingRule = PathIterator.WIND_NON_ZERO;
	private byte[] types = new byte[16];
	private int typesCount;
	private double[] coords = new double[32];
	private int coordsCount;

	/**
	 * Appends the shape's segments; the path takes the shape's winding rule.
	 */
	public void addShape(Shape shape) {
		PathIterator iter = shape.getPathIterator(null);
		windingRule = iter.getWindingRule();
		double[] segment = new double[6];
		double startX = 0;
		double startY = 0;
		for (; !iter.isDone(); iter.next()) {
			int type = iter.currentSegment(segment);
			int points = type == PathIterator.SEG_CUBICTO ? 3 : type == PathIterator.SEG_QUADTO ? 2 : 1;
			if (type == PathIterator.SEG_MOVETO) {
				startX = segment[0];
				startY = segment[1];
			} else if (type == PathIterator.SEG_CLOSE) {
				segment[0] = startX;
				segment[1] = startY;
			}
			for (int i = 0; i < points; i++) {
				addPoint(type, segment[2 * i], segment[2 * i + 1]);
			}
		}
	}

	private void addPoint(int type, double x, double y) {
		if (typesCount == types.length) {
			byte[] grown = new byte[types.length * 2];
			System.arraycopy(types, 0, grown, 0, typesCount);
			types = grown;
			double[] grownCoords = new double[coords.length * 2];
			System.arraycopy(coords, 0, grownCoords, 0, coordsCount);
			coords = grownCoords;
		}
		types[typesCount++] = (byte)type;
		coords[coordsCount++] = x;
		coords[coordsCount++] = y;
	}

	public int getWindingRule() {
		return windingRule;
	}

	public byte[] getTypes() {
		return types;
	}

	public int getTypesCount() {
		return typesCount;
	}

	public double[] getCoords() {
		return coords;
	}

	public int getCoordsCount() {
		return coordsCount;
	}

	public int getPointCount() {
		return typesCount;
	}
}
