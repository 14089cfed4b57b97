/*
 * Gray-level line and region utilities for a ByteBitmap. They trace pixel lines between two points
 * with Bresenham steps and pick a dark/light threshold by maximising between-class variance
 * (Otsu's method), over a rectangle or along a line. They also split a line into alternating dark
 * and light run lengths. The run-length entry points compute a threshold with
 * computeThresholdAlongLine, which clamps its endpoints and samples through sampleLine and
 * traceLine. They then walk the same unclamped line in getRunLengthsWithThreshold. Every method is
 * static and no state is shared.
 */
package com.aspose.barcode.internal.grid2;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core2.Quadrilateral;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.numeric.IntList;

import java.util.ArrayList;
import java.util.List;

public class BitMatrixUtils
{

	/**
	 * Returns the clamped start and end pixels and every pixel between them. For example, (0,0) to
	 * (3,1) traces as (0,0), (1,0), (2,1), (3,1). When start equals end, the list holds that one
	 * point.
	 */
	public static List<PointInt> traceLine(ByteBitmap source, PointInt startPoint, PointInt endPoint)
	{
		startPoint = clampPoint(source, startPoint);
		endPoint = clampPoint(source, endPoint);
		int pixelX1 = startPoint.getX();
		int pixelY1 = startPoint.getY();
		int pixelX2 = endPoint.getX();
		int pixelY2 = endPoint.getY();
		int xDistance = MathUtil.abs(pixelX2 - pixelX1);
		int yDistance = MathUtil.abs(pixelY2 - pixelY1);
		int xChange = pixelX1 < pixelX2 ? 1 : -1;
		int yChange = pixelY1 < pixelY2 ? 1 : -1;
		java.util.List<PointInt> pixels = new ArrayList<PointInt>(xDistance + yDistance);
		int difference = xDistance - yDistance;

		while (true)
		{
			if (pixelX1 == pixelX2 && pixelY1 == pixelY2)
			{break;}

			pixels.add(new PointInt(pixelX1, pixelY1));
			// Both tests use the doubled error from before either update, so a diagonal step moves
			// x and y in the same pass.
			int twoDifference = difference << 1;
			if (twoDifference > -yDistance)
			{
				difference -= yDistance;
				pixelX1 += xChange;
			}

			if (twoDifference < xDistance)
			{
				difference += xDistance;
				pixelY1 += yChange;
			}
		}

		pixels.add(new PointInt(pixelX2, pixelY2));
		return pixels;
	}

	public static byte computeThreshold(ByteBitmap source)
	{
		// Thresholds the whole image.
		return computeThreshold(source, new IntRect(0, 0, source.width, source.height));
	}

	public static byte computeThreshold(ByteBitmap source, Quadrilateral quadrilateral)
	{
		// Builds an axis-aligned box from the top-left corner, taking its width from topRight and
		// its height from bottomLeft. The bottom-right corner is not used.
		IntRect rect = new IntRect(quadrilateral.topLeft.getX(), quadrilateral.topLeft.getY(), quadrilateral.topRight.getX() - quadrilateral.topLeft.getX(), quadrilateral.bottomLeft.getY() - quadrilateral.topLeft.getY());
		return computeThreshold(source, rect);
	}

