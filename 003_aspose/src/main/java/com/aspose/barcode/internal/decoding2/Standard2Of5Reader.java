/*
 * Recognizes Standard 2 of 5 rows through BarRowDecoder's simple row matching. Only
 * STANDARD_2_OF_5 is supported, and createReaders returns one Standard2of5Decoder for it. Copies
 * share the source's settings object.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.geometry3.scanlines.ScanLine;
import com.aspose.barcode.internal.rowdecoder.BarRowDecoder;

import java.util.ArrayList;
import java.util.List;

class Standard2Of5Reader extends BaseStandard2Of5Reader
{
	@Override
	public List<BarcodeCandidate> findCandidates(List<ScanLine> rows)
	{
		// Uses the inherited patterns table with the threshold and gapLimit values.
		return BarRowDecoder.decodeAllRowsSimple(rows, patterns.simpleGroups, 1,
				settings.threshold, gapLimit);
	}

	@Override
	public List<BarcodeCandidate> findCandidatesFiltered(List<ScanLine> rows)
	{
		// Always searches the start table, with minLength and maxGap as the limits.
		return BarRowDecoder.decodeAllRowsSimple(rows, settings.getStartPatterns().simpleGroups,
				1, settings.minLength, settings.maxGap);
	}

	@Override
	protected List<Decoder> createReaders(BaseDecodeType decodeTypes)
	{
		List<Decoder> readers = new ArrayList<Decoder>();
		
		if (decodeTypes.containsAny(DecodeType.STANDARD_2_OF_5))
		{
			readers.add(new Standard2of5Decoder());
		}
		
		return readers;
	}

	@Override
	public boolean supports(BaseDecodeType decodeTypes)
	{
		return decodeTypes.containsAny(DecodeType.STANDARD_2_OF_5);
	}

	@Override
	public BarcodeReader copy(){
	 return new Standard2Of5Reader(this);
	}

	public Standard2Of5Reader(DecodeOptions options)
	{
		super(options);
		settings = new Standard2Of5Settings(options);
	}

	public Standard2Of5Reader(Standard2Of5Reader source)
	{
		super(source);
		settings = source.settings;
	}
}
