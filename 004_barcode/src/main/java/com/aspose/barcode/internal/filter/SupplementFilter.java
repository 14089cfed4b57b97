/*
 * Removes supplement results unless the options ask for supplements or a result of a listed linear
 * type is present. decode returns either a copy of all results or a new list without supplements.
 * Only the first supplement found matters, since every branch after it returns.
 */
package com.aspose.barcode.internal.filter;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.codetables.DecodeStage;
import com.aspose.barcode.internal.decoderesult.DecodeResult;

import java.util.ArrayList;
import java.util.List;

/**
* Filter which filters unneeded supplements barcodes.
*/
public class SupplementFilter extends DecodeStage
{
	/**
	 * A shared static table, built by the first constructor that finds it null. volatile makes the
	 * fully built array visible to other threads, and constructors that race just build equal
	 * arrays.
	 */
	public static volatile BaseDecodeType[] linearTypes = null;
	
	public SupplementFilter()
	{
		if(linearTypes == null)
		{
			BaseDecodeType[] types = new BaseDecodeType[9];
			types[0] = DecodeType.UPCA;
			types[1] = DecodeType.UPCE;
			types[2] = DecodeType.EAN_13;
			types[3] = DecodeType.EAN_8;
			types[4] = DecodeType.INTERLEAVED_2_OF_5;
			types[5] = DecodeType.STANDARD_2_OF_5;
			types[6] = DecodeType.ISBN;
			types[7] = DecodeType.ISMN;
			types[8] = DecodeType.ISSN;
			linearTypes = types;
		}
	}

	/**
	 * Removes supplement results unless supplements were requested or a result
	 * of a type that carries supplements was found.
	 * 
	 * @param results Decoding results
	 * @return Decoding results
	 */
	@Override
	public List<DecodeResult> decode(List<DecodeResult> results)
	{
		List<DecodeResult> result = new ArrayList<DecodeResult>();
		result.addAll(results);

		for (int i = 0; i < results.size(); i++)
		{
			if (results.get(i).type != DecodeType.SUPPLEMENT)
			{
				continue;
			}

			// This test uses reference equality with DecodeType.SUPPLEMENT.
			if (getOptions().decodeType == DecodeType.SUPPLEMENT)
			{
				return result;
			}

			for (int j = 0; j < results.size(); j++)
			{
				// Any result, including the supplement itself, is checked, and one match of a
				// linear type keeps every result.
				if (results.get(j).type.containsAny(linearTypes))
				{
					return result;
				}
			}

			List<DecodeResult> nonSupplements = new ArrayList<DecodeResult>();
			for (int j = 0; j < results.size(); j++)
			{
				if (results.get(j).type != DecodeType.SUPPLEMENT)
				{
					nonSupplements.add(results.get(j));
				}
			}

			return nonSupplements;
		}

		// Reached only when no supplement is present, so the copy is returned unchanged.
		return result;
	}
}
