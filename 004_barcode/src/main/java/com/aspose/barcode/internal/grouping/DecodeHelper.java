/*
 * Turns the side groups decoded for a detection candidate into corrected data codewords.
 * buildIndexLists places the groups of the left, center and right rows into a grid of rapType rows
 * by position columns. It then reads the grid column by column into a codeword list, adding a zero
 * and an erasure index for each empty cell. correctErrors looks up the check-codeword count for
 * the layout and rejects inputs it cannot correct. It then decodes over GF(929) and drops the
 * check codewords from the end.
 */
package com.aspose.barcode.internal.grouping;

import com.aspose.barcode.internal.composite2.RssTables;
import com.aspose.barcode.internal.reedsolomon.ErrorCorrectionDecoder;
import com.aspose.barcode.internal.galois.GaloisField;
import com.aspose.barcode.internal.layout2.Candidate;
import com.aspose.barcode.internal.layout2.DetectionCandidate;
import com.aspose.barcode.internal.layout2.ScanRow;
import com.aspose.barcode.internal.layout2.Standard;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.symbology3.Dimensions;
import com.aspose.barcode.internal.symbology3.Pdf417Tables;
import com.aspose.barcode.internal.tuples.Pair2;

import java.util.Iterator;

public class DecodeHelper
{

	public static IntList correctErrors(Standard standard, int rows, int columns, IntList codewords, IntList erasures)
	{
		int eccCount = findGeneratorIndex(standard, rows, columns);
		// A layout missing from both tables yields -1, so the result is null.
		if(eccCount <= 0)
		{
			return null;
		}
		else if(eccCount < erasures.size())
		{
			return null;
		}
		else if(codewords.size() <= erasures.size())
		{
			return null;
		}
		else if(codewords.size() <= eccCount)
		{
			return null;
		}
		else
		{
			ErrorCorrectionDecoder decoder = new ErrorCorrectionDecoder(GaloisField.getField929());
			int[] corrected = decoder.decode(codewords.toIntArray(), eccCount - 1, eccCount, erasures.toIntArray());
			if(corrected == null)
			{
				return null;
			}
			else
			{
				// Check codewords sit at the end, so the leading entries are the data. For
				// example, 20 corrected codewords with 8 check codewords leave 12 data codewords.
				int[] dataCodewords = new int[corrected.length - eccCount];
				System.arraycopy(corrected,0,dataCodewords,0,dataCodewords.length);
				return new IntList(dataCodewords);
			}
		}
	}

	/**
	 * Returns the check-codeword count for the layout. Here rows counts data columns and columns
	 * symbol rows, so both tables' columns are compared with rows and their rows with columns.
	 */
	public static int findGeneratorIndex(Standard standard, int rows, int columns)
	{
		int result;
		if (Standard.ISO_24728_Main == standard)
		{
			Iterator iterator = Pdf417Tables.getElements().iterator();
			while (iterator.hasNext())
			{
				Dimensions dimensions = (Dimensions) iterator.next();
				if (dimensions.getColumns() == rows && dimensions.getRows() == columns)
				{
					result = dimensions.getEccCount();
					return result;
				}
			}
		}
		// A main-standard layout that is not found falls through to here, does not match this
		// branch, and returns -1.
		if (Standard.ISO_24723_Composite == standard)
		{
			Iterator iterator = RssTables.getLayouts().iterator();
			while (iterator.hasNext())
			{
				RssTables.TableEntry entry = (RssTables.TableEntry) iterator.next();
				if (entry.getColumns() == rows && entry.getRows() == columns) {
					result = entry.getCodewords();
					return result;
				}
			}
		}
		result = -1;
		return result;
	}

