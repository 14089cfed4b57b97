package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Static class that contains a set of functions to perform common geometry math
 * operations.
 * 
 */
public class GeometryUtil {
	/**
	 * Calculates slope and intercept of a line segment between two points
	 * 
	 * @param p0
	 *            first point
	 * @param p1
	 *            second point
	 * @param slope
	 *            result of the slope calculation, if it exists. otherwise, an
	 *            arbitrarily large number of the appropriate sign.
	 * @param intercept
	 *            result of the intercept calculation
	 * 
	 */
	public static void slopeIntercept(final PointInt p0, final PointInt p1,
			final double[] slope, final double[] intercept) {
		// A vertical segment has no finite slope, so a slope of +/-1e9 is used, with its sign
		// following the direction of y. The intercept below is then about -1e9 * x, so it only has
		// meaning together with that slope.
		if (p0.getX() == p1.getX()) {
			if (p0.getY() > p1.getY()) {
				slope[0] = -1e9d;
			} else {
				slope[0] = 1e9d;
			}
		} else {
			slope[0] = ((double) p1.getY() - p0.getY())
					/ ((double) p1.getX() - p0.getX());
		}
		intercept[0] = p1.getY() - slope[0] * p1.getX();
	}

	/**
	 * Calculates slope and intercept of a line segment between two points.
	 * 
	 * @param p0
	 *            first point
	 * @param p1
	 *            second point
	 * @param slope
	 *            result of the slope calculation, if it exists. otherwise, an
	 *            arbitrarily large number of the appropriate sign.
	 * @param intercept
	 *            result of the intercept calculation
	 */
	public static void slopeIntercept(final PointFloat p0, final PointFloat p1,
			final double[] slope, final double[] intercept) {
		if (p0.getX() == p1.getX()) {
			if (p0.getY() > p1.getY()) {
				slope[0] = -1e9d;
			} else {
				slope[0] = 1e9d;
			}
		} else {
			slope[0] = (p1.getY() - p0.getY()) / (p1.getX() - p0.getX());
		}
		intercept[0] = p1.getY() - slope[0] * p1.getX();
	}

	/**
	 * Calculates the distance between two pixel points.
	 * 
	 * @param p0
	 *            first point
	 * @param p1
	 *            second point
	 * @return distance between p1 and p2. guaranteed to be nonnegative.
	 */
	public static double distance(final PointInt p0, final PointInt p1) {
		final int dx = p1.getX() - p0.getX();
		final int dy = p1.getY() - p0.getY();
		return MathUtil.sqrt((double) (dx * dx + dy * dy));
	}

	/**
	 * Calculates the distance between two pixel points.
	 * 
	 * @param p0
	 *            first point
	 * @param p1
	 *            second point
	 * @return distance between p1 and p2. guaranteed to be nonnegative.
	 */
	public static double distance(final PointFloat p0, final PointFloat p1) {
		final float dx = p1.getX() - p0.getX();
		final float dy = p1.getY() - p0.getY();
		return MathUtil.sqrt((double) (dx * dx + dy * dy));
	}

	/**
	 * Calculates the squared distance between two points.
	 */
	public static double squaredDistance(final PointFloat p0, final PointFloat p1) {
		final double dx = p1.getX() - p0.getX();
		final double dy = p1.getY() - p0.getY();
		return dx * dx + dy * dy;
	}

	public static double length(LineSegment2 lineSegment2) {
		return distance(lineSegment2.from, lineSegment2.to);
	}

	public static double length(LineSegment lineSegment) {
		return distance(lineSegment.start, lineSegment.end);
	}

	/**
	 * Calculates the Manhattan Distance between two pixel points: the
	 * distance without regard to direction, as if traveling along a
	 * gridwork. For example, traveling from point 0 to point 1:
	 * <br/>
	 * 0--------+<br/>
	 *          |<br/>
	 *          |<br/>
	 *          |<br/>
	 *          +--------1<br/>
	 * @param p0
	 *            first point
	 * @param p1
	 *            second point
	 * @return total distance between p1 and p2 traveling only horizontally and
	 *         vertically. guaranteed to be nonnegative.
	 */
	public static double manhattanDistance(final PointFloat p0,
			final PointFloat p1) {
		return MathUtil.abs(p0.getX() - p1.getX()) + MathUtil.abs(p0.getY() - p1.getY());
	}

	/**
	 * Calculates the signed distance between a point and a line.
	 * 
	 * @param p
	 *            pixel point
	 * @param g
	 *            line
	 * @return signed distance between the line and p.
	 */
	public static double signedDistance(final PointInt p, final Line g) {
		// A line y = tan(a)*x + b has the unit normal (cos(a + pi/2), sin(a + pi/2)) = (-sin a,
		// cos a). Projecting the point onto that normal and subtracting the line's own offset
		// gives the signed distance.
		final double orthogonalAngle = g.getAngle() + Math.PI / 2;
		// Multiplying the y-intercept by cos(angle) turns it into the perpendicular distance of
		// the line from the origin. For the line y = 3 (angle 0) and the point (5, 7) the result
		// is 7 - 3 = 4.
		final double intercept = g.getIntercept() * Math.cos(g.getAngle());
		return p.getX() * Math.cos(orthogonalAngle)
				+ p.getY() * Math.sin(orthogonalAngle) - intercept;
	}

	/**
	 * Calculates the signed distances of a list of points from a line.
	 * 
	 * @param p
	 *            list of points
	 * @param g
	 *            line
	 * @return list of signed distances, one per point.
	 */
	public static List<Double> projectPoints(final List<PointInt> p,
			final Line g) {
		final List<Double> result = new ArrayList<Double>(p.size());

		// An empty input gives an empty list.
		if (p.size() < 1) {
			return result;
		}

		// The normal and the offset are computed once and reused for every point. The formula is
		// the same as in signedDistance.
		final double orthogonalAngle = g.getAngle() + Math.PI / 2;
		final double intercept = g.getIntercept() * Math.cos(g.getAngle());
		final double cos = Math.cos(orthogonalAngle);
		final double sin = Math.sin(orthogonalAngle);

		final Iterator<PointInt> iterator = p.iterator();
		while (iterator.hasNext()) {
			final PointInt pt = iterator.next();
			final double dt = pt.getX() * cos - intercept + pt.getY() * sin;
			result.add(dt);
		}

		return result;
	}

	public static List<Double> absoluteProjections(final List<PointInt> p,
			final Line g) {
		final List<Double> result = projectPoints(p, g);
		for (int i = 0; i < result.size(); i++) {
			final double value = MathUtil.abs(result.get(i));
			result.set(i, value);
		}
		return result;
	}

	public static double meanAbsoluteProjection(final List<PointInt> p,
			final Line g) {
		double total = 0;

		// An empty input returns 0 without dividing by the size.
		if (p.size() < 1) {
			return total;
		}

		final double orthogonalAngle = g.getAngle() + Math.PI / 2;
		final double intercept = g.getIntercept() * Math.cos(g.getAngle());
		final double cos = Math.cos(orthogonalAngle);
		final double sin = Math.sin(orthogonalAngle);

		for (int i = 0; i < p.size(); i++) {
			final PointInt pt = p.get(i);
			total += MathUtil.abs(pt.getX() * cos - intercept + pt.getY() * sin);
		}

		return total / p.size();
	}

	/**
	 * Sum of the absolute distances of the points from the line.
	 */
	public static double totalDistance(final List<PointInt> p, final Line g) {
		double total = 0;
		for (int i = 0; i < p.size(); i++) {
			total += MathUtil.abs(signedDistance(p.get(i), g));
		}
		return total;
	}

	/**
	 * Sum of the absolute distances of the points from the line.
	 */
	public static double totalDistanceToLine(final List<PointFloat> p, final Line g) {
		double total = 0;
		for (int i = 0; i < p.size(); i++) {
			total += MathUtil.abs(signedDistance(p.get(i), g));
		}
		return total;
	}

	/**
	 * Largest absolute distance of the points from the line; 0 for no points.
	 */
	public static double maxDistanceToLine(final List<PointFloat> p, final Line g) {
		double max = 0;
		for (int i = 0; i < p.size(); i++) {
			max = MathUtil.max(max, MathUtil.abs(signedDistance(p.get(i), g)));
		}
		return max;
	}

	public static double maxAbsoluteProjection(final List<PointInt> p,
			final Line g) {
		double max = 0;

		// An empty input returns 0. Otherwise the result is the largest absolute distance, which
		// is never below 0.
		if (p.size() < 1) {
			return max;
		}

		final double orthogonalAngle = g.getAngle() + Math.PI / 2;
		final double intercept = g.getIntercept() * Math.cos(g.getAngle());
		final double cos = Math.cos(orthogonalAngle);
		final double sin = Math.sin(orthogonalAngle);

		for (int i = 0; i < p.size(); i++) {
			final PointInt pt = p.get(i);
			final double value = MathUtil.abs(pt.getX() * cos - intercept + pt.getY()
					* sin);
			if (max < value) {
				max = value;
			}
		}

		return max;
	}

	/**
	 * Calculates the signed distance between a point and a line.
	 * 
	 * @param p
	 *            pixel point
	 * @param g
	 *            line
	 * @return signed distance between the line and p.
	 */
	public static double signedDistance(final PointFloat p, final Line g) {
		final double orthogonalAngle = g.getAngle() + Math.PI / 2;
		final double intercept = g.getIntercept() * Math.cos(g.getAngle());
		return p.getX() * Math.cos(orthogonalAngle)
				+ p.getY() * Math.sin(orthogonalAngle) - intercept;
	}

	public static List<Double> projectFloatPoints(final List<PointFloat> p,
			final Line g) {
		final List<Double> result = new ArrayList<Double>(p.size());
		if (p.size() < 1) {
			return result;
		}
		final double orthogonalAngle = g.getAngle() + Math.PI / 2;
		final double intercept = g.getIntercept() * Math.cos(g.getAngle());
		final double cos = Math.cos(orthogonalAngle);
		final double sin = Math.sin(orthogonalAngle);
		final Iterator<PointFloat> iterator = p.iterator();
		while (iterator.hasNext()) {
			final PointFloat pt = iterator.next();
			final double dt = pt.getX() * cos + pt.getY() * sin - intercept;
			result.add(dt);
		}
		return result;
	}

	/**
	 * Calculates the signed distance between a point and a line.
	 * 
	 * @param p
	 *            pixel point
	 * @param g
	 *            line
	 * @return signed distance between the line and p.
	 */
	public static double signedOffset(final PointFloat p, final Line g) {
		final double orthogonalAngle = g.getAngle() + Math.PI / 2;
		final double intercept = g.getIntercept()
				* MathUtil.cos(g.getAngle());
		final double cos = MathUtil.cos(orthogonalAngle);
		final double sin = MathUtil.sin(orthogonalAngle);
		return p.getX() * cos + p.getY() * sin - intercept;
	}

	public static double absoluteOffset(final PointFloat p, final Line g) {
		return MathUtil.abs(signedOffset(p, g));
	}

	public static List<Double> absoluteFloatProjections(
			final List<PointFloat> p, final Line g) {
		final List<Double> result = projectFloatPoints(p, g);
		for (int i = 0; i < result.size(); i++) {
			final double value = MathUtil.abs(result.get(i));
			result.set(i, value);
		}
		return result;
	}

	/**
	 * Calculates the distance between a line and a point, guaranteed to be nonnegative.
	 * 
	 * @param p
	 *            pixel point
	 * @param g
	 *            line
	 * @return distance between g and p. guaranteed to be nonnegative.
	 */
	public static double absoluteDistance(final PointInt p, final Line g) {
		return MathUtil.abs(signedDistance(p, g));
	}

	/**
	 * Calculates the distance between a line and a point, guaranteed to be nonnegative.
	 * 
	 * @param p
	 *            pixel point
	 * @param g
	 *            line
	 * @return distance between g and p. guaranteed to be nonnegative.
	 */
	public static double absoluteDistance(final PointFloat p, final Line g) {
		return MathUtil.abs(signedDistance(p, g));
	}

	/**
	 * Calculates the midpoint of the line segment defined by two points.
	 * 
	 * @param p0
	 *            first point
	 * @param p1
	 *            second point
	 * @return a float pixel point which is the midpoint of the line segment
	 *         defined by the provided points.
	 */
	public static PointFloat midpointAsFloat(final PointInt p0,
			final PointInt p1) {
		return midpoint(toFloatPoint(p0), toFloatPoint(p1));
	}

	public static PointFloat midpoint(final PointInt p0, final PointInt p1) {
		return midpointAsFloat(p0, p1);
	}

	/**
	 * Calculates the midpoint of the line segment defined by two float points.
	 * 
	 * @param p0
	 *            first point
	 * @param p1
	 *            second point
	 * @return a float pixel point which is the midpoint of the line segment
	 *         defined by the provided points.
	 */
	public static PointFloat midpoint(final PointFloat p0, final PointFloat p1) {
		return new PointFloat((p0.getX() + p1.getX()) * 1.0f / 2.0f,
				(p0.getY() + p1.getY()) * 1.0f / 2.0f);

	}

	/**
	 * Calculates the angle between the directions of two lines.
	 * 
	 * @param line1
	 *            first line
	 * @param line2
	 *            second line
	 * @return angle between the lines, between 0 and pi / 2
	 */
	public static double angleBetween(final Line line1, final Line line2) {
		return angleDifference(line1.getAngle(), line2.getAngle());
	}

	/**
	 * Calculates angle between two angles.
	 * 
	 * @param a1
	 *            First angle.
	 * @param a2
	 *            Second angle.
	 * @return Angle between two angles.
	 */
	public static double angleDifference(final double a1, final double a2) {
		double retVal = MathUtil.abs(a2 - a1);
		// Lines are undirected, so differences above pi/2 are folded back. For example 0.1 and 3.0
		// give |2.9| > pi/2, so the result is pi - 2.9 ≈ 0.24.
		if (retVal > Math.PI / 2) {
			retVal = Math.PI - retVal;
		}
		return retVal;
	}

