/*
 * Reads grayscale values along the straight segment between two integer points of a ByteBitmap
 * into a new num-by-1 ByteBitmap, taking either the nearest pixel or a bilinear blend of four
 * pixels. stepCount and unitStep both lengthen the segment by one step of its longer axis.
 * stepCount turns that length into a sample count, and unitStep divides the same vector by a count
 * to get the per-sample offset, so the extract methods just chain the two. pointAlongLine and
 * pointsAlongLine reuse that offset and flooring to map sample indices back to pixels, and
 * off-image samples receive def.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;

public class ImageSampler {
	/**
	 * Returns round(length * scale) of the segment after it is stretched by its own vector divided
	 * by its larger absolute coordinate difference. For s=(0,0), e=(3,4) and scale 1: ii=4, the
	 * vector becomes (3.75, 5), its length is 6.25 and the result is 6. When both points are equal
	 * the vector is (1,0), so the count is round(scale).
	 */
	public static int stepCount(PointInt s, PointInt e, double scale)
	{
		int x = e.getX() - s.getX();
		int y = e.getY() - s.getY();
		int ii = Math.max(x, -x);
		if (ii < y)
			ii = y;
		if (ii < -y)
			ii = -y;
		float dx = x;
		float dy = y;
		// extend the direction by one step so that the end point is included
		if (ii == 0)
			dx += 1;
		else
		{
			dx += dx / ii;
			dy += dy / ii;
		}

		double length = MathUtil.sqrt(dx * dx + dy * dy);
		return (int)MathUtil.round(length * scale);
	}

	public static ByteBitmap extractNearestLine(ByteBitmap g, PointInt s, PointInt e, 
		double scale, byte def)
	{
		int num = stepCount(s, e, scale);
		return sampleNearestLine(g, s, e, num, def);
	}

	/**
	 * If both endpoints and the last sample are inside the image, every sample is taken as inside
	 * too and the per-sample bounds check is skipped. num must be positive for unitStep.
	 */
	public static ByteBitmap sampleNearestLine(ByteBitmap g, PointInt s, PointInt e, 
		int num, byte def)
	{
		float sx = s.getX();
		float sy = s.getY();
		PointFloat u = unitStep(s, e, num);
		float ux = u.getX();
		float uy = u.getY();
		// Sample x is read at s + u*x. For s=(0,0), e=(4,0) and num=5, u is (1,0), so the samples
		// are columns 0 to 4 and the last one is e itself.
		ByteBitmap ret = new ByteBitmap(num, 1);
		byte[] arr = ret.pixels;
		int stride = g.width;
		byte[] garr = g.pixels;
		boolean inside = s.getX() >= 0 && s.getY() >= 0 && g.width > s.getX() &&
			g.height > s.getY();
		inside = inside && (e.getX() >= 0 && e.getY() >= 0 && g.width > e.getX()) && g.height > e.getY();
		inside = inside && sx + ux * (num - 1) >= 0 && sy + uy * (num - 1) >= 0;
		if (inside)
		{
			for (int x = 0; x < num; x++)
			{
				int floorX = (int)MathUtil.floor(sx + ux * x);
				int floorY = (int)MathUtil.floor(sy + uy * x);
				int index = floorY * stride + floorX;
				arr[x] = garr[index];
			}

		}
		else
			for (int x = 0; x < num; x++)
			{
				float px = sx + ux * x;
				float py = sy + uy * x;
				// floor is used rather than a cast, so a position such as -0.5 maps to column -1
				// and gets def instead of reading column 0.
				int floorX = (int)MathUtil.floor(px);
				int floorY = (int)MathUtil.floor(py);
				if (floorX >= 0 && floorY >= 0 && g.width > floorX &&
					g.height > floorY)
				{
					int index = floorY * stride + floorX;
					arr[x] = garr[index];
				}
				else
					arr[x] = def;
			}

		return ret;
	}

	public static ByteBitmap extractInterpolatedLine(ByteBitmap g, PointInt s, PointInt e, 
		double scale, byte def)
	{
		int num = stepCount(s, e, scale);
		return sampleInterpolatedLine(g, s, e, num, def);
	}

	public static ByteBitmap sampleInterpolatedLine(ByteBitmap g, PointInt s, PointInt e, 
		int num, byte def)
	{
		float sx = s.getX();
		float sy = s.getY();
		PointFloat u = unitStep(s, e, num);
		float ux = u.getX();
		float uy = u.getY();
		ByteBitmap ret = new ByteBitmap(num, 1);
		byte[] arr = ret.pixels;
		int stride = g.width;
		byte[] garr = g.pixels;
		// The endpoints must lie strictly below width-1 and height-1, because each interpolated
		// sample also reads the pixel to its right and the pixel below it.
		boolean inside = s.getX() >= 0 && s.getY() >= 0 && g.width - 1 > s.getX() &&
			g.height - 1 > s.getY();
		inside = inside && (e.getX() >= 0 && e.getY() >= 0 && g.width - 1 > e.getX()) && g.height - 1 > e.getY();
		inside = inside && sx + ux * (num - 1) >= 0 && sy + uy * (num - 1) >= 0;
		if (inside)
		{
			for (int x = 0; x < num; x++)
			{
				float px = sx + ux * x;
				float py = sy + uy * x;
				// A truncating cast is used here, unlike the floor in the nearest-pixel sampler;
				// it only differs for negative coordinates, which the inside check above rules out.
				int floorX = (int)px;
				int floorY = (int)py;
				// dx and dy are the offsets inside the pixel cell. At (2.25, 3.5) the weights are
				// 0.375 for (2,3), 0.125 for (3,3), 0.375 for (2,4) and 0.125 for (3,4), and they
				// sum to 1.
				float dx = px - floorX;
				float dy = py - floorY;
				int index = floorY * stride + floorX;
				float mdx = 1 - dx;
				float mdy = 1 - dy;
				// bilinear interpolation of the four neighbouring pixels
				float v00 = garr[index] & 0xff;
				float v10 = garr[index + 1] & 0xff;
				float v01 = garr[index + stride] & 0xff;
				float v11 = garr[index + stride + 1] & 0xff;
				// The 0xff masks read the bytes as 0 to 255, and a weighted sum of such values
				// stays in that range. The cast drops the fraction, so the stored byte holds the
				// same unsigned value.
				arr[x] = (byte)(v00 * mdx * mdy + v10 * dx * mdy + v01 *
					dy * mdx + v11 * dx * dy);
			}

		}
		else
			for (int x = 0; x < num; x++)
			{
				float px = sx + ux * x;
				float py = sy + uy * x;
				int floorX = (int)MathUtil.floor(px);
				int floorY = (int)MathUtil.floor(py);
				float dx = px - floorX;
				float dy = py - floorY;
				if (floorX >= 0 && floorY >= 0 && g.width - 1 > floorX &&
					g.height - 1 > floorY)
				{
					int index = floorY * stride + floorX;
					float mdx = 1 - dx;
					float mdy = 1 - dy;
					float v00 = garr[index] & 0xff;
					float v10 = garr[index + 1] & 0xff;
					float v01 = garr[index + stride] & 0xff;
					float v11 = garr[index + stride + 1] & 0xff;
					arr[x] = (byte)(v00 * mdx * mdy + v10 * dx * mdy + v01 *
						dy * mdx + v11 * dx * dy);
				}
				else if (floorX >= 0 && floorY >= 0 && g.width > floorX &&
					g.height > floorY)
				{
					// Positions in the last column or row have no right or lower neighbour, so the
					// nearest pixel is used instead of interpolating.
					int index = floorY * stride + floorX;
					arr[x] = garr[index];
				}
				else
					arr[x] = def;
			}

		return ret;
	}

	public static PointInt pointAlongLine(PointInt s, PointInt e, int num, 
		int index)
	{
		float sx = s.getX();
		float sy = s.getY();
		PointFloat u = unitStep(s, e, num);
		float ux = u.getX();
		float uy = u.getY();
		// Uses the same start, step and floor as sampleNearestLine, so for the same num the result
		// is the pixel that sample index read. An index outside 0 to num-1 is extrapolated along
		// the line.
		PointInt ret = new PointInt((int)MathUtil.floor(sx + ux * index),
			(int)MathUtil.floor(sy + uy * index));
		return ret;
	}

	public static PointInt[] pointsAlongLine(PointInt s, PointInt e, int num, 
		int[] indices)
	{
		float sx = s.getX();
		float sy = s.getY();
		PointFloat u = unitStep(s, e, num);
		float ux = u.getX();
		float uy = u.getY();
		PointInt[] ret = new PointInt[indices.length];
		for (int x = 0; x < indices.length; x++)
			ret[x] = new PointInt((int)MathUtil.floor(sx + ux * indices[x]),
				(int)MathUtil.floor(sy + uy * indices[x]));
		return ret;
	}

	public static PointFloat unitStep(PointInt s, PointInt e, int num)
	{
		int x = e.getX() - s.getX();
		int y = e.getY() - s.getY();
		int ii = Math.max(x, -x);
		if (ii < y)
			ii = y;
		if (ii < -y)
			ii = -y;
		float dx = x;
		float dy = y;
		// extend the direction by one step so that the end point is included
		if (ii == 0)
			dx += 1;
		else
		{
			dx += dx / ii;
			dy += dy / ii;
		}

		return new PointFloat(dx / num, dy / num);
	}

}
