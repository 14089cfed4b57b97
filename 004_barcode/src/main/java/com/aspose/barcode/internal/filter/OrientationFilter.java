/*
 * Maps each result's angle and corner points back to the original image frame, using the scanner's
 * rotation code. decode reads the image size and the rotation code from the scanner, then rewrites
 * each result's angle through rotateAngle and each corner through rotatePoint. rotatePoint builds
 * codes 1 to 7 from four primitive point transforms, and rotateAngle applies the matching offset
 * and mirroring. The returned list is new, but it holds the same result objects, and those are
 * changed in place.
 */
package com.aspose.barcode.internal.filter;

import com.aspose.barcode.internal.codetables.DecodeStage;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.SizeInt;

import java.util.ArrayList;
import java.util.List;

/**
* Filter which maps result positions and angles back to the original image orientation.
*/
public class OrientationFilter extends DecodeStage
{
	public OrientationFilter()
	{
	}

	/**
	 * Any code other than 1 to 7 returns the point unchanged. Codes 5 and 7 flip using the swapped
	 * size, because after a 90 or 270 degree turn the width and height trade places. Example: with
	 * a size of 100 by 50, point (10,20) and code 1, rotate90 gives (50-20-1, 10) = (29,10).
	 */
	public static PointInt rotatePoint(PointInt point, SizeInt size, int rotation)
	{
		PointInt result = point;
		switch (rotation)
		{
		case 1:
			result = rotate90(result, size);
			break;
		case 2:
			result = rotate180(result, size);
			break;
		case 3:
			result = rotate270(result, size);
			break;
		case 4:
			result = rotate180(result, size);
			result = flipHorizontal(result, size);
			break;
		case 5:
			result = rotate270(result, size);
			result = flipHorizontal(result, new SizeInt(size.getHeight(), size.getWidth()));
			break;
		case 6:
			result = flipHorizontal(result, size);
			break;
		case 7:
			result = rotate90(result, size);
			result = flipHorizontal(result, new SizeInt(size.getHeight(), size.getWidth()));
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Codes 4 to 7 mirror the angle as 180 minus the value after adding the rotation offset.
	 * Example: angle 30 with code 4 gives 30+180 = 210, then 180-210 = -30, which the loops below
	 * turn into 330.
	 */
	public static double rotateAngle(double angle, int rotation)
	{
		double result = angle;
		switch (rotation)
		{
		case 1:
			result += 90.0;
			break;
		case 2:
			result += 180.0;
			break;
		case 3:
			result += 270.0;
			break;
		case 4:
			result += 180.0;
			result = 180 - result;
			break;
		case 5:
			result += 270.0;
			result = 180 - result;
			break;
		case 6:
			result = 180 - result;
			break;
		case 7:
			result += 90.0;
			result = 180 - result;
			break;
		default:
			break;
		}

		// normalize the angle to [0, 360)
		while (result < 0.0)
		{
			result += 360.0;
		}
		while (result >= 360.0)
		{
			result -= 360.0;
		}

		return result;
	}

	public static PointInt flipHorizontal(PointInt point, SizeInt size)
	{
		// Mirrors x within the width, so x = 0 maps to width-1 and indices stay in 0 to width-1.
		return new PointInt(size.getWidth() - point.getX() - 1, point.getY());
	}

	public static PointInt rotate180(PointInt point, SizeInt size)
	{
		return new PointInt(size.getWidth() - point.getX() - 1, size.getHeight() - point.getY() - 1);
	}

	public static PointInt rotate90(PointInt point, SizeInt size)
	{
		// The new x comes from y measured against the height, so the result lies in a
		// height-by-width frame.
		return new PointInt(size.getHeight() - point.getY() - 1, point.getX());
	}

	public static PointInt rotate270(PointInt point, SizeInt size)
	{
		return new PointInt(point.getY(), size.getWidth() - point.getX() - 1);
	}

	/**
	 * Transforms the angle and corner points of each result according to the
	 * scanner's rotation.
	 * 
	 * @param results Decoding results
	 * @return Decoding results
	 */
	@Override
	public List<DecodeResult> decode(List<DecodeResult> results)
	{
		List<DecodeResult> result = new ArrayList<DecodeResult>();
		result.addAll(results);
		// Size and rotation are read once, and the same transform is applied to every result.
		SizeInt imgSize = getScanner().getSize();
		int rotation = getScanner().getRotation();

		for (int i = 0; i < result.size(); i++)
		{
			result.get(i).angle = rotateAngle(result.get(i).angle, rotation);
			for (int j = 0; j < result.get(i).geometry.cornerCount(); j++)
			{
				// copyCorner writes into the existing geometry object, so the caller's input list
				// sees the moved corners too.
				result.get(i).geometry.copyCorner(j, rotatePoint(result.get(i).geometry.getCorner(j), imgSize, rotation));
			}
		}

		return result;
	}
}
