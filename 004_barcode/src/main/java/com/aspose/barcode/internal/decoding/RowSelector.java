package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.collections2.MapWrapper;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.DoubleHelper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RowSelector
{

	/**
	 * Negative, so adding it to the highest value gives a threshold slightly below it; cells
	 * within 0.001 of the top value still pass the verify2 test.
	 */
	public static final float TOLERANCE = -0.001f;

	/**
	 * One decoding choice within a row: the candidate itself (primary) or one of its segments.
	 */
	public static class Cell
	{
		public int index = 0;
		public float value = 0f;
		public int length = 0;

		/**
		 * Set only by the candidate constructor, so each row built by buildRowLists has exactly
		 * one primary cell, at position 0.
		 */
		public boolean primary = false;

		/**
		 * Copies index, value and length but not primary, so a copy of the primary cell is treated
		 * as an ordinary cell.
		 */
		public Cell(Cell src)
		{
			index = src.index;
			value = src.value;
			length = src.length;
		}

		public Cell(BarcodeCandidate.Segment src)
		{
			index = src.index;
			value = src.x;
			length = src.pointCount;
		}

		public Cell(BarcodeCandidate src)
		{
			index = src.count;
			value = src.score;
			length = src.points.size();
			primary = true;
		}
	}

	/**
	 * Orders by score ascending; limitRows sorts then reverses to get descending order.
	 */
	public static class Score implements Comparable<Score>
	{
		public double score;
		public int index;

		public Score(double score, int index)
		{
			this.score = score;
			this.index = index;
		}

		@Override
		public int compareTo(Score other)
		{
			return DoubleHelper.compare(score, other.score);
		}
	}

	public static class Result
	{
		public Integer[] values;
		public float confidence;
		public float quality;

		/**
		 * Assigns the given arguments to the corresponding fields.
		 *
		 * @param values     array of selected cell values
		 * @param confidence product of cell scores
		 * @param quality    average cell score
		 */
		public Result(Integer[] values, float confidence, float quality)
		{
			this.values = values;
			this.confidence = confidence;
			this.quality = quality;
		}
	}

	public interface Extractor
	{
		Integer[] extract(Cell[] src);
	}

	public interface Validator
	{
		boolean accept(Integer[] src);
	}

	public interface Filter
	{
		boolean accept(int index, int row, int rowCount);
	}

	/**
	 * Builds the row lists.
	 *
	 * @param candidates the list of recognized barcode candidates
	 *
	 * @return the array of row lists
	 */
	public static List<Cell>[] buildRowLists(List<BarcodeCandidate> candidates)
	{
		// One row per candidate, in input order; row i holds the candidate cell followed by its
		// segments.
		List<Cell>[] rows = new List[candidates.size()];
		for (int i = 0; i < candidates.size(); ++i)
		{
			List<Cell> cells = rows[i] = new ArrayList<Cell>();
			BarcodeCandidate candidate = candidates.get(i);
			cells.add(new Cell(candidate));
			for (int j = 0; j < candidate.segments.size(); ++j)
			{
				cells.add(new Cell(candidate.segments.get(j)));
			}
		}
		return rows;
	}

	/**
	 * Keeps the cells of each row that the filter accepts; all cells when the filter is null.
	 *
	 * @param rows   array of row lists
	 * @param filter filter or null
	 *
	 * @return selected rows.
	 */
	public static List<Cell>[] selectRows(List<Cell>[] rows, Filter filter)
	{
		List<Cell>[] out = new ArrayList[rows.length];
		for (int i = 0; i < rows.length; ++i)
		{
			List<Cell> row = rows[i];
			// Row positions are preserved even when the filter rejects every cell, so hasEmptyRow
			// can detect the gap.
			List<Cell> rows3 = out[i] = new ArrayList<Cell>();
			if (filter == null)
			{
				rows3.addAll(row);
			}
			else
			{
				for (int j = 0; j < row.size(); ++j)
				{
					if (filter.accept(row.get(j).index, i, rows.length))
					{
						rows3.add(row.get(j));
					}
				}
			}
		}
		return out;
	}

	/**
	 * Checks if the row list is empty.
	 *
	 * @param rows array of row lists
	 *
	 * @return true if there are no rows or at least one empty row
	 */
	public static boolean hasEmptyRow(List<Cell>[] rows)
	{
		// No rows counts as empty, so the decoders return before any get(0) on a missing row.
		if (rows.length <= 0)
		{
			return true;
		}
		for (int i = 0; i < rows.length; ++i)
		{
			if (rows[i].size() <= 0)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes unwanted candidates
	 *
	 * @param rows    the list of the rows with candidate cells.
	 * @param verify2 if true Verify2 is enabled
	 *
	 * @return the list of trimmed rows
	 */
	public static List<Cell>[] trimRows(List<Cell>[] rows, boolean verify2)
	{
		List<Cell>[] out = new List[rows.length];
		for (int i = 0; i < rows.length; ++i)
		{
			out[i] = selectCandidates(rows[i], verify2);
		}
		return out;
	}

	/**
	 * Gives a score to the row by summing how far the competing cells come close to or exceed the value of the
	 * primary cell. A row with at most one cell scores 0.
	 *
	 * @param row     the row of candidate cells
	 * @param verify2 if true Verify2 is enabled
	 *
	 * @return score of the row
	 */
	public static double scoreRow(List<Cell> row, boolean verify2)
	{
		// A lone cell has no competitors; this also avoids reading a missing second cell.
		if (row.size() <= 1)
		{
			return 0d;
		}
		double score = 0d;
		Cell primary = null;
		Cell longest = row.get(0);
		Cell highest = row.get(0);
		for (int i = 0; i < row.size(); ++i)
		{
			Cell cell = row.get(i);
			if (cell.primary)
			{
				primary = cell;
			}
			if (longest.length < cell.length)
			{
				longest = cell;
			}
			if (highest.value < cell.value)
			{
				highest = cell;
			}
		}
		// Without a primary, the longest cell stands in, so primary is never null past this point.
		if (primary == null)
		{
			primary = longest;
		}
		int len = longest.length;
		if (primary != null)
		{
			len = primary.length;
		}
		float val = highest.value;
		if (primary != null)
		{
			val = primary.value;
		}
		// Competitors must reach 75% of the reference length and lie within 0.07 of its value, for
		// example length 20 and value 0.9 give minLen 15 and minVal 0.83.
		int minLen = (int) (len * 0.75d);
		float minVal = val - 0.07f;
		List<Cell> filtered = new ArrayList<Cell>();
		// The primary and the longest are seeded first, so they always count as present, even when
		// they fail the thresholds.
		filtered.add(primary);
		if (!containsIndex(filtered, longest))
		{
			filtered.add(longest);
		}
		for (int j = 0; j < row.size(); ++j)
		{
			Cell cell2 = row.get(j);
			if (!containsIndex(filtered, cell2))
			{
				if ((minLen <= cell2.length && minVal <= cell2.value) ||
					(verify2 && highest.value + TOLERANCE <= cell2.value))
				{
					filtered.add(cell2);
				}
			}
		}
		// The primary is removed so it does not score against itself; the longest remains and
		// still contributes.
		filtered.remove(primary);
		// Adds how far the highest value exceeds the value of the longest cell.
		score += MathUtil.max((highest.value - longest.value) * (double) 1, 0d);
		for (int k = 0; k < filtered.size(); ++k)
		{
			// Each competitor adds its margin above primary.value - 0.07, so a cell equal to the
			// primary adds 0.07 and a cell 0.1 below adds nothing.
			score += MathUtil.max((filtered.get(k).value - primary.value + 0.07d) * (double) 1, 0d);
		}
		return score;
	}

	/**
	 * Selects candidates for a row
	 *
	 * @param row     the row of cell candidates
	 * @param verify2 if true Verify2 is enabled
	 *
	 * @return the list of cells that are plausible candidates
	 */
	public static List<Cell> selectCandidates(List<Cell> row, boolean verify2)
	{
		List<Cell> out = new ArrayList<Cell>();
		// Empty and single cell rows are returned unchanged, without computing any thresholds.
		if (row.size() == 0)
		{
			return out;
		}
		if (row.size() == 1)
		{
			out.addAll(row);
			return out;
		}
		Cell primary = null;
		Cell longest = row.get(0);
		Cell highest = row.get(0);
		for (int i = 0; i < row.size(); ++i)
		{
			Cell cell = row.get(i);
			if (cell.primary)
			{
				primary = cell;
			}
			if (longest.length < cell.length)
			{
				longest = cell;
			}
			if (highest.value < cell.value)
			{
				highest = cell;
			}
		}
		// Unlike scoreRow, a missing primary is not replaced by the longest here; the thresholds
		// use the longest length and the highest value instead.
		int len = longest.length;
		if (primary != null)
		{
			len = primary.length;
		}
		float val = highest.value;
		if (primary != null)
		{
			val = primary.value;
		}
		int minLen = (int) (len * 0.75d);
		float minVal = val - 0.07f;
		List<Cell> filtered = new ArrayList<Cell>();
		for (int j = 0; j < row.size(); ++j)
		{
			Cell cell2 = row.get(j);
			if ((minLen <= cell2.length && minVal <= cell2.value) ||
				(verify2 && highest.value + TOLERANCE <= cell2.value))
			{
				filtered.add(cell2);
			}
		}
		// containsIndex treats null as present, so a row without a primary skips this add instead
		// of inserting null.
		if (!containsIndex(out, primary))
		{
			out.add(primary);
		}
		if (!containsIndex(out, longest))
		{
			out.add(longest);
		}
		if (!containsIndex(out, highest))
		{
			out.add(highest);
		}
		// Output order is primary, longest, highest, then other passing cells; duplicates are
		// removed by index, not by identity.
		for (int k = 0; k < filtered.size(); ++k)
		{
			Cell cell3 = filtered.get(k);
			if (!containsIndex(out, cell3))
			{
				out.add(cell3);
			}
		}
		return out;
	}

	/**
	 * Checks if the list contains an element at the same position.
	 *
	 * @param list the list of cells
	 * @param item the item to check
	 *
	 * @return true if the item is null or the list contains an element at the same position
	 */
	public static boolean containsIndex(List<Cell> list, Cell item)
	{
		// Null counts as contained so callers skip adding it.
		if (item == null)
		{
			return true;
		}
		for (int i = 0; i < list.size(); ++i)
		{
			// Matches by index alone, so two different cells with equal index are treated as the
			// same cell.
			if (list.get(i).index == item.index)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Reduces each row to its primary or longest cell, then restores whole rows in order of descending score as
	 * long as the number of cell combinations stays within the limit.
	 *
	 * @param rows    the list of the rows with candidate cells.
	 * @param limit   maximum number of cell combinations
	 * @param verify2 if true Verify2 is enabled
	 *
	 * @return the list of limited rows
	 */
	public static List<Cell>[] limitRows(List<Cell>[] rows, int limit, boolean verify2)
	{
		List<Cell>[] out = new List[rows.length];
		for (int i = 0; i < rows.length; ++i)
		{
			// Every row starts with a single cell, so the product of the row sizes starts at 1.
			List<Cell> primary = out[i] = new ArrayList<Cell>();
			List<Cell> row = rows[i];
			Cell primaryCell = null;
			// Requires every row to be non-empty; get(0) throws on an empty row.
			Cell longest = row.get(0);
			for (int j = 0; j < row.size(); ++j)
			{
				Cell cell = row.get(j);
				if (cell.primary)
				{
					primaryCell = cell;
					// Stops at the first primary cell; cells after it are not compared for length.
					break;
				}
				if (longest.length < cell.length)
				{
					longest = cell;
				}
			}
			if (primaryCell != null)
			{
				longest = primaryCell;
			}
			primary.add(longest);
		}
		List<Score> scores = new ArrayList<Score>();
		for (int i2 = 0; i2 < rows.length; ++i2)
		{
			double s = scoreRow(rows[i2], verify2);
			// Rows scoring 0 have no competitors worth expanding and stay reduced to one cell.
			if (0d < s)
			{
				scores.add(new Score(s, i2));
			}
		}
		Collections.sort(scores);
		Collections.reverse(scores);
		int count = 1;
		for (int l = 0; l < scores.size(); ++l)
		{
			Score score = scores.get(l);
			List<Cell> row2 = rows[score.index];
			// Running product of the row sizes; with limit 10 and rows of 3 and 4 cells, the
			// second row gives 12 and stops the expansion.
			count *= row2.size();
			if (limit < count)
			{
				// Breaks instead of skipping, so a smaller row with a lower score is not tried
				// after the limit is exceeded.
				break;
			}
			List<Cell> rows2 = out[score.index] = new ArrayList<Cell>();
			rows2.addAll(row2);
		}
		return out;
	}

	/**
	 * Returns result built from the primary cell of each row, or its longest cell when there is no primary one
	 *
	 * @param rows      the array of row lists
	 * @param validator the validator or null
	 * @param extractor the extractor
	 *
	 * @return the result
	 */
	public static Result pickHighestCount(List<Cell>[] rows, Validator validator, Extractor extractor)
	{
		// Every row must be non-empty; callers check hasEmptyRow first.
		Cell[] cells = new Cell[rows.length];
		int[] lengths = rowMaxValues(rows);
		for (int i = 0; i < rows.length; ++i)
		{
			List<Cell> primary = rows[i];
			Cell primaryCell = null;
			Cell longest = primary.get(0);
			for (int j = 0; j < primary.size(); ++j)
			{
				Cell cell = primary.get(j);
				if (cell.primary)
				{
					primaryCell = cell;
					break;
				}
				if (longest.length < cell.length)
				{
					longest = cell;
				}
			}
			if (primaryCell != null)
			{
				longest = primaryCell;
			}
			cells[i] = longest;
		}
		return buildResult(cells, validator, lengths, extractor);
	}

	/**
	 * Returns result which contains highest candidate from each row
	 *
	 * @param rows      array of row of candidates
	 * @param validator the validator or null
	 * @param extractor the extractor
	 *
	 * @return the result
	 */
	public static Result pickHighestPosition(List<Cell>[] rows, Validator validator, Extractor extractor)
	{
		Cell[] cells = new Cell[rows.length];
		int[] lengths = rowMaxValues(rows);
		for (int i = 0; i < rows.length; ++i)
		{
			List<Cell> primary = rows[i];
			Cell longest = primary.get(0);
			for (int j = 0; j < primary.size(); ++j)
			{
				Cell cell = primary.get(j);
				// Strict comparison keeps the earliest cell when values tie.
				if (longest.value < cell.value)
				{
					longest = cell;
				}
			}
			cells[i] = longest;
		}
		return buildResult(cells, validator, lengths, extractor);
	}

	/**
	 * Builds a result
	 *
	 * @param cells     array of selected cells
	 * @param validator the validator or null
	 * @param lengths   max row lengths
	 * @param extractor the extractor
	 *
	 * @return the result
	 */
	public static Result buildResult(Cell[] cells, Validator validator, int[] lengths, Extractor extractor)
	{
		Integer[] result = toIntegers(cells, extractor);
		double average = 0d;
		double product = 1d;
		for (int i = 0; i < cells.length; ++i)
		{
			Cell cell = cells[i];
			// Value weighted by the cell length relative to the reference length of its row; max
			// with 1 avoids dividing by zero when that length is 0.
			average += cell.value * (float) (MathUtil.toDouble(cell.length) / MathUtil.max(MathUtil.toDouble(lengths[i]),
				1d));
			// Confidence is the product of the values, so a single weak cell lowers the whole
			// result.
			product = MathUtil.multiply(product, cell.value);
		}
		// An empty cells array divides by zero, which yields NaN for a double rather than an
		// exception.
		average /= cells.length;
		// A null validator accepts every result.
		if (validator == null || validator.accept(result))
		{
			return new Result(result, (float) product, (float) average);
		}
		return null;
	}

	/**
	 * Builds an array of maximum lengths
	 *
	 * @param rows array of row lists
	 *
	 * @return array of integers, positions correspond to the position of the rows
	 */
	public static int[] rowMaxValues(List<Cell>[] rows)
	{
		int[] out = new int[rows.length];
		for (int i = 0; i < rows.length; ++i)
		{
			List<Cell> primary = rows[i];
			Cell primaryCell = null;
			Cell longest = primary.get(0);
			for (int j = 0; j < primary.size(); ++j)
			{
				Cell cell = primary.get(j);
				if (cell.primary)
				{
					primaryCell = cell;
					break;
				}
				if (longest.length < cell.length)
				{
					longest = cell;
				}
			}
			if (primaryCell != null)
			{
				longest = primaryCell;
			}
			out[i] = longest.length;
		}
		return out;
	}

	/**
	 * Extracts result
	 *
	 * @param cells     array of selected cells
	 * @param extractor the extractor
	 *
	 * @return the cell values
	 */
	public static Integer[] toIntegers(Cell[] cells, Extractor extractor)
	{
		if (extractor != null)
		{
			// A supplied extractor fully replaces the default mapping of cells to their indices.
			return extractor.extract(cells);
		}
		Integer[] out = new Integer[cells.length];
		for (int i = 0; i < cells.length; ++i)
		{
			out[i] = cells[i].index;
		}
		return out;
	}

	/**
	 * Collects all results
	 *
	 * @param rows      array of row lists
	 * @param validator the validator or null
	 * @param extractor the extractor
	 *
	 * @return the list of accepted results
	 */
	public static List<Result> collectResults(List<Cell>[] rows, Validator validator, Extractor extractor)
	{
		List<Result> results = new ArrayList<Result>();
		int[] rowMax = rowMaxValues(rows);
		int[] indices = new int[rows.length];
		// Total number of combinations; this grows as the product of the row sizes, and limitRows
		// keeps it bounded.
		int count = 1;
		for (int s = 0; s < rows.length; ++s)
		{
			count *= rows[s].size();
		}
		for (int l = 0; l < count; ++l)
		{
			Cell[] candidates = new Cell[rows.length];
			for (int j = 0; j < indices.length; ++j)
			{
				candidates[j] = rows[j].get(indices[j]);
			}
			Result result = buildResult(candidates, validator, rowMax, extractor);
			if (result != null)
			{
				results.add(result);
			}
			// Advance to the next combination of cell indices
			for (int j2 = 0; j2 < indices.length && ++indices[j2] >= rows[j2].size(); ++j2)
			{
				indices[j2] = 0;
			}
		}
		return results;
	}

	/**
	 * Fast decode (first valid row)
	 *
	 * @param input   array of candidates
	 * @param limit   the cell filter or null
	 * @param valid   callback for validating acceptance of code, or null
	 * @param extract custom extractor or null
	 *
	 * @return the result, or null when a row is empty or the code is rejected
	 */
	public static Result decodeFirstRow(List<BarcodeCandidate> input, Filter limit, Validator valid, Extractor extract)
	{
		List<Cell>[] rows = buildRowLists(input);
		rows = selectRows(rows, limit);
		if (hasEmptyRow(rows))
		{
			return null;
		}
		return pickHighestCount(rows, valid, extract);
	}

	/**
	 * First and fast multi row pass decode.
	 *
	 * @param input   array of candidates
	 * @param limit   maximum number of cell combinations
	 * @param filter  the cell filter or null
	 * @param valid   callback for validating acceptance of code, or null
	 * @param verify2 if true, cells close to the highest value are also kept
	 *
	 * @return the list of results
	 */
	public static List<Result> decodeRows(List<BarcodeCandidate> input, int limit, Filter filter, Validator valid, boolean verify2)
	{
		return decodeRowsWith(input, limit, filter, valid, null, verify2);
	}

	// Names the EAN/UPC readers call decodeRows by.

	public static List<Result> selectByRules(List<BarcodeCandidate> input, int limit, Filter filter, Validator valid, boolean verify2)
	{
		return decodeRows(input, limit, filter, valid, verify2);
	}

	public static List<Result> filterRows(List<BarcodeCandidate> input, int limit, Filter filter, Validator valid, boolean verify2)
	{
		return decodeRows(input, limit, filter, valid, verify2);
	}

	/**
	 * First and fast multi row pass decode.
	 *
	 * @param input   array of candidates
	 * @param limit   maximum number of cell combinations
	 * @param filter  the cell filter or null
	 * @param valid   callback for validating acceptance of code, or null
	 * @param extract custom extractor or null
	 * @param verify2 if true, cells close to the highest value are also kept
	 *
	 * @return the list of results
	 */
	public static List<Result> decodeRowsWith(List<BarcodeCandidate> input, int limit, Filter filter, Validator valid, Extractor extract,
									   boolean verify2)
	{
		List<Result> results = new ArrayList<Result>();
		List<Cell>[] rows = buildRowLists(input);
		rows = selectRows(rows, filter);
		if (hasEmptyRow(rows))
		{
			return results;
		}
		// Results may repeat: the two quick picks can coincide with each other and with
		// combinations found later.
		Result first = pickHighestCount(rows, valid, extract);
		if (first != null)
		{
			results.add(first);
		}
		Result second = pickHighestPosition(rows, valid, extract);
		if (second != null)
		{
			results.add(second);
		}
		// Trimming and limiting run after the quick picks, which still see the full filtered rows.
		rows = trimRows(rows, verify2);
		rows = limitRows(rows, limit, verify2);
		results.addAll(collectResults(rows, valid, extract));
		return results;
	}

	/**
	 * Picks the best result among those with the longest code sequence, preferring results with valid text.
	 *
	 * @param values the candidates list
	 *
	 * @return the best result or null
	 */
	public static ExtendedResult selectBestLongest(List<ExtendedResult> values)

	{
		List<ExtendedResult> largest = keepLongest(values);
		List<ExtendedResult> valid = filterLongest(largest);
		return (valid.size() > 0)
			   ? pickBest(valid) : pickBest(largest);
	}

	/**
	 * Merges the candidates into a copy of the first one, keeping the maximum of each measure.
	 *
	 * @param values candidates
	 *
	 * @return the merged result or null
	 */
	public static ExtendedResult mergeBounds(List<ExtendedResult> values)
	{
		if (values.size() <= 0)
		{
			return null;
		}
		// The copy starts from the first item, and the loop revisits it harmlessly.
		ExtendedResult best = (ExtendedResult) values.get(0).copy();
		for (int i = 0; i < values.size(); ++i)
		{
			ExtendedResult result = values.get(i);
			best.confidence = Math.max(best.confidence, result.confidence);
			best.quality = Math.max(best.quality, result.quality);
			best.endOffset = Math.max(best.endOffset, result.endOffset);
			best.startOffset = Math.max(best.startOffset, result.startOffset);
			// Compared after best has absorbed maxima, so checkText switches only when this result
			// exceeds the running maxima sum.
			if (best.confidence + best.confidence <
				result.confidence + result.confidence)
			{
				best.label = result.label;
			}
		}
		return best;
	}

	/**
	 * Picks the best result among those with the longest code sequence.
	 *
	 * @param values candidates
	 *
	 * @return the best result or null
	 */
	public static ExtendedResult selectLargest(List<ExtendedResult> values)
	{
		List<ExtendedResult> largest = keepLongest(values);
		return pickBest(largest);
	}

	/**
	 * Picks the maximum length
	 *
	 * @param values candidates
	 *
	 * @return the maximum length
	 */
	public static int maxLength(List<ExtendedResult> values)
	{
		int longest = 0;
		for (int i = 0; i < values.size(); ++i)
		{
			longest = MathUtil.max(longest, values.get(i).codes.length);
		}
		return longest;
	}

	/**
	 * Picks the largest confidence
	 *
	 * @param values candidates
	 *
	 * @return the largest confidence
	 */
	public static float maxConfidence(List<ExtendedResult> values, float fallback)
	{
		if (values.size() <= 0)
		{
			return fallback;
		}
		// The fallback argument is used only for an empty list.
		float highest = values.get(0).confidence;
		for (int i = 0; i < values.size(); ++i)
		{
			highest = Math.max(highest, values.get(i).confidence);
		}
		return highest;
	}

	/**
	 * Groups the results by text, picks the group with the largest summed confidence and quality and merges it
	 *
	 * @param results list of distinct results
	 *
	 * @return the merged result or null
	 */
	public static ExtendedResult mergeGroups(List<ExtendedResult> results)
	{
		if (results.size() <= 0)
		{
			return null;
		}
		MapWrapper<String, List<ExtendedResult>> groups = new MapWrapper<String, List<ExtendedResult>>();
		for (ExtendedResult value : results)
		{
			ExtendedResult result = value;
			if (groups.containsKey(result.text))
			{
				groups.get(result.text).add(result);
			}
			else
			{
				List<ExtendedResult> res = new ArrayList<ExtendedResult>();
				res.add(result);
				groups.put(result.text, res);
			}
		}
		List<ExtendedResult> list = null;
		// The first group is always taken, so list is never null; later groups replace it only
		// with a strictly higher sum.
		float best = 0;
		for (String key : groups.keys())
		{
			KeyValuePair<String, List<ExtendedResult>> v = new KeyValuePair<String, List<ExtendedResult>>(key,
				groups.get(key));
			float t = 0;
			for (ExtendedResult p : v.getValue())
			{
				t += p.confidence + p.quality;
			}
			if (list == null || t > best)
			{
				list = v.getValue();
				best = t;
			}
		}
		return mergeBounds(list);
	}

	/**
	 * Keeps results with the longest code sequence.
	 *
	 * @param results the results
	 *
	 * @return the results with the longest code sequence
	 */
	public static List<ExtendedResult> keepLongest(List<ExtendedResult> results)
	{
		List<ExtendedResult> output = new ArrayList<ExtendedResult>();
		if (results.size() <= 0)
		{
			return output;
		}
		int longest = results.get(0).codes.length;
		for (int i = 0; i < results.size(); ++i)
		{
			longest = MathUtil.max(longest, results.get(i).codes.length);
		}
		for (int i2 = 0; i2 < results.size(); ++i2)
		{
			ExtendedResult result = results.get(i2);
			// Ties with the maximum length are all kept.
			if (longest <= result.codes.length)
			{
				output.add(results.get(i2));
			}
		}

		return output;
	}

	/**
	 * Keeps results whose text is valid plain or FNC1 text.
	 *
	 * @param results the results
	 *
	 * @return results with valid text
	 */
	public static List<ExtendedResult> filterLongest(List<ExtendedResult> results)
	{
		List<ExtendedResult> output = new ArrayList<ExtendedResult>();
		for (int i2 = 0; i2 < results.size(); ++i2)
		{
			ExtendedResult result = results.get(i2);
			if (isValidText(result.text) || isValidFnc1Text(result.text))
			{
				output.add(result);
			}
		}
		return output;
	}

	/**
	 * Determines the result with the best weighted score
	 *
	 * @param results the results
	 *
	 * @return the best result or null
	 */
	public static ExtendedResult pickBest(List<ExtendedResult> results)
	{
		if (results.size() <= 0)
		{
			return null;
		}
		ExtendedResult tmp = results.get(0);
		// The score falls below zero when exactly one of confidence and quality is under 0.5, and
		// it is zero when startOffset is zero.
		double bestScore = (tmp.confidence - 0.5d) * (tmp.quality - 0.5d)
						   * tmp.startOffset;
		// Multiplier 3 gets a 20% boost and multiplier 2 gets 10%.
		if (tmp.multiplier == 3)
		{
			bestScore *= 1.2d;
		}
		if (tmp.multiplier == 2)
		{
			bestScore *= 1.1d;
		}
		// A copy is used only when no later result scores strictly higher; otherwise the original
		// object is returned.
		ExtendedResult best = new ExtendedResult(results.get(0));
		for (int i = 0; i < results.size(); ++i)
		{
			ExtendedResult result = results.get(i);
			double score = (result.confidence - 0.5d) * (result.quality - 0.5d)
						   * result.startOffset;
			if (result.multiplier == 3)
			{
				score *= 1.2d;
			}
			if (result.multiplier == 2)
			{
				score *= 1.1d;
			}
			if (bestScore < score)
			{
				bestScore = score;
				best = result;
			}
		}

		return best;
	}

	/**
	 * Keep only barcodes that have the longest codes sequences
	 *
	 * @param barcodes selected barcodes
	 *
	 * @return barcodes list with longest codes
	 */
	public static List<DecodeVariant.DecodedBarcode> keepLongestBarcodes(List<DecodeVariant.DecodedBarcode> barcodes)
	{
		List<DecodeVariant.DecodedBarcode> output = new ArrayList<DecodeVariant.DecodedBarcode>();
		if (barcodes.size() <= 0)
		{
			return output;
		}
		int longest = barcodes.get(0).codes.length;
		for (int i = 0; i < barcodes.size(); ++i)
		{
			longest = MathUtil.max(longest, barcodes.get(i).codes.length);
		}
		for (int i2 = 0; i2 < barcodes.size(); ++i2)
		{
			DecodeVariant.DecodedBarcode barcode = barcodes.get(i2);
			if (longest <= barcode.codes.length)
			{
				output.add(barcodes.get(i2));
			}
		}

		return output;
	}

	/**
	 * Keeps barcodes whose text is valid plain or FNC1 text.
	 *
	 * @param barcodes selected barcodes
	 *
	 * @return barcodes list with valid text
	 */
	public static List<DecodeVariant.DecodedBarcode> filterValidBarcodes(List<DecodeVariant.DecodedBarcode> barcodes)
	{
		List<DecodeVariant.DecodedBarcode> output = new ArrayList<DecodeVariant.DecodedBarcode>();
		for (int i2 = 0; i2 < barcodes.size(); ++i2)
		{
			DecodeVariant.DecodedBarcode decoded = barcodes.get(i2);
			if (isValidText(decoded.text) || isValidFnc1Text(decoded.text))
			{
				output.add(decoded);
			}
		}
		return output;
	}

	/**
	 * Determines the best solution by angle score.
	 */
	public static DecodeVariant.DecodedBarcode pickHighest(List<DecodeVariant.DecodedBarcode> barcodes)
	{
		if (barcodes.size() <= 0)
		{
			return null;
		}
		DecodeVariant.DecodedBarcode top = barcodes.get(0);
		for (int i = 0; i < barcodes.size(); ++i)
		{
			DecodeVariant.DecodedBarcode barcode = barcodes.get(i);
			// Strict comparison keeps the earliest barcode on ties.
			if (top.quality < barcode.quality)
			{
				top = barcode;
			}
		}
		return top;
	}

	/**
	 * Selects best solution based on the strength of the data
	 *
	 * @param barcodes the barcode list
	 *
	 * @return result
	 */
	public static DecodeVariant.DecodedBarcode selectBestBarcode(List<DecodeVariant.DecodedBarcode> barcodes)
	{
		List<DecodeVariant.DecodedBarcode> longest = keepLongestBarcodes(barcodes);
		List<DecodeVariant.DecodedBarcode> valid = filterValidBarcodes(longest);
		return (valid.size() > 0)
			   ? pickHighest(valid) : pickHighest(longest);
	}

	/**
	 * Selects best solution from the stored candidate values.
	 *
	 * @param barcodes the barcode list
	 *
	 * @return result
	 */
	public static DecodeVariant.DecodedBarcode pickBestCandidate(List<DecodeVariant.DecodedBarcode> barcodes)
	{
		List<DecodeVariant.DecodedBarcode> longest = keepLongestBarcodes(barcodes);
		return pickHighest(longest);
	}

	public static int countSpaces(String text)
	{
		int spaces = 0;
		for (int i = 0; i < text.length(); ++i)
		{
			if (isSpace(text.charAt(i)))
			{
				++spaces;
			}
		}
		return spaces;
	}

	public static boolean isSpace(char x)
	{
		final char X = ' ';
		if (x != X)
		{
			return false;
		}
		return true;
	}

	public static boolean isValidText(String text)
	{
		// Rejects results with too many spaces
		// Rejects results with non digits and non upper alpha and non white space
		// Case and space sensitive
		for (int i = 0; i < text.length(); ++i)
		{
			char x = text.charAt(i);
			if (CharHelper.isUpper(x) ||
				CharHelper.isDigit(x) ||
				isSpace(x))
			{
				// Accepted character
			}
			else
			{
				return false;
			}
		}
		// Allows at most two spaces; for example "A B C" passes and "A B C D" fails.
		if (2 < countSpaces(text))
		{
			return false;
		}
		return true;
	}

	public static boolean isValidFnc1Text(String text)
	{
		// For FNC1 string
		if (0 == StringHelper.indexOf(text, "<FNC1>"))
		{
			String tmp = StringHelper.replace(text, "<FNC1>", "");
			for (int i = 0; i < tmp.length(); ++i)
			{
				char x = tmp.charAt(i);
				if (!CharHelper.isDigit(x))
				{
					return false;
				}
			}
		}
		// For parsed string
		else
		{
			// Parsed form: only digits and parentheses, and at least one '(' and one ')' must be
			// present.
			for (int j = 0; j < text.length(); ++j)
			{
				char y = text.charAt(j);
				if (CharHelper.isDigit(y) ||
					(y == '(') ||
					(y == ')'))
				{
					// Accepted character
				}
				else
				{
					return false;
				}
			}
			if (StringHelper.indexOf(text, "(") < 0)
			{
				return false;
			}
			if (StringHelper.indexOf(text, ")") < 0)
			{
				return false;
			}
		}
		return true;
	}
}