	public static Pair2<IntList, IntList> buildIndexLists(DetectionCandidate candidate)
	{
		// Cells start null, and any cell still empty after merging becomes an erasure. Each row's
		// group array must have at least position entries, or the loops below go out of bounds.
		ScoredGroup[][] grid = new ScoredGroup[candidate.rapType][candidate.position];
		int mode = 0;
		if (candidate.leftRow != null)
		{
			ScoredGroup[] leftGroups = extractCodewords(candidate.leftRow, false);

			for (int column = 0; column < candidate.position; column++)
			{
				// Side B of the left row fills grid row 0.
				grid[0][column] = ScoredGroup.selectBest(grid[0][column], leftGroups[column], mode);
			}
		}

		if (candidate.rightRow != null)
		{
			ScoredGroup[] rightGroups = extractCodewords(candidate.rightRow, true);
			// Side A of the right row fills the last grid row.
			int lastRow = candidate.rapType - 1;

			for (int column = 0; column < candidate.position; column++)
			{
				grid[lastRow][column] = ScoredGroup.selectBest(grid[lastRow][column], rightGroups[column], mode);
			}
		}

		int row;
		if (candidate.centerRow != null)
		{
			ScoredGroup[] upperGroups = extractCodewords(candidate.centerRow, true);
			// Side A of the center row fills row 0 when rapType is 3, and row 1 otherwise. Side B
			// fills row rapType - 2, which is row 1 for rapType 3 and row 2 for rapType 4. Groups
			// that share a cell are merged with selectBest.
			if (3 == candidate.rapType)
			{
				row = 0;
			}
			else
			{
				row = 1;
			}

			for (int column = 0; column < candidate.position; column++)
			{
				grid[row][column] = ScoredGroup.selectBest(grid[row][column], upperGroups[column], mode);
			}

			ScoredGroup[] lowerGroups = extractCodewords(candidate.centerRow, false);
			row = candidate.rapType - 2;

			for (int column = 0; column < candidate.position; column++)
			{
				grid[row][column] = ScoredGroup.selectBest(grid[row][column], lowerGroups[column], mode);
			}
		}

		IntList codewords = new IntList();
		IntList erasures = new IntList();

		// The output is column-major. With rapType 3 it runs (row 0, col 0), (row 1, col 0), (row
		// 2, col 0), then (row 0, col 1), and so on.
		for (int column = 0; column < candidate.position; column++)
		{
			for (row = 0; row < candidate.rapType; row++)
			{
				ScoredGroup group = grid[row][column];
				if (group == null)
				{
					// a missing codeword is recorded as zero and its position marked as an erasure
					codewords.append(Integer.valueOf(0));
					erasures.append(Integer.valueOf(codewords.size() - 1));
				}
				else
				{
					codewords.append(Integer.valueOf(group.firstIndex));
				}
			}
		}

		return new Pair2<>(codewords, erasures);
	}

	/**
	 * @param row the row whose codewords are collected
	 * @param CornerAorB true -> A, false -> B
	 */
	public static ScoredGroup[] extractCodewords(ScanRow row, boolean CornerAorB)
	{
		// There is one slot per spec entry. A codeword goes into the slot at its cluster's index
		// in the spec, and codewords whose cluster is not found (-1) are skipped.
		ScoredGroup[] groups = new ScoredGroup[row.spec.count];

		for (int i = 0; i < row.codewords.size(); i++)
		{
			Candidate codeword = row.codewords.get(i);
			ScoredGroup group;
			if (CornerAorB)
			{
				group = codeword.cornerA;
			}
			else
			{
				group = codeword.cornerB;
			}

			if (group != null)
			{
				int index = row.spec.indexOf(codeword.symbol.cluster, -1);
				if (index >= 0)
				{
					// When two codewords map to the same slot, selectBest keeps the better group.
					groups[index] = ScoredGroup.selectBest(group, groups[index], 0);
				}
			}
		}
		return groups;
	}


	public static IntList decodeMatrix(DetectionCandidate candidate)
	{
		Pair2<IntList,IntList> lists;
		if ((lists = buildIndexLists(candidate)) == null)
		{
			return null;
		}
		else
		{
			// rapType is passed as rows and position as columns, which matches the swapped
			// comparison in findGeneratorIndex.
			return correctErrors(candidate.standard, candidate.rapType, candidate.position, lists.first, lists.second);
		}
	}

}