	public static byte computeThreshold(ByteBitmap source, IntRect rect)
	{
		// A zero-width or zero-height box falls back to the line threshold along its single column
		// or row.
		if (rect.getWidth() == 0)
		{
			return computeThresholdAlongLine(source, rect.getOrigin(), new PointInt(rect.getOrigin().getX(), rect.getOrigin().getY() + rect.getHeight()));
		}
		else if (rect.getHeight() == 0)
		{
			return computeThresholdAlongLine(source, rect.getOrigin(), new PointInt(rect.getOrigin().getX() + rect.getWidth(), rect.getOrigin().getY()));
		}
		else
		{
			// Lower bounds are clamped to zero. The clamped origin plus the width and height gives
			// the upper bounds.
			int x1 = Math.max(rect.getX(), 0);
			int y1 = Math.max(rect.getY(), 0);
			// The upper bounds are exclusive and capped at the image size, so the last image
			// column and row are counted.
			int x2 = Math.min(x1 + rect.getWidth(), source.width);
			int y2 = Math.min(y1 + rect.getHeight(), source.height);
			final int L = 256;
			int[] histogram = new int[L];

			for (int y = y1; y < y2; ++y)
			{
				for (int x = x1; x < x2; ++x)
				{
					// The mask reads the signed byte as 0..255 for the bin index.
					++histogram[(source.getPixel(x, y) & 0x0FF)];
				}
			}

			double sum = 0.0D;
			int total = 0;

			for (int t = 0; t < L; ++t)
			{
				sum += (double)t * histogram[t];
				total += histogram[t];
			}

			double sumB = 0.0D;
			int wB = 0;
			double varMax = -1.0D;
			byte threshold = 1;
			// t is a byte, so it is masked on every use, and the loop ends when its unsigned value
			// reaches 255. wB counts pixels at or below t, and wF counts the rest. The first t
			// with the strictly largest wB*wF*(mB-mF)^2 is kept.
			byte t = 0;

			while ((t & 0x0FF) < (L - 1))
			{
				wB += histogram[(t & 0x0FF)];
				if (wB == 0)
				{
					t++;
					continue;
				}

				int wF = total - wB;
				// Once every pixel is at or below t, no higher split can separate two classes.
				if (wF == 0)
				{break;}

				sumB += (double)(t & 0x0FF) * histogram[(t & 0x0FF)];
				double mB = sumB / wB;
				double mF = (sum - sumB) / wF;
				double varBetween = (double)wB * wF * (mB - mF) * (mB - mF);
				if (varBetween > varMax)
				{
					varMax = varBetween;
					threshold = t;
				}

				++t;
			}

			// If the image holds only one gray value, no split is found and threshold stays 1, so
			// maxT is 2.
			byte maxT = (byte)((threshold & 0x0FF) + 1);

			// skip empty histogram bins above the threshold
			byte t1 = maxT;
			// Stops at the first populated bin at or above maxT, or at 255.
			for (; (t1 & 0x0FF) < L && histogram[(t1 & 0x0FF)] == 0 && (t1 & 0x0FF) < (L - 1); ++t1)
			{
				;
			}

			// Places the result midway across the empty gap above the split. For example,
			// threshold 49 gives maxT 50; if bins 50..89 are empty and 90 is populated, the result
			// is (50+90)/2 = 70. Values above 127 come back as negative bytes, and callers mask
			// with & 0xFF.
			return (byte)(((t1 & 0x0FF) + (maxT & 0x0FF)) / 2);
		}
	}

	public static byte computeThresholdAlongLine(ByteBitmap source, int x1, int y1, PointInt point2)
	{
		PointInt point1 = new PointInt(x1, y1);
		return computeThresholdAlongLine(source, point1, point2);
	}

	public static byte computeThresholdAlongLine(ByteBitmap source, PointInt point1, int x2, int y2)
	{
		PointInt point2 = new PointInt(x2, y2);
		return computeThresholdAlongLine(source, point1, point2);
	}

	public static byte computeThresholdAlongLine(ByteBitmap source, int x1, int y1, int x2, int y2)
	{

		PointInt point1 = new PointInt(x1, y1);
		PointInt point2 = new PointInt(x2, y2);
		return computeThresholdAlongLine(source, point1, point2);
	}

