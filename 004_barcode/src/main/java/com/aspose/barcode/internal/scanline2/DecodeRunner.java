/*
 * Decodes scan-line segments into results in parallel. decodeAll builds decoders, turns segments
 * into ScanCandidate objects, filters them by ratio range and passes them to matchCandidates.
 * matchCandidates groups the candidates, pairs each group with a copy of the decoder for its first
 * item's type, and runs all pairs through ParallelDecodeTask. Abort checks sit between the stages.
 */
package com.aspose.barcode.internal.scanline2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.decoding.BarcodeCandidateFilters;
import com.aspose.barcode.internal.decoding.LineGrouping;
import com.aspose.barcode.internal.decoding.RecognitionParams;
import com.aspose.barcode.internal.decoding.ScanCandidate;
import com.aspose.barcode.internal.decoding.SymbologyDecoder;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.pattern.Segment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs candidate decoding and aggregates results.
 *
 */
public class DecodeRunner
{
	/**
	 * Parallel task for candidate decoding.
	 *
	 */
	public static class ParallelDecodeTask implements ParallelTask
	{
		public List<decoders> candidates;
		public ByteBitmap image;
		public BaseDecodeType decodeType;
		public RecognitionParams settings;
		public List<ExtendedResult> results = new ArrayList<ExtendedResult>();

		public ParallelDecodeTask(List<decoders> candidates, ByteBitmap image, BaseDecodeType decodeType, RecognitionParams settings)
		{
			this.candidates = candidates;
			this.image = image;
			this.decodeType = decodeType;
			// The task keeps a RecognitionParams built from the argument rather than the caller's
			// instance.
			this.settings = new RecognitionParams(settings);
		}

		public int taskCount()
		{
			// At least one worker is requested even with no candidates, though run() returns
			// before executing in that case.
			return MathUtil.max(candidates.size(), 1);
		}

		public List<ExtendedResult> run()
		{
			settings.tableProvider.shouldAbort(true);

			// results is reset at the start of each call, so a reused task returns only this run's
			// output.
			results = new ArrayList<ExtendedResult>();

			if (candidates.size() <= 0)
				return results;

			int taskCount = taskCount();
			ParallelExecutor.DEFAULT.execute(taskCount, this);
			settings.tableProvider.shouldAbort(true);
			return results;
		}

		@Override
		public void run(LoopState state)
		{
			List<ExtendedResult> partialResults = new ArrayList<ExtendedResult>();
			// Workers split the candidates by stride: with count 3, index 1 takes candidates 1, 4,
			// 7 and so on.
			for (int i = state.index; i < candidates.size(); i += state.count)
			{
				// On abort the worker returns before merging, so its partial results are dropped.
				if (settings.tableProvider.shouldAbort(false))
					return;
				decoders candidate = candidates.get(i);
				partialResults.addAll(candidate.symbol.decodePatterns(candidate.decoders, image, decodeType, settings));
			}

			// Each worker collects locally and appends to the shared results list once, inside
			// synchronized(state.target).
			synchronized (state.target)
			{
				results.addAll(partialResults);
			}
		}
	}

	/**
	 * Pairs one decoder with the group of candidates it is to decode.
	 */
	public static class decoders
	{
		public decoders(SymbologyDecoder symbol, List<ScanCandidate> decoders)
		{
			this.symbol = symbol;
			this.decoders = decoders;
		}

		public SymbologyDecoder symbol;
		public List<ScanCandidate> decoders;
	}

	/**
	 * Applies filters, groups candidates, and executes symbol decoders.
	 *
	 */
	public static List<ExtendedResult> decodeAll(List<Segment> candidates, ByteBitmap image, BaseDecodeType decodeType, RecognitionParams settings)
	{
		List<SymbologyDecoder> decoders = SymbologyDecoder.createDecoders(decodeType, settings);

		// When createDecoders yields no decoders, an empty list is returned before any segment
		// work.
		if (decoders.size() <= 0)
			return new ArrayList<ExtendedResult>();

		settings.tableProvider.shouldAbort(true);

		List<ScanCandidate> parts = DecodeHelper.decodeAll(candidates, image, decoders, settings);

		settings.tableProvider.shouldAbort(true);

		parts = BarcodeCandidateFilters.filterByRatioRange(parts, 0.96f, 0.9f);

		settings.tableProvider.shouldAbort(true);

		return matchCandidates(parts, decoders, image, decodeType, settings);
	}

	/**
	 * Pairs grouped candidates with decoders and runs parallel decode.
	 *
	 */
	public static List<ExtendedResult> matchCandidates(List<ScanCandidate> candidates, List<SymbologyDecoder> decoders, ByteBitmap image, BaseDecodeType decodeType, RecognitionParams settings)
	{
		List<ExtendedResult> result = new ArrayList<ExtendedResult>();

		settings.tableProvider.shouldAbort(true);

		List<List<ScanCandidate>> grouped = LineGrouping.groupByValueA(candidates);
		Dictionary<SingleDecodeType, SymbologyDecoder> decoderMap = new Dictionary<SingleDecodeType, SymbologyDecoder>();

		// Decoders are keyed by decode type; the lookup below keys each group by its first
		// candidate's type.
		for (int i = 0; i < decoders.size(); i++)
			decoderMap.add(decoders.get(i).getDecodeType(), decoders.get(i));

		List<decoders> tasks = new ArrayList<decoders>();

		settings.tableProvider.shouldAbort(true);

		for (int i = 0; i < grouped.size(); i++)
		{
			List<ScanCandidate> groupItem = grouped.get(i);
			SymbologyDecoder[] symbolRef = new SymbologyDecoder[1];
			symbolRef[0] = null;
			// Groups with no matching decoder are dropped, and each kept group gets
			// symbolRef[0].copy() rather than the mapped instance.
			if (decoderMap.tryGetValue(groupItem.get(0).decodeType, symbolRef))
				tasks.add(new decoders(symbolRef[0].copy(), groupItem));
		}

		settings.tableProvider.shouldAbort(true);

		result = new ParallelDecodeTask(tasks, image, decodeType, settings).run();

		settings.tableProvider.shouldAbort(true);

		return result;
	}
}