	/**
	 * Calculates the angle at p0 between the vectors p0-p1 and p0-p2. The
	 * result is guaranteed to be nonnegative.
	 * 
	 * @param p0
	 *            vertex point, used as start of both line segments
	 * @param p1
	 *            second point
	 * @param p2
	 *            third point
	 * @return angle formed between the line segments
	 */
	public static double angleAt(final PointInt p0, final PointInt p1,
			final PointInt p2) {
		final PointFloat v01 = new PointFloat(p1.getX() - p0.getX(), p1.getY()
				- p0.getY());
		final PointFloat v02 = new PointFloat(p2.getX() - p0.getX(), p2.getY()
				- p0.getY());
		// If p1 or p2 equals p0, the denominator is 0 and the cosine is NaN. NaN passes both
		// clamps, so the angle returned is also NaN.
		double cosine = (v01.getX() * v02.getX() + v01.getY() * v02.getY())
				/ (MathUtil.sqrt(v01.getX() * v01.getX() + v01.getY() * v01.getY())
						* MathUtil.sqrt(v02.getX() * v02.getX() + v02.getY() * v02.getY()));
		// Rounding can push the cosine slightly past -1 or 1, and Math.acos returns NaN outside
		// that range. The clamps keep the result within [0, pi].
		if (cosine < -1) {
			cosine = -1;
		}// May happen because of the precision.
		if (cosine > 1) {
			cosine = 1;
		}
		return Math.acos(cosine);
	}

	/**
	 * Calculates the angle at p0 between the vectors p0-p1 and p0-p2. The
	 * result is guaranteed to be nonnegative.
	 * 
	 * @param p0
	 *            vertex float point, used as start of both line segments
	 * @param p1
	 *            second float point
	 * @param p2
	 *            third float point
	 * @return angle formed between the line segments.
	 */
	public static double angleAt(final PointFloat p0, final PointFloat p1,
			final PointFloat p2) {
		final PointFloat v01 = new PointFloat(p1.getX() - p0.getX(), p1.getY()
				- p0.getY());
		final PointFloat v02 = new PointFloat(p2.getX() - p0.getX(), p2.getY()
				- p0.getY());
		// This is the same dot product over the product of lengths as the int version. A
		// zero-length vector gives NaN here as well.
		double cosine = (v01.getX() * v02.getX() + v01.getY() * v02.getY())
				/ (MathUtil.sqrt(v01.getX() * v01.getX() + v01.getY() * v01.getY())
						* MathUtil.sqrt(v02.getX() * v02.getX() + v02.getY() * v02.getY()));
		if (cosine < -1) {
			cosine = -1;
		}// May happen because of the precision.
		if (cosine > 1) {
			cosine = 1;
		}
		return Math.acos(cosine);
	}

	/**
	 * Calculates the angle at p0 between p0-p1 and the vector p2-p3, by
	 * shifting p3 by the offset between p0 and p2.
	 * 
	 * @param p0
	 *            first float point
	 * @param p1
	 *            second float point
	 * @param p2
	 *            third float point
	 * @param p3
	 *            fourth float point
	 * @return angle between the two directions.
	 */
	public static double angleAtOffset(final PointFloat p0,
			final PointFloat p1, final PointFloat p2, final PointFloat p3) {
		final float dx = p2.getX() - p0.getX();
		final float dy = p2.getY() - p0.getY();
		// Shifting p3 by -(p2 - p0) moves the vector p2->p3 so that it starts at p0, which lets
		// angleAt measure it against p0->p1.
		return angleAt(p0, p1, new PointFloat(p3.getX() - dx, p3.getY() - dy));
	}

	/**
	 * Calculates the angle at p0 between p0-p1 and the vector p2-p3, by
	 * shifting p3 by the offset between p0 and p2.
	 * 
	 * @param p0
	 *            first point
	 * @param p1
	 *            second point
	 * @param p2
	 *            third point
	 * @param p3
	 *            fourth point
	 * @return angle between the two directions.
	 */
	public static double angleAtOffset(final PointInt p0,
			final PointInt p1, final PointInt p2, final PointInt p3) {
		final int dx = p2.getX() - p0.getX();
		final int dy = p2.getY() - p0.getY();
		// This is the same shift as the float version, done in int arithmetic.
		return angleAt(p0, p1, new PointInt(p3.getX() - dx, p3.getY() - dy));
	}

	/**
	 * Calculates the angle of three points like angleAt(PointInt,
	 * PointInt, PointInt), but always returns a positive value.
	 * 
	 * @param p0
	 *            first point
	 * @param p1
	 *            second point
	 * @param p2
	 *            third point
	 * @return positive value
	 */
	public static double absoluteAngleAt(final PointInt p0, final PointInt p1,
			final PointInt p2) {
		return MathUtil.abs(angleAt(p0, p1, p2));
	}

	/**
	 * Calculates the angle of three points like angleAt(PointFloat,
	 * PointFloat, PointFloat), but always returns a positive value.
	 * 
	 * @param p0
	 *            first point
	 * @param p1
	 *            second point
	 * @param p2
	 *            third point
	 * @return positive value.
	 */
	public static double absoluteAngleAt(final PointFloat p0,
			final PointFloat p1, final PointFloat p2) {
		return MathUtil.abs(angleAt(p0, p1, p2));
	}

	/**
	 * Calculates a precise intersection between two lines.
	 * 
	 * @param g0
	 *            first line
	 * @param g1
	 *            second line
	 * @return the point where the two lines meet, or null if the slopes are the
	 *         same or the intersection lies outside the supported range.
	 */
	public static DualPoint intersect(final Line g0, final Line g1) {
		final double s1 = g1.getSlope();
		final double s0 = g0.getSlope();
		final double denominator = s1 - s0;
		// Only exactly equal slopes are rejected here. Nearly parallel lines are caught by the
		// range check below.
		if (denominator == 0) {
			return null;
		} else {
			// Solving s0*x + b0 = s1*x + b1 gives x = (b0 - b1) / (s1 - s0). For y = x and y = -x
			// + 4 the denominator is -2, so x = (0 - 4) / -2 = 2.
			final double x = (g0.getIntercept() - g1.getIntercept()) / denominator;
			// Substituting x back gives y = (s1*b0 - s0*b1) / (s1 - s0). For the same lines that
			// is (-1*0 - 1*4) / -2 = 2.
			final double y = (s1 * g0.getIntercept() - s0 * g1.getIntercept())
					/ denominator;
			// Intersections with either coordinate below -16384 or above 65536 are reported as
			// null, like parallel lines. Nearly parallel lines therefore give null rather than a
			// far-off point, and callers fall back to their defaults.
			if ((x < -16384.0)
					|| (x > 65536.0)
					|| (y < -16384.0)
					|| (y > 65536.0)) {
				return null;
			}
			return new DualPoint(new PointFloat((float) x, (float) y));
		}
	}

	/**
	 * Calculates a precise intersection between two lines, or if the lines
	 * do not intersect, returns a copy of the provided default point.
	 * 
	 * @param g0
	 *            first line
	 * @param g1
	 *            second line
	 * @param defaultIntersect
	 *            intersection point if lines do not intersect
	 * @return the point where the two lines meet, or a copy of the default point.
	 */
	public static PointFloat intersectOrDefault(final Line g0, final Line g1,
			final PointFloat defaultIntersect) {
		DualPoint ptIntersect;
		if ((ptIntersect = intersect(g0, g1)) != null) {
			return ptIntersect.getPrecisePoint();
		}
		return (defaultIntersect.copy());
	}

	/**
	 * Calculates the intersection between two lines or if the lines do not
	 * intersect, returns a copy of the provided default point.
	 * 
	 * @param g0
	 *            first line
	 * @param g1
	 *            second line
	 * @param defaultIntersect
	 *            intersection point if lines do not intersect
	 * @return the point where the two lines meet, or a copy of the default point.
	 */
	public static PointInt intersectOrDefault(final Line g0, final Line g1,
			final PointInt defaultIntersect) {
		DualPoint ptIntersect;
		if ((ptIntersect = intersect(g0, g1)) != null) {
			return ptIntersect.getPixelPoint();
		}
		return (defaultIntersect.copy());
	}

	/**
	 * Calculates a precise intersection between the lines through two pairs
	 * of points.
	 * 
	 * @param p0
	 *            first point of first line segment
	 * @param p1
	 *            second point of first line segment
	 * @param p2
	 *            first point of second line segment
	 * @param p3
	 *            second point of second line segment
	 * @return the point where the two lines meet, or null if they do not.
	 */
	public static DualPoint intersect(final PointInt p0, final PointInt p1,
			final PointInt p2, final PointInt p3) {
		Line g0 = new Line(p0, p1);
		Line g1 = new Line(p2, p3);
		return intersect(g0, g1);
	}

	/**
	 * Calculates the intersection between the lines through two pairs of
	 * points, or if the lines do not intersect, returns a copy of the
	 * provided default point.
	 * 
	 * @param p0
	 *            first point of first line segment
	 * @param p1
	 *            second point of first line segment
	 * @param p2
	 *            first point of second line segment
	 * @param p3
	 *            second point of second line segment
	 * @param defaultIntersect
	 *            intersection point if lines do not intersect
	 * @return the point where the two lines meet, or a copy of the default point.
	 */
	public static PointInt intersectOrDefault(final PointInt p0,
			final PointInt p1, final PointInt p2, final PointInt p3,
			final PointInt defaultIntersect) {
		Line g0 = new Line(p0, p1);
		Line g1 = new Line(p2, p3);
		DualPoint ptIntersect;
		if ((ptIntersect = intersect(g0, g1)) != null) {
			return ptIntersect.getPixelPoint();
		}
		return (defaultIntersect.copy());
	}

	public static PointInt intersect(final PointInt p0, final PointInt p1,
			final PointInt p2, final PointInt p3, final PointInt defaultIntersect) {
		return intersectOrDefault(p0, p1, p2, p3, defaultIntersect);
	}

	/**
	 * Calculates a precise intersection between the lines through two pairs
	 * of points, or if the lines do not intersect, returns a copy of the
	 * provided default point.
	 * 
	 * @param p0
	 *            first float point of first line segment
	 * @param p1
	 *            second float point of first line segment
	 * @param p2
	 *            first float point of second line segment
	 * @param p3
	 *            second float point of second line segment
	 * @param defaultIntersect
	 *            intersection point if lines do not intersect
	 * @return the point where the two lines meet, or a copy of the default point.
	 */
	public static PointFloat intersectOrDefault(final PointFloat p0,
			final PointFloat p1, final PointFloat p2, final PointFloat p3,
			final PointFloat defaultIntersect) {
		Line g0 = new Line(p0, p1);
		Line g1 = new Line(p2, p3);
		DualPoint ptIntersect;
		if ((ptIntersect = intersect(g0, g1)) != null) {
			return ptIntersect.getPrecisePoint();
		}
		return (defaultIntersect.copy());
	}

	/**
	 * Calculates a line perpendicular to a line of the given angle which
	 * passes through the provided point.
	 * 
	 * @param angle
	 *            angle of the original line
	 * @param p
	 *            pixel point
	 * @return line perpendicular to the given angle through p.
	 */
	public static Line perpendicularLine(final double angle, final PointFloat p) {
		double slope, angleRad;
		// tan(pi/2) cannot be evaluated exactly, so an angle of exactly 0 takes the near-vertical
		// slope 1e9 directly. Any other angle uses the negative reciprocal through tan(angle +
		// pi/2).
		if (angle != 0) {
			// Perpendicular slope is negative reciprocal.

			slope = Math.tan(angle + Math.PI / 2);
			angleRad = Math.atan(slope);
		} else {
			// atan(1e9) is just under pi/2, so the returned line's angle is close to vertical.
			slope = 1e9;
			angleRad = Math.atan(slope);
		}
		final double intercept = p.getY() - slope * p.getX();

		return new Line(slope, intercept, angleRad);
	}

	/**
	 * Calculates a line perpendicular to a line of the given angle which
	 * passes through the provided point.
	 * 
	 * @param angle
	 *            angle of the original line
	 * @param p
	 *            pixel point
	 * @return line perpendicular to the given angle through p.
	 */
	public static Line perpendicularLine(final double angle,
			final PointInt p) {
		return perpendicularLine(angle, new PointFloat(p.getX(), p.getY()));
	}

	/**
	 * Calculates the line with the provided angle through the provided pixel point.
	 */
	public static Line parallelLine(final double angle, final PointInt p) {
		return lineAtAngle(angle, new PointFloat(p.getX(), p.getY()));
	}

	/**
	 * Calculates the pixel point where the two lines meet, or a copy of the default point.
	 */
	public static PointInt intersect(final Line g0, final Line g1,
			final PointInt defaultIntersect) {
		return intersectOrDefault(g0, g1, defaultIntersect);
	}

	/**
	 * Calculates a line with the provided angle that passes through the
	 * provided point.
	 * 
	 * @param angle
	 *            angle of the line
	 * @param p
	 *            pixel point
	 * @return line with the specified angle that passes through the provided point.
	 */
	public static Line lineAtAngle(final double angle, final PointFloat p) {
		double slope, angleRad;
		// Angles within 1e-6 of +/-pi/2 are treated as vertical with slope 1e9. Otherwise tan
		// would produce an unbounded or sign-flipping slope.
		if (MathUtil.abs(MathUtil.abs(angle) - Math.PI / 2) > 1E-6) {
			slope = Math.tan(angle);
			// atan(tan(angle)) folds the angle into (-pi/2, pi/2). An input of 3*pi/4, for
			// example, is stored as -pi/4.
			angleRad = Math.atan(slope);
		} else {
			slope = 1e9;
			angleRad = Math.atan(slope);
		}
		final double intercept = p.getY() - slope * p.getX();

		return new Line(slope, intercept, angleRad);
	}

	/**
	 * Calculates a line with the provided angle that passes through the
	 * provided point.
	 * 
	 * @param angle
	 *            angle of the line
	 * @param p
	 *            pixel point
	 * @return line with the specified angle that passes through the provided point.
	 */
	public static Line lineAtAngle(final double angle, final PointInt p) {
		return lineAtAngle(angle, new PointFloat(p.getX(), p.getY()));
	}