	/**
	 * Runs the same variance search on the samples along the line but returns best split + 1, with
	 * no gap step. Run-length callers treat pixels below this value as dark.
	 */
	public static byte computeThresholdAlongLine(ByteBitmap source, PointInt point1, PointInt point2)
	{
		point1 = clampPoint(source, point1);
		point2 = clampPoint(source, point2);
		// For a vertical or horizontal segment, sampleLine returns the whole column or row, so the
		// histogram covers more than the segment.
		byte[] samples = sampleLine(source, point1, point2);
		final int L = 256;
		int[] histogram = new int[L];

		for (int i = 0; i < samples.length; ++i)
		{
			int pixelValue = samples[i] & 0x0FF;

			++histogram[pixelValue];

		}

		double sum = 0;
		int total = 0;

		for (int t = 0; t < L; ++t)
		{
			sum += (double)t * histogram[t];
			total += histogram[t];
		}

		double sumB = 0;
		int wB = 0;
		double varMax = -1;
		int threshold = 1;
		int t = 0;

		while (t < (L - 1))
		{
			wB += histogram[t];
			if (wB == 0)
			{
				t++;
				continue;
			}

			int wF = total - wB;
			if (wF == 0)
			{break;}

			sumB += (double)t * histogram[t];
			double mB = sumB / wB;
			double mF = (sum - sumB) / wF;
			double varBetween = (double)wB * wF * (mB - mF) * (mB - mF);
			// For non-NaN values this equals varBetween > varMax, so ties keep the lower t.
			if (!(varBetween <= varMax))
			{
				varMax = varBetween;
				threshold = t;
			}

			t++;
		}

		// A best split of 254 casts to byte -1; callers mask with & 0xFF.
		return (byte)(threshold + 1);

	}

	/**
	 * Walks the Bresenham steps of traceLine without clamping. Each pixel is classed dark when it
	 * is below threshold, and pixels off the image count as light. The result alternates runs
	 * starting with the start pixel's class, and the runs sum to the pixel count. For example, D D
	 * L L L D gives [2,3,1].
	 */
	public static IntList getRunLengthsWithThreshold(ByteBitmap source, PointInt startPoint, PointInt endPoint, int threshold)
	{
		int pixelX1 = startPoint.getX();
		int pixelY1 = startPoint.getY();
		int pixelX2 = endPoint.getX();
		int pixelY2 = endPoint.getY();
		int xDistance = MathUtil.abs(pixelX2 - pixelX1);
		int yDistance = MathUtil.abs(pixelY2 - pixelY1);
		int xChange = pixelX1 < pixelX2 ? 1 : -1;
		int yChange = pixelY1 < pixelY2 ? 1 : -1;
		int difference = xDistance - yDistance;
		IntList pixelLength = new IntList();
		int runLength = 1;
		int pixelX = pixelX1;
		int pixelY = pixelY1;
		int pixelIndex = pixelY * source.width + pixelX;
		boolean previousSample;
		// The start pixel is read only when its flat index falls inside the array; otherwise it
		// starts as light.
		if (pixelIndex >= 0 && pixelIndex < source.pixels.length)
		{
			previousSample = (((int)source.pixels[pixelIndex]) & 0x0FF) < threshold;
		}
		else
		{
			previousSample = false;
		}

		while (true)
		{
			if (pixelX == pixelX2 && pixelY == pixelY2)
			{
				if (runLength == 0)
				{
					runLength = 1;
				}

				// The end pixel was already counted in the step that reached it, so this adds the
				// final run.
				pixelLength.add(Integer.valueOf(runLength));
				break;
			}

			int twoDifference = difference << 1;
			if (twoDifference > -yDistance)
			{
				difference -= yDistance;
				pixelX += xChange;
			}

			if (twoDifference < xDistance)
			{
				difference += xDistance;
				pixelY += yChange;
			}

			pixelIndex = pixelY * source.width + pixelX;

			// Both the flat index and each coordinate are checked before reading.
			boolean hasDimension = pixelIndex >= 0 && pixelIndex < source.pixels.length;

			boolean insideBounds = pixelX >= 0 && pixelX < source.width;

			if (insideBounds)
			{
				insideBounds = pixelY >= 0 && pixelY < source.height;
			}

			boolean currentSample = false;
			if (insideBounds && hasDimension)
			{
				currentSample = (((int)source.pixels[pixelIndex]) & 0x0FF) < threshold;
			}

			if (currentSample != previousSample)
			{
				pixelLength.add(Integer.valueOf(runLength));
				runLength = 0;
				previousSample = currentSample;
			}

			++runLength;
		}

		return pixelLength;
	}

