package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.cluster.Candidate;
import com.aspose.barcode.internal.cluster.RegionClustering;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.parallel.ItemTask;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.pattern.LocatorPipeline;
import com.aspose.barcode.internal.pdf417.DecodeConfig;

import java.util.ArrayList;
import java.util.List;

public class DetectionUtils
{
	/**
	 * Values of symbolIndex that separate start markers from stop markers.
	 */
	public static final int KIND_START = 1;
	public static final int KIND_STOP = 10;

	/*
	<summary>
	Keeps only start-marker candidates (kind 1)@see BarcodeCandidate</summary>
	<param name="candidates">Input boundary marker candidates</param>
	<returns>Start-marker candidates</returns>
	*/
	public static ObjectList<BarcodeCandidate> filterStarts(List<BarcodeCandidate> candidates)
	{
		ObjectList<BarcodeCandidate> results = new ObjectList<BarcodeCandidate>();

		for (int i = 0; i < candidates.size(); i += 1)
		{
			if (KIND_START == candidates.get(i).symbolIndex)
			{
				results.add(candidates.get(i));
			}
		}

		return results;
	}

	/*
	<summary>
	Keeps only stop-marker candidates (kind 10)@see BarcodeCandidate</summary>
	<param name="candidates">Input boundary marker candidates</param>
	<returns>Stop-marker candidates</returns>
	*/
	public static ObjectList<BarcodeCandidate> filterStops(List<BarcodeCandidate> candidates)
	{
		ObjectList<BarcodeCandidate> results = new ObjectList<BarcodeCandidate>();

		for (int i = 0; i < candidates.size(); i += 1)
		{
			if (KIND_STOP == candidates.get(i).symbolIndex)
			{
				results.add(candidates.get(i));
			}
		}

		return results;
	}

	public static List<BarcodeCandidate> detectStrong(ByteBitmap src, List<ScanCandidate> scanlines, AbortCheck abortCheck)
	{
		List<BarcodeCandidate> candidates = ScanPipeline.scanPage(src, scanlines, abortCheck);
		return ElementFilter.filterStrong(candidates);
	}

	/**
	 * The two-pass scan is filtered to weak candidates, refined, and then reduced by largest-area
	 * selection.
	 */
	public static List<BarcodeCandidate> detectWeak(ByteBitmap src, List<ScanCandidate> scanlines, AbortCheck abortCheck)
	{
		List<BarcodeCandidate> initialCandidates = ScanPipeline.scanPageTwoPass(src, scanlines, abortCheck);
		List<BarcodeCandidate> weakInitialCandidates = ElementFilter.filterWeak(initialCandidates);

		List<BarcodeCandidate> candidates = ScanPipeline.refinePage(src, weakInitialCandidates, abortCheck);
		return ElementFilter.selectLargest(candidates, abortCheck);
	}

	/*
	<summary>Collects scanline candidates from the blurred image and filters them by ratio and confidence</summary>
	*/
	public static List<ScanCandidate> extractScanlines(ByteBitmap blurred, DecodeConfig context)
	{
		context.abort.shouldAbort(true);
		List<Candidate> lines;

		{
			LocatorPipeline scanline = new LocatorPipeline(blurred, 1, context.abort);
			lines = RegionClustering.toCandidates(scanline.getSegments());
		}

		classifyAll(lines);

		Candidate wholeHorizontal;
		{

			// Whole-image candidates: orientation 0 is horizontal and 1 is vertical, and both are
			// always appended so the full frame is always scanned.
			wholeHorizontal = new Candidate(new IntRect(0, 0, blurred.width, blurred.height), 0, 1);
			classifyRun(wholeHorizontal);
		}

		Candidate wholeVertical;
		{

			wholeVertical = new Candidate(new IntRect(0, 0, blurred.width, blurred.height), 1, 1);
			classifyRun(wholeVertical);
		}

		List<Candidate> filteredLines = new ArrayList<Candidate>();
		for (int i = 0; i < lines.size(); i += 1)
		{
			Candidate line = lines.get(i);
			// Each orientation branch compares against the whole-image weight of the same
			// orientation. That weight is 1 if the matching image extent is under 200 and 3 otherwise.
			if (line.orientation == 0 && line.weight == wholeHorizontal.weight)
			{
				continue;
			}

			if (line.orientation == 1 && line.weight == wholeVertical.weight)
			{
				continue;
			}

			filteredLines.add(line);
		}
		filteredLines.add(wholeHorizontal);
		filteredLines.add(wholeVertical);

		// A single job is submitted to the executor, so the scan runs as one task; its results are
		// read once execute returns.
		BarcodeScanHelper.MatrixScanJob scanJob = new BarcodeScanHelper.MatrixScanJob(blurred, filteredLines, context, context.abort);
		ItemTask itemTask = scanJob;
		{
			ParallelExecutor.DEFAULT.execute(new ItemTask[]
			{
				itemTask
			});
		}

		context.abort.shouldAbort(true);
		List<ScanCandidate> result = scanJob.results;

		float threshold = context.ratio;
		float conf;
		// Strict mode raises the confidence needed for a short candidate to survive to 1.0.
		if (context.strict)
		{
			conf = 1.0f;
		}
		else
		{
			conf = 0.83f;
		}
		result = filterByRatio(result, threshold, conf);
		return result;
	}

	public static List<ScanCandidate> filterByRatio(List<ScanCandidate> c, float level, float conf)
	{
		List<ScanCandidate> result = new ArrayList<ScanCandidate>();
		for (ScanCandidate sc : c)
		{
			// A candidate is dropped only when it is both short relative to its level and below
			// the confidence threshold. A level of 0 gives an infinite or NaN ratio, which is not
			// below the threshold, so the candidate is kept.
			if (((sc.length / sc.level) < level) && (sc.confidence < conf))
			{
				continue;
			}

			result.add(sc);
		}

		return result;
	}

	/*
	<summary>
	Applies the orientation-based classification rule to every line
	@see Candidate
	</summary>
	<param name="lines">Raw line candidates produced by the adapter</param>
	*/
	public static void classifyAll(List<Candidate> lines)
	{
		for (Candidate cand : lines)
		{
			classifyRun(cand);
		}
	}

	/*
	<summary>
		Derives <see cref="Candidate.weight"/> from the line's orientation and extent@see Candidate
	</summary>
	<param name="cand">A single line candidate; mutated in place</param>
	*/
	public static void classifyRun(Candidate cand)
	{
		// The incoming weight is always overwritten.
		int w = cand.weight;

		boolean isShort;
		// Orientation 1 measures height, 2 and 3 use the larger side, and all others use width; an
		// extent under 200 px gives weight 1, otherwise weight 3.
		if (cand.orientation == 1)
		{
			isShort = cand.bounds.getHeight() < 200;
		}
		else if (cand.orientation == 2 || cand.orientation == 3)
		{
			isShort = MathUtil.max(cand.bounds.getHeight(), cand.bounds.getWidth()) < 200;
		}
		else
		{
			isShort = cand.bounds.getWidth() < 200;
		}

		if (isShort)
		{
			w = 1;
		}
		else
		{
			w = 3;
		}

		cand.weight = w;
	}
}
