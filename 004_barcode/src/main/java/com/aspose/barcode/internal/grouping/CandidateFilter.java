/*
 * Computes a position histogram for each distinct scan row of a set of detection candidates.
 * filterAll gathers the non-null left, center and right rows. filterCandidates collapses equal
 * rows by using each row as its own dictionary key. FilterTask then spreads applyFilter over the
 * parallel executor. The abort check is consulted before each stage and before each row, and a
 * true answer from shouldAbort(false) stops a worker.
 */
package com.aspose.barcode.internal.grouping;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.layout2.ScanRow;
import com.aspose.barcode.internal.layout2.DetectionCandidate;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.threshold.Binarizer2;

import java.util.ArrayList;
import java.util.List;

public class CandidateFilter
{

	public static void filterAll(List<DetectionCandidate> candidates, ByteBitmap data, AbortCheck cancelToken)
	{
		cancelToken.shouldAbort(true);
		List<ScanRow> rows = new ArrayList<>();

		for(int i = 0; i < candidates.size(); ++i) {
			DetectionCandidate candidate = candidates.get(i);
			if (candidate.leftRow != null) {
				rows.add(candidate.leftRow);
			}

			if (candidate.centerRow != null) {
				rows.add(candidate.centerRow);
			}

			if (candidate.rightRow != null) {
				rows.add(candidate.rightRow);
			}
		}

		filterCandidates(rows, data, cancelToken);
	}

	public static void filterCandidates(List<ScanRow> candidates, ByteBitmap data, AbortCheck cancelToken) {
		cancelToken.shouldAbort(true);
		List<ScanRow> unique = uniqueCandidates(candidates);
		cancelToken.shouldAbort(true);
		new FilterTask(unique, data, cancelToken).execute();
	}

	public static void applyFilter(ScanRow candidate, ByteBitmap data, AbortCheck cancelToken)
	{
		cancelToken.shouldAbort(true);
		// Rows without corners keep their current positions untouched.
		if (candidate.corners != null)
		{
			// The window size grows with the row's codeword count but has a floor of 20. A count
			// of 4 gives max(20, 12) = 20, and a count of 10 gives 30.
			int minCount = MathUtil.max(20, candidate.spec.count * 3);
			candidate.positions = Binarizer2.windowHistogram(data, candidate.corners, minCount);
		}
	}

	public static List<ScanRow> uniqueCandidates(List<ScanRow> candidates)
	{
		Dictionary<ScanRow, ScanRow> unique = new Dictionary<ScanRow, ScanRow>();
		for (int i = 0; i < candidates.size(); i++)
		{
			// Setting an existing key again keeps one entry, so rows that compare equal collapse
			// to a single value.
			unique.setEntry(candidates.get(i), candidates.get(i));
		}

		ObjectList<ScanRow> result = new ObjectList<ScanRow>(unique.getValues());
		return result;
	}

	public static class FilterTask implements ParallelTask
	{
		public List<ScanRow> candidates;
		public ByteBitmap data;
		public AbortCheck cancelToken;

		public FilterTask(List<ScanRow> candidates, ByteBitmap data, AbortCheck cancelToken)
		{
			this.candidates = candidates;
			this.data = data;
			this.cancelToken = cancelToken;
		}

		public void execute()
		{
			ParallelExecutor.DEFAULT.execute(this.candidates.size(), this);
		}

		@Override
		public void run(LoopState state)
		{
			int index = state.index;

			// This is a strided loop. Each worker starts at its own index and steps by the worker
			// count, so with 3 workers the worker at index 1 handles rows 1, 4, 7 and so on.
			while(index < this.candidates.size())
			{
				if (this.cancelToken.shouldAbort(false))
				{
					return;
				}

				ScanRow row = this.candidates.get(index);
				CandidateFilter.applyFilter(row, this.data, this.cancelToken);
				index += state.count;
			}

		}
	}
}