	public static IntList getRunLengths(ByteBitmap source, PointInt startPoint, PointInt endPoint)
	{
		// The threshold comes from the clamped line while the run walk uses the given points.
		int threshold = computeThresholdAlongLine(source, startPoint, endPoint) & 0x0FF;
		return getRunLengthsWithThreshold(source, startPoint, endPoint, threshold);
	}

	/**
	 * Runs of length 1 are folded into the preceding entry together with the run that follows;
	 * a leading 1 starts a new entry.
	 */
	public static IntList mergeRunLengths(ByteBitmap source, PointInt startPoint, PointInt endPoint)
	{
		int threshold = computeThresholdAlongLine(source, startPoint, endPoint) & 0x0FF;
		// Elements are read back as Integer through the ObjectList view.
		ObjectList pixelList = getRunLengthsWithThreshold(source, startPoint, endPoint, threshold);
		IntList mergedPixelList = new IntList();

		for (int i = 0; i < pixelList.size(); ++i)
		{
			if (((Integer)pixelList.get(i)).intValue() == 1)
			{
				if (mergedPixelList.size() == 0)
				{
					mergedPixelList.add(Integer.valueOf(0));
				}

				mergedPixelList.set(mergedPixelList.size() - 1, Integer.valueOf(mergedPixelList.get(mergedPixelList.size() - 1).intValue() + ((Integer)pixelList.get(i)).intValue()));
				if (i + 1 < pixelList.size())
				{
					// The pre-increment consumes the following run, so the loop skips it. For
					// example, [3,1,2,4] becomes [6,4], and a leading 1 in [1,5,2] gives [6,2].
					mergedPixelList.set(mergedPixelList.size() - 1, Integer.valueOf(mergedPixelList.get(mergedPixelList.size() - 1).intValue() + ((Integer)pixelList.get(++i)).intValue()));
				}
			}
			else
			{
				mergedPixelList.add((Integer)pixelList.get(i));
			}
		}

		return mergedPixelList;
	}

	/**
	 * Same as getRunLengths, with the start point built from coordinates; the two methods below
	 * differ only in which point is built.
	 */
	public static IntList getRunLengthsFromPoint(ByteBitmap source, int x1, int y1, PointInt endPoint)
	{
		PointInt startPoint = new PointInt(x1, y1);
		int threshold = computeThresholdAlongLine(source, startPoint, endPoint) & 0x0FF;
		return getRunLengthsWithThreshold(source, startPoint, endPoint, threshold);
	}

	public static IntList getRunLengthsToPoint(ByteBitmap source, PointInt startPoint, int x2, int y2)
	{
		PointInt endPoint = new PointInt(x2, y2);
		int threshold = computeThresholdAlongLine(source, startPoint, endPoint) & 0x0FF;
		return getRunLengthsWithThreshold(source, startPoint, endPoint, threshold);
	}

	public static IntList getRunLengthsBetween(ByteBitmap source, int x1, int y1, int x2, int y2)
	{
		PointInt startPoint = new PointInt(x1, y1);
		PointInt endPoint = new PointInt(x2, y2);
		int threshold = computeThresholdAlongLine(source, startPoint, endPoint) & 0x0FF;
		return getRunLengthsWithThreshold(source, startPoint, endPoint, threshold);
	}

