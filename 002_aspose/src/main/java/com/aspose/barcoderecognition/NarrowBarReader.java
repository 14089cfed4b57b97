/*
 * Reads a symbol from a row of bar and space widths by matching a start character, a chain of data
 * characters and an end character against the tables of a SymbolDecoder. decodeCandidate drives
 * the search. It uses matchStart to turn widths into module counts and look them up, matchBefore
 * and matchAfter to check the areas around the symbol, and measureModule to score the fit.
 * computeReferenceWidth supplies the module width that matchStart and matchPattern both measure
 * against.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

/**
 * Singleton decoder that reads characters from a row of bar widths.
 */
class NarrowBarReader extends PatternDecoder
{

	private static NarrowBarReader instance = null;
	public static NarrowBarReader getInstance()
	{
		if (instance == null)
		{
			instance = new NarrowBarReader();
		}
		return instance;
	}

	private NarrowBarReader()
	{
	}

	@Override
	protected long requiredFlags()
	{
		return 23792L;
	}

	@Override
	BarcodeResult decodeCandidate(PatternRange candidate, SymbolDecoder search, IntList row, float deviation)
	{
		BarcodeResult bcResult = null;
		int startIdx = 0;
		// Each start position is tried in turn: a success jumps past the decoded symbol, a failure
		// advances by one, and the result of the last successful decode is returned.
		while ((startIdx = findStart(row, startIdx, search)) >= 0)
		{
			// Determine starting char
			IntList chars = new IntList();
			IntList charPattern = null;
			char startChar;
			IntList[] chars_ref = new IntList[1];
			chars_ref[0] = charPattern;
			char[] char_ref = new char[1];
			char_ref[0] = (char)0;
			matchStart(row, startIdx, search, 0, chars_ref, char_ref);
			charPattern = chars_ref[0];
			startChar = char_ref[0];
			if (startIdx + search.getRowCount() > row.size())
			{
				break;
			}
			chars.addAll(charPattern);

			boolean ok = false;
			int charWidth = search.getSymbolLength(startChar);
			if (charWidth <= 0)
			{
				break;
			}

			// The area before the start character must pass matchBefore before any data characters
			// are read.
			if (matchBefore(row, startIdx, startIdx + charWidth - 1, search))
			{
				char ch = startChar;
				int x = startIdx;
				ArrayList2<Character> list = new ArrayList2<Character>();
				while (true)
				{
					charWidth = search.getSymbolLength(ch);
					if (charWidth <= 0)
					{
						break;
					}
					// x moves past the current character and its trailing gap, and then both a
					// data character (mode 1) and an end character (mode 5) are tried at the new
					// position.
					x += charWidth + search.getCharWidth(ch);

					char nextChar;
					IntList[] chars_ref2 = new IntList[1];
					chars_ref2[0] = charPattern;
					char[] char_ref2 = new char[1];
					char_ref2[0] = (char)0;
					boolean b1 = matchStart(row, x, search, 1, chars_ref2, char_ref2);
					charPattern = chars_ref2[0];
					nextChar = char_ref2[0];
					IntList end = null;
					IntList[] end_ref = new IntList[1];
					end_ref[0] = end;
					char[] char_ref3 = new char[1];
					char_ref3[0] = (char)0;
					boolean b2 = matchStart(row, x, search, 5, end_ref, char_ref3);
					end = end_ref[0];
					char endChar = char_ref3[0];

					if (b1)
					{
						// More characters
						if (search.getCharWidth(ch) > 0)
						{
							chars.maxAtMost(search.getCharWidth(ch));
						}
						chars.addAll(charPattern);
					}

					if (x < row.size() && (b1 || b2))
					{
						// An end character is accepted only when no data character matches at that
						// position and at least one data character has already been read.
						if (b2 && !b1 && list.size() > 0)
						{
							if (search.getCharWidth(ch) > 0)
							{
								chars.maxAtMost(search.getCharWidth(ch));
							}
							// Trailing widths beyond the bar count are dropped before the end
							// pattern is appended.
							for (int i = search.getCharWidth(ch) - search.getBarCount(); i > 0; i--)
							{
								chars.remove(chars.size() - 1);
							}
							if (matchAfter(row, x, x + search.getStartIndex() - 1, search) && list.size() != 0)
							{
								chars.addAll(end);
								bcResult = new BarcodeResult(list.toArray(new Character[0]), startIdx, x + search.getStartIndex() - 1, startChar, endChar, search.getReadType());
								// A positive deviation passed in by the caller is kept; otherwise
								// it is measured from the matched widths.
								float devn = deviation > 0.0f
									? deviation
									: measureModule(row, startIdx, x + search.getStartIndex() - 1, chars, search);
								bcResult.setDeviation(devn);
								FinderPattern fPattern = TypeHelper.cast(candidate, FinderPattern.class);
								if (fPattern != null)
								{
									bcResult.setRepeats(fPattern.getIndex());
								}
								bcResult.setFlagged(fPattern != null);
								ok = true;
								startIdx = x + search.getStartIndex();
							}
							break;
						}
						else if (b1)
						{
							ch = nextChar;
							list.add(ch);
						}
						else
						{
							break;
						}
					}
					else
					{
						break;
					}
				}
			}
			if (!ok)
			{
				startIdx++;
			}
		}
		return bcResult;
	}

