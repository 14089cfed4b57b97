package com.aspose.barcode.internal.validation;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.SizeFloat;

public class PointMath {

	/**
	 * Computes the bounding size of a size rotated by the given angle in degrees.
	 */
	public static SizeFloat rotatePoint(float angle, SizeFloat szParam) {
		// A zero angle returns the same instance, not a copy.
		if (angle == (float) 0)
			return szParam;
		// Java % keeps the sign of the dividend, so -90 becomes -90 and is then shifted to 270.
		if ((angle %= (float) 360) < (float) 0)
			angle += (float) 360;
		double w = szParam.getWidth();
		double h = szParam.getHeight();
		double a = angle * Math.PI / 180;
		while (a < 0) {
			a += Math.PI * 2;
		}
		double asin;
		double acos;
		double cw;
		double ch;
		while (true) {
			// Both branches compute the same result because the absolute sine and cosine already
			// cover every quadrant.
			if ((a >= 0 && a < Math.PI / 2) || (a >= Math.PI && a < 3 * Math.PI / 2)) {
				asin = MathUtil.abs(MathUtil.sin(a));
				acos = MathUtil.abs(MathUtil.cos(a));
				// Example: w=10, h=4 at 90 degrees gives cw=4 and ch=10.
				cw = w * acos + h * asin;
				ch = w * asin + h * acos;
			} else {
				asin = MathUtil.abs(MathUtil.sin(a));
				acos = MathUtil.abs(MathUtil.cos(a));
				cw = w * acos + h * asin;
				ch = w * asin + h * acos;
			}
			// The loop body always returns on its first pass.
			return new SizeFloat((float) cw, (float) ch);
		}
	}

	/**
	 * Recovers the original size from a bounding size rotated by the given angle in degrees.
	 */
	public static SizeFloat skewPoint(float angle, SizeFloat szParam) {
		// if the denominator is close to 0, recalculate with 0.01 degrees added to the angle
		double a = angle * Math.PI / 180;
			
		final double h = szParam.getHeight();
		final double w = szParam.getWidth();

		final double ra = MathUtil.abs(MathUtil.cos(a));
		final double ba = MathUtil.abs(MathUtil.sin(a));

		// This is cos squared minus sin squared, which is near zero around 45, 135, 225 and 315
		// degrees, where the inverse has no stable solution.
		double ha = ra * ra - ba * ba;
		if (MathUtil.abs(ha) <= 0.001) {
			// Shifting the angle by 0.01 degrees moves it off the singular point so the division
			// stays finite.
			a = (angle + 0.01) * Math.PI / 180;
			final double rra = MathUtil.abs(MathUtil.cos(a));
			final double bba = MathUtil.abs(MathUtil.sin(a));

			ha = rra * rra - bba * bba;
			final double ow = ((w * rra) - (h * bba)) / ha;
			final double oh = ((h * rra) - (w * bba)) / ha;
			final float x = (float) ow + 0.5f;
			final float y = (float) oh + 0.5f;

			return new SizeFloat(x, y);
		} else {

			final double ow = ((w * ra) - (h * ba)) / ha;
			final double oh = ((h * ra) - (w * ba)) / ha;
			// Adding 0.5 rounds upward for later truncation. Example: at 0 degrees, 10x4 gives
			// 10.5x4.5.
			final float x = (float) ow + 0.5f;
			final float y = (float) oh + 0.5f;
			return new SizeFloat(x, y);
		}
	}
}
