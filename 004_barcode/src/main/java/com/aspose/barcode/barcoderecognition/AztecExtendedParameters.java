/*
 * Extracts Aztec structured-append data and the reader-initialization flag from a decode result,
 * and compares, hashes and prints them. The constructor maps a CompositeResult's segment index,
 * segment count, separator and hasSeparator onto the four fields and sets the inherited empty
 * flag. Equality, hashing and toString all check that flag first, so every empty instance is equal
 * to every other, hashes to 13 and prints as an empty string.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.core.BooleanHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.CompositeResult;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.math.NumberUtil;

public final class AztecExtendedParameters extends BaseExtendedParameters
{
	public int structuredAppendBarcodeId;
	public int structuredAppendBarcodesCount;
	public String structuredAppendFileId;
	public boolean readerInitialization;

	public AztecExtendedParameters(DecodeResult result)
	{
		// These defaults stay in place when the result is not a CompositeResult.
		structuredAppendBarcodeId = 0;
		structuredAppendBarcodesCount = 0;
		structuredAppendFileId = StringHelper.EMPTY;
		readerInitialization = false;

		if (NumberUtil.isInstance(result, CompositeResult.class))
		{
			empty = false;
			final CompositeResult cr = (CompositeResult)result;

			structuredAppendBarcodeId = cr.segmentIndex;
			structuredAppendBarcodesCount = cr.segmentCount;
			structuredAppendFileId = cr.separator;
			readerInitialization = cr.hasSeparator;
			// If all four values are still at their defaults (index 0, count 0, a null or empty
			// separator and no separator flag), the result carried no Aztec data, so the instance
			// is marked empty again.
			if (structuredAppendBarcodeId == 0 && structuredAppendBarcodesCount == 0 &&
				StringHelper.isNullOrEmpty(structuredAppendFileId) && !readerInitialization)
			{
				empty = true;
			}
		}
	}

	/**
	 * Two nulls are equal and a single null is not. An empty and a non-empty instance differ, and
	 * two empty ones match without their fields being compared.
	 */
	public static boolean areEqual(AztecExtendedParameters value1, AztecExtendedParameters value2)
	{
		if (value1 == null && value2 == null)
		{
			return true;
		}
		if (value1 == null || value2 == null)
		{
			return false;
		}

		if (value1.empty != value2.empty)
		{
			return false;
		}
		if (value1.empty)
		{
			return true;
		}

		return value1.getStructuredAppendBarcodeId() == value2.getStructuredAppendBarcodeId() && value1.getStructuredAppendBarcodesCount() == value2.getStructuredAppendBarcodesCount() && StringHelper.isEqual(value1.getStructuredAppendFileId(), value2.getStructuredAppendFileId()) && value1.isReaderInitialization() == value2.isReaderInitialization();
	}
	/**
	 * Copies through the getters, so result must not be null.
	 */
	public AztecExtendedParameters(AztecExtendedParameters result)
	{
		super(result);
		structuredAppendBarcodeId = result.getStructuredAppendBarcodeId();
		structuredAppendBarcodesCount = result.getStructuredAppendBarcodesCount();
		structuredAppendFileId = result.getStructuredAppendFileId();
		readerInitialization = result.isReaderInitialization();
	}

	public int getStructuredAppendBarcodesCount()
	{
		return structuredAppendBarcodesCount;
	}

	public int getStructuredAppendBarcodeId()
	{
		return structuredAppendBarcodeId;
	}

	public String getStructuredAppendFileId()
	{
		return structuredAppendFileId;
	}

	public boolean isReaderInitialization()
	{
		return readerInitialization;
	}

	public  boolean equals(Object obj)
	{
		return AztecExtendedParameters.areEqual(this, NumberUtil.cast(obj, AztecExtendedParameters.class));
	}

	/**
	 * Matches areEqual: every empty instance returns 13. Non-empty ones XOR the four field hashes
	 * with 0xd, which needs a non-null file id.
	 */
	public  int hashCode()
	{
		if (empty)
		{
			return 13;
		}

		return Int32Helper.identity(structuredAppendBarcodeId) ^ 0xd ^ Int32Helper.identity(structuredAppendBarcodesCount) ^ structuredAppendFileId.hashCode() ^ BooleanHelper.hash(readerInitialization);
	}

	public  String toString()
	{
		if (empty)
		{
			return StringHelper.EMPTY;
		}

		return StringHelper.format("BarcodeID ={0}, BarcodesCount = {1}, FileId = {2}, IsReaderInitialization = {3}", new Object[]{NumberUtil.box(structuredAppendBarcodeId), NumberUtil.box(structuredAppendBarcodesCount), structuredAppendFileId, NumberUtil.box(readerInitialization)});
	}
}
