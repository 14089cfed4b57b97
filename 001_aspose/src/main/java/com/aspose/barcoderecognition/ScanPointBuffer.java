package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.HashDictionary;

/**
 * 001's name for the listener a scan line reports its candidates to (HitRegistry: groups them by
 * read type in the map passed in, as 002's ResultMerger does), under the name the line iterators use.
 */
class ScanPointBuffer extends HitRegistry
{
	ScanPointBuffer(HashDictionary<Long, BarcodeCandidateList> candidatesByKey)
	{
		super(candidatesByKey);
	}
}
