/*
 * Finds and decodes QR-style symbols from the run lengths of image rows. scanBarcodes walks the
 * row iterator, and collectCandidates keeps five-run windows that isFinderPattern accepts both
 * along the row and across it at the centre. Overlapping candidates are then merged, and groups of
 * three whose centres form a right isosceles triangle become symbols. Each symbol is sampled and
 * decoded, and each decoded text becomes a TextSymbol with corners, structured-append fields and
 * an angle, added to the caller's list. The PixelGrid from the image source's context serves every
 * step for run lengths, threshold and sampling.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.text.TextBuffer;

class BarcodeRegionDetector
{
	/**
	 * A new detector is used for each call; results is both filled and returned, so every early
	 * exit returns it unchanged.
	 */
	public static BarcodeResultList detectBarcodes(PatternRangeIterator iterator, ImageSource imageSource, BarcodeResultList results)
	{
		BarcodeRegionDetector detector = new BarcodeRegionDetector();
		return detector.scanBarcodes(iterator, imageSource, results);
	}

	private BarcodeResultList scanBarcodes(PatternRangeIterator iterator, ImageSource imageSource, BarcodeResultList results)
	{
		ArrayList2<FinderCandidate2> candidates = new ArrayList2<FinderCandidate2>();

		while (iterator.hasNext())
		{
			PatternRange range = iterator.nextRow();
			// Each row's runs are measured from the range end to its start and scanned from run 0.
			collectCandidates(
				imageSource.getContext().getRunLengths(range.getEnd().copy(), range.getStart().copy()),  0, range,
				candidates, imageSource.getContext());
		}

		// A symbol needs three finder candidates, so fewer than three cannot produce one; the same
		// bound is checked again after merging.
		if (candidates.size() < 3) return results;

		// Merging only clears confirmed flags, so the loop below copies out the survivors.
		removeOverlappingCandidates(candidates, imageSource.getContext());

		ArrayList2<FinderCandidate2> confirmed = new ArrayList2<FinderCandidate2>();
		for (int i = 0; i < candidates.size(); i++)
		{
			FinderCandidate2 candidate = candidates.getItem(i);
			if (candidate.isConfirmed())
			{
				confirmed.addItem(candidate);
			}
		}
		if (confirmed.size() < 3) return results;

		ArrayList2<FinderPatternInfo> symbols = groupIntoSymbols(confirmed, imageSource.getContext());
		if (symbols.size() == 0) return results;

		for (int i = 0; i < symbols.size(); i++)
		{
			FinderPatternInfo patternInfo = symbols.getItem(i);
			Pair decoded = decodeSymbol(patternInfo, imageSource.getContext());

			// decodeSymbol returns null on failure; a pair whose text is null is skipped as well.
			if (decoded != null && decoded.getFirst() != null)
			{
				TextSymbol symbol = new TextSymbol(Strings.normalize((decoded.getFirst()).toString()), 
					4294967296L);

				// Without corners the symbol keeps its default points and gets no
				// structured-append fields or angle.
				if (patternInfo.getCorners() != null)
				{
					symbol.getPoints().clear();
					for (int j = 0; j < patternInfo.getCorners().length; j++)
					{
						symbol.getPoints().addItem(patternInfo.getCorners()[j].copy());
					}

					// The structured append triplet: index, quantity and parity, the fields the
					// reader reports as qrStructuredAppendIndex, Quantity and Parity.
					symbol.rank = ((IntTriplet)decoded.getSecond()).getFirst();
					symbol.maxY = ((IntTriplet)decoded.getSecond()).getSecond();
					symbol.firstIndex = ((IntTriplet)decoded.getSecond()).getThird();

					// The angle comes from the three finder centres; a negative value leaves the
					// symbol's angle unset.
					float score = QrDetectorHelper.calculateAngle(new Point2(
							patternInfo.getTopLeft().getX(),
							patternInfo.getTopLeft().getY()),
						new Point2(patternInfo.getTopRight().getX(),
							patternInfo.getTopRight().getY()),
						new Point2(patternInfo.getBottomLeft().getX(),
							patternInfo.getBottomLeft().getY()));

					if (score >= 0) symbol.setAngle(score);
				}

				results.addResult(symbol);
			}
		}
		return results;
	}

	/**
	 * Compares candidates pairwise, and earlier confirmed ones absorb later ones. When
	 * a.matchesAndMerge(b) is true, b is unconfirmed, and a, possibly updated by the merge, goes
	 * on comparing against the rest. A candidate unconfirmed earlier is never compared again.
	 */
	private void removeOverlappingCandidates(
		ArrayList2<FinderCandidate2> candidates, PixelGrid grid)
	{
		for (int i = 0; i < candidates.size(); i++)
		{
			FinderCandidate2 a = candidates.getItem(i);
			if (a.isConfirmed())
			{
				for (int j = i + 1; j < candidates.size(); j++)
				{
					FinderCandidate2 b = candidates.getItem(j);
					if (b.isConfirmed() && a.matchesAndMerge(b, grid))
					{
						b.setConfirmed(false);
					}
				}
			}
		}
	}

	/**
	 * Drops candidates with implausible module sizes and lists every ordered triple that passes a
	 * distance test. Sorted triples are then claimed greedily when isValidTriple accepts them and
	 * renumbered by position. Each group builds a FinderPatternInfo, and near-duplicate symbols
	 * are removed. An index of -1 marks a candidate not yet claimed.
	 */
	private ArrayList2<FinderPatternInfo> groupIntoSymbols(
		ArrayList2<FinderCandidate2> candidates, PixelGrid grid)
	{
		for (FinderCandidate2 candidate : candidates)
		{
			// Example: an estimate of 4.6 floors to 4, giving a limit of 6. A width of 20 against
			// a refined size of 28 differs by 8, so the module size becomes Float.MAX_VALUE and
			// the filter below removes the candidate.
			if (candidate.getModuleSize() < candidate.getEstimatedModuleSize() && 
				Math.abs(candidate.getWidth() - candidate.getRefinedSize()) > 
				Math.floor(candidate.getEstimatedModuleSize()) * 1.5)
			{
				candidate.setModuleSize(Float.MAX_VALUE);
			}
		}

		// Removes candidates whose module size exceeds 100, including those flagged above; i steps
		// back after each removal so the next item is not skipped.
		int minModuleSize = 100;
		for (int i = 0; i < candidates.size(); i++)
		{
			if (candidates.getItem(i).getModuleSize() > minModuleSize)
			{
				candidates.removeAt(i);
				i--;
			}
		}
		if (candidates.size() < 3) return new ArrayList2<FinderPatternInfo>();

		ArrayList2<FinderTriple> triples = new ArrayList2<FinderTriple>();
		int validTriples = 0;
		for (int i0 = 0; i0 < candidates.size(); i0++)
		{
			FinderCandidate2 candidate0 = candidates.getItem(i0);
			// The break checks in the inner loops stop them once an outer candidate has been
			// claimed.
			if (candidate0.getIndex() != -1) continue;

			for (int i1 = 0; i1 < candidates.size(); i1++)
			{
				FinderCandidate2 candidate1 = candidates.getItem(i1);
				if (i1 == i0 || candidate1.getIndex() != -1) continue;
				if (candidate0.getIndex() != -1) break;

				for (int i2 = 0; i2 < candidates.size(); i2++)
				{
					FinderCandidate2 candidate2 = candidates.getItem(i2);
					if (candidate0.getIndex() != -1 || candidate1.getIndex() != -1) break;
					if (i2 == i0 || i2 == i1 || candidate2.getIndex() != -1) continue;

					int sqDist01 = FinderPatternInfo.squaredDistance(candidate0, candidate1);
					int sqDist02 = FinderPatternInfo.squaredDistance(candidate0, candidate2);
					int sqDist12 = FinderPatternInfo.squaredDistance(candidate1, candidate2);

					float dist01 = (float)Math.sqrt(sqDist01);
					float dist02 = (float)Math.sqrt(sqDist02);
					float dist12 = (float)Math.sqrt(sqDist12);

					float maxDist = Math.max(Math.max(dist01, dist02), dist12);
					if (maxDist <= 0) continue;

					boolean distanceOK = true;
					// Mean module size over mean estimated size, used to scale one side before the
					// two legs are compared.
					float sizesRatio = 
						(candidate0.getModuleSize() + candidate1.getModuleSize() + candidate2.getModuleSize()) / 3 /
						((candidate0.getEstimatedModuleSize() + candidate1.getEstimatedModuleSize() + candidate2.getEstimatedModuleSize()) / 3);

					// The longest side is taken as the hypotenuse: the other two sides must agree
					// within th, and the hypotenuse must match the root of their squared sum. For
					// (0,0), (100,0) and (0,100) the sides are 100, 100 and 141.4, so the third
					// branch applies. The legs differ by 0 and sqrt(20000) is about 141.42, so the
					// triple passes. If two sides tie within 0.01, each matching branch runs and
					// the last one decides distanceOK.
					if (Math.abs(maxDist - dist01) <= 0.01f)
					{
						float th = candidate2.getModuleSize() / 2
							+ candidate2.getEstimatedModuleSize() / 2;
						dist12 *= sizesRatio;
						distanceOK = Math.abs(dist02 - dist12) <= th;
						if (distanceOK)
						{
							distanceOK = Math.abs(dist01 - Math.sqrt(sqDist02 + sqDist12)) <= th;
						}
					}
					if (Math.abs(maxDist - dist02) <= 0.01f)
					{
						float th = candidate1.getModuleSize() / 2
							+ candidate1.getEstimatedModuleSize() / 2;
						dist12 *= sizesRatio;
						distanceOK = Math.abs(dist01 - dist12) <= th;
						if (distanceOK)
						{
							distanceOK = Math.abs(dist02 - Math.sqrt(sqDist01 + sqDist12)) <= th;
						}
					}
					if (Math.abs(maxDist - dist12) <= 0.01f)
					{
						float th = candidate0.getModuleSize() / 2
							+ candidate0.getEstimatedModuleSize() / 2;
						// The leg is scaled only when candidate1 is less than half as far from
						// candidate0 horizontally as candidate2 is.
						if (Math.abs(candidate1.getApproxX() - candidate0.getApproxX()) * 2.0 < 
							Math.abs(candidate2.getApproxX() - candidate0.getApproxX()))
							dist02 *= sizesRatio;
						distanceOK = Math.abs(dist01 - dist02) <= th;
						if (distanceOK)
						{
							distanceOK = Math.abs(dist12 - Math.sqrt(sqDist01 + sqDist02)) <= th;
						}
					}
					if (!distanceOK) continue;

					// The triple stores candidate indices in its centerX, centerY and size fields,
					// with the longest side as its score.
					FinderTriple curTriple = new FinderTriple();
					curTriple.centerX = i0;
					curTriple.centerY = i1;
					curTriple.size = i2;
					curTriple.score = maxDist;
					triples.addItem(curTriple);
					validTriples++;
				}
			}
		}

		FinderTriple[] sortedTriples = QrDetectorHelper.sortByDistance(
			triples.toArray(new FinderTriple[0]));

		// The grid's Otsu threshold (0 to 255) is the darkness limit isValidTriple counts pixels
		// against.
		int maxAngleDeviation = grid.getThreshold() & 0xFF;

		ArrayList2<FinderTriple> validatedTriples = new ArrayList2<FinderTriple>();
		int foundSymbols = 0;

		for (int i = 0; i < sortedTriples.length; i++)
		{
			FinderTriple triple = sortedTriples[i];

			// Triples are claimed greedily: one that shares any candidate with an accepted triple
			// is skipped, so each candidate joins at most one symbol.
			if (candidates.getItem(triple.centerX).getIndex() != -1) continue;
			if (candidates.getItem(triple.centerY).getIndex() != -1) continue;
			if (candidates.getItem(triple.size).getIndex() != -1) continue;

			if (QrDetectorHelper.isValidTriple(
					candidates, triple, maxAngleDeviation, grid))
			{
				candidates.getItem(triple.centerX).setIndex(foundSymbols);
				candidates.getItem(triple.centerY).setIndex(foundSymbols);
				candidates.getItem(triple.size).setIndex(foundSymbols);

				validatedTriples.addItem(triple);
				foundSymbols++;
			}
		}

		// Indices are reassigned in position order, so group i below is the i-th ordered triple.
		FinderTriple[] orderedTriples = 
			QrDetectorHelper.orderByPosition(validatedTriples, candidates);

		for (int i = 0; i < orderedTriples.length; i++)
		{
			FinderTriple triple = orderedTriples[i];

			candidates.getItem(triple.centerX).setIndex(i);
			candidates.getItem(triple.centerY).setIndex(i);
			candidates.getItem(triple.size).setIndex(i);
		}

		ArrayList2<FinderPatternInfo> symbols = new ArrayList2<FinderPatternInfo>();
		for (int i = 0; i < foundSymbols; i++)
		{
			ArrayList2<FinderCandidate2> curSymbol = new ArrayList2<FinderCandidate2>();
			for (int j = 0; j < candidates.size(); j++)
			{
				if (candidates.getItem(j).getIndex() == i)
				{
					curSymbol.addItem(candidates.getItem(j));
				}
			}
			// A FinderPatternInfo is kept only when the group has at least three members and the
			// info reports itself reliable.
			if (curSymbol.size() >= 3)
			{
				FinderPatternInfo patternInfo = new FinderPatternInfo(curSymbol);
				if (patternInfo.isReliable())
				{
					symbols.addItem(patternInfo);
				}
			}
		}

		for (int i = 0; i < symbols.size(); i++)
		{
			PointF curTopLeft = new PointF(
				(symbols.getItem(i)).getTopLeft().getX(),
				(symbols.getItem(i)).getTopLeft().getY());
			PointF curTopRight = new PointF(
				(symbols.getItem(i)).getTopRight().getX(),
				(symbols.getItem(i)).getTopRight().getY());
			PointF curBottomLeft = new PointF(
				(symbols.getItem(i)).getBottomLeft().getX(),
				(symbols.getItem(i)).getBottomLeft().getY());

			for (int j = i + 1; j < symbols.size(); j++)
			{
				PointF otherTopLeft = new PointF(
					(symbols.getItem(j)).getTopLeft().getX(),
					(symbols.getItem(j)).getTopLeft().getY());
				PointF otherTopRight = new PointF(
					(symbols.getItem(j)).getTopRight().getX(),
					(symbols.getItem(j)).getTopRight().getY());
				PointF otherBottomLeft = new PointF(
					(symbols.getItem(j)).getBottomLeft().getX(),
					(symbols.getItem(j)).getBottomLeft().getY());

				// Despite the name, this is the smaller of the two module sizes.
				float averageModuleSize =
					Math.min(
						(symbols.getItem(i)).getModuleSize(),
						(symbols.getItem(j)).getModuleSize());

				// Example: module sizes 3 and 4 give a delta of 3 * 6 + 1 = 19. A later symbol
				// whose three corners all lie within 19 of an earlier one's on both axes is
				// removed, and the earlier symbol stays; j steps back after each removal.
				float delta = averageModuleSize * 6 + 1;

				if (Math.abs(
					otherTopLeft.getX() - curTopLeft.getX()) <= delta &&
					Math.abs(
						otherTopLeft.getY() - curTopLeft.getY()) <= delta &&
					Math.abs(
						otherTopRight.getX() - curTopRight.getX()) <= delta &&
					Math.abs(
						otherTopRight.getY() - curTopRight.getY()) <= delta &&
					Math.abs(
						otherBottomLeft.getX() - curBottomLeft.getX()) <= delta &&
					Math.abs(
						otherBottomLeft.getY() - curBottomLeft.getY()) <= delta)
				{
					symbols.removeAt(j);
					j--;
				}
			}
		}
		return symbols;
	}

	/**
	 * Rotation is normalised before the dimension is read, and a negative dimension means no
	 * usable grid. Sampling is tried with the flag false first, then with true if that sample is
	 * null or does not decode. Any RuntimeException from sampling or decoding yields null, which
	 * the caller treats as failure.
	 */
	private Pair<TextBuffer, IntTriplet> decodeSymbol(FinderPatternInfo patternInfo, PixelGrid grid)
	{
		patternInfo.adjustForRotation();

		int dimension = patternInfo.getDimension();
		if (dimension < 0) return null;

		try
		{
			BitMatrix sampled = QrDetectorHelper.sampleGrid(
				patternInfo, dimension, false, grid);
			if (sampled != null)
			{
				Pair result = QrDecoder.decode(sampled);
				if (result != null) return result;
			}

			sampled = QrDetectorHelper.sampleGrid(
				patternInfo, dimension, true, grid);
			if (sampled == null) return null;

			return QrDecoder.decode(sampled);
		}
		catch (RuntimeException exception) { }
		return null;
	}

	/**
	 * Slides a five-run window over one row's runs. A window accepted along the row is
	 * cross-checked through its centre in the other direction. An accepted candidate gets a
	 * refined centre coordinate and crossing size, and the index jumps past the five runs it used.
	 */
	private static void collectCandidates(
		IntList row, int offset, PatternRange range,
		ArrayList2<FinderCandidate2> candidates, PixelGrid grid)
	{
		for (int i = offset; i < row.size(); i++)
		{
			if (i + 4 <= row.size())
			{
				FinderCandidate2 candidate = createCandidate(row, i, 5, range);
				if (candidate != null)
				{
					// Runs are measured from the centre toward coordinate 0 and toward the far
					// edge in the crossing direction; the first run on each side includes the
					// centre pixel.
					IntList leftRun = grid.getRunLengths(candidate.getCenter().copy(),
						new Point2((candidate.isHorizontal() ? candidate.getCenter().getX() : 0),
							(candidate.isHorizontal() ? 0 : candidate.getCenter().getY())));
					IntList rightRun = grid.getRunLengths(candidate.getCenter().copy(),
						new Point2((candidate.isHorizontal() ? candidate.getCenter().getX() : grid.getWidth() - 1),
							(candidate.isHorizontal() ? grid.getHeight() - 1 : candidate.getCenter().getY())));

					if (leftRun.size() >= 3 && rightRun.size() >= 3)
					{
						// runs crossing the candidate centre in the other direction
						IntList crossedPattern = new IntList();
						// Rebuilds the crossing as outer, inner, centre, inner, outer, counting
						// the centre pixel once.
						crossedPattern.addItem((int)leftRun.getItem(2));
						crossedPattern.addItem((int)leftRun.getItem(1));
						crossedPattern.addItem(
							(int)leftRun.getItem(0) + (int)rightRun.getItem(0) - 1);
						crossedPattern.addItem((int)rightRun.getItem(1));
						crossedPattern.addItem((int)rightRun.getItem(2));

						if (matchesPattern(crossedPattern, 0, 5))
						{
							// The leftRun entries after the first span from the image edge to the
							// centre run, and half the centre run is added. Example: leftRun {5,
							// 3, 3, 40} and rightRun {6, ...} give a centre run of 10 and a
							// coordinate of 46 + 5 = 51.
							float center = 0;
							for (int j = 1; j < leftRun.size(); j++)
							{
								center += (float)(int)leftRun.getItem(j);
							}
							center += ((float)(int)leftRun.getItem(0) + 
								(int)rightRun.getItem(0) - 1) / 2;

							if (candidate.isHorizontal())
							{
								candidate.setEstimate(candidate.getCenter().getX(), center);
							}
							else
							{
								candidate.setEstimate(center, candidate.getCenter().getY());
							}

							// Crossing extent from the runs summed on both sides, minus the centre
							// pixel they share.
							candidate.setRefinedSize(
								leftRun.sumRange(0, 2) + rightRun.sumRange(0, 2) - 1);

							candidates.addItem(candidate);
							// With the loop increment this skips the five runs of the accepted
							// pattern.
							i += 4;
						}
					}
				}
			}
		}
	}

	/**
	 * Tests whether the five runs from offset fit a 1:1:3:1:1 width ratio. left starts at run
	 * offset and right at offset + 3, on either side of the middle run at offset + 2. Outer pairs
	 * more than 4:1 apart are rejected at once; otherwise the runs are nudged toward equal widths
	 * before the final tolerance check.
	 */
	private static boolean isFinderPattern(IntList run, int offset, int length)
	{
		final int maxIter = 20;
		if (offset + length > run.size()) return false;

		IntList left = run.subList(offset, offset + 1);
		IntList right = run.subList(offset + 3, offset + 4);
		int middle = (int)run.getItem(offset + 2);

		if ((int)left.getItem(0) > 4 * (int)left.getItem(1) ||
			(int)left.getItem(1) > 4 * (int)left.getItem(0) ||
			(int)right.getItem(0) > 4 * (int)right.getItem(1) ||
			(int)right.getItem(1) > 4 * (int)right.getItem(0))
			return false;

		// erode-like for fitting to the pattern symbols ratio
		float average = (left.average() + right.average()) / 2;
		// The excess is taken from the middle run while it is wider than three averages plus one,
		// otherwise from the outer run.
		float modWidth = average * 3;
		float extra = 1;
		int numIter = 0;
		boolean state = true;
		// average is not updated inside the loop, so the loop ends only by break, once both pairs
		// lie within 0.66 to 1.33, or by returning false after maxIter rounds. An average below
		// 2.75 skips the erosion entirely.
		while (average >= 2.75)
		{
			if (state)
			{
				if ((int)left.getItem(0) > (int)left.getItem(1) * 1.33)
				{
					left.setItem(1, (int)left.getItem(1) + 1);
					if (middle > modWidth + extra) --middle;
					else left.setItem(0, (int)left.getItem(0) - 1);
				}
				if ((int)left.getItem(0) < (int)left.getItem(1) * 0.66)
				{
					left.setItem(0, (int)left.getItem(0) + 1);
					left.setItem(1, (int)left.getItem(1) - 1);
				}
				state = false;
			}
			else
			{
				if ((int)right.getItem(1) > (int)right.getItem(0) * 1.33)
				{
					right.setItem(0, (int)right.getItem(0) + 1);
					if (middle > modWidth + extra) --middle;
					else right.setItem(1, (int)right.getItem(1) - 1);
				}
				if ((int)right.getItem(1) < (int)right.getItem(0) * 0.66)
				{
					right.setItem(1, (int)right.getItem(1) + 1);
					right.setItem(0, (int)right.getItem(0) - 1);
				}
				state = true;
			}

			boolean leftError = (int)left.getItem(0) > (int)left.getItem(1) * 1.33 ||
				(int)left.getItem(0) < (int)left.getItem(1) * 0.66;
			boolean rightError = (int)right.getItem(1) > (int)right.getItem(0) * 1.33 ||
				(int)right.getItem(1) < (int)right.getItem(0) * 0.66;

			if (!leftError && !rightError) break;
			if (numIter >= maxIter) return false;
			numIter++;
		}

		// check similarity of the symbols
		float moduleSize = ((float)(int)left.sum() + (int)right.sum()) / 4;
		int deviation = (int)Math.floor(moduleSize / 2 + moduleSize / 4);

		if (Math.abs(middle - moduleSize * 3) < deviation &&
			Math.abs((int)left.getItem(0) - moduleSize) < deviation &&
			Math.abs((int)left.getItem(1) - moduleSize) < deviation &&
			Math.abs((int)right.getItem(0) - moduleSize) < deviation &&
			Math.abs((int)right.getItem(1) - moduleSize) < deviation)
		{
			// Every pair of outer runs must also differ by no more than deviation.
			int[] longRun = new int[] {
				(int)left.getItem(0), (int)left.getItem(1), (int)right.getItem(0), (int)right.getItem(1) };

			for (int i = 0; i < 4; i++)
			{
				for (int j = i; j < 4; j++)
				{
					if (Math.abs(longRun[i] - longRun[j]) > deviation) return false;
				}
			}
			return true;
		}
		return false;
	}

	private static FinderCandidate2 createCandidate(
		IntList run, int offset, int length, PatternRange range)
	{
		// The candidate's run span ends at offset + length - 1, the last run of the window.
		return isFinderPattern(run, offset, length) ? 
			new FinderCandidate2(run, offset, offset + length - 1, range) : null;
	}

	/**
	 * Used for the crossing pattern, so both directions pass the same test.
	 */
	private static boolean matchesPattern(IntList pattern, int num, int length)
	{
		return isFinderPattern(pattern, num, length);
	}
}
