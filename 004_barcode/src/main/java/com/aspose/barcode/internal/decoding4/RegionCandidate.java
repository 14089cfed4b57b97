/*
 * Describes a candidate module grid by a seed center and two axis directions, with a module length
 * along each, and can re-express it under a perspective transform. The constructor orders the axes
 * so firstAngle ≤ secondAngle, and each size stays paired with its own angle.
 */
package com.aspose.barcode.internal.decoding4;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.ImageWarp;
import com.aspose.barcode.internal.threshold.Line;

public class RegionCandidate
{
	public double firstAngle;
	public double secondAngle;
	public double firstModuleSize;
	public double secondModuleSize;
	public PointInt center = new PointInt();

	public RegionCandidate(double angle1, double angle2, double lineSize1, double lineSize2,
			PointInt point)
	{
		point.copyTo(center);
		// Swapping keeps each size with its angle; equal angles keep the argument order.
		if (angle1 > angle2)
		{
			secondAngle = angle1;
			firstAngle = angle2;
			secondModuleSize = lineSize1;
			firstModuleSize = lineSize2;
		}
		else
		{
			firstAngle = angle1;
			secondAngle = angle2;
			firstModuleSize = lineSize1;
			secondModuleSize = lineSize2;
		}
	}

	/**
	 * Similar means both sizes are within 0.5 pixel and both angles within one degree; a null
	 * other is never similar.
	 */
	public boolean isSimilarTo(RegionCandidate other)
	{
		if (other == null)
		{
			return false;
		}

		if (MathUtil.abs(this.firstModuleSize - other.firstModuleSize) > 0.5)
		{
			return false;
		}
		if (MathUtil.abs(this.secondModuleSize - other.secondModuleSize) > 0.5)
		{
			return false;
		}
		if (MathUtil.abs(this.firstAngle - other.firstAngle) > Math.PI * 2 / 360 * 1)
		{
			return false;
		}
		if (MathUtil.abs(this.secondAngle - other.secondAngle) > Math.PI * 2 / 360 * 1)
		{
			return false;
		}
		return true;
	}

	/**
	 * Maps the center and the end point circleLineChord gives for each axis's size and angle
	 * through the transform, then re-measures angles and lengths from the mapped points. The
	 * constructor may swap the axes if the mapped angles change order.
	 */
	public RegionCandidate transform(ImageWarp.PerspectiveTransform transform)
	{
		PointFloat line1Point = GeometryUtil.circleLineChord(firstModuleSize, firstAngle, GeometryUtil.toFloatPoint(center)).end;
		PointFloat line2Point = GeometryUtil.circleLineChord(secondModuleSize, secondAngle, GeometryUtil.toFloatPoint(center)).end;
		PointFloat newCenter = GeometryUtil.toFloatPoint(center);
		newCenter = transform.mapPoint(newCenter);
		line1Point = transform.mapPoint(line1Point);
		line2Point = transform.mapPoint(line2Point);
		Line line1 = new Line(newCenter, line1Point);
		Line line2 = new Line(newCenter, line2Point);
		float size1 = GeometryUtil.floatDistance(newCenter, line1Point);
		float size2 = GeometryUtil.floatDistance(newCenter, line2Point);
		return new RegionCandidate(line1.getAngle(), line2.getAngle(), size1, size2, GeometryUtil.toIntPoint(newCenter));
	}

	/**
	 * Uses the law of cosines to get half of each diagonal of the parallelogram spanned by the two
	 * module steps, then averages them. For example, sizes 8 and 8 at a right angle give two
	 * half-diagonals of √128/2 ≈ 5.66, so the result is 5.66.
	 */
	public double getAverageSize()
	{
		double angle = GeometryUtil.angleDifference(this.firstAngle, this.secondAngle);
		double side1 = MathUtil.sqrt(
				this.secondModuleSize * this.secondModuleSize
						+ this.firstModuleSize * this.firstModuleSize
						- this.firstModuleSize * 2.0 * this.secondModuleSize * MathUtil.cos(angle));
		side1 /= 2.0;

		double side2 = MathUtil.sqrt(
				this.secondModuleSize * this.secondModuleSize
						+ this.firstModuleSize * this.firstModuleSize
						+ this.firstModuleSize * 2.0 * this.secondModuleSize * MathUtil.cos(angle));
		side2 /= 2.0;

		return (side1 + side2) / 2.0;
	}
}