	/**
	 * The line with the given angle through the given point; the names the callers use for
	 * {@link #lineAtAngle(double, PointFloat)}.
	 */
	public static Line lineFromAngle(final double angle, final PointFloat p) {
		return lineAtAngle(angle, p);
	}

	public static Line lineFromAngle(final double angle, final PointInt p) {
		return lineAtAngle(angle, p);
	}

	public static Line lineThroughPoint(final double angle, final PointFloat p) {
		return lineAtAngle(angle, p);
	}

	public static Line lineThroughPoint(final double angle, final PointInt p) {
		return lineAtAngle(angle, p);
	}

	/**
	 * Unsigned distance from the point to the line; the name the callers use for
	 * {@link #absoluteDistance(PointInt, Line)}.
	 */
	public static double distanceToLine(final PointInt p, final Line g) {
		return absoluteDistance(p, g);
	}

	public static double distanceToLine(final PointFloat p, final Line g) {
		return absoluteDistance(p, g);
	}

	/**
	 * Calculates the perpendicular angle to the angle provided, in the
	 * positive direction.
	 * 
	 * @param angle
	 *            the angle to take to a point.
	 * @return the perpendicular angle in the positive direction.
	 */
	public static double perpendicularAngle(final double angle) {
		double slope;
		// Angle 0 uses the slope 1e9, so the result is atan(1e9), just under pi/2.
		if (angle != 0) {
			// Perpendicular slope is negative reciprocal.

			slope = Math.tan(angle + Math.PI / 2);
		} else {
			slope = 1e9;
		}
		return Math.atan(slope);
	}

	/**
	 * Calculates the distance between a point and a line segment; the distance
	 * is measured along the perpendicular from the point to the line, unless
	 * the perpendicular doesn't cross the line segment between a and b, in
	 * which case it is the distance to the nearer of those endpoints.
	 * 
	 * @param p
	 *            pixel point
	 * @param a
	 *            pixel point that defines one end of the line segment
	 * @param b
	 *            pixel point that defines the other end of the line segment
	 * @return distance between the point and the line segment. guaranteed to be
	 *         nonnegative.
	 */
	public static double pointToSegmentDistance(final PointInt p,
			final PointInt a, final PointInt b) {
		final PointFloat p1 = new PointFloat(p.getX(), p.getY());
		final PointFloat p2 = new PointFloat(a.getX(), a.getY());
		final PointFloat p3 = new PointFloat(b.getX(), b.getY());
		return pointToSegmentDistance(p1, p2, p3);
	}

	/**
	 * Calculates the distance between a point and a line segment; the distance
	 * is measured along the perpendicular from the point to the line, unless
	 * the perpendicular doesn't cross the line segment between p2 and p3, in
	 * which case it is the distance to the nearer of those endpoints.
	 * 
	 * @param p1
	 *            float point
	 * @param p2
	 *            float point that defines one end of the line segment
	 * @param p3
	 *            float point that defines the other end of the line segment
	 * @return distance between the float point and the line segment. guaranteed
	 *         to be nonnegative.
	 */
	public static double pointToSegmentDistance(final PointFloat p1,
			final PointFloat p2, final PointFloat p3) {
		// The result stays at 1e9 when the line and its perpendicular through p1 yield no
		// intersection, which includes one outside the supported range.
		double result = 1e9;
		final Line g1 = new Line(p2, p3);
		final double s1 = distance(p2, p3);
		final Line g2 = perpendicularLine(g1.getAngle(), p1);
		final DualPoint intersection = intersect(g1, g2);
		if (intersection != null) {
			final PointFloat is = intersection.getPrecisePoint();
			// The perpendicular meets the line within the segment; use its
			// distance.

			final double a = distance(p2, is);
			final double b = distance(p3, is);
			// The foot of the perpendicular lies on the segment only when it is no farther than
			// the segment length from both ends. Otherwise the nearer endpoint is used.
			if ((a <= s1) && (b <= s1)) {
				result = distance(p1, is);
			} else {
				result = MathUtil.minimum(result, distance(p1, p2));
				result = MathUtil.minimum(result, distance(p1, p3));
			}
		}
		return result;
	}

	/**
	 * Returns true if two line segments are within distance
	 * 
	 * @param a0
	 *            pixel point that defines one end of the first line segment
	 * @param a1
	 *            pixel point that defines the other end of the first line segment
	 * @param b0
	 *            pixel point that defines one end of the second line segment
	 * @param b1
	 *            pixel point that defines the other end of the second
	 * @param d
	 *            maximum distance to check
	 * @return whether the segments are within distance
	 */	
	public static boolean segmentsWithin(final PointInt a0,
			final PointInt a1, final PointInt b0, final PointInt b1,
			final double d) {
		final PointFloat p1 = new PointFloat(a0.getX(), a0.getY());
		final PointFloat p2 = new PointFloat(a1.getX(), a1.getY());
		final PointFloat p3 = new PointFloat(b0.getX(), b0.getY());
		final PointFloat p4 = new PointFloat(b1.getX(), b1.getY());
		return segmentsWithin(p1, p2, p3, p4, d);
	}

	/** 
	 * Returns true if two line segments are within distance 
	 * @param a0
	 *            Start pixel point that defines the first line segment
	 * @param a1
	 *            End pixel point that defines the first line segment
	 * @param b0
	 *            Start pixel point that defines the second line segment
	 * @param b1
	 *            End pixel point that defines the second
	 * @param d
	 *            maximum distance to check
	 * @return whether the segments are within distance
	 */	
	public static boolean segmentsWithin(final PointFloat a0,
			final PointFloat a1, final PointFloat b0, final PointFloat b1,
			final double d) {
		final Line ga = new Line(a0, a1);
		final Line gb = new Line(b0, b1);
		final double a = distance(a0, a1);
		final double b = distance(b0, b1);
		final DualPoint intersection = intersect(ga, gb);
		if (intersection != null) {
			final PointFloat is = intersection.getPrecisePoint();
			// The lines must intersect somewhere along both segments.

			final double ia = distance(a0, is);
			final double ib = distance(a1, is);
			final double ic = distance(b0, is);
			final double id = distance(b1, is);
			// If the two lines cross at a point that lies on both segments, the segments touch and
			// d does not matter.
			if ((ia <= a) && (ib <= a) && (ic <= b) && (id <= b)) {
				return true;
			}
		}
		// These are perpendiculars to the first segment at each of its ends. Where they meet the
		// second segment's line shows how far the second segment's projection overlaps the first.
		final Line ga0 = perpendicularLine(ga.getAngle(), a0);
		final Line ga1 = perpendicularLine(ga.getAngle(), a1);
		// If a perpendicular does not meet the second line, the point (1e9, 1e9) is used so that
		// the distance tests below fail.
		final PointFloat bpa = intersectOrDefault(ga0, gb,
				new PointFloat(1e9f, 1e9f));
		final PointFloat bpb = intersectOrDefault(ga1, gb,
				new PointFloat(1e9f, 1e9f));
		double da;
		double dan;

		// Foot of the perpendicular at a0 lies near the second segment
		da = distance(b0, bpa);
		dan = distance(b1, bpa);
		// The foot lies within d of the second segment's span when it is no farther than length +
		// d from both of that segment's ends.
		if ((da <= (b + d)) && (dan <= (b + d))) {
			return true;
		}

		// Foot of the perpendicular at a1 lies near the second segment
		da = distance(b0, bpb);
		dan = distance(b1, bpb);
		if ((da <= (b + d)) && (dan <= (b + d))) {
			return true;
		}

		// Second segment lies between the two perpendicular feet
		da = distance(b0, bpa);
		dan = distance(b0, bpb);
		double db = distance(b1, bpa);
		final double dbn = distance(b1, bpb);
		final double dn = distance(bpa, bpb);
		// This test covers a second segment lying entirely between the two perpendicular feet.
		if ((da <= (dn + d)) && (db <= (dn + d)) && (dan <= (dn + d))
				&& (dbn <= (dn + d))) {
			return true;
		}

		return false;
	}

	/**
	 * Calculates minimum distance between two line segments; the distance is 0
	 * if the line segments intersect.
	 * 
	 * @param a0
	 *            pixel point that defines one end of the first line segment
	 * @param a1
	 *            pixel point that defines the other end of the first line segment
	 * @param b0
	 *            pixel point that defines one end of the second line segment
	 * @param b1
	 *            pixel point that defines the other end of the second line
	 *            segment
	 * @return minimum distance between the line segments
	 */
	public static double segmentDistance(final PointInt a0,
			final PointInt a1, final PointInt b0, final PointInt b1) {
		final PointFloat p1 = new PointFloat(a0.getX(), a0.getY());
		final PointFloat p2 = new PointFloat(a1.getX(), a1.getY());
		final PointFloat p3 = new PointFloat(b0.getX(), b0.getY());
		final PointFloat p4 = new PointFloat(b1.getX(), b1.getY());
		return segmentDistance(p1, p2, p3, p4);
	}

	/**
	 * Calculates minimum distance between two line segments; the distance is 0
	 * if the line segments intersect.
	 * 
	 * @param a0
	 *            float point that defines one end of the first line segment
	 * @param a1
	 *            float point that defines the other end of the first line
	 *            segment
	 * @param b0
	 *            float point that defines one end of the second line segment
	 * @param b1
	 *            float point that defines the other end of the second line
	 *            segment
	 * @return minimum distance between the line segments
	 */
	public static double segmentDistance(final PointFloat a0,
			final PointFloat a1, final PointFloat b0, final PointFloat b1) {
		double result = 1e9;
		final Line ga = new Line(a0, a1);
		final Line gb = new Line(b0, b1);
		final double a = distance(a0, a1);
		final double b = distance(b0, b1);
		final DualPoint intersection = intersect(ga, gb);
		if (intersection != null) {
			final PointFloat is = intersection.getPrecisePoint();

			// The lines must intersect somewhere along both segments.

			final double ia = distance(a0, is);
			final double ib = distance(a1, is);
			final double ic = distance(b0, is);
			final double id = distance(b1, is);
			// A crossing within both segments means the distance is 0. Otherwise the minimum is
			// taken over the four endpoint-to-segment distances below.
			if ((ia <= a) && (ib <= a) && (ic <= b) && (id <= b)) {
				return 0;
			}
		}

		// The segments do not intersect. Find minimum distance between the ends
		// of each segment and the other segment.

		result = MathUtil.minimum(result, pointToSegmentDistance(a0, b0, b1));
		result = MathUtil.minimum(result, pointToSegmentDistance(a1, b0, b1));
		result = MathUtil.minimum(result, pointToSegmentDistance(b0, a0, a1));
		result = MathUtil.minimum(result, pointToSegmentDistance(b1, a0, a1));
		return result;
	}

	/**
	 * Calculates the appropriate point of intersection along the provided line
	 * between the provided circle on the provided side of the line.
	 * 
	 * @param radius
	 *            circle radius
	 * @param line
	 *            line to intersect
	 * @param circleCenter
	 *            center of the circle
	 * @param testPoint
	 *            side of the line to select
	 * @param side
	 *            if false, takes the side of the circle closest to testPoint; if
	 *            true, takes the side of the circle farther from testPoint
	 * @return the appropriate point of intersection, rounded to integer coordinates.
	 */
	public static PointInt circleLinePoint(final double radius,
			final Line line, final PointInt circleCenter,
			final PointInt testPoint, final boolean side) {
		final PointFloat floatPoint = circleLinePoint(radius, line, new PointFloat(
				circleCenter.getX(), circleCenter.getY()), new PointFloat(testPoint
				.getX(), testPoint.getY()), side);
		// The float intersection is rounded to the nearest integer coordinates.
		return new PointInt((int)(MathUtil.round(floatPoint.getX())), (int)(MathUtil.round(floatPoint.getY())));
	}

	/**
	 * Calculates the appropriate point of intersection along the line through
	 * the circle center and the test point.
	 * 
	 * @param radius
	 *            circle radius
	 * @param circleCenter
	 *            center of the circle
	 * @param testPoint
	 *            second point of the line, also used to select the side
	 * @param side
	 *            if false, takes the side of the circle closest to testPoint; if
	 *            true, takes the side of the circle farther from testPoint
	 * @return the appropriate point of intersection.
	 */
	public static PointFloat circleLinePoint(final double radius,
			final PointFloat circleCenter, final PointFloat testPoint,
			final boolean side) {
		// The line runs through the center and the test point, so the result lies on it at
		// distance radius from the center.
		return circleLinePoint(radius, new Line(circleCenter, testPoint),
				circleCenter, testPoint, side);
	}

	/**
	 * Calculates the appropriate point of intersection along the provided line
	 * between the provided circle on the provided side of the line.
	 * 
	 * @param radius
	 *            circle radius
	 * @param line
	 *            line to intersect
	 * @param circleCenter
	 *            center of the circle
	 * @param testPoint
	 *            side of the line to select
	 * @param side
	 *            if false, takes the side of the circle closest to testPoint; if
	 *            true, takes the side of the circle farther from testPoint
	 * @return the appropriate point of intersection along the provided line
	 *         between the provided circle on the provided side of the line.
	 */
	public static PointFloat circleLinePoint(final double radius,
			final Line line, final PointFloat circleCenter,
			final PointFloat testPoint, final boolean side) {
		// Offsets from the circle center to the intersection points.

		float distanceX;
		float distanceY;
		// tan of the line's angle from vertical. With d that angle, y = r*cos(d) and x = r*sin(d)
		// are the offsets from the center to the chord ends.
		final double tan = Math.tan(angleDifference(line.getAngle(), Math.PI / 2));
		// r / sqrt(tan^2 + 1) is r*cos(d). For example, angle pi/4 and r = sqrt(2) give tan = 1,
		// so y = 1 and x = 1.
		final double y = MathUtil.sqrt(radius * radius / (tan * tan + 1));
		final double x = tan * y;
		PointFloat c1 = new PointFloat();
		PointFloat c2 = new PointFloat();
		// Lines with a non-negative angle place the ends at (+x, +y) and (-x, -y). Negative angles
		// mirror the y offset.
		if (line.getAngle() >= 0) {
			distanceX = (float) x;
			distanceY = (float) y;
			c1 = new PointFloat(circleCenter.getX() + distanceX, circleCenter
					.getY()
					+ distanceY);
			c2 = new PointFloat(circleCenter.getX() - distanceX, circleCenter
					.getY()
					- distanceY);
		} else {
			distanceX = (float) x;
			distanceY = (float) y;
			c1 = new PointFloat(circleCenter.getX() + distanceX, circleCenter
					.getY()
					- distanceY);
			c2 = new PointFloat(circleCenter.getX() - distanceX, circleCenter
					.getY()
					+ distanceY);
		}
		PointFloat result = c1;
		final double c1Offset = distance(testPoint, c1);
		final double c2Offset = distance(testPoint, c2);
		// On equal distances, side == true picks c2 and side == false keeps c1.
		if ((side && (c1Offset <= c2Offset))
				|| (!side && (c2Offset < c1Offset))) {
			result = c2;
		}

		return result;
	}

