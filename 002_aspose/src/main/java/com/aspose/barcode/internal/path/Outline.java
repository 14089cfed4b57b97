package com.aspose.barcode.internal.path;

import com.aspose.barcode.internal.bitmap.PointF;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.List;

/**
 * The outline of a stroked line that the line-cap shapes finish: its two edges, each a list of
 * points running from the line's start ("left") to its end ("right"), and the cap figures drawn
 * with moveTo, lineTo and curveTo. Until the first moveTo, lineTo continues the first edge at
 * the line's end (as lineToSecond does the second).
 */
public class Outline
{
	private final List<PathPoint> first = new ArrayList<PathPoint>();
	private final List<PathPoint> second = new ArrayList<PathPoint>();
	private final PathSide side = new PathSide(new PathIterators(first), new PathIterators(second));
	private final Path2D.Float caps = new Path2D.Float();

	public PathSide getStart() {
		return side;
	}

	public PathSide getEnd() {
		return side;
	}

	public PathSide getLeftEdges() {
		return side;
	}

	public PathSide getRightEdges() {
		return side;
	}

	/**
	 * The first edge starts at (x, y).
	 */
	public void startFirstAt(float x, float y) {
		first.add(0, new PathPoint(new PointF(x, y)));
	}

	/**
	 * The second edge starts at (x, y).
	 */
	public void startSecondAt(float x, float y) {
		second.add(0, new PathPoint(new PointF(x, y)));
	}

	public void setLeftStart(float x, float y) {
		startFirstAt(x, y);
	}

	public void setLeftEnd(float x, float y) {
		startSecondAt(x, y);
	}

	/**
	 * The second edge ends at (x, y).
	 */
	public void lineToSecond(float x, float y) {
		second.add(new PathPoint(new PointF(x, y)));
	}

	public void setRightEnd(float x, float y) {
		lineToSecond(x, y);
	}

	public void moveTo(float x, float y) {
		caps.moveTo(x, y);
	}

	public void lineTo(float x, float y) {
		if (caps.getCurrentPoint() == null) {
			first.add(new PathPoint(new PointF(x, y)));
		} else {
			caps.lineTo(x, y);
		}
	}

	/**
	 * A cubic Bezier from the current point (x0, y0, repeated by the callers) through the control
	 * points (x1, y1) and (x2, y2) to (x3, y3).
	 */
	public void curveTo(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
		caps.curveTo(x1, y1, x2, y2, x3, y3);
	}
}