	public static byte[] sampleLine(ByteBitmap source, PointInt startPoint, PointInt endPoint)
	{
		List<Byte> samples = new ArrayList<Byte>();

		// The vertical test comes first, so equal start and end points sample the whole column x
		// from top to bottom, ignoring the y range. Likewise, equal y samples the entire row.
		if (startPoint.getX() == endPoint.getX())
		{
			for (int y = 0; y < source.height; ++y)
			{
				samples.add(Byte.valueOf(source.getPixel(startPoint.getX(), y)));
			}
		}
		else if (startPoint.getY() == endPoint.getY())
		{
			for (int x = 0; x < source.width; ++x)
			{
				samples.add(Byte.valueOf(source.getPixel(x, startPoint.getY())));
			}
		}
		else
		{
			// Only diagonal segments are limited to the traced pixels between the clamped
			// endpoints.
			List<PointInt> sampledPoints = traceLine(source, startPoint, endPoint);

			for (int i = 0; i < sampledPoints.size(); ++i)
			{
				samples.add(Byte.valueOf(source.getPixel(sampledPoints.get(i).getX(), sampledPoints.get(i).getY())));
			}
		}

		byte[] bytes = new byte[samples.size()];

		for (int i = 0; i < samples.size(); ++i)
		{
			bytes[i] = samples.get(i).byteValue();
		}

		return bytes;
	}

	public static PointInt clampPoint(ByteBitmap source, PointInt point)
	{
		// Works on a copy and clamps x into 0..width-1 and y into 0..height-1. For example,
		// (-5,300) on a 100x200 bitmap becomes (0,199).
		point = point.copy();
		if (point.getX() < 0)
		{
			point.setX(0);
		}

		if (point.getX() >= source.width)
		{
			point.setX(source.width - 1);
		}

		if (point.getY() < 0)
		{
			point.setY(0);
		}

		if (point.getY() >= source.height)
		{
			point.setY(source.height - 1);
		}

		return point;
	}

	public static boolean isInside(ByteBitmap source, PointInt point)
	{
		return point.getX() >= 0 && point.getX() < source.width && point.getY() >= 0 && point.getY() < source.height;
	}

	public static boolean isInside(ByteBitmap source, int x, int y)
	{
		return x >= 0 && x < source.width && y >= 0 && y < source.height;
	}

	/**
	 * For each point it reads numOfSamples pixels at offsets length, 2*length, and so on, along x
	 * when horizontal or along y otherwise. The point itself is not read. For example, (10,5) with
	 * 3 samples and length 2 reads (12,5), (14,5) and (16,5).
	 */
	public static float darkPixelRatio(ByteBitmap source, List<PointInt> points, int numOfSamples, boolean horizontal, int length, int threshold)
	{
		int darkPixelCount = 0;
		int pixelCount = 0;

		for (int i = 0; i < points.size(); ++i)
		{
			PointInt point = points.get(i);
			for (int x = 1; x <= numOfSamples; ++x)
			{
				++pixelCount;
				int pixelX = horizontal ? point.getX() + length * x : point.getX();
				int pixelY = horizontal ? point.getY() : point.getY() + length * x;
				if ((source.getPixelSafe(pixelX, pixelY) & 0x0FF) < threshold)
				{
					++darkPixelCount;
				}
			}
		}

		// No points or no samples give 0/0f, which is NaN.
		return darkPixelCount / (float)pixelCount;
	}

	public static float darkPixelRatio(ByteBitmap source, List<PointInt> points, byte threshold)
	{
		int darkPixelCount = 0;

		for (int i = 0; i < points.size(); ++i)
		{
			PointInt point = points.get(i);
			// Points outside the image stay in the denominator but are never counted dark.
			if (isInside(source, point))
			{
				if ((source.getPixel(point) & 0x0FF) < (threshold & 0x0FF))
				{
					++darkPixelCount;
				}
			}
		}

		// An empty list gives NaN.
		return darkPixelCount / (float)(points.size());
	}

	/**
	 * With transposed set, x and y swap, so column scans can reuse row-scanning code; getDimension
	 * below returns the matching extent.
	 */
	public static byte getPixel(ByteBitmap source, int x, int y, boolean transposed)
	{
		if (!transposed)
		{
			return source.getPixel(x, y);
		}
		else
		{
			return source.getPixel(y, x);
		}
	}

	public static int getDimension(ByteBitmap source, boolean transposed)
	{
		if (!transposed)
		{
			return source.width;
		}
		else
		{
			return source.height;
		}
	}
}
