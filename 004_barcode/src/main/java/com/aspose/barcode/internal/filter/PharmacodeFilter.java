/*
 * Decides whether to drop Pharmacode results, using the requested decode type, the mix of result
 * types found and the share of the image that Pharmacode results cover. decode returns either a
 * copy of all results or a new list without results whose type is exactly PHARMACODE. An empty
 * input gives an area ratio of 0 and no Pharmacode flag, so a copy is returned.
 */
package com.aspose.barcode.internal.filter;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.codetables.DecodeStage;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

/**
* Handles Pharmacode Filter
*/
public class PharmacodeFilter extends DecodeStage
{
	public PharmacodeFilter()
	{
	}

	/**
	 * Removes Pharmacode results in certain combinations with other results
	 * 
	 * @param resultsList Decoding results
	 * @return Decoding results
	 */
	@Override
	public List<DecodeResult> decode(List<DecodeResult> resultsList)
	{
		List<DecodeResult> result = new ArrayList<DecodeResult>();
		result.addAll(resultsList);

		boolean onlyPharmacodeIsRequested = getOptions().decodeType.equals(DecodeType.PHARMACODE);
		boolean unknown = getOptions().decodeType.equals(DecodeType.ALL_SUPPORTED_TYPES);
		
		SizeInt sizeInt = getScanner().getSize();
		double imageSize = sizeInt.getWidth() * sizeInt.getHeight();
		
		double sumArea = 0;
		for(int i = 0; i < resultsList.size(); ++i)
		{
			// The area sum uses containsAny, while the later checks compare the type directly with
			// PHARMACODE.
			if(resultsList.get(i).type.containsAny(DecodeType.PHARMACODE))
			{
				sumArea += GeometryUtil.area(resultsList.get(i).geometry);
			}		
		}		
		// Example: two Pharmacode results of area 3000 each in a 200 by 100 image give 6000 /
		// 20000 = 0.3.
		double areaRatio = sumArea/imageSize;
		
		// keep everything when Pharmacode was requested or is the only result, and it covers a large part of the image
		if((onlyPharmacodeIsRequested || resultsList.size() <= 1) && 0.2 < areaRatio) 
		{
			return result;
		}

		boolean hasPharmacode = false;
		boolean hasOtherType = false;

		for (int i = 0; i < resultsList.size(); ++i)
		{
			if (resultsList.get(i).type == DecodeType.PHARMACODE)
			{
				hasPharmacode = true;
			}
			else
			{
				hasOtherType = true;
			}
		}

		// Pharmacode is removed when it appears next to other types, when it is the only type
		// found while all supported types were requested, or when it covers under 1% of the image
		// and was not the specific type requested. Example: an area ratio of 0.005 with
		// ALL_SUPPORTED_TYPES drops it through the third rule.
		boolean isNotToBeProcessed1 = hasPharmacode && hasOtherType;
		boolean isNotToBeProcessed2 = hasPharmacode && !hasOtherType && unknown;

		boolean isNotToBeProcessed3 = hasPharmacode && !onlyPharmacodeIsRequested && areaRatio < 0.01;

		if (!(isNotToBeProcessed1 || isNotToBeProcessed2 || isNotToBeProcessed3 ))
		{
			return result;
		}

		List<DecodeResult> decodeResultList = new ArrayList<DecodeResult>();

		for (int i = 0; i < resultsList.size(); ++i)
		{
			if (resultsList.get(i).type != DecodeType.PHARMACODE)
			{
				decodeResultList.add(resultsList.get(i));
			}
		}

		return decodeResultList;
	}
}