	/**
	 * Calculates the chord of intersection along the provided line between the
	 * provided circle.
	 * 
	 * @param radius
	 *            radius of circle.
	 * @param line
	 *            line to intersect with circle.
	 * @param circleCenter
	 *            center of the circle to intersect with line.
	 * @return the chord of intersection along the provided line between the
	 *         provided circle.
	 */
	public static LineSegment circleLineChord(final double radius,
			final Line line, final PointFloat circleCenter) {
		return circleLineChord(radius, line.getAngle(), circleCenter);
	}

	/**
	 * Finds the end points of a chord of a circle given its center point, radius,
	 * and the angle of the line.
	 * @param radius
	 *            radius of circle.
	 * @param lineAngle
	 *            angle of the line to get the chord.
	 * @param circleCenter
	 *            center of the circle to intersect with line.
	 * @return a LineSegment that represents the chord of intersection along the 
	 * 			provided line between the provided circle. 
	 */
	public static LineSegment circleLineChord(final double radius,
			final double lineAngle, final PointFloat circleCenter) {
		final LineSegment result = new LineSegment();

		// Offsets from the circle center to the chord ends.

		final double tan = Math.tan(angleDifference(lineAngle, Math.PI / 2));
		// This is the same offset calculation as circleLinePoint, r*cos(d) and r*sin(d) relative
		// to the vertical.
		final double y = MathUtil.sqrt(radius * radius / (tan * tan + 1));
		final double x = tan * y;
		PointFloat c1 = new PointFloat();
		PointFloat c2 = new PointFloat();
		float distanceX;
		float distanceY;
		if (lineAngle >= 0) {
			distanceX = (float) x;
			distanceY = (float) y;
			c1 = new PointFloat(circleCenter.getX() + distanceX, circleCenter
					.getY()
					+ distanceY);
			c2 = new PointFloat(circleCenter.getX() - distanceX, circleCenter
					.getY()
					- distanceY);
		} else {
			distanceX = (float) x;
			distanceY = (float) y;
			c1 = new PointFloat(circleCenter.getX() + distanceX, circleCenter
					.getY()
					- distanceY);
			c2 = new PointFloat(circleCenter.getX() - distanceX, circleCenter
					.getY()
					+ distanceY);
		}
		result.start = c1;
		result.end = c2;

		return result;
	}

	/**
	 * Calculates the appropriate point of intersection along the provided angle
	 * between the provided circle.
	 * 
	 * @param lineAngle
	 *            angle of line to intersect
	 * @param circleRadius
	 *            circle radius
	 * @param circleCenter
	 *            center of the circle
	 * @param testPoint
	 *            point used to select the chord end
	 * @param side
	 *            if true, takes the chord end closer to testPoint; if false,
	 *            takes the chord end farther from testPoint
	 * @return the selected chord end.
	 */
	public static PointFloat chordEndpoint(final double lineAngle,
			final double circleRadius, final PointFloat circleCenter,
			final PointFloat testPoint, final boolean side) {
		final LineSegment chord = circleLineChord(circleRadius, lineAngle,
				circleCenter);
		// On equal distances both choices keep the start point.
		PointFloat result = chord.start.copy();
		final double startDistance = distance(chord.start, testPoint);
		final double endDistance = distance(chord.end, testPoint);
		if ((side && (endDistance < startDistance))
				|| (!side && (startDistance < endDistance))) {
			result = chord.end;
		}
		return result;
	}

	/**
	 * Calculates the appropriate point of intersection along the provided line
	 * between the provided circle.
	 * 
	 * @param line
	 *            line to intersect
	 * @param circleRadius
	 *            circle radius
	 * @param circleCenter
	 *            center of the circle
	 * @param testPoint
	 *            point used to select the chord end
	 * @param side
	 *            if true, takes the chord end closer to testPoint; if false,
	 *            takes the chord end farther from testPoint
	 * @return the selected chord end.
	 */
	public static PointFloat chordEndpoint(final Line line,
			final double circleRadius, final PointFloat circleCenter,
			final PointFloat testPoint, final boolean side) {
		return chordEndpoint(line.getAngle(), circleRadius, circleCenter,
				testPoint, side);
	}

	/**
	 * Calculates the chord of the circle along the given angle and selects
	 * one of its ends: the end point is returned if the orientation of
	 * (circleCenter, end, pointOnLine) being counterclockwise equals ptOnSide;
	 * otherwise a copy of the start point is returned.
	 * 
	 * @param lineAngle
	 *            angle of line to intersect
	 * @param circleRadius
	 *            radius of circle
	 * @param circleCenter
	 *            center of circle to intersect
	 * @param pointOnLine
	 *            point of reference
	 * @param ptOnSide
	 *            which side to select
	 * @return see method description.
	 */
	public static PointFloat chordEndpointOnSide(final double lineAngle,
			final double circleRadius, final PointFloat circleCenter,
			final PointFloat pointOnLine, final boolean ptOnSide) {
		final LineSegment chord = circleLineChord(circleRadius, lineAngle,
				circleCenter);
		PointFloat result = chord.start.copy();
		// Collinear points count as counterclockwise here, because isCounterClockwise accepts a
		// zero cross product.
		final boolean pointSide = isCounterClockwise(circleCenter, chord.end,
				pointOnLine);
		if ((ptOnSide && pointSide) || (!ptOnSide && !pointSide)) {
			result = chord.end;
		}
		return result;
	}

	/**
	 * Same as chordEndpointOnSide(double, double, PointFloat, PointFloat,
	 * boolean), using the angle of the given line.
	 * 
	 * @param line
	 *            line to intersect
	 * @param circleRadius
	 *            radius of circle
	 * @param circleCenter
	 *            center of circle to intersect
	 * @param pointOnLine
	 *            point of reference
	 * @param ptOnSide
	 *            which side to select
	 * @return see method description.
	 */
	public static PointFloat chordEndpointOnSide(final Line line,
			final double circleRadius, final PointFloat circleCenter,
			final PointFloat pointOnLine, final boolean ptOnSide) {
		return chordEndpointOnSide(line.getAngle(), circleRadius, circleCenter,
				pointOnLine, ptOnSide);
	}

	/**
	 * Returns the area of a triangle defined by three arbitrary points.
	 * 
	 * @param p1
	 *            first point of the triangle
	 * @param p2
	 *            second point of the triangle
	 * @param p3
	 *            third point of the triangle
	 * @return area of the triangle defined by p1, p2, and p3.
	 */
	public static double triangleArea(final PointFloat p1,
			final PointFloat p2, final PointFloat p3) {
		// Half the absolute cross product of the two edge vectors from p1. For (0,0), (4,0), (0,3)
		// it is |0*0 - (-4)*3| * 0.5 = 6.
		return MathUtil.abs(((p1.getX()) - (p3.getX())) * ((p2.getY()) - (p1.getY()))
				- ((p1.getX()) - (p2.getX())) * ((p3.getY()) - (p1.getY())))
				* 0.5;
	}

	/**
	 * Returns the area of a triangle defined by three arbitrary points.
	 * 
	 * @param p1
	 *            first point of the triangle
	 * @param p2
	 *            second point of the triangle
	 * @param p3
	 *            third point of the triangle
	 * @return area of the triangle defined by p1, p2, and p3.
	 */
	public static double triangleArea(final PointInt p1, final PointInt p2,
			final PointInt p3) {
		// The products are taken in int arithmetic before being widened for the multiplication by
		// 0.5.
		return MathUtil
				.abs(((p1.getX()) - (p3.getX()))
						* ((p2.getY()) - (p1.getY())) - ((p1.getX()) - (p2.getX()))
						* ((p3.getY()) - (p1.getY())))
				* 0.5;
	}

	/**
	 * Returns the area enclosed by the four corners.
	 * 
	 * @param corners
	 *            corners defining the area
	 * @return the area enclosed by the corners.
	 */
	public static double area(final Corners corners) {
		// The quadrangle is split along the diagonal a-c into triangles a-b-c and a-d-c, and their
		// areas are added.
		return triangleArea(corners.topLeft, corners.topRight, corners.bottomRight) + 0.0
				+ triangleArea(corners.topLeft, corners.bottomLeft, corners.bottomRight);
	}

	/**
	 * Returns the area enclosed by the four corners.
	 * 
	 * @param corners
	 *            corners defining the area
	 * @return the area enclosed by the corners.
	 */
	public static double area(final CellCorners corners) {
		return triangleArea(corners.topLeft, corners.topRight, corners.bottomRight) + 0.0
				+ triangleArea(corners.topLeft, corners.bottomLeft, corners.bottomRight);
	}

	/**
	 * Returns the distance between a point and the line through two points.
	 * @param lineStart
	 *            one point of the line
	 * @param point
	 *            compare to this point to find the shortest distance
	 * @param lineEnd
	 *            another point of the line
	 * @return distance between point and line; 0 if both line points coincide.
	 */
	public static double pointToLineDistance(final PointFloat lineStart,
			final PointFloat point, final PointFloat lineEnd) {
		final double a, b;

		a = lineStart.getX() - lineEnd.getX();
		b = lineEnd.getY() - lineStart.getY();

		// Coincident line points would make the denominator zero, so that case returns 0.
		final boolean aNull = (0 == a);
		final boolean bNull = (0 == b);

		// Special case: line defined by a single point.
		if (aNull & bNull)
			return 0;

		// This is the cross product divided by the line length. For a line from (0,0) to (4,0) and
		// the point (1,3): a = -4 and b = 0, giving |-4*3 - (-1)*0| / 4 = 3.
		return MathUtil.abs(a * (point.getY() - lineStart.getY())
				- (lineStart.getX() - point.getX()) * b)
				/ MathUtil.sqrt(a * a + b * b);
	}

	/**
	 * Returns the distance between a point and the line through two points.
	 * 
	 * @param lineStart
	 *            one point of the line
	 * @param point
	 *            compare to this point to find the shortest distance
	 * @param lineEnd
	 *            another point of the line
	 * @return distance between point and line; 0 if both line points coincide.
	 */
	public static double pointToLineDistance(final PointInt lineStart,
			final PointInt point, final PointInt lineEnd) {
		final double a, b;

		a = lineStart.getX() - lineEnd.getX();
		b = lineEnd.getY() - lineStart.getY();

		final boolean aNull = (0 == a);
		final boolean bNull = (0 == b);

		// Special case: line defined by a single point.
		if (aNull & bNull)
			return 0;

		return MathUtil.abs(a * (point.getY() - lineStart.getY())
				- (lineStart.getX() - point.getX()) * b)
				/ MathUtil.sqrt(a * a + b * b);
	}

	/**
	 * Converts an int pixel point to a float pixel point.
	 * 
	 * @param inPoint
	 *            point to convert
	 * @return float point from the int point
	 */
	public static PointFloat toFloatPoint(final PointInt inPoint) {
		return new PointFloat(inPoint.getX(), inPoint.getY());
	}

	/**
	 * Converts a float pixel point to an int pixel point.
	 * 
	 * @param floatPoint
	 *            point to convert
	 * @return int point from the float point
	 */
	public static PointInt toIntPoint(final PointFloat floatPoint) {
		// Adding 0.5 and truncating toward zero rounds half up for non-negative coordinates. For
		// negatives it differs: -1.7 gives -1.
		return new PointInt((int) (floatPoint.getX() + 0.5f),
				(int) (floatPoint.getY() + 0.5f));
	}

	public static PointInt toPointInt(final PointFloat floatPoint) {
		return toIntPoint(floatPoint);
	}

	/**
	 * Uses the law of cosines to calculate the length of the third side of a
	 * triangle, given the lengths of two sides and the angle between them.
	 * 
	 * @param sideA
	 *            length of one side
	 * @param sideB
	 *            length of another side
	 * @param rAB
	 *            angle between sideA and sideB
	 * @return length of the third side.
	 */
	public static double lawOfCosines(final double sideA, final double sideB,
			final double rAB) {
		// For example, sides 3 and 4 with an angle of pi/2 give sqrt(9 + 16 - 0) = 5.
		return MathUtil.sqrt(sideA * sideA + sideB * sideB - 2 * sideA * sideB
				* Math.cos(rAB));
	}

	/**
	 * Projects a point onto a line.
	 * 
	 * @param point
	 *            point to project
	 * @param line
	 *            to project it onto
	 * @return a point that is the projection of the given point onto a line,
	 * 		computed with float values and rounded to integer coordinates.
	 */
	public static PointInt projectOntoLine(final PointInt point,
			final Line line) {
		PointFloat ptFloat = projectOntoLine(toFloatPoint(point), line);
		// This rounds the same way as toIntPoint.
		return new PointInt((int) (ptFloat.getX() + 0.5f), (int) (ptFloat.getY() + 0.5f));
	}

	/**
	 * Projects a point onto a line.
	 * 
	 * @param floatPoint
	 *            float pixel point to project
	 * @param line
	 *            to project it onto
	 * @return a float point that is the projection of the given point onto a
	 * 		line, or a copy of the point if the projection cannot be computed.
	 */
	public static PointFloat projectOntoLine(final PointFloat floatPoint,
			final Line line) {
		// Intersecting the line with the perpendicular through the point gives the foot. If there
		// is no intersection, or it lies out of range, a copy of the input point is returned.
		final PointFloat result = intersectOrDefault(line, perpendicularLine(
				line.getAngle(), floatPoint), floatPoint);
		return result;
	}

