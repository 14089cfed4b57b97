/*
 * Holds a 3x3 projective transform and maps points through it. Corner-based constructors map the
 * unit square onto a quadrilateral and back, and quadToQuad chains the two to map one
 * quadrilateral onto another. transform divides by the third homogeneous coordinate, so scaling
 * all nine entries by one factor leaves every mapped point unchanged. invert and multiply depend
 * on that.
 */
package com.aspose.barcode.internal.codetables;

public class PerspectiveTransform extends PointTransform
{
	/**
	 * Stored row by row: a point (x, y) maps to ((m00 x + m01 y + m02) / w, (m10 x + m11 y + m12)
	 * / w), where w = m20 x + m21 y + m22.
	 */
	public final float m00;
	public final float m01;
	public final float m02;
	public final float m10;
	public final float m11;
	public final float m12;
	public final float m20;
	public final float m21;
	public final float m22;

	public PerspectiveTransform(float m00, float m01, float m02,
		float m10, float m11, float m12,
		float m20, float m21, float m22)
	{
		this.m00 = m00;
		this.m10 = m10;
		this.m20 = m20;
		this.m01 = m01;
		this.m11 = m11;
		this.m21 = m21;
		this.m02 = m02;
		this.m12 = m12;
		this.m22 = m22;
	}

	/**
	 * Maps the first quadrilateral onto the unit square and then the square onto the second one.
	 * Corresponding corners are given in the same order.
	 */
	public static PerspectiveTransform quadToQuad(
		float x0, float y0, float x1, float y1,
		float x2, float y2, float x3, float y3,
		float x0p, float y0p, float x1p, float y1p,
		float x2p, float y2p, float x3p, float y3p)
	{

		PerspectiveTransform qToS = quadToSquare(x0, y0, x1, y1, x2, y2, x3, y3);
		PerspectiveTransform sToQ = squareToQuad(x0p, y0p, x1p, y1p, x2p, y2p, x3p, y3p);
		return sToQ.multiply(qToS);
	}

	/**
	 * Sends the unit-square corners (0,0), (1,0), (1,1) and (0,1) to the four points in that
	 * order.
	 */
	public static PerspectiveTransform squareToQuad(float x0, float y0, float x1, float y1,
		float x2, float y2, float x3, float y3)
	{

		float 	dx3 = x0 - x1 + x2 - x3;
		float	dy3 = y0 - y1 + y2 - y3;
		// When x0 - x1 + x2 - x3 and its y counterpart are both zero, the quad is a parallelogram
		// and an affine matrix suffices. Example: the corners (0,0), (2,0), (2,2), (0,2) give a
		// matrix that doubles both coordinates, so (0.5, 0.5) maps to (1, 1).
		if (dx3 == 0.0f && dy3 == 0.0f)
		{
			return new PerspectiveTransform(x1 - x0, x2 - x1, x0,
				y1 - y0, y2 - y1, y0,
				0.0f, 0.0f, 1.0f);
		}

		float dx1 = x1 - x2;
		float dx2 = x3 - x2;
		float dy1 = y1 - y2;
		float dy2 = y3 - y2;
		// The projective terms a13 and a23 come from solving a 2x2 system by Cramer's rule, with
		// this value as its determinant.
		float denominator = dx1 * dy2 - dx2 * dy1;
		float a13 = (dx3 * dy2 - dx2 * dy3) / denominator;
		float a23 = (dx1 * dy3 - dx3 * dy1) / denominator;
		return new PerspectiveTransform(x1 - x0 + a13 * x1, x3 - x0 + a23 * x3, x0,
			y1 - y0 + a13 * y1, y3 - y0 + a23 * y3, y0,
			a13, a23, 1.0f);
	}

	/**
	 * Built as the inverse of squareToQuad for the same corners, so it sends those corners back to
	 * the unit square.
	 */
	public static PerspectiveTransform quadToSquare(float x0, float y0, float x1, float y1,
		float x2, float y2, float x3, float y3)
	{
		return (squareToQuad(x0, y0, x1, y1, x2, y2, x3, y3)).invert();
	}

	/**
	 * Works in place on an array of interleaved x, y pairs, so its length must be even.
	 */
	@Override
	public void transform(float[] points)
	{
		float a11 = m00;
		float a12 = m10;
		float a13 = m20;
		float a21 = m01;
		float a22 = m11;
		float a23 = m21;
		float a31 = m02;
		float a32 = m12;
		float a33 = m22;
		int max = points.length;
		for (int i = 0; i < max; i += 2)
		{
			float x = points[i];
			float y = points[i + 1];
			float denominator = a13 * x + a23 * y + a33;
			points[i] = (a11 * x + a21 * y + a31) / denominator;
			points[i + 1] = (a12 * x + a22 * y + a32) / denominator;
		}
	}

	/**
	 * Returns the adjugate matrix without dividing by the determinant. That is enough here because
	 * any common factor cancels in transform.
	 */
	public final PerspectiveTransform invert()
	{
		return new PerspectiveTransform(m11 * m22 - m21 * m12,
			m21 * m02 - m01 * m22,
			m01 * m12 - m11 * m02,
			m20 * m12 - m10 * m22,
			m00 * m22 - m20 * m02,
			m10 * m02 - m00 * m12,
			m10 * m21 - m20 * m11,
			m20 * m01 - m00 * m21,
			m00 * m11 - m10 * m01);
	}

	/**
	 * Returns this * other, which applies other first and then this. quadToQuad relies on that
	 * order.
	 */
	public final PerspectiveTransform multiply(PerspectiveTransform other)
	{
		return new PerspectiveTransform(m00 * other.m00 + m01 * other.m10 + m02 * other.m20,
			m00 * other.m01 + m01 * other.m11 + m02 * other.m21,
			m00 * other.m02 + m01 * other.m12 + m02 * other.m22,
			m10 * other.m00 + m11 * other.m10 + m12 * other.m20,
			m10 * other.m01 + m11 * other.m11 + m12 * other.m21,
			m10 * other.m02 + m11 * other.m12 + m12 * other.m22,
			m20 * other.m00 + m21 * other.m10 + m22 * other.m20,
			m20 * other.m01 + m21 * other.m11 + m22 * other.m21,
			m20 * other.m02 + m21 * other.m12 + m22 * other.m22);
	}
}