	@Override
	boolean matchStart(IntList row, int x, SymbolDecoder search, int mode, IntList[] pattern, char[] bestChar)
	{
		// Create bar pattern
		pattern[0] = new IntList();
		bestChar[0] = (char)0;
		float ratio = search.getConfidence();
		int count;
		int offset;
		int limit;
		// The mode picks which SymbolDecoder values give the number of widths, the offset and the
		// limit: 0 for a start, 1 for a data character, 5 for an end; any other mode throws.
		if (mode == 0)
		{
			count = search.getSymbolCount();
			offset = search.getOriginX();
			limit = search.getOriginY();
		}
		else if (mode == 1)
		{
			count = search.getEndIndex();
			offset = search.getWidth();
			limit = search.getHeight();
		}
		else if (mode == 5)
		{
			count = search.getStartIndex();
			offset = search.getModuleSize();
			limit = search.getQuietZone();
		}
		else
		{
			throw new BarCodeRecognitionException("NextChar - incorrect mode.");
		}
		if (x + count > row.size())
		{
			return false;
		}
		int[] vals = new int[count];
		for (int i = 0; i < count; i++)
		{
			vals[i] = row.get(x + i);
		}
		float width = computeReferenceWidth(count, vals, limit, offset);

		for (int i = 0; i < count; i++)
		{
			int n = 0;
			float sz = vals[i];
			// Widths above ratio modules are clamped to ratio modules if they exceed it by at most
			// half a module; wider ones fail the match.
			if ((sz > width * ratio))
			{
				if (sz > width * (ratio + 0.5))
				{
					return false;
				}
				else
				{
					sz = width * ratio;
				}
			}
			// Widths are counted in whole modules with rounding; with width 10, 25 gives 2, and 27
			// gives 3 because the remainder of 7 lies within half a module.
			while (sz > width)
			{
				sz -= width;
				n++;
			}
			if (Math.abs(sz - width) < (width * 0.5f))
			{
				n++;
			}
			pattern[0].maxAtMost(n);
		}
		if (search.matchTable(pattern[0], mode, bestChar))
		{
			return true;
		}

		pattern[0] = new IntList();
		return false;
	}

	@Override
	float measureModule(IntList row, int startIoffset, int endiOffset, IntList pattern, SymbolDecoder search)
	{
		IntList vals = row.subList(startIoffset, endiOffset);
		IntList pat = pattern;
		if (vals.size() != pat.size())
		{
			int dx = Math.min(vals.size(), pat.size());
			if (vals.size() > dx)
			{
				vals.removeRange(dx, vals.size() - dx);
			}
			if (pat.size() > dx)
			{
				pat.removeRange(dx, pat.size() - dx);
			}
		}
		int valsSum = vals.sum();
		// correctedSum is the number of pixels per module; with widths 2,4,2 and pattern 1,2,1 it
		// is 2, every error is 0, and the score is 100.
		float correctedSum = (float)valsSum / (float)pat.sum();
		FloatList errs = new FloatList();
		int size = Math.min(vals.size(), pat.size());
		for (int i = 0; i < size; i++)
		{
			errs.add((float)Math.sqrt((float)Math.pow((float)vals.get(i) - pat.get(i) * correctedSum, 2)));
		}
		return 100.0f * (1.0f - errs.sum() / valsSum);
	}

	@Override
	boolean matchPattern(IntList row, int start, int end, int barPos, SymbolDecoder search, int mode)
	{
		float mult = search.getScale();

		int offset;
		int limit;
		if (mode == 0)
		{
			offset = search.getOriginX();
			limit = search.getOriginY();
		}
		else if (mode == 5)
		{
			offset = search.getQuietZone();
			limit = search.getQuietZone();
		}
		else
		{
			throw new BarCodeRecognitionException("EnsureBlankArea - incorrect mode.");
		}
		// Symbols at the very start or end of the row, or followed by a zero-width entry, pass
		// without measuring the neighbouring bar.
		if (start == 0 && barPos == -1 || start == 1 && barPos == 0)
		{
			return true;
		}
		if (end == row.size() - 2 || (end == row.size() - 1 && barPos == row.size()))
		{
			return true;
		}

		if (barPos + 1 < row.size())
		{
			if (row.get(barPos + 1) == 0)
			{
				return true;
			}
		}

		int count = end - start + 1;
		int[] vals = new int[count];
		for (int i = 0; i < count; i++)
		{
			vals[i] = row.get(start + i);
		}
		float width = computeReferenceWidth(count, vals, limit, offset);
		// Otherwise the bar at barPos must be at least getScale() times the reference width.
		return row.get(barPos) >= mult * width;
	}

	private static float computeReferenceWidth(int count, int[] row, int lim, int off)
	{
		int[] idx = new int[count];
		int[] vals = new int[count];
		for (int i = 0; i < count; i++)
		{
			idx[i] = i;
			vals[i] = row[i];
		}
		for (int i = 0; i < count; i++)
		{
			for (int j = i; j < count; j++)
			{
				if (vals[j] < vals[i])
				{
					int k = vals[i];
					vals[i] = vals[j];
					vals[j] = k;
					k = idx[i];
					idx[i] = idx[j];
					idx[j] = k;
				}
			}
		}
		float n = row[idx[0]];
		// Starting from the smallest width, each of the next lim-1 smallest widths that lies
		// within 1.2 times the running value is averaged in; widths 10, 11, 30, 12 with lim 3 give
		// 10, then 10.5, then 11.25.
		for (int i = 1; i < lim; i++)
		{
			if (row[idx[i]] < n * 1.2f)
			{
				n = (n + row[idx[i]]) / 2.0f;
			}
		}
		// The result is scaled by 0.9 when offset and limit are both zero, or by 1.1 when every
		// width was taken into account.
		if (off == 0 && lim == 0)
		{
			n *= 0.9f;
		}
		else if (lim == count)
		{
			n *= 1.1f;
		}
		return n;
	}

}
