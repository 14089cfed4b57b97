/*
 * Drops supplement results that are neither large enough alone nor beside a product code. Without
 * any supplement, a copy of the input is returned. Otherwise non-supplement results pass through
 * in order. Each supplement is kept when its text length and edge length qualify, or when
 * isNearSupplement finds an aligned, nearby result among the UPC, EAN and ISxN types that
 * filterProductCodes collects.
 */
package com.aspose.barcode.internal.filtering;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

public class SupplementFilter
{
	public static List<ExtendedResult> filterSupplements(List<ExtendedResult> results)
	{
		List<ExtendedResult> filteredResults = new ArrayList<ExtendedResult>();

		boolean hasSupplements = false;
		for (int index = 0; index < results.size(); index++)
		{
			if (results.get(index).type.containsAny(DecodeType.SUPPLEMENT))
			{
				hasSupplements = true;
				break;
			}
		}

		if (!hasSupplements)
		{
			filteredResults.addAll(results);
			return filteredResults;
		}

		List<ExtendedResult> productCodes = filterProductCodes(results);
		for (int index = 0; index < results.size(); index++)
		{
			if (!results.get(index).type.containsAny(DecodeType.SUPPLEMENT))
				filteredResults.add(results.get(index));
			else
			{
				ExtendedResult barcode = results.get(index);
				ExtendedResult currentBarcode = barcode;
				// topWidth is the shorter of the left and right edges.
				double topWidth = MathUtil.min(GeometryUtil.distance(barcode.geometry.topLeft, barcode.geometry.bottomLeft), GeometryUtil.distance(currentBarcode.geometry.topRight, currentBarcode.geometry.bottomRight));

				// Text longer than 2 characters needs an edge over 10, and exactly 2 characters
				// needs over 25. Shorter text can be kept only by proximity. For example, a
				// 5-character supplement with edge 12 is kept.
				if (2 < barcode.text.length() && 10 < topWidth || 2 == currentBarcode.text.length() && 25 < topWidth
					|| isNearSupplement(productCodes, currentBarcode))
				{
					filteredResults.add(currentBarcode);
				}
			}
		}
		return filteredResults;
	}

	/**
	 * For each product code, it skips the code if the angle between the two top edges exceeds π/3
	 * in magnitude. Otherwise it returns true when the distance between the midpoints of their
	 * right edges is at most the product code's top-edge length. With a top edge of 100 and a
	 * midpoint distance of 80, it returns true.
	 */
	public static boolean isNearSupplement(List<ExtendedResult> productCodes, ExtendedResult currentBarcode)
	{
		for (int index = 0; index < productCodes.size(); index++)
		{
			ExtendedResult productCode = productCodes.get(index);
			if (MathUtil.abs(GeometryUtil.angleAtOffset(productCode.geometry.topLeft, productCode.geometry.topRight,
				currentBarcode.geometry.topLeft, currentBarcode.geometry.topRight)) > Math.PI / 3)
			{
				continue;
			}

			PointInt productCenter = new PointInt((productCode.geometry.topRight.getX() + productCode.geometry.bottomRight.getX()) / 2,
				(productCode.geometry.topRight.getY() + productCode.geometry.bottomRight.getY()) / 2);

			PointInt currentCenter = new PointInt((currentBarcode.geometry.topRight.getX() + currentBarcode.geometry.bottomRight.getX()) / 2,
				(currentBarcode.geometry.topRight.getY() + currentBarcode.geometry.bottomRight.getY()) / 2);

			if (!(GeometryUtil.distance(productCode.geometry.topLeft, productCode.geometry.topRight) < GeometryUtil.distance(productCenter, currentCenter)))
				return true;
		}
		return false;
	}

	/**
	 * Keeps UPCE, EAN_13, UPCA, ISBN, ISMN and ISSN results in input order.
	 */
	public static List<ExtendedResult> filterProductCodes(List<ExtendedResult> results)
	{
		List<ExtendedResult> filteredResults = new ArrayList<ExtendedResult>();
		for (int index = 0; index < results.size(); index++)
			if (results.get(index).type.containsAny(
				DecodeType.UPCE,
				DecodeType.EAN_13,
				DecodeType.UPCA,
				DecodeType.ISBN,
				DecodeType.ISMN,
				DecodeType.ISSN))
				filteredResults.add(results.get(index));
		return filteredResults;
	}
}
