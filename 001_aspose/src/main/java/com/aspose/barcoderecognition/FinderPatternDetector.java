/*
 * Finds finder patterns along scan lines, groups them into triples and decodes a symbol from each
 * triple. scan builds a fresh detector, and findPatterns turns each scan line's run lengths into
 * patterns confirmed by a perpendicular check. It then deactivates overlapping patterns, forms
 * right-angled triples through groupPatternTriples, and samples and decodes each triple. A pattern
 * is five runs whose widths follow a 1:1:3:1:1 module ratio within a tolerance, tested by
 * isFinderRuns on both axes. The patterns' active flags and group numbers are mutable state shared
 * between these stages, so the stages must run in this order.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.PointF;

class FinderPatternDetector
{
	public static BarcodeCandidateList scan(ItemIterator scanLines, DecodeContext context, BarcodeCandidateList candidates)
	{
		FinderPatternDetector detector = new FinderPatternDetector();
		return detector.findPatterns(scanLines, context, candidates);
	}

	/**
	 * Appends decoded candidates to the passed list and returns that same list; every early exit
	 * returns it unchanged, for example when fewer than three patterns survive a stage, since a
	 * triple needs three.
	 */
	private BarcodeCandidateList findPatterns(ItemIterator scanLines, DecodeContext context,
			BarcodeCandidateList candidates)
	{
		ObjectList<FinderPattern> finderPatterns = new ObjectList<FinderPattern>();

		// search patterns
		while (scanLines.hasNext())
		{
			ScanContext scanContext = scanLines.currentItem();
			// Run lengths along this scan line from its start point to its end point;
			// collectRowPatterns scans them from index 0 and appends each confirmed pattern to
			// finderPatterns.
			IntList runLengths = context.getBitMatrix().getRunLengths(scanContext.getStart().toPoint(),
					scanContext.getEnd().toPoint());
			collectRowPatterns(runLengths, 0, scanContext, finderPatterns, context.getBitMatrix());
		}

		// if not enough finder patterns found, no barcodes in image
		if (finderPatterns.size() < 3)
			return candidates;

		// remove overlapped patterns
		removeOverlapping(finderPatterns, context.getBitMatrix());

		// keep only active patterns
		ObjectList<FinderPattern> noOverlappedPatterns = new ObjectList<FinderPattern>();
		for (int i = 0; i < finderPatterns.size(); i++)
		{
			FinderPattern finderPattern = finderPatterns.get(i);
			if (finderPattern.isActive())
				noOverlappedPatterns.add(finderPattern);
		}

		// if not enough finder patterns, no barcodes in image
		if (noOverlappedPatterns.size() < 3)
			return candidates;

		// group pattern triples
		ObjectList<PatternTriple> allTriples = groupPatternTriples(noOverlappedPatterns, context.getBitMatrix());
		if (allTriples.size() == 0)
			return candidates;

		// recognize symbol for each triple
		for (int i = 0; i < allTriples.size(); i++)
		{
			PatternTriple triple = allTriples.get(i);
			// decodeTriple yields null when the symbol cannot be sampled or decoded; a pair whose
			// text is null is skipped as well.
			Pair<TextBuilder, IntTriple> result = decodeTriple(triple, context.getBitMatrix());
			if (result != null)
				if (result.getFirst() != null)
				{
					// The candidate is tagged 0x100000000L, the same bit value that
					// FinderDetectionStep tests before running this detector.
					BarcodeResult candidate = new BarcodeResult(
							StringFormatter.format(result.getFirst().toString()), 0x100000000L);
					if (triple.getCorners() != null)
					{
						// The default point list is replaced by the triple's corner points, and
						// only when corners exist.
						candidate.getPoints().clear();
						for (int j = 0; j < triple.getCorners().length; j++)
							candidate.getPoints().add(triple.getCorners()[j].toPoint());

						// The three integers decoded with the text are copied into the candidate's
						// info fields in order.
						candidate.firstInfo = result.getSecond().getFirst();
						candidate.secondInfo = result.getSecond().getSecond();
						candidate.thirdInfo = result.getSecond().getThird();

						// Pattern centres are truncated to whole pixels before the angle is
						// computed; a negative result leaves the candidate's angle untouched.
						float angle = DecoderUtils.computeAngle(
								new Point((int) triple.getFirstPattern().getX(), (int) triple.getFirstPattern().getY()),
								new Point((int) triple.getSecondPattern().getX(), (int) triple.getSecondPattern().getY()),
								new Point((int) triple.getThirdPattern().getX(), (int) triple.getThirdPattern().getY()));
						if (angle >= 0)
							candidate.setAngle(angle);
					}
					candidates.add(candidate);
				}
		}
		return candidates;
	}

	/**
	 * For each active pattern, deactivates every later active pattern that overlaps it, so in an
	 * overlapping group the one found first stays active. Nothing is removed from the list. The
	 * pairwise check is quadratic in the number of patterns.
	 */
	private void removeOverlapping(ObjectList<FinderPattern> finderPatterns, BitMatrix2 bitMatrix)
	{
		// for every pair of overlapped patterns
		for (int i = 0; i < finderPatterns.size(); i++)
		{
			FinderPattern p1 = finderPatterns.get(i);

			// skip removed pattern
			if (!p1.isActive())
			{
				continue;
			}

			for (int j = i + 1; j < finderPatterns.size(); j++)
			{
				FinderPattern p2 = finderPatterns.get(j);

				// skip removed pattern
				if (!p2.isActive())
				{
					continue;
				}

				if (p1.overlaps(p2, bitMatrix))
					p2.setActive(false);
			}
		}
	}

	/**
	 * Filters the patterns and tests every ordered choice of three for a right-angled layout with
	 * two equal legs. It then greedily assigns each pattern to at most one accepted triple and
	 * builds PatternTriple objects from the groups. The input list is modified: patterns are
	 * removed and group numbers are set.
	 */
	private ObjectList<PatternTriple> groupPatternTriples(ObjectList<FinderPattern> inputPatterns, BitMatrix2 bitMatrix)
	{
		for (FinderPattern pattern : inputPatterns)
		{
			float vModule = pattern.getVerticalModule();
			float hModule = pattern.getHorizontalModule();

			// A pattern whose vertical module is smaller than its horizontal one, but whose
			// start-to-end span exceeds 1.5 rounded horizontal modules, gets Float.MAX_VALUE so
			// the next loop removes it. Example: horizontal module 4, vertical 3, span 7; since 7
			// > 6, the pattern is dropped.
			if (vModule < hModule
					&& MathUtil.abs(pattern.getStartPosition() - pattern.getEndPosition()) > 1.5 * MathUtil.round(hModule))
				pattern.setVerticalModule(Float.MAX_VALUE);
		}

		final int maxModuleSize = 100;
		for (int i = 0; i < inputPatterns.size(); i++)
		{
			// Patterns with a vertical module above 100 pixels are removed; i is stepped back so
			// the element shifted into slot i is checked too.
			if (inputPatterns.get(i).getVerticalModule() > maxModuleSize)
			{
				inputPatterns.removeAt(i);
				i--;
			}
		}

		// if not enough finder patterns, no barcodes in image
		if (inputPatterns.size() < 3)
			return new ObjectList<PatternTriple>();

		// find triples
		ObjectList<FinderTriple> indexTriplesOfPatterns = new ObjectList<FinderTriple>();

		// colors of triples
		int count = 0;

		// Every ordered choice of three distinct indices is tried, so the same three patterns can
		// be accepted several times in different orders; the later grouping step skips any triple
		// whose patterns already belong to a group.
		for (int i = 0; i < inputPatterns.size(); i++)
		{
			FinderPattern pattern1 = inputPatterns.get(i);
			if (pattern1.getGroup() != -1)
				continue;
			for (int j = 0; j < inputPatterns.size(); j++)
			{
				FinderPattern pattern2 = inputPatterns.get(j);
				if (j == i || pattern2.getGroup() != -1)
					continue;
				if (pattern1.getGroup() != -1)
					break;
				for (int k = 0; k < inputPatterns.size(); k++)
				{
					FinderPattern pattern3 = inputPatterns.get(k);
					if (pattern1.getGroup() != -1 || pattern2.getGroup() != -1)
						break;
					if (k == i || k == j || pattern3.getGroup() != -1)
						continue;

					// pd1 joins patterns 1 and 2, pd2 joins patterns 1 and 3, and pd3 joins
					// patterns 2 and 3; the longest side is treated as the hypotenuse and the
					// pattern opposite it as the corner.
					int d1 = PatternTriple.squaredDistance(pattern1, pattern2);
					int d2 = PatternTriple.squaredDistance(pattern1, pattern3);
					int d3 = PatternTriple.squaredDistance(pattern2, pattern3);

					float pd1 = (float) MathUtil.sqrt(d1);
					float pd2 = (float) MathUtil.sqrt(d2);
					float pd3 = (float) MathUtil.sqrt(d3);

					float hypotenuseValue = MathUtil.max(MathUtil.max(pd1, pd2),
							pd3);

					// Coincident centres give zero lengths, which cannot form a triangle.
					if (hypotenuseValue <= 0)
						continue;

					boolean correct = true;
					float patternAverageModule = (pattern1.getVerticalModule() + pattern2.getVerticalModule()
							+ pattern3.getVerticalModule()) / 3.0f;
					float patternAverageModuleHor = (pattern1.getHorizontalModule() + pattern2.getHorizontalModule()
							+ pattern3.getHorizontalModule()) / 3.0f;

					// coeff is the ratio of mean vertical to mean horizontal module size; scaling
					// one leg by it offsets a symbol stretched along one axis before the legs are
					// compared.
					float coeff = patternAverageModule / patternAverageModuleHor;

					// The hypotenuse joins patterns 1 and 2, so pattern 3 is the corner. Legs pd2
					// and pd3 must agree within half the sum of the corner's two module sizes, and
					// pd1 must match sqrt(d2 + d3) within the same tolerance. Example: centres
					// (0,0), (100,100) and (0,100) with modules of 5 and coeff 1 give pd1 ≈
					// 141.42, pd2 = pd3 = 100 and a tolerance of 5, so both checks pass.
					if (MathUtil.abs(hypotenuseValue - pd1) <= 0.01f)
					{
						float averageModule = pattern3.getVerticalModule() / 2.0f
								+ pattern3.getHorizontalModule() / 2.0f;
						pd3 *= coeff;
						correct = MathUtil.abs(pd2 - pd3) <= averageModule;
						if (correct)
							correct = MathUtil.abs(pd1 - MathUtil.sqrt(d2 + d3)) <= averageModule;
					}

					// The hypotenuse joins patterns 1 and 3, so pattern 2 is the corner, and pd1
					// and the scaled pd3 are the legs.
					if (MathUtil.abs(hypotenuseValue - pd2) <= 0.01f)
					{
						float averageModule = pattern2.getVerticalModule() / 2.0f
								+ pattern2.getHorizontalModule() / 2.0f;
						pd3 *= coeff;
						correct = MathUtil.abs(pd1 - pd3) <= averageModule;
						if (correct)
							correct = MathUtil.abs(pd2 - MathUtil.sqrt(d1 + d3)) <= averageModule;
					}

					// The hypotenuse joins patterns 2 and 3, so pattern 1 is the corner; pd2 is
					// scaled only when pattern 3 lies more than twice as far from pattern 1
					// vertically as pattern 2 does.
					if (MathUtil.abs(hypotenuseValue - pd3) <= 0.01f)
					{
						float averageModule = pattern1.getVerticalModule() / 2.0f
								+ pattern1.getHorizontalModule() / 2.0f;

						if (MathUtil.abs(pattern2.getY() - pattern1.getY())
								* 2.0 < MathUtil.abs(pattern3.getY() - pattern1.getY()))
							pd2 *= coeff;

						correct = MathUtil.abs(pd1 - pd2) <= averageModule;
						if (correct)
							correct = MathUtil.abs(pd3 - MathUtil.sqrt(d1 + d2)) <= averageModule;
					}

					if (correct)
					{
						// patterns triple is correct
						FinderTriple indexTriple = new FinderTriple();
						// The three index fields keep i, j and k so the patterns can be looked up
						// again after sorting, and score keeps the hypotenuse length.
						indexTriple.centerX = i;
						indexTriple.centerY = j;
						indexTriple.size = k;
						indexTriple.score = hypotenuseValue;
						indexTriplesOfPatterns.add(indexTriple);

						// increase total count of colors
						count++;
					}
				}
			}
		}

		// sort triples
		FinderTriple[] sortedIndexTriplesOfPatterns = DecoderUtils
				.sortByDistance(indexTriplesOfPatterns.toArray(new FinderTriple[0]));
		// Only the low eight bits of the scan-line skip are passed on to checkTriple.
		int scanLineSkip = bitMatrix.getScanLineSkip() & 0xFF;

		ObjectList<FinderTriple> firstIndexTriplesOfPatterns = new ObjectList<FinderTriple>();

		int countOfColors = 0;

		for (int i = 0; i < sortedIndexTriplesOfPatterns.length; i++)
		{
			FinderTriple triple = sortedIndexTriplesOfPatterns[i];
			FinderPattern pattern1 = inputPatterns.get(triple.centerX);
			FinderPattern pattern2 = inputPatterns.get(triple.centerY);
			FinderPattern pattern3 = inputPatterns.get(triple.size);

			// Greedy selection: in sorted order, a triple is taken only if none of its patterns is
			// grouped yet and checkTriple confirms it against the bit matrix. Each accepted triple
			// gets the next group number, so no pattern belongs to two groups.
			if (pattern1.getGroup() != -1 || pattern2.getGroup() != -1
					|| pattern3.getGroup() != -1)
				continue;

			// check the triple against the bit matrix
			if (!DecoderUtils.checkTriple(inputPatterns, triple, scanLineSkip, bitMatrix))
				continue;

			inputPatterns.get(triple.centerX).setGroup(countOfColors);
			inputPatterns.get(triple.centerY).setGroup(countOfColors);
			inputPatterns.get(triple.size).setGroup(countOfColors);
			firstIndexTriplesOfPatterns.add(triple);

			countOfColors++;
		}

		// orderTriples sets the final order, and group numbers are rewritten to match each
		// triple's position in it.
		FinderTriple[] sortedTriples = DecoderUtils.orderTriples(firstIndexTriplesOfPatterns,
				inputPatterns);
		for (int i = 0; i < sortedTriples.length; i++)
		{
			FinderTriple triple = sortedTriples[i];

			inputPatterns.get(triple.centerX).setGroup(i);
			inputPatterns.get(triple.centerY).setGroup(i);
			inputPatterns.get(triple.size).setGroup(i);
		}

		ObjectList<PatternTriple> firstCorrectPatternTriples = new ObjectList<PatternTriple>();

		// Patterns are gathered per group number; a group with fewer than three patterns, or one
		// whose PatternTriple is not valid, is dropped.
		for (int i = 0; i < countOfColors; i++)
		{
			ObjectList<FinderPattern> patterns = new ObjectList<FinderPattern>();
			for (int j = 0; j < inputPatterns.size(); j++)
				if (inputPatterns.get(j).getGroup() == i)
					patterns.add(inputPatterns.get(j));

			if (patterns.size() >= 3)
			{
				PatternTriple patternTriple = new PatternTriple(patterns);
				if (patternTriple.isValid())
					firstCorrectPatternTriples.add(patternTriple);
			}
		}

		// remove triples lying at almost the same place as an earlier one
		for (int i = 0; i < firstCorrectPatternTriples.size(); i++)
		{
			PointF d0 = new PointF(firstCorrectPatternTriples.get(i).getFirstPattern().getX(),
					firstCorrectPatternTriples.get(i).getFirstPattern().getY());
			PointF d1 = new PointF(firstCorrectPatternTriples.get(i).getSecondPattern().getX(),
					firstCorrectPatternTriples.get(i).getSecondPattern().getY());
			PointF d2 = new PointF(firstCorrectPatternTriples.get(i).getThirdPattern().getX(),
					firstCorrectPatternTriples.get(i).getThirdPattern().getY());

			for (int j = i + 1; j < firstCorrectPatternTriples.size(); j++)
			{
				PointF d0Tl = new PointF(firstCorrectPatternTriples.get(j).getFirstPattern().getX(),
						firstCorrectPatternTriples.get(j).getFirstPattern().getY());
				PointF d1Tl = new PointF(firstCorrectPatternTriples.get(j).getSecondPattern().getX(),
						firstCorrectPatternTriples.get(j).getSecondPattern().getY());
				PointF d2Tl = new PointF(firstCorrectPatternTriples.get(j).getThirdPattern().getX(),
						firstCorrectPatternTriples.get(j).getThirdPattern().getY());

				// The tolerance is six times the smaller module size plus one pixel. Example:
				// module sizes 4 and 5 give 25, so a later triple whose three centres each lie
				// within 25 pixels of the earlier triple's matching centres on both axes is
				// removed, and the earlier one is kept.
				float size = 6 * MathUtil.min(
						firstCorrectPatternTriples.get(i).getModuleSize(),
						firstCorrectPatternTriples.get(j).getModuleSize()) + 1;

				if (MathUtil.abs(d0Tl.getX() - d0.getX()) <= size
						&& MathUtil.abs(d0Tl.getY() - d0.getY()) <= size
						&& MathUtil.abs(d1Tl.getX() - d1.getX()) <= size
						&& MathUtil.abs(d1Tl.getY() - d1.getY()) <= size
						&& MathUtil.abs(d2Tl.getX() - d2.getX()) <= size
						&& MathUtil.abs(d2Tl.getY() - d2.getY()) <= size)
				{
					// j is stepped back so the element shifted into slot j is compared too.
					firstCorrectPatternTriples.removeAt(j);
					j--;
				}
			}
		}
		return firstCorrectPatternTriples;
	}

	/**
	 * Returns the decoded text with its three integers, or null when the symbol width is negative,
	 * sampling fails or decoding fails. The triple's geometry is calculated first, before the
	 * width is read and before either sampling attempt.
	 */
	private Pair<TextBuilder, IntTriple> decodeTriple(PatternTriple patternTriple, BitMatrix2 bitMatrix)
	{
		patternTriple.calculateGeometry();

		int widthOfSymbol = patternTriple.getSymbolWidth();

		if (widthOfSymbol < 0)
			return null;

		try
		{
			BitMatrix symbol = DecoderUtils.sampleSymbol(patternTriple,
					widthOfSymbol, false, bitMatrix);
			if (symbol != null)
			{
				Pair<TextBuilder, IntTriple> symbolStringAndversionOfSymbol = SymbolDecoder2.decode(symbol);

				if (symbolStringAndversionOfSymbol != null)
					return symbolStringAndversionOfSymbol;
			}

			// If sampling with the flag false gives no symbol or no decode, the triple is sampled
			// again with the flag true, and that second result is returned as it is.
			symbol = DecoderUtils.sampleSymbol(patternTriple, widthOfSymbol,
					true, bitMatrix);

			if (symbol == null)
				return null;

			return SymbolDecoder2.decode(symbol);
		} catch (RuntimeException ex)
		{
			return null;
		}
	}

	/**
	 * Scan run lengths from specified run length array and collect finder patterns
	 *
	 * @param runLengths      Source run length array
	 * @param startIndex      Start index to search
	 * @param sc              Scan line the run lengths come from
	 * @param erroredPatterns List receiving the found patterns
	 * @param bitMatrix       Matrix used to check the perpendicular line
	 */
	private static void collectRowPatterns(IntList runLengths, int startIndex, ScanContext sc,
			ObjectList<FinderPattern> erroredPatterns, BitMatrix2 bitMatrix)
	{
		for (int pos = startIndex; pos < runLengths.size(); pos++)
		{

			// A pattern needs five runs; isFinderRuns itself rejects a start where fewer than five
			// remain.
			if (pos + 4 <= runLengths.size())
			{
				// try to create finder pattern
				FinderPattern finderPattern = tryCreatePattern(runLengths, pos,
						5, sc);
				if (finderPattern != null)
				{
					// find central vertical line
					IntList vRuns = bitMatrix.getRunLengths(
							finderPattern.getCenter().toPoint(),
							new Point(finderPattern.isHorizontal() ? finderPattern.getCenter().getX() : 0,
									finderPattern.isHorizontal() ? 0 : finderPattern.getCenter().getY()));

					// vRuns follows the perpendicular line from the centre toward coordinate 0,
					// and vRuns2 follows it toward the far image edge; element 0 of each is the
					// run that contains the centre.
					IntList vRuns2 = bitMatrix.getRunLengths(
							finderPattern.getCenter().toPoint(),
							new Point(
									finderPattern.isHorizontal() ? finderPattern.getCenter().getX()
											: bitMatrix.getWidth() - 1,
									finderPattern.isHorizontal() ? bitMatrix.getHeight() - 1
											: finderPattern.getCenter().getY()));

					// With fewer than three runs on either side, the perpendicular line cannot
					// hold both outer runs, so the pattern is rejected.
					if (vRuns.size() < 3 || vRuns2.size() < 3)
						continue;

					IntList fullRunsV = new IntList();
					fullRunsV.add((vRuns.get(2)));
					fullRunsV.add((vRuns.get(1)));
					// Both first runs contain the centre pixel, so their sum minus one is the
					// length of the centre run; the five runs are laid out from outer to outer so
					// the same ratio test applies.
					fullRunsV.add((vRuns.get(0) + vRuns2.get(0) - 1));
					fullRunsV.add((vRuns2.get(1)));
					fullRunsV.add((vRuns2.get(2)));

					if (matchesFinder(fullRunsV, 0, 5))
					{
						// The runs beyond the centre run on the side toward zero span from
						// coordinate 0 to the start of the centre run, so their sum plus half the
						// centre run gives its middle. Example: vRuns 5, 3, 3, 20 and vRuns2 6, 3,
						// 3 give a centre run of 10 and an offset of 3 + 3 + 20 + 5 = 31.
						float offsetV = 0.0f;
						for (int i = 1; i < vRuns.size(); i++)
							offsetV += vRuns.get(i);
						offsetV += (vRuns.get(0) + vRuns2.get(0) - 1) / 2.0f;

						// Only the perpendicular coordinate of the centre is replaced; the
						// scan-line coordinate is kept.
						if (finderPattern.isHorizontal())
							finderPattern.setCenter(finderPattern.getCenter().getX(), offsetV);
						else
							finderPattern.setCenter(offsetV, finderPattern.getCenter().getY());

						int verticalModuleSize = (vRuns.sumRange(0, 2) + vRuns2.sumRange(0, 2) - 1);

						finderPattern.setVerticalLength(verticalModuleSize);
						erroredPatterns.add(finderPattern);
						// Together with the loop's own increment, the scan resumes just past the
						// pattern's five runs, so its inner runs are not reused as a new start.
						pos = pos + 4;
					}
				}
			}
		}
	}

	/**
	 * Checks whether the five runs from startIndex have widths in the ratio 1:1:3:1:1 within a
	 * tolerance. Unbalanced outer pairs are first nudged toward equal widths one pixel at a time.
	 * Then every run is compared with the module size derived from the four outer runs.
	 */
	private static boolean isFinderRuns(IntList runLengths, int startIndex, int length)
	{
		final int maxFinderElementsDifference = 20;

		if (startIndex + length > runLengths.size())
			return false;

		// take the two elements before and the two elements after the center element
		IntList patternElements1 = runLengths.subList2(startIndex, startIndex + 1);
		IntList patternElements2 = runLengths.subList2(startIndex + 3, startIndex + 4);
		int centerElement = runLengths.get(startIndex + 2);

		// neighbouring elements must not be more than 4 times as large as each other
		if (patternElements1.get(0) > patternElements1.get(1) * 4 ||
				patternElements1.get(1) > patternElements1.get(0) * 4 ||
				patternElements2.get(0) > patternElements2.get(1) * 4 ||
				patternElements2.get(1) > patternElements2.get(0) * 4)
			return false;

		float average = (patternElements1.average() + patternElements2.average()) / 2.0f;

		boolean minimumStengthWasReached = false;

		// threshold, three times the mean outer run, limits how far the centre run may be shrunk
		// while a pair is balanced.
		float threshold = average * 3;

		// while the elements of a pair are unbalanced, enlarge the smaller one and shrink the larger one
		// (or the center element), alternating between the two pairs
		int maxIteration = 20;
		int iteration = 0;
		boolean iterateFirstOne = true;
		// average is not updated inside the loop, so it only decides whether balancing happens at
		// all: runs averaging under 2.75 pixels are tested as they are. A pair is unbalanced when
		// one run is more than 1.33 or less than 0.66 times the other, and runs still unbalanced
		// after more than 20 rounds are rejected.
		while (average >= 2.75)
		{
			if (iterateFirstOne)
			{
				if (patternElements1.get(0) > 1.33 * patternElements1.get(1))
				{
					patternElements1.set(1, patternElements1.get(1) + 1);

					// The pixel given to the smaller run is taken from the centre run while that
					// run exceeds threshold + 1, and otherwise from the larger run of the pair.
					if (centerElement > threshold + 1)
					{
						centerElement--;
					} else
					{
						patternElements1.set(0, patternElements1.get(0) - 1);
					}
				}
				if (patternElements1.get(0) < 0.66 * patternElements1.get(1))
				{
					patternElements1.set(0, patternElements1.get(0) + 1);
					patternElements1.set(1, patternElements1.get(1) - 1);
				}

				iterateFirstOne = false;
			} else
			{

				if (patternElements2.get(1) > 1.33 * patternElements2.get(0))
				{
					patternElements2.set(0, patternElements2.get(0) + 1);

					if (centerElement > threshold + 1)
					{
						centerElement--;
					} else
					{
						patternElements2.set(1, patternElements2.get(1) - 1);
					}
				}
				if (patternElements2.get(1) < 0.66 * patternElements2.get(0))
				{
					patternElements2.set(1, patternElements2.get(1) + 1);
					patternElements2.set(0, patternElements2.get(0) - 1);
				}

				iterateFirstOne = true;
			}

			minimumStengthWasReached = patternElements1.get(0) > 1.33 * patternElements1.get(1) ||
					patternElements1.get(0) < 0.66 * patternElements1.get(1) ||
					patternElements2.get(1) > 1.33 * patternElements2.get(0) ||
					patternElements2.get(1) < 0.66 * patternElements2.get(0);

			// Example: outer runs 8, 4 and 4, 4 with centre 12. The first round turns pair one
			// into 7, 5, the second leaves pair two as it is, and the third makes pair one 6, 6,
			// so the loop ends.
			if (!minimumStengthWasReached)
				break;

			if (iteration >= maxIteration)
				return false;
			iteration++;
		}

		// Calculate the expected size of the finder pattern module
		float meanCalcuatedModuleSize = (patternElements1.sum() + patternElements2.sum()) / 4f;

		// Calculate the maximum difference between current finder element size, pattern center element and calculated average information module size
		float maximumAllowedDifference = (int) MathUtil.round(meanCalcuatedModuleSize / 2.0
				+ meanCalcuatedModuleSize / 4.0);

		// the center element must be about three modules, every other element about one module
		if (!(MathUtil.abs(centerElement - meanCalcuatedModuleSize * 3) < maximumAllowedDifference
				&& MathUtil.abs(patternElements1.get(0) - meanCalcuatedModuleSize) < maximumAllowedDifference
				&& MathUtil.abs(patternElements1.get(1) - meanCalcuatedModuleSize) < maximumAllowedDifference
				&& MathUtil.abs(patternElements2.get(0) - meanCalcuatedModuleSize) < maximumAllowedDifference
				&& MathUtil.abs(patternElements2.get(1) - meanCalcuatedModuleSize) < maximumAllowedDifference))
			return false;

		// the outer elements must not differ from each other by more than the allowed difference
		int[] elements = new int[4];
		// Continuing the example, runs 6, 6, 4, 4 give a module of 5 and a tolerance of
		// round(3.75) = 4; the centre run 12 is 3 from 15 and each outer run is 1 from 5, so the
		// checks above pass.
		elements[0] = patternElements1.get(0);
		elements[1] = patternElements1.get(1);
		elements[2] = patternElements2.get(0);
		elements[3] = patternElements2.get(1);

		// Every pair of outer runs is compared, including each run with itself, which always
		// passes.
		for (int i = 0; i < 4; i++)
		{
			for (int j = i; j < 4; j++)
			{
				if (MathUtil.abs(elements[i] - elements[j]) > maximumAllowedDifference)
					return false;
			}
		}

		return true;
	}

	private static FinderPattern tryCreatePattern(IntList runLengths, int pos, int length,
			ScanContext sc)
	{
		// The created pattern covers runs pos through pos + length - 1 of this scan line.
		if (isFinderRuns(runLengths, pos, length))
			return new FinderPattern(runLengths, pos, pos + length - 1, sc);

		return null;
	}

	/**
	 * Applies the same run test to the perpendicular runs assembled in collectRowPatterns.
	 */
	private static boolean matchesFinder(IntList runLengths, int pos, int length)
	{
		return isFinderRuns(runLengths, pos, length);
	}
}