	/**
	 * Checks the orientation of the 3 points. Is the point given counterclockwise from the last two?
	 * 
	 * @param a
	 *            point A
	 * @param b
	 *            point B
	 * @param c
	 *            point C
	 * @return true if point C is CCW relative to points A and B, otherwise false
	 */
	public static boolean isCounterClockwise(final PointInt a,
			final PointInt b, final PointInt c) {
		return isCounterClockwise(toFloatPoint(a), toFloatPoint(b),
				toFloatPoint(c));
	}

	/**
	 * Checks the orientation of the 3 points. Is the point given counterclockwise from the last two?
	 * 
	 * @param a
	 *            point A
	 * @param b
	 *            point B
	 * @param c
	 *            point C
	 * @return true if point C is CCW relative to points A and B, otherwise false
	 */
	public static boolean isCounterClockwise(final PointFloat a,
			final PointFloat b, final PointFloat c) {
		final PointFloat x = new PointFloat(b.getX() - a.getX(), b.getY() - a.getY());
		final PointFloat y = new PointFloat(c.getX() - a.getX(), c.getY() - a.getY());
		// Counterclockwise is decided by the sign of the cross product of AB and AC. Zero
		// (collinear) counts as counterclockwise.
		return 0 <= x.getX() * y.getY() - y.getX() * x.getY();
	}

	/**
	 * Returns true if the point is inside a triangle.
	 * 
	 * @param v1
	 *            triangle corner point
	 * @param v2
	 *            triangle corner point
	 * @param v3
	 *            triangle corner point
	 * @param pt
	 *            the point to test for being in the triangle
	 * @return true if the point is inside a triangle.
	 */
	public static boolean pointInTriangle(final PointInt v1,
			final PointInt v2, final PointInt v3, final PointInt pt) {
		final int d1 = (pt.getX() - v1.getX()) * (v2.getY() - v1.getY())
				- (v2.getX() - v1.getX()) * (pt.getY() - v1.getY());
		final int d2 = (pt.getX() - v2.getX()) * (v3.getY() - v2.getY())
				- (v3.getX() - v2.getX()) * (pt.getY() - v2.getY());
		final int d3 = (pt.getX() - v3.getX()) * (v1.getY() - v3.getY())
				- (v1.getX() - v3.getX()) * (pt.getY() - v3.getY());

		// All points collinear: check against the bounding box.
		if (d1 == 0 && d2 == 0 && d3 == 0) {
			final int minX = MathUtil.min(MathUtil.min(v1.getX(), v2.getX()), v3.getX());
			final int minY = MathUtil.min(MathUtil.min(v1.getY(), v2.getY()), v3.getY());
			final int maxX = MathUtil.max(MathUtil.max(v1.getX(), v2.getX()), v3.getX());
			final int maxY = MathUtil.max(MathUtil.max(v1.getY(), v2.getY()), v3.getY());

			return pt.getX() >= minX && pt.getX() <= maxX
					&& pt.getY() >= minY && pt.getY() <= maxY;
		} else {
			final boolean hasNeg = d1 < 0 || d2 < 0 || d3 < 0;
			final boolean hasPos = d1 > 0 || d2 > 0 || d3 > 0;
			// The point is inside or on an edge when no two cross products have opposite signs.
			// Zeros are allowed, so points on an edge are included.
			return hasNeg && hasPos ? false : true;
		}
	}

	/**
	 * Returns true if the point is inside a triangle.
	 * 
	 * @param v1
	 *            triangle corner point
	 * @param v2
	 *            triangle corner point
	 * @param v3
	 *            triangle corner point
	 * @param pt
	 *            the point to test for being in the triangle
	 * @return true if the point is inside a triangle.
	 */
	public static boolean pointInTriangle(final PointFloat v1,
			final PointFloat v2, final PointFloat v3, final PointFloat pt) {
		final float d1 = (pt.getX() - v1.getX()) * (v2.getY() - v1.getY())
				- (v2.getX() - v1.getX()) * (pt.getY() - v1.getY());
		final float d2 = (pt.getX() - v2.getX()) * (v3.getY() - v2.getY())
				- (v3.getX() - v2.getX()) * (pt.getY() - v2.getY());
		final float d3 = (pt.getX() - v3.getX()) * (v1.getY() - v3.getY())
				- (v1.getX() - v3.getX()) * (pt.getY() - v3.getY());

		// The float version has no collinear special case. If all three products are 0, this
		// returns true.
		return (d1 >= 0 && d2 >= 0 && d3 >= 0) || (d1 <= 0 && d2 <= 0 && d3 <= 0);
	}

	/**
	 * Returns true iff the corners enclose the given point.
	 * @param corners
	 *            set of 4 PointInt corners of the area to be checked
	 * @param pixelPoint
	 *            the point to check
	 * @return true iff the corners enclose the given point.
	 */
	public static boolean containsPoint(final Corners corners,
			final PointInt pixelPoint) {
		// The quadrangle is tested as the two triangles a-b-c and a-c-d that share the diagonal
		// a-c.
		if (pointInTriangle(corners.topLeft, corners.topRight, corners.bottomRight, pixelPoint)) {
			return true;
		}

		return pointInTriangle(corners.topLeft, corners.bottomRight, corners.bottomLeft, pixelPoint);
	}

