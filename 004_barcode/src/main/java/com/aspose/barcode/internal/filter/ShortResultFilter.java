/*
 * Drops results of the six listed symbologies when their text is too short and their quality, edge
 * length or area is too low. Results of other types pass through unchanged and in order, and the
 * abort check runs once per result.
 */
package com.aspose.barcode.internal.filter;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.codetables.DecodeStage;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

/**
* Filter which removes results of low quality
*/
public class ShortResultFilter extends DecodeStage
{
	public BaseDecodeType[] decodeTypes;
	
	public ShortResultFilter()
	{
		// Only results whose type contains one of these types are tested. Everything else is kept.
		this.decodeTypes = new BaseDecodeType[] {DecodeType.STANDARD_2_OF_5, DecodeType.MATRIX_2_OF_5, DecodeType.MSI, DecodeType.RM_4_SCC, DecodeType.IATA_2_OF_5, DecodeType.CODE_11};
	}

	/**
	Delete short and low quality results. 
	
	@param results Decoding results
	@return Decoding results
	*/
	public List<DecodeResult> filterShort(List<DecodeResult> results)
	{
		List<DecodeResult> result = new ArrayList<DecodeResult>();
		for (int i = 0; i < results.size(); i++)
		{
			getListener().shouldAbort(true);
			DecodeResult res = results.get(i);
			boolean isBad = false;
			if (res.type.containsAny(this.decodeTypes))
			{
				double square = GeometryUtil.area(res.geometry);
				// The width is the shorter of the left and right edges, measured from top to
				// bottom corner.
				double width = MathUtil.min(
					GeometryUtil.distance(res.geometry.topLeft,
									   res.geometry.bottomLeft),
					GeometryUtil.distance(res.geometry.topRight,
									   res.geometry.bottomRight));
				// Text of three or more characters is never removed. Example: text "7" with
				// quality 0.5 is dropped, and so is text "12" whose shorter edge is 20 and whose
				// area is 400, because 400 < 500.
				isBad = (res.text.length() < 2 && res.quality < 0.9) || (res.text.length() < 3 && width < 15.0) || (res.text.length() < 3 && square < 500);
			}

			if (!isBad)
			{
				result.add(res);
			}
		}
		return result;
	}

	@Override
	public List<DecodeResult> decode(List<DecodeResult> results)
	{
		return filterShort(results);
	}
}
