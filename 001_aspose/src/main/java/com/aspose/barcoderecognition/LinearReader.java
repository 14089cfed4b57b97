/*
 * Turns the run lengths of one scan line into barcode candidates. scanAll always decodes the raw
 * line first with score 0. When multiPass is set, it also decodes each segment from
 * collectSegments, giving that segment's LinearScanner match score as the score argument.
 * Subclasses supply decodeLine, the matchAt, scoreAt and matchRange tests, and the type mask that
 * gates the extra pass. Only candidates with non-empty text are kept.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;

abstract class LinearReader 
{
	/**
	 * When true, scanAll adds the LinearScanner re-quantized segments to the plain decode of the
	 * raw line.
	 */
	boolean multiPass;

	protected abstract long getTypeMask();

	BarcodeCandidateList scanAll(ScanContext context, CharacterSetDecoder decoder)
	{
		BarcodeCandidateList result = new BarcodeCandidateList();
		IntList raw = context.getRunLengths(context.getCurrentLine());

		// Lines with fewer runs than the decoder's narrow width give an empty list, not null.
		if(raw.size() < decoder.getNarrowWidth()) 
			return result;

		IntListSet segments = null;
		ObjectList<Float> scores = null;

		if(multiPass)
		{
			// One-element arrays serve as out parameters; collectSegments always puts fresh lists
			// in slot zero, so the null start values never reach the loop.
			IntListSet[] refSegments = { segments };
			@SuppressWarnings("unchecked")
			ObjectList<Float>[] refScores = new ObjectList[] { scores };
			
			collectSegments(context, decoder, raw, refSegments, refScores);
			
			segments = refSegments[0];
			scores = refScores[0];
		}
		else
		{
			segments = new IntListSet();
			scores = new ObjectList<Float>();
		}

		BarcodeCandidate primary = decodeLine(context, decoder, raw, 0.0f);
		
		if(primary != null && primary.getText().length() > 0)
			result.addItem(primary);
		
		// segments and scores are parallel lists, so index i pairs a segment with its own match
		// score.
		for(int i = 0; i < segments.size(); ++i)
		{
			BarcodeCandidate candidate = decodeLine(context, decoder, segments.getItem(i), scores.getItem(i));
			
			if(candidate != null && candidate.getText().length() > 0)
				result.addItem(candidate);
		}

		return result;
	}

	void collectSegments(ScanContext context, CharacterSetDecoder decoder, IntList raw, 
			IntListSet[] segments, ObjectList<Float>[] scores)
	{
		segments[0] = new IntListSet();
		scores[0] = new ObjectList<Float>();

		// Segments come only from corner scan lines and decoders whose type id bits all lie in
		// getTypeMask; otherwise the empty lists set above are returned.
		if(!(context instanceof com.aspose.barcoderecognition.CornerScanLine)) return;

		if((getTypeMask() & decoder.getTypeId()) != decoder.getTypeId()) return;

		ScanLineList metrics = new ScanLineList();
		
		try
		{
			// Scans with mode 0, then mode 1; a null result is skipped, and a runtime exception
			// keeps whatever the first scan already added.
			ScanLineList tempList = LinearScanner.scan(new IntSequence(raw), 0, decoder);
			
			if(tempList != null) metrics.addRange(tempList);
			
			tempList = LinearScanner.scan(new IntSequence(raw),	1, decoder);
			
			if(tempList != null) metrics.addRange(tempList);
		}
		catch(RuntimeException e)
		{
			// scanning errors are ignored
		}

		// Drops any sequence whose values equal an earlier one; i steps back after removal so the
		// item shifted into slot i is checked too.
		for(int i = 1; i < metrics.size(); ++i)
		{
			for(int j = 0; j < i; ++j)
			{
				if(metrics.getItem(i).getValues().contentEquals(metrics.getItem(j).getValues()))
				{
					metrics.removeAt(i);					
					i--;
					break;
				}
			}
		}

		for(IntSequence seq : metrics)
			segments[0].addItem(seq.getValues());
		
		for(IntSequence seq : metrics)
			scores[0].addItem(seq.getScale());		
	}

	abstract BarcodeCandidate decodeLine(ScanContext context, CharacterSetDecoder decoder, IntList raw, float score);

	/**
	 * Returns the first index from 'from' where matchAt succeeds at word position 0, stopping once
	 * i plus getSpaceWidth reaches the list size; -1 if none matches.
	 */
	protected int findStartIndex(IntList code, int from, CharacterSetDecoder decoder)
	{
		for(int i = from; i + decoder.getSpaceWidth() < code.size(); i++)
		{
			IntList[] bars = { null };
			char[] c = {0};

			if(matchAt(code, i, decoder, 0, bars, c))
				return i;
		}

		return -1;
	}
	
	abstract boolean matchAt(IntList code, int index, CharacterSetDecoder decoder, int positionInWord, IntList[] p, char[] c);
	
	abstract float scoreAt(IntList code, int position, int wordLen, IntList result, CharacterSetDecoder decoder);

	/**
	 * matchLeft tests from from-1 at word position 0, while matchRight tests from to+1 at position
	 * 5.
	 */
	boolean matchLeft(IntList code, int from, int to, CharacterSetDecoder decoder)
	{
		return matchRange(code, from, to, from - 1, decoder, 0);
	}

	boolean matchRight(IntList code, int from, int to, CharacterSetDecoder decoder)
	{
		return matchRange(code, from, to, to + 1, decoder, 5);
	}

	abstract boolean matchRange(IntList code, int from, int to, int i, CharacterSetDecoder decoder, int positionInWord);
}