	/**
	 * Returns true iff every corner of inner lies inside outer or within tolerance of its sides.
	 */
	public static boolean containsQuad(final Corners outer, final Corners inner, final double tolerance) {
		for (int i = 0; i < 4; i++) {
			PointInt p = inner.getCorner(i);
			if (containsPoint(outer, p)) {
				continue;
			}
			boolean near = false;
			for (int j = 0; j < 4 && !near; j++) {
				near = pointToSegmentDistance(p, outer.getCorner(j), outer.getCorner((j + 1) % 4)) <= tolerance;
			}
			if (!near) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns true iff the corners enclose the given point.
	 * 
	 * @param corners
	 *            set of 4 PointFloat corners of the area to be checked
	 * @param pixelPoint
	 *            the point to check
	 * @return true iff the corners enclose the given point.
	 */
	public static boolean containsPoint(final CellCorners corners,
			final PointFloat pixelPoint) {
		if (pointInTriangle(corners.topLeft, corners.topRight, corners.bottomRight, pixelPoint)) {
			return true;
		}
		return pointInTriangle(corners.topLeft, corners.bottomRight, corners.bottomLeft, pixelPoint);
	}

	/**
	 * Returns a largest possible line segment of the given points and their
	 * projections onto the discussed line.
	 * 
	 * @param p1
	 *            given point
	 * @param p2
	 *            another given point
	 * @param points
	 *            set of points
	 * @return returns a line segment of maximum length which can be formed of
	 *            points in points set
	 */
	public static LineSegment2 extentOnLine(final PointInt p1,
			final PointInt p2, final PointInt[] points) {
		final Line g = new Line(p1, p2);
		// The second pass puts p1 and p2 at indices 0 and 1 together with the first extent, so the
		// result is measured from the projections of p1 and p2.
		LineSegment2 bestExtent = new LineSegment2(projectedExtent(g, points));
		final PointInt[] betterPoints = new PointInt[] { p1, p2,
				bestExtent.from, bestExtent.to };
		bestExtent = new LineSegment2(projectedExtent(g, betterPoints));
		return bestExtent;
	}

	/**
	 * Returns a largest possible line segment of the projections of the given
	 * points onto the given line.
	 * 
	 * @param g
	 *            given line
	 * @param points
	 *            set of points
	 * @return returns a line segment of maximum length which can be formed of
	 *            points in points set
	 */
	public static LineSegment projectedExtent(final Line g,
			final PointInt[] points) {
		// At least two points are required, because indices 0 and 1 are read unconditionally.
		final int c = points.length;
		final PointFloat[] filteredPoints = new PointFloat[c];
		for (int i = 0; i < c; i++) {
			filteredPoints[i] = projectOntoLine(toFloatPoint(points[i]), g);
		}
		final LineSegment result = new LineSegment(filteredPoints[0],
				filteredPoints[1]);
		final double d = distance(filteredPoints[0], filteredPoints[1]);
		final PointFloat m = filteredPoints[0].copy();
		double n = -1;
		for (int i = 0; i < c; i++) {
			final double d1 = distance(filteredPoints[1], filteredPoints[i]);
			final double d2 = distance(filteredPoints[0], filteredPoints[i]);
			// A point qualifies when it is at least as close to filteredPoints[0] as to
			// filteredPoints[1], that is, on the [0] side. The one farthest from [1] becomes the
			// candidate start.
			if (!(d1 < d2) && (n < d1)) {
				filteredPoints[i].copyTo(m);
				n = d1;
			}
		}
		// The start moves only if the candidate lies farther from [1] than the original length d.
		if (d < n) {
			m.copyTo(result.start);
		}
		filteredPoints[0].copyTo(m);
		double o = -1;
		for (int i = 0; i < c; i++) {
			final double d1 = distance(result.start, filteredPoints[i]);
			final double d2 = distance(filteredPoints[1], filteredPoints[i]);
			// The same search is repeated for the end, measured from the possibly updated start.
			if (!(d1 < d2) && (o < d1)) {
				filteredPoints[i].copyTo(m);
				o = d1;
			}
		}
		if (d < o) {
			m.copyTo(result.end);
		}
		return result;
	}

	/**
	 * Returns distance between two points as float value.
	 * @param p1 first point
	 * @param p2 second point
	 * @return distance as float value.
	 */
	public static float floatDistance(final PointInt p1, final PointInt p2) {
		return (float) Math
				.sqrt((p1.getX() - p2.getX()) * (p1.getX() - p2.getX())
						+ (p1.getY() - p2.getY()) * (p1.getY() - p2.getY()));
	}

	/**
	 * Returns distance between two points as float value.
	 * @param p1 first point
	 * @param p2 second point
	 * @return distance as float value.
	 */
	public static float floatDistance(final PointFloat p1, final PointFloat p2) {
		return (float) MathUtil.sqrt((p1.getX() - p2.getX())
				* (p1.getX() - p2.getX()) + (p1.getY() - p2.getY())
				* (p1.getY() - p2.getY()));
	}

	/**
	 * Returns true if two quadrangles overlap or are near each other.
	 * @param q1 first quadrangle corners
	 * @param q2 second quadrangle corners
	 * @param threshold maximum gap between sides
	 * @return true if they are near, otherwise false.
	 */
	public static boolean cornersNear(final Corners q1, final Corners q2,
			final double threshold) {
		// Check whether a corner of one lies inside the other.

		if (anyCornerInside(q1, q2)) {
			return true;
		}
		if (anyCornerInside(q2, q1)) {
			return true;
		}
		// Each side of q1 is compared with all four sides of q2.
		if (segmentNearCorners(new LineSegment2(q1.topLeft, q1.topRight), q2, threshold)) {
			return true;
		}
		if (segmentNearCorners(new LineSegment2(q1.topRight, q1.bottomRight), q2, threshold)) {
			return true;
		}
		if (segmentNearCorners(new LineSegment2(q1.bottomRight, q1.bottomLeft), q2, threshold)) {
			return true;
		}
		if (segmentNearCorners(new LineSegment2(q1.topLeft, q1.bottomLeft), q2, threshold)) {
			return true;
		}

		return false;
	}

	/**
	 * Returns true if a segment is close to any side of the quadrangle.
	 * 
	 * @param s
	 *            segment
	 * @param q
	 *            quadrangle corners
	 * @param threshold maximum gap
	 * @return true if the segment is close to a side, otherwise false.
	 */
	public static boolean segmentNearCorners(final LineSegment2 s,
			final Corners q, final double threshold) {
		if (segmentGap(s, new LineSegment2(q.topLeft, q.topRight)) <= threshold) {
			return true;
		}
		if (segmentGap(s, new LineSegment2(q.topRight, q.bottomRight)) <= threshold) {
			return true;
		}
		if (segmentGap(s, new LineSegment2(q.bottomRight, q.bottomLeft)) <= threshold) {
			return true;
		}
		if (segmentGap(s, new LineSegment2(q.topLeft, q.bottomLeft)) <= threshold) {
			return true;
		}
		return false;
	}

	/**
	 * Returns a distance gap between two segments. 
	 * @param s1 first line segment
	 * @param s2 second line segment
	 * @return distance gap between two segments.
	 */
	public static double segmentGap(final LineSegment2 s1,
			final LineSegment2 s2) {
		final Line g1 = new Line(s1.from, s1.to);
		final Line g2 = new Line(s2.from, s2.to);
		final DualPoint ptIntersection = intersect(g1, g2);
		if (ptIntersection != null) {
			final PointFloat intersection = ptIntersection
					.getPrecisePoint();

			final double d1 = distance(s1.from, s1.to);
			final double d2 = distance(s2.from, s2.to);

			// It is possible that the selected lines don't intersect along both
			// segments

			final double hang1 = MathUtil.max(
					distance(toFloatPoint(s1.from), intersection),
					distance(toFloatPoint(s1.to), intersection))
					- d1;
			final double hang2 = MathUtil.max(
					distance(toFloatPoint(s2.from), intersection),
					distance(toFloatPoint(s2.to), intersection))
					- d2;

			// A negative overhang is clamped to 0.
			double gap = MathUtil.min(hang1, hang2);
			if (gap < 0) {
				gap = 0;
			}
			return gap;
		}
		// Parallel lines, and intersections outside the supported range, fall back to the
		// endpoint-based segment distance.
		return segmentDistance(s1.from, s1.to, s2.from, s2.to);
	}

	/**
	 * Returns true if any corner of the given quadrangle q1 is inside of
	 * quadrangle q2
	 * @param q1 first quadrangle
	 * @param q2 second quadrangle
	 * @return true if any corner of the given quadrangle q1 is inside of
	 * quadrangle q2
	 */
	public static boolean anyCornerInside(final Corners q1, final Corners q2) {
		if (containsPoint(q2, q1.topLeft)) {
			return true;
		}
		if (containsPoint(q2, q1.topRight)) {
			return true;
		}
		if (containsPoint(q2, q1.bottomRight)) {
			return true;
		}
		if (containsPoint(q2, q1.bottomLeft)) {
			return true;
		}
		return false;
	}

	/**
	 * Outline covering both quadrilaterals: for each corner index the corner lying farther from
	 * the common center is taken.
	 */
	public static Corners union(final Corners q1, final Corners q2) {
		PointInt c1 = center(q1);
		PointInt c2 = center(q2);
		PointInt c = new PointInt((c1.getX() + c2.getX()) / 2, (c1.getY() + c2.getY()) / 2);
		Corners result = new Corners();
		for (int i = 0; i < 4; i++) {
			PointInt a = q1.getCorner(i);
			PointInt b = q2.getCorner(i);
			result.copyCorner(i, distance(a, c) >= distance(b, c) ? a : b);
		}
		return result;
	}

	/**
	 * Compares the areas of two quadrangles.
	 * 
	 * @param q1 first quadrangle
	 * @param q2 second quadrangle
	 * @return a copy of q1 if q2 has a smaller area, otherwise a copy of q2.
	 */
	public static Corners smallerArea(final Corners q1, final Corners q2) {
		double a0;
		a0 = area(q1);
		if (area(q2) < a0) {
			return new Corners(q1);
		} else {
			return (new Corners(q2));
		}
	}

	/**
	 * Returns medium point between two given points.
	 * 
	 * @param p1 first point
	 * @param p2 second point
	 * @return medium point.
	 */
	public static PointInt midpointInt(final PointInt p1,
			final PointInt p2) {
		// Integer division truncates toward zero, so (1,1) and (2,2) give (1,1).
		return new PointInt((p1.getX() + p2.getX()) / 2,
				(p1.getY() + p2.getY()) / 2);
	}

	/**
	 * Returns medium point between two given points.
	 *  
	 * @param p1 first point
	 * @param p2 second point
	 * @return medium point.
	 */
	public static PointFloat midpointFloat(final PointFloat p1,
			final PointFloat p2) {
		return new PointFloat((p1.getX() + p2.getX()) / 2f,
				(p1.getY() + p2.getY()) / 2f);
	}

	/**
	 * Returns a centroid of given points.
	 * 
	 * @param points list of PointInt or PointFloat points.
	 * @return a centroid of given points, or null if the list is empty.
	 */
	public static DualPoint centroid(
			final List points) {
		DualPoint result = null;

		// An empty list returns null.
		if (points.size() > 0) {
			double sumX = 0;
			double sumY = 0;

			PointFloat floatPoint = null;
			PointInt intPoint = null;

			for (int i = 0; i < points.size(); i++) {
				// Elements that are neither PointInt nor PointFloat add nothing to the sums but
				// still count in the divisor.
				if (points.get(i) instanceof PointInt) {
					intPoint = (PointInt) points.get(i);
					sumX += intPoint.getX();
					sumY += intPoint.getY();
				} else {
					if (points.get(i) instanceof PointFloat) {
						floatPoint = (PointFloat) points.get(i);
						sumX += floatPoint.getX();
						sumY += floatPoint.getY();
					}
				}
			}

			final double avgX = sumX / points.size();
			final double avgY = sumY / points.size();

			floatPoint = new PointFloat((float) avgX, (float) avgY);

			result = new DualPoint(floatPoint);
		}
		return result;
	}

	/**
	 * Returns a farthest pair of points from the given points set.
	 * 
	 * @param listPoints list of points.
	 * @return a farthest pair of points from the given list of points, or null
	 *         if the list is empty.
	 */
	public static LineSegment2 farthestPair(
			final List<PointInt> listPoints) {
		LineSegment2 result = null;

		// An empty list returns null.
		if (listPoints.size() > 0) {
			int sumX = 0;
			int sumY = 0;
			PointInt pt1;
			PointInt pt2;

			for (int i = 0; i < listPoints.size(); i++) {
				sumX += listPoints.get(i).getX();
				sumY += listPoints.get(i).getY();
			}

			// Integer division truncates toward zero, so the mean is only approximate.
			final int avgX = sumX / listPoints.size();
			final int avgY = sumY / listPoints.size();

			final PointInt mean = new PointInt(avgX, avgY);

			// If every point equals the mean, pt1 stays a copy of the mean rather than an element
			// of the list.
			pt1 = mean.copy();
			double d;
			double int1 = 0;
			// The search runs in two passes: first the point farthest from the mean, then the
			// point farthest from that one. A strict < keeps the first point found on ties.
			for (int i = 0; i < listPoints.size(); i++) {
				final PointInt pt3 = listPoints.get(i).copy();
				final double xx = mean.getX() - pt3.getX();
				final double yy = mean.getY() - pt3.getY();
				d = xx * xx + yy * yy;
				if (int1 < d) {
					int1 = d;
					pt1 = pt3;
				}
			}

			pt2 = pt1;
			int1 = 0;
			for (int i = 0; i < listPoints.size(); i++) {
				PointInt pt4 = listPoints.get(i);
				pt4 = pt4.copy();
				final double xx = pt1.getX() - pt4.getX();
				final double yy = pt1.getY() - pt4.getY();
				d = xx * xx + yy * yy;
				if (int1 < d) {
					int1 = d;
					pt2 = listPoints.get(i);
				}
			}

			result = new LineSegment2(pt1, pt2);

		}
		return result;
	}

	/**
	 * Returns a quadrangle formed from the end points of two line segments.
	 * 
	 * @param s1
	 *            first line segment
	 * @param s2
	 *            second line segment
	 * @return the quadrangle formed by the segments.
	 */
	public static Corners cornersFromSegments(final LineSegment2 s1, final LineSegment2 s2) {
		// The int segments are converted to float segments, ordered as opposite sides, and
		// converted back to Corners.
		return new Corners(cellCorners(new LineSegment(s1), new LineSegment(s2)));
	}

	/**
	 * Returns a quadrangle formed from the end points of two line segments,
	 * ordering the points so that the segments form opposite sides.
	 * 
	 * @param seg1
	 *            first line segment
	 * @param seg2
	 *            second line segment
	 * @return the quadrangle formed by the segments.
	 */
	public static CellCorners cellCorners(final LineSegment seg1, final LineSegment seg2) {
		final LineSegment a = new LineSegment(seg1);
		final PointFloat s0 = seg2.start.copy();
		// s0 is the end of seg2 nearer to seg1's start.
		if (distance(a.start, seg2.end) < distance(a.start, seg2.start)) {
			seg2.end.copyTo(s0);
		}
		// seg1 is reversed if needed so that a.start, s0, a.end turn counterclockwise.
		if (!isCounterClockwise(a.start, s0, a.end)) {
			seg1.end.copyTo(a.start);
			seg1.start.copyTo(a.end);
		}

		final LineSegment b = new LineSegment(seg2);
		final DualPoint ptIntersection = intersect(new Line(a.start,
				b.start), new Line(a.end, b.end));
		if (ptIntersection != null) {
			final double d1 = distance(a.start, b.start);
			final double d2 = MathUtil.min(distance(a.start,
					ptIntersection.getPrecisePoint()), distance(
					b.start, ptIntersection.getPrecisePoint()));
			final double d3 = distance(a.end, b.end);
			final double d4 = MathUtil.min(distance(a.end,
					ptIntersection.getPrecisePoint()), distance(
					b.end, ptIntersection.getPrecisePoint()));

			// If the lines a.start-b.start and a.end-b.end meet no farther from their ends than
			// the side lengths, those sides would cross, so b is reversed.
			if (d2 <= d1 || d4 <= d3) {
				seg2.end.copyTo(b.start);
				seg2.start.copyTo(b.end);
			}
		}

		// The corner order is a.start, b.start, b.end, a.end, so a and b form opposite sides.
		return new CellCorners(a.start, b.start,
				b.end, a.end);
	}

	/**
	 * Returns a rectangle created as a union of the given two rectangles.
	 * 
	 * @param r1
	 *            first rectangle.
	 * @param r2
	 *            second rectangle.
	 * @return the union rectangle.
	 */
	public static IntRect unionRects(final IntRect r1, final IntRect r2) {
		final int top = MathUtil.min(r1.getY(), r2.getY());
		final int left = MathUtil.min(r1.getX(), r2.getX());
		final int right = MathUtil.max(r1.getRight(), r2.getRight());
		final int bottom = MathUtil.max(r1.getBottom(), r2.getBottom());
		// The width and height are right - left and bottom - top of the combined extent.
		return new IntRect(left, top, right - left, bottom - top);
	}

	public static List<PointFloat> rotatePoints(final List<PointFloat> inPoints,
			final PointFloat center, final double angleRadians, final boolean bClockwise) {
		final float cosA = (float)(Math.cos(angleRadians));
		// Clockwise rotation negates the sine. With these signs, rotating (1,0) about the origin
		// by pi/2 without the flag gives (0,-1), which is upward in image coordinates where y
		// grows downward.
		float sinA = (float)(Math.sin(angleRadians));
		if (bClockwise) {
			sinA = -sinA;
		}
		final List<PointFloat> result = new ArrayList<PointFloat>();
		for(int i = 0; i < inPoints.size(); i++) {
			PointFloat src = inPoints.get(i);
			final PointFloat rotated = new PointFloat();
			final float xDif = src.getX() - center.getX();
			final float yDif = src.getY() - center.getY();
			rotated.setX(center.getX() + cosA * xDif + sinA * yDif);
			rotated.setY(center.getY() - sinA * xDif + cosA * yDif); 
			result.add(rotated);
		}
		return result;
	}	
	
	public static List<PointInt> rotatePoints(final List<PointInt> inPoints,
			final PointInt center, final double angleRadians, final boolean bClockwise) {
		final float cosA = (float)(MathUtil.cos(angleRadians));
		float sinA = (float)(Math.sin(angleRadians));
		if (bClockwise) {
			sinA = -sinA;
		}
		final List<PointInt> result = new ArrayList<PointInt>();
		for(int i = 0; i < inPoints.size(); i++) {
			PointInt src = inPoints.get(i);
			final PointInt rotated = new PointInt();
			final float xDif = src.getX() - center.getX();
			final float yDif = src.getY() - center.getY();
			// Math.round of a float returns an int, which rounds each rotated coordinate.
			rotated.setX(Math.round(center.getX() + cosA * xDif + sinA * yDif));
			rotated.setY(Math.round(center.getY() - sinA * xDif + cosA * yDif)); 
			result.add(rotated);
		}
		return result;
	}
	
	public static PointFloat rotatePoint(final PointFloat point,
			final PointFloat center, final double angleRadians, final boolean bClockwise) {
		return rotatePoints(Collections.singletonList(point), center, angleRadians, bClockwise).get(0);
	}
	
	public static CellCorners rotateCellCorners(final PointFloat center, 
			final CellCorners cells, final double angleRadians, final boolean bClockwise) {
		final CellCorners rotated = new CellCorners();
		rotated.topLeft = rotatePoint(cells.topLeft, center, angleRadians, bClockwise);
		rotated.topRight = rotatePoint(cells.topRight, center, angleRadians, bClockwise);
		rotated.bottomRight = rotatePoint(cells.bottomRight, center, angleRadians, bClockwise);
		rotated.bottomLeft = rotatePoint(cells.bottomLeft, center, angleRadians, bClockwise);
		return rotated;
	}

	public static CellCorners rotateCorners(final PointFloat center,
			final CellCorners cells, final double angleRadians, final boolean bClockwise) {
		return rotateCellCorners(center, cells, angleRadians, bClockwise);
	}
	
	/**
	 * Calculates a set of four corners from four lines by intersecting
	 * neighbouring lines; corners are oriented counterclockwise.
	 * 
	 * @param g1 first line.
	 * @param g2 second line.
	 * @param g3 third line.
	 * @param g4 fourth line.
	 * @return A set of four corners from four lines, or null if it cannot be formed.
	 */
	public static Corners cornersFromLines(final Line g1, final Line g2,
			final Line g3, final Line g4) {
		return cornersFromLines(g1, g2, g3, g4, true);
	}

	/**
	 * Calculates a set of four corners from four lines by intersecting
	 * neighbouring lines.
	 * 
	 * @param g1 first line.
	 * @param g2 second line.
	 * @param g3 third line.
	 * @param g4 fourth line.
	 * @param allowReverse to auto-orient corners counter-clockwise; that is, if they are 
	 * 			parsed in a clockwise manner, a new quadrilateral with the same four points 
	 * 			but opposite ordering (counterclockwise) is returned.
	 * @return A set of four corners from four lines; null if a line is missing,
	 *            neighbouring lines do not intersect, corners coincide, or the
	 *            corners do not all turn in the same direction.
	 */
	public static Corners cornersFromLines(final Line g1, final Line g2,
			final Line g3, final Line g4, final boolean allowReverse) {

		// Any missing line gives null.
		if (g1 == null || g2 == null || g3 == null || g4 == null)
			return null;
		PointInt c1 = null;
		PointInt c2 = null;
		PointInt c3 = null;
		PointInt c4 = null;
		DualPoint intersection;

		if ((intersection = GeometryUtil.intersect(g1, g2)) == null) {
			return null;
		}
		c1 = intersection.getPixelPoint();

		if ((intersection = GeometryUtil.intersect(g2, g3)) == null) {
			return null;
		}
		c2 = intersection.getPixelPoint();

		if ((intersection = GeometryUtil.intersect(g3, g4)) == null) {
			return null;
		}
		c3 = intersection.getPixelPoint();

		if ((intersection = GeometryUtil.intersect(g4, g1)) == null) {
			return null;
		}
		c4 = intersection.getPixelPoint();
		if ((PointInt.equal(c4, c1) || PointInt.equal(c4, c2) || PointInt.equal(c4, c3)) || (PointInt.equal(c1, c2)
				|| PointInt.equal(c1, c3) || PointInt.equal(c2, c3))) {
			return null;
		}

		// Each corner is the intersection of two consecutive lines. q.a is g4 and g1, q.b is g1
		// and g2, q.c is g2 and g3, and q.d is g3 and g4.
		Corners q = new Corners(c4, c1, c2, c3);

		final Boolean[] ccw = new Boolean[] {
				isCounterClockwise(q.topLeft, q.topRight, q.bottomRight),
				isCounterClockwise(q.topRight, q.bottomRight, q.bottomLeft),
				isCounterClockwise(q.bottomRight, q.bottomLeft, q.topLeft),
				isCounterClockwise(q.bottomLeft, q.topLeft, q.topRight)
		};
		final List<Boolean> compare = Arrays.asList(ccw);
		// All four turns must have the same orientation. Mixed turns mean a self-crossing or
		// non-convex shape, and the result is null.
		for (int i = 0; i < compare.size() - 1; i++) {
			for (int j = i + 1; j < compare.size(); j++) {
				if (compare.get(i) != compare.get(j)) {
					return null;
				}
			}
		}

		// re-assign corners according to their orientation
		if (allowReverse && !compare.get(0)) {
			// Swapping b and d reverses the order while keeping a as the first corner.
			q = new Corners(q.topLeft, q.bottomLeft, q.bottomRight, q.topRight);
		}

		return q;
	}

	/**
	 * Length of the quadrangle along its main axis: the distance between the midpoints of sides
	 * a-d and b-c (see {@link #diagonals(Corners)}).
	 */
	public static double getLength(final Corners q) {
		return length(diagonals(q));
	}

	/**
	 * Calculates the segment between the midpoint of sides a-d and the
	 * midpoint of sides b-c of the quadrangle.
	 * 
	 * @param q
	 *            The quadrangle.
	 * @return The segment between the two midpoints.
	 */
	public static LineSegment2 diagonals(final Corners q) {
		// pt1 and pt2 are the midpoints of sides a-d and b-c. Integer division truncates toward
		// zero.
		PointInt pt1 = new PointInt(((q.topLeft.getX() + q.bottomLeft
				.getX()) / 2), ((q.topLeft.getY() + q.bottomLeft.getY()) / 2));
		PointInt pt2 = new PointInt(((q.topRight.getX() + q.bottomRight
				.getX()) / 2), ((q.topRight.getY() + q.bottomRight.getY()) / 2));

		return new LineSegment2(pt1, pt2);
	}

	/**
	 * Finds a midpoint of quadrilateral.
	 * 
	 * @param o The quadrilateral.
	 * @return centroid (average point) given in float pixel point.
	 */
	public static PointFloat center(final CellCorners o) {
		return (new PointFloat(
				((o.topLeft.getX() + o.topRight.getX() + o.bottomRight.getX() + o.bottomLeft.getX()) / 4f),
				((o.topLeft.getY() + o.topRight.getY() + o.bottomRight.getY() + o.bottomLeft.getY()) / 4f)));
	}

	/**
	 * Finds a midpoint of quadrilateral.
	 * 
	 * @param q The quadrilateral.
	 * @return centroid (average pixel point).
	 */
	public static PointInt center(final Corners q) {
		// Integer division truncates the average toward zero.
		return (new PointInt(
				((q.topLeft.getX() + q.topRight.getX() + q.bottomRight.getX() + q.bottomLeft.getX()) / 4),
				((q.topLeft.getY() + q.topRight.getY() + q.bottomRight.getY() + q.bottomLeft.getY()) / 4)));
	}

	/**
	 * Transform given Corners. xNow = x * m + dx yNow = y * m + dy
	 * 
	 * @param q
	 *            A set of four corners of the good area.
	 * @param m
	 *            scale multiplier
	 * @param dx
	 *            move on X-axis
	 * @param dy
	 *            move on Y-axis
	 * @return the transformed corners.
	 */
	public static Corners transform(final Corners q, final int m,
			final int dx, final int dy) {
		Corners result = new Corners(q);
		// Each coordinate is scaled by m and then shifted. For m = 2, dx = 1 and x = 3, the new x
		// is 7.
		result.topLeft = new PointInt((q.topLeft.getX() * m + dx),
				(q.topLeft.getY() * m + dy));
		result.topRight = new PointInt((q.topRight.getX() * m + dx),
				(q.topRight.getY() * m + dy));
		result.bottomRight = new PointInt((q.bottomRight.getX() * m + dx),
				(q.bottomRight.getY() * m + dy));
		result.bottomLeft = new PointInt((q.bottomLeft.getX() * m + dx),
				(q.bottomLeft.getY() * m + dy));
		return result;
	}

	/**
	 * Calculate the bisector of two angles.
	 * 
	 * @param angle1
	 *            first angle.
	 * @param angle2
	 *            second angle.
	 * @return bisector of two angles.
	 */
	public static double bisectorAngle(final double angle1,
			final double angle2) {
		// The plain average can point the wrong way for undirected lines. Its perpendicular is
		// folded into (-pi/2, pi/2], and whichever of the two is closer to angle1 is returned.
		final double angleAvg = (angle1 + angle2) / 2;
		double angleAvgOpposite = angleAvg + Math.PI / 2;
		// For example, angle1 = 0.1 and angle2 = 3.0 average to 1.55. The perpendicular folds to
		// about -0.02, which is closer to 0.1, so -0.02 is returned.
		if (angleAvgOpposite > Math.PI / 2) {
			angleAvgOpposite -= Math.PI;
		}

		if (GeometryUtil.angleDifference(angleAvg, angle1) < GeometryUtil
				.angleDifference(angleAvgOpposite, angle1)) {
			return angleAvg;
		} else {
			return angleAvgOpposite;
		}
	}

	/**
	 * Returns true if the corners, seen from their center, are in strictly
	 * descending angular order (starting from any corner).
	 * 
	 * @param q
	 *            quadrilateral.
	 * @return true if the corners are ordered, otherwise false.
	 */
	public static boolean isConvex(final Corners q) {
		PointInt diffA, diffB, diffC, diffD;
		PointInt mid = center(q);

		// The y axis is flipped so that atan2 measures angles counterclockwise as in mathematics,
		// while image y grows downward.
		diffA = new PointInt(((q.topLeft.getX() - mid.getX())), (mid
				.getY() - q.topLeft.getY()));
		diffB = new PointInt(((q.topRight.getX() - mid.getX())), (mid
				.getY() - q.topRight.getY()));
		diffC = new PointInt(((q.bottomRight.getX() - mid.getX())), (mid
				.getY() - q.bottomRight.getY()));
		diffD = new PointInt(((q.bottomLeft.getX() - mid.getX())), (mid
				.getY() - q.bottomLeft.getY()));

		final double angleA = MathUtil.atan2(diffA.getY(), diffA
				.getX());
		final double angleB = MathUtil.atan2(diffB.getY(), diffB
				.getX());
		final double angleC = MathUtil.atan2(diffC.getY(), diffC
				.getX());
		final double angleD = MathUtil.atan2(diffD.getY(), diffD
				.getX());

		// Each rotation of the sequence is tried, so any corner may hold the largest angle. Any
		// equal angles make every test fail.
		if (!GeometryUtil.isStrictlyDescending(angleA, angleB, angleC, angleD)
				&& !GeometryUtil.isStrictlyDescending(angleB, angleC, angleD,
						angleA)
				&& !GeometryUtil.isStrictlyDescending(angleC, angleD, angleA,
						angleB)
				&& !GeometryUtil.isStrictlyDescending(angleD, angleA, angleB,
						angleC)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns true if the three points, seen from their centroid, are in
	 * strictly descending angular order (starting from any point).
	 * 
	 * @param a Triangle's first point.
	 * @param b Triangle's second point.
	 * @param c Triangle's third point.
	 * @return true if the points are ordered, otherwise false.
	 */
	public static boolean isCentroidEnclosed(PointInt a, PointInt b, PointInt c) {
		// Integer division truncates the centroid toward zero.
		PointInt centroid = new PointInt(((a.getX() + b.getX() + c
				.getX()) / 3), ((a.getY() + b.getY() + c.getY()) / 3));

		PointInt diffA, diffB, diffC;

		diffA = new PointInt(((a.getX() - centroid.getX())),
				(centroid.getY() - a.getY()));
		diffB = new PointInt(((b.getX() - centroid.getX())),
				(centroid.getY() - b.getY()));
		diffC = new PointInt(((c.getX() - centroid.getX())),
				(centroid.getY() - c.getY()));

		final double angleA = MathUtil.atan2(diffA.getY(), diffA
				.getX());
		final double angleB = MathUtil.atan2(diffB.getY(), diffB
				.getX());
		final double angleC = MathUtil.atan2(diffC.getY(), diffC
				.getX());

		// Each rotation of the sequence is tried, so any point may hold the largest angle.
		if (!GeometryUtil.isStrictlyDescending(angleA, angleB, angleC)
				&& !GeometryUtil.isStrictlyDescending(angleB, angleC, angleA)
				&& !GeometryUtil.isStrictlyDescending(angleC, angleA, angleB)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Checks whether a > b > c > d.
	 * 
	 * @param a
	 *            number to compare
	 * @param b
	 *            number to compare
	 * @param c
	 *            number to compare
	 * @param d
	 *            number to compare
	 * @return true if all four inputs have strict descending order in argument
	 *         positions.
	 */
	public static boolean isStrictlyDescending(final double a, final double b,
			final double c, final double d) {
		if (a > b && b > c && c > d) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Returns true if the three values have strict descending order in argument
	 * positions; that is, a > b > c.
	 * 
	 * @param a
	 *            number to compare
	 * @param b
	 *            number to compare
	 * @param c
	 *            number to compare
	 * @return True if the three values have strict descending order in argument
	 *         positions; that is, a > b > c.
	 */
	public static boolean isStrictlyDescending(final double a, final double b,
			final double c) {
		if (a > b && b > c) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Calculates the single best fit line for a set of points, choosing the
	 * line connecting two of the points that minimizes the total absolute
	 * distance from the given points.
	 * 
	 * @param p
	 *            list of float points
	 * @return the best fit line, or null if fewer than two points are given.
     */
	public static Line bestLine(final List<PointFloat> p) {
		Line result = null;
		// Every pair of points is tried and all points are summed for each, so the cost grows with
		// the cube of the point count. Fewer than two points leaves the result null.
		double minimum = Integer.MAX_VALUE;
		for (int i = 0; i < p.size(); i++) {
			for (int j = i + 1; j < p.size(); j++) {
				Line g = new Line(p.get(i), p.get(j));
				final List<Double> aap = absoluteFloatProjections(p, g);
				double total = 0;
				for (int k = 0; k < aap.size(); k++) {
					total += aap.get(k);
				}

				// A strict < keeps the first pair found when totals are equal.
				if (total < minimum) {
					result = g;
					minimum = total;
				}
			}
		}
		return result;
	}


	// Other names the recognition code calls these helpers by.

	public static double angleDiff(final double a1, final double a2) {
		return angleDifference(a1, a2);
	}

	public static PointInt centerOf(final Corners q) {
		return center(q);
	}

	public static DualPoint centerOf(final List points) {
		return centroid(points);
	}

	public static DualPoint selectBestPoint(final List points) {
		return centroid(points);
	}

	public static LineSegment2 fitSegment(final List<PointInt> points) {
		return farthestPair(points);
	}

	public static PointFloat floatPointOf(final PointInt point) {
		return toFloatPoint(point);
	}

	public static DualPoint intersection(final Line g0, final Line g1) {
		return intersect(g0, g1);
	}

	public static boolean isClockwise(final PointInt a, final PointInt b, final PointInt c) {
		return !isCounterClockwise(a, b, c);
	}

	public static boolean isClockwise(final PointFloat a, final PointFloat b, final PointFloat c) {
		return !isCounterClockwise(a, b, c);
	}

	public static Line lineFromAngleAt(final double angle, final PointInt p) {
		return lineAtAngle(angle, p);
	}

	public static Line lineWithAngle(final double angle, final PointFloat p) {
		return lineAtAngle(angle, p);
	}

	public static LineSegment2 midline(final Corners q) {
		return diagonals(q);
	}

	public static LineSegment2 toSegment(final Corners q) {
		return diagonals(q);
	}

	public static Corners quadFromSegments(final LineSegment2 s1, final LineSegment2 s2) {
		return cornersFromSegments(s1, s2);
	}

	public static Corners quadrangleBetween(final LineSegment2 s1, final LineSegment2 s2) {
		return cornersFromSegments(s1, s2);
	}

	public static PointInt toPoint(final PointFloat point) {
		return toIntPoint(point);
	}

	public static double vertexDistance(final PointInt p0, final PointInt p1) {
		return distance(p0, p1);
	}

	public static double quadScore(final Corners q) {
		return area(q);
	}

	public static double thirdSide(final double sideA, final double sideB, final double angle) {
		return lawOfCosines(sideA, sideB, angle);
	}

	/**
	 * Sum of the four side lengths.
	 */
	public static double perimeter(final Corners q) {
		return distance(q.topLeft, q.topRight) + distance(q.topRight, q.bottomRight)
				+ distance(q.bottomRight, q.bottomLeft) + distance(q.bottomLeft, q.topLeft);
	}

	/**
	 * True when every corner of q1 lies within tolerance pixels of the same corner of q2 on both
	 * axes.
	 */
	public static boolean sameWithin(final Corners q1, final Corners q2, final int tolerance) {
		for (int i = 0; i < 4; i++) {
			PointInt a = q1.getCorner(i);
			PointInt b = q2.getCorner(i);
			if (MathUtil.abs(a.getX() - b.getX()) > tolerance || MathUtil.abs(a.getY() - b.getY()) > tolerance) {
				return false;
			}
		}
		return true;
	}

	public static PointFloat average(final PointFloat p0, final PointFloat p1) {
		return midpoint(p0, p1);
	}

	public static double distanceSquared(final PointInt p0, final PointInt p1) {
		final double dx = p0.getX() - p1.getX();
		final double dy = p0.getY() - p1.getY();
		return dx * dx + dy * dy;
	}

	public static double normalAngle(final double angle) {
		return perpendicularAngle(angle);
	}

	public static LineSegment createSegment(final double radius, final double lineAngle, final PointFloat center) {
		return circleLineChord(radius, lineAngle, center);
	}

	public static LineSegment lineSegment(final double radius, final double lineAngle, final PointFloat center) {
		return circleLineChord(radius, lineAngle, center);
	}

	public static PointFloat interpolate(final double lineAngle, final double distance,
			final PointFloat from, final PointFloat testPoint, final boolean side) {
		return chordEndpoint(lineAngle, distance, from, testPoint, side);
	}

	public static Line tangentLine(final double angle, final PointFloat p) {
		return lineAtAngle(angle, p);
	}

	public static Line lineThrough(final double angle, final PointFloat p) {
		return lineAtAngle(angle, p);
	}

	public static LineSegment symmetricPoints(final double radius, final double lineAngle, final PointFloat center) {
		return circleLineChord(radius, lineAngle, center);
	}

	/** The offset of p from line g: p minus its projection onto g. */
	public static PointFloat subtract(final PointFloat p, final Line g) {
		final PointFloat foot = projectOntoLine(p, g);
		return new PointFloat(p.getX() - foot.getX(), p.getY() - foot.getY());
	}

	public static PointFloat offsetAlongLine(final Line line, final double distance,
			final PointFloat from, final PointFloat testPoint, final boolean side) {
		return chordEndpoint(line, distance, from, testPoint, side);
	}

	public static LineSegment createSegment(final double radius, final Line line, final PointFloat center) {
		return circleLineChord(radius, line, center);
	}

	public static PointFloat movePoint(final double lineAngle, final double distance,
			final PointFloat from, final PointFloat testPoint, final boolean side) {
		return chordEndpoint(lineAngle, distance, from, testPoint, side);
	}

	public static PointFloat offsetLine(final double lineAngle, final double distance,
			final PointFloat from, final PointFloat testPoint, final boolean side) {
		return chordEndpoint(lineAngle, distance, from, testPoint, side);
	}

	public static PointFloat pointAtAngle(final double lineAngle, final double distance,
			final PointFloat from, final PointFloat testPoint, final boolean side) {
		return chordEndpoint(lineAngle, distance, from, testPoint, side);
	}

	public static PointFloat intersectRayWithin(final double lineAngle, final double distance,
			final PointFloat from, final PointFloat testPoint, final boolean side) {
		return chordEndpoint(lineAngle, distance, from, testPoint, side);
	}

	public static PointFloat clipLine(final Line line, final double distance,
			final PointFloat from, final PointFloat testPoint, final boolean side) {
		return chordEndpoint(line, distance, from, testPoint, side);
	}

	// Names the 2-D symbol detectors (QR, Micro QR, Han Xin, DataMatrix) call these helpers by.

	public static LineSegment projectExtent(final Line g, final PointInt[] points) {
		return projectedExtent(g, points);
	}

	public static PointFloat pointAlongLine(final Line line, final double circleRadius,
			final PointFloat circleCenter, final PointFloat testPoint, final boolean side) {
		return chordEndpoint(line, circleRadius, circleCenter, testPoint, side);
	}

	public static double lengthAtAngle(final double sideA, final double sideB, final double angle) {
		return lawOfCosines(sideA, sideB, angle);
	}

	public static boolean isValidTriangle(final PointInt a, final PointInt b, final PointInt c) {
		return isCentroidEnclosed(a, b, c);
	}

	public static boolean isValidTriangle(final PointFloat a, final PointFloat b, final PointFloat c) {
		return isCentroidEnclosed(toIntPoint(a), toIntPoint(b), toIntPoint(c));
	}

	public static boolean isValidQuadrangle(final Corners q) {
		return isConvex(q);
	}

	public static boolean isOnSameSide(final PointInt a, final PointInt b, final PointInt c) {
		return isCounterClockwise(a, b, c);
	}

	/** The line through p perpendicular to a line of the given angle. */
	public static Line rotatePoint(final double angle, final PointFloat p) {
		return perpendicularLine(angle, p);
	}

	public static Line rotatePoint(final double angle, final PointInt p) {
		return perpendicularLine(angle, p);
	}

	public static LineSegment extendSegment(final double radius, final Line line, final PointFloat center) {
		return circleLineChord(radius, line, center);
	}

	public static PointFloat difference(final PointFloat p, final Line g) {
		return projectOntoLine(p, g);
	}

	public static double normalizeAngle(final double angle) {
		return perpendicularAngle(angle);
	}

	/** Absolute difference between a direction angle and the reference angle. */
	public static double rotateAngle(final double angle, final double referenceAngle) {
		return MathUtil.abs(angle - referenceAngle);
	}

	/** The point at the given distance from center in the direction of the given angle. */
	public static DualPoint pointAtAngle(final double distance, final double angle, final PointFloat center) {
		return new DualPoint(new PointFloat((float) (center.getX() + distance * Math.cos(angle)),
				(float) (center.getY() + distance * Math.sin(angle))));
	}

	public static PointFloat pointOnLine(final Line line, final double circleRadius,
			final PointFloat circleCenter, final PointFloat testPoint, final boolean side) {
		return chordEndpoint(line, circleRadius, circleCenter, testPoint, side);
	}

	public static PointInt roundToPoint(final PointFloat point) {
		return toIntPoint(point);
	}

	/** The point at the given distance from center along the line's direction. */
	public static DualPoint pointOnAxis(final double distance, final Line axis, final PointFloat center) {
		return pointAtAngle(distance, axis.getAngle(), center);
	}

	// Names the DotCode reader calls these helpers by.

	/** The angle of the lines perpendicular to the given angle (p only places such a line). */
	public static double directionFrom(final double angle, final PointFloat p) {
		return perpendicularLine(angle, p).getAngle();
	}

	public static double length(final PointFloat p0, final PointFloat p1) {
		return distance(p0, p1);
	}

	public static PointFloat refinePoint(final PointFloat p0, final PointFloat p1) {
		return midpoint(p0, p1);
	}

	public static PointInt roundPoint(final PointFloat floatPoint) {
		return toIntPoint(floatPoint);
	}

	public static PointInt offsetPoint(final PointInt point, final Line line) {
		return projectOntoLine(point, line);
	}

	public static PointFloat offsetPoint(final Line line, final double distance,
			final PointFloat from, final PointFloat testPoint, final boolean side) {
		return chordEndpoint(line, distance, from, testPoint, side);
	}

	public static PointFloat projectOnLine(final Line line, final double distance,
			final PointFloat from, final PointFloat testPoint, final boolean side) {
		return chordEndpoint(line, distance, from, testPoint, side);
	}

	public static List<Double> projectValues(final List<PointInt> p, final Line g) {
		return projectPoints(p, g);
	}

	public static List<Double> distancesToLine(final List<PointInt> p, final Line g) {
		return absoluteProjections(p, g);
	}

	public static List<Double> signedOffsets(final List<PointInt> p, final Line g) {
		return projectPoints(p, g);
	}

	// Names the 1-D decoding framework (decoding/BarcodeGeometry, BarcodeRegionUtils, LineGrouping,
	// DecoderStrategy) calls these helpers by.

	/**
	 * True when a, b, c turn the way a quadrangle's top-left, top-right and bottom-left corners do
	 * (BarcodeGeometry.combineLinePairs, which builds the regions, orients its first edge by it).
	 */
	public static boolean isOrdered(final PointInt a, final PointInt b, final PointInt c) {
		return isCounterClockwise(a, b, c);
	}

	/** True when b lies nearer to a than to c. */
	public static boolean isOrdered(final PointFloat a, final PointFloat b, final PointFloat c) {
		return distance(a, b) <= distance(c, b);
	}

	public static Line lineThrough(final double angle, final PointInt p) {
		return lineAtAngle(angle, p);
	}

	/** The line through p parallel to the given line. */
	public static Line lineThroughPoint(final Line line, final PointInt p) {
		return lineAtAngle(line.getAngle(), p);
	}

	/** The line through the origin perpendicular to a line of the given angle. */
	public static Line lineFromAngle(final double angle) {
		return perpendicularLine(angle, new PointFloat(0, 0));
	}

	/**
	 * The signed angle turned from the direction a0-a1 to the direction b0-b1, in (-pi, pi]; two
	 * opposite directions give pi.
	 */
	public static double angleBetween(final PointInt a0, final PointInt a1, final PointInt b0, final PointInt b1) {
		final double ax = a1.getX() - a0.getX();
		final double ay = a1.getY() - a0.getY();
		final double bx = b1.getX() - b0.getX();
		final double by = b1.getY() - b0.getY();
		return Math.atan2(ax * by - ay * bx, ax * bx + ay * by);
	}

	public static LineSegment projectPoints(final Line g, final PointInt[] points) {
		return projectedExtent(g, points);
	}

	public static LineSegment intersectHullEdge(final Line g, final PointInt[] hull) {
		return projectedExtent(g, hull);
	}

	public static PointFloat midpoint(final LineSegment2 segment) {
		return midpoint(segment.from, segment.to);
	}

	public static double span(final PointInt a, final PointInt b) {
		return distance(a, b);
	}

	/**
	 * The segment from the middle of the top side to the middle of the bottom side.
	 */
	public static LineSegment getVerticalAxis(final Corners q) {
		return new LineSegment(midpoint(q.topLeft, q.topRight), midpoint(q.bottomLeft, q.bottomRight));
	}

	public static boolean intersects(final Corners q1, final Corners q2, final double threshold) {
		return cornersNear(q1, q2, threshold);
	}

	public static boolean isNear(final Corners q1, final Corners q2, final double threshold) {
		return cornersNear(q1, q2, threshold);
	}

	public static boolean overlaps(final Corners q1, final Corners q2, final double threshold) {
		return cornersNear(q1, q2, threshold);
	}

	/** The value results are ordered by before nearby duplicates are dropped: the area. */
	public static double sortKey(final Corners q) {
		return quadScore(q);
	}

	// Names the PDF417 detection stage (pdf417/SymbolDetector, SymbolLocator, detection/UnionMatcher,
	// ElementUnion, ElementFilter) calls these helpers by.

	public static PointFloat toFloat(final PointInt point) {
		return floatPointOf(point);
	}

	public static PointFloat toPointF(final PointInt point) {
		return floatPointOf(point);
	}

	public static double perpendicularDistance(final PointFloat p, final Line g) {
		return absoluteDistance(p, g);
	}

	public static PointFloat projectOnLine(final PointFloat p, final Line g) {
		return projectOntoLine(p, g);
	}

	public static Corners quadrangleOf(final LineSegment2 s1, final LineSegment2 s2) {
		return cornersFromSegments(s1, s2);
	}

	public static Corners buildCorners(final LineSegment2 s1, final LineSegment2 s2) {
		return cornersFromSegments(s1, s2);
	}

	public static Corners quadrangleFromSegments(final LineSegment s1, final LineSegment s2) {
		return new Corners(cellCorners(s1, s2));
	}

	public static double measure(final Corners q) {
		return area(q);
	}

	public static double signedArea(final PointFloat p1, final PointFloat p2, final PointFloat p3) {
		return triangleArea(p1, p2, p3);
	}

	/**
	 * The point at the given distance from start across the line (on its normal through start):
	 * with side true the one away from testPoint, otherwise the one towards it. The PDF417 locator
	 * steps out of a symbol's edge this way.
	 */
	public static PointFloat intersectAlong(final double distance, final Line line, final PointFloat start,
			final PointFloat testPoint, final boolean side) {
		return chordEndpoint(perpendicularLine(line.getAngle(), start), distance, start, testPoint, !side);
	}

	public static PointInt intersectAlong(final double distance, final Line line, final PointInt start,
			final PointInt testPoint, final boolean side) {
		return toPointInt(intersectAlong(distance, line, floatPointOf(start), floatPointOf(testPoint), side));
	}

	// Names the 1-D symbology readers (decoding/Code16KDecoder, Code16KDecoder2, CodablockFDecoder,
	// PharmacodeReader) call these helpers by.

	/** True when c lies on the side of the directed line a to b that the next row of a stacked symbol takes. */
	public static boolean isBetween(final PointInt a, final PointInt b, final PointInt c) {
		return isCounterClockwise(a, b, c);
	}

	/** Distance from p to the line through a and b. */
	public static double perpendicularDistance(final PointInt p, final PointInt a, final PointInt b) {
		return pointToLineDistance(a, p, b);
	}

	public static PointInt cornerPoint(final Corners q) {
		return center(q);
	}

	public static double segmentDistance(final LineSegment2 s1, final LineSegment2 s2) {
		return segmentDistance(s1.from, s1.to, s2.from, s2.to);
	}

	// Names the PDF417 detection stage (detection/UnionMatcher) calls these helpers by.

	/** Angle at p0 between p0-p1 and p0-p2, from 0 to pi. */
	public static double angleBetween(final PointFloat p0, final PointFloat p1, final PointFloat p2) {
		return angleAt(p0, p1, p2);
	}

	/**
	 * The part of the best line through the points that their projections cover, directed like
	 * the first two points; null for fewer than two points.
	 */
	public static LineSegment2 bestSegment(final List<PointFloat> p) {
		final Line g = bestLine(p);
		if (g == null) {
			return null;
		}
		final PointFloat origin = projectOntoLine(p.get(0), g);
		final PointFloat next = projectOntoLine(p.get(1), g);
		double dx = next.getX() - origin.getX();
		double dy = next.getY() - origin.getY();
		if (dx == 0 && dy == 0) {
			dx = Math.cos(g.getAngle());
			dy = Math.sin(g.getAngle());
		}
		PointFloat from = origin;
		PointFloat to = origin;
		double min = 0;
		double max = 0;
		for (int i = 0; i < p.size(); i++) {
			final PointFloat q = projectOntoLine(p.get(i), g);
			final double t = (q.getX() - origin.getX()) * dx + (q.getY() - origin.getY()) * dy;
			if (t < min) {
				min = t;
				from = q;
			}
			if (t > max) {
				max = t;
				to = q;
			}
		}
		return new LineSegment2(toPointInt(from), toPointInt(to));
	}
}
