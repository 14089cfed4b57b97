package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.ms.lang.ObjectCast;

/**
 * Decodes one row of run widths into a barcode candidate, reading start, data and stop characters
 * with the thresholds of a CharacterSetDecoder.
 */
class RowCharDecoder extends LinearReader {
	private static RowCharDecoder instance = null;
	
	/**
	 * Creates the shared instance on first call; the field is read once into a local so the
	 * returned value is never null.
	 */
	public static RowCharDecoder getInstance() {
		RowCharDecoder inst = instance;
		if (inst == null) {
			inst = new RowCharDecoder();
			instance = inst;
		}
		return inst;
	}
	
	
	private RowCharDecoder() {
	}
	
	
	@Override
	protected long formatMask() {
		return 16711695L;
	}
	
	
	/**
	 * Returns the last candidate that ended on a valid stop, or null; a positive matchCoeff
	 * replaces the computed score.
	 */
	BarcodeCandidate decodeRow(ScanContext context, CharacterSetDecoder decoder, IntList row, float matchCoeff) {
		BarcodeCandidate barcodeData = null;

		int charStart = 0;
		// Try every start position found in the row
		while ((charStart = findStartPosition(row, charStart, decoder)) >= 0) {
			IntList tmpRow = new IntList();
			IntList pattern = null;
			char currentChar = 0;

			IntList[] patternOut = new IntList[]{ pattern };
			char[] currentCharOut = new char[]{ currentChar };
			readCharacter(row, charStart, decoder, 0, patternOut, currentCharOut);
			pattern = patternOut[0];
			currentChar = currentCharOut[0];

			// Ends the whole scan, not just this start, once fewer than narrow-width runs remain.
			if (charStart + decoder.getNarrowWidth() > row.size()) {
				break;
			}
			tmpRow.addRange(pattern);
			boolean stop = false;

			int code = decoder.getCharSymbolLength(currentChar);
			// A non-positive symbol length could not move the position forward, so scanning ends.
			if (code <= 0) {
				break;
			}
			if (isValidStart(row, charStart, charStart + code - 1, decoder)) {
				// Iterate through the row and decipher all symbols while reading run values into a pattern for each symbol
				char nextChar = currentChar;
				int nextCharPosition = charStart;

				ObjectList<Character> barcode = new ObjectList<Character>();
				while (true) {
					int cc = decoder.getCharSymbolLength(nextChar);
					if (cc <= 0) {
						break;
					}
					// Skips the runs of the current character plus its weight in gap runs.
					nextCharPosition += cc + decoder.getCharWeight(nextChar);

					if (nextCharPosition >= row.size()) {
						break;
					}

					patternOut[0] = pattern;
					char[] readCharOut = new char[]{ 0 };
					boolean valid = readCharacter(row, nextCharPosition, decoder, 1, patternOut, readCharOut);
					pattern = patternOut[0];
					char readChar = readCharOut[0];

					IntList[] stopPatternOut = new IntList[]{ null };
					char[] stopCharOut = new char[]{ 0 };
					// Each position is read both as a data character (mode 1) and as a stop (mode
					// 5); the stop is used only where the data read fails.
					boolean bStop = readCharacter(row, nextCharPosition, decoder, 5, stopPatternOut, stopCharOut);
					IntList stopPattern = stopPatternOut[0];
					char stopChar = stopCharOut[0];

					if (valid) {
						if (decoder.getCharWeight(nextChar) > 0) {
							tmpRow.addItem(decoder.getCharWeight(nextChar));
						}

						tmpRow.addRange(pattern);
					}

					// A stop is accepted only after at least one data character.
					if (bStop && (!valid) && barcode.size() > 0) {
						if (decoder.getCharWeight(nextChar) > 0) {
							tmpRow.addItem(decoder.getCharWeight(nextChar));
						}

						// Drop the trailing runs beyond the allowed extra width
						for (int i = decoder.getCharWeight(nextChar) - decoder.getExtraWidth(); i > 0; i--) {
							tmpRow.removeAt(tmpRow.size() - 1);
						}

						if (isValidStop(row, nextCharPosition, nextCharPosition + decoder.getBarWidth() - 1, decoder) && barcode.size() != 0) {
							tmpRow.addRange(stopPattern);
							char lastChar = stopChar;
							stop = true;

							// The end index is inclusive: the last run of the stop pattern.
							barcodeData = new BarcodeCandidate(barcode.toArray(new Character[0]), charStart, nextCharPosition + decoder.getBarWidth() - 1, currentChar, lastChar, decoder.getTypeId());
							// if external match coefficient is specified then use it
							// else calculate our own
							barcodeData.setConfidence((matchCoeff > 0) ? matchCoeff : matchScore(row, charStart, nextCharPosition + decoder.getBarWidth() - 1, tmpRow, decoder));
							// keep the scan line index when the context is a corner scan line
							CornerScanLine quadrantLines = ObjectCast.as(context, CornerScanLine.class);
							if (quadrantLines != null) {
								barcodeData.setRank(quadrantLines.getIndex());
							}

							barcodeData.setMerged(quadrantLines != null);
							// Resumes the search right after the stop pattern; stop keeps the
							// increment below from skipping a further run.
							charStart = nextCharPosition + decoder.getBarWidth();
						}

						break;
					}

					if (!valid) {
						break;
					}
					nextChar = readChar;
					barcode.addItem(readChar);
				}
			}

			if (!stop) {
				charStart++;
			}
		}

		return barcodeData;
	}
	
	
	/**
	 * Classifies runCount runs at position as narrow (1) or wide (2 or 3) and lets the decoder map
	 * the pattern; decodeRow uses mode 0 for the start, 1 for data and 5 for stops. On failure it
	 * returns false with an empty pattern.
	 */
	boolean readCharacter(IntList row, int position, CharacterSetDecoder decoder, int mode, IntList[] pattern, char[] currentChar) {
		pattern[0] = new IntList();
		currentChar[0] = '\0';

		boolean isCompositeCode = (decoder.getTypeId() == 131072L) || (decoder.getTypeId() == 524288L) || (decoder.getTypeId() == 2097152L) || (decoder.getTypeId() == 4194304L);

		final float minSize = decoder.getMinSize();
		final float maxSize = decoder.getMaxSize();

		int runCount;
		int minRuns;
		int maxRuns;
		switch (mode) {
			case 0:
				runCount = decoder.getSpaceWidth();
				minRuns = decoder.getStopWidth();
				maxRuns = decoder.getCheckWidth();
				break;
			case 1:
				runCount = isCompositeCode ? decoder.getSymbolCount() * 2 : decoder.getSymbolCount();
				minRuns = decoder.getPatternCount();
				maxRuns = decoder.getStartWidth();
				break;
			case 5:
				runCount = decoder.getBarWidth();
				minRuns = decoder.getQuietWidth();
				maxRuns = decoder.getGuardWidth();
				break;
			default:
				throw new BarCodeRecognitionException("NextChar - incorrect mode.");
		}

		if (position + runCount > row.size()) {
			return false;
		}

		// Get the run widths
		int[] runsWidth = new int[runCount];
		// runs keeps the measured widths; runsWidth is zeroed for narrow runs.
		int[] runs = new int[runCount];
		int minRun = Integer.MAX_VALUE;

		float totalRun = 0;
		for (int i = 0; i < runCount; i++) {
			runsWidth[i] = row.getItem(position + i);
			runs[i] = row.getItem(position + i);
			totalRun += (float)runsWidth[i];
			minRun = (minRun > runsWidth[i] ? runsWidth[i] : minRun);
		}

		float avgRun = totalRun / runCount;
		// Up to two attempts: the first uses the mean run width as threshold, the second the root mean square
		for (int iteration = 0; iteration < 2; iteration++) {
			pattern[0] = new IntList();

			// Without wide-run limits the threshold rises 10%; when every run may be wide it drops
			// 10%. This also applies to the second attempt's threshold.
			if (minRuns == 0 && maxRuns == 0) {
				avgRun *= 1.1f;
			}
			else if (maxRuns == runCount) {
				avgRun *= 0.9f;
			}

			// Runs wider than the threshold are taken as wide elements
			int counter = 0;
			float wideSum = 0;
			for (int i = 0; i < runsWidth.length; i++) {
				if (runsWidth[i] <= avgRun) {
					runsWidth[i] = 0;
				}
				else {
					wideSum += (float)runsWidth[i];
					counter++;
				}
			}
			
			// Fail if there are fewer wide runs than the minimum
			if (counter < minRuns) {
				return false;
			}

			float avg = wideSum / counter;

			// Try to remove the count of runs more than max allowed one by one
			while (maxRuns > 0 && counter > maxRuns) {
				float diff = 2.1474836E09F;
				int rem = -1;

				// Picks the wide run with the smallest excess over the wide average, the narrowest
				// wide run.
				for (int i = 0; i < runsWidth.length; i++) {
					if (runsWidth[i] > 0 && runsWidth[i] - avg < diff) {
						diff = runsWidth[i] - avg;
						rem = i;
					}
				}

				// Stays Integer.MIN_VALUE when every run is wide, so the > 4 test below skips the
				// size check.
				int widestNarrowRun = Integer.MIN_VALUE;
				for (int i = 0; i < runsWidth.length; i++) {
					if (runsWidth[i] == 0 && widestNarrowRun < runs[i]) {
						widestNarrowRun = runs[i];
					}
				}

				// If character pattern still too wide
				if (minSize * widestNarrowRun < runsWidth[rem] && widestNarrowRun > 4) {
					return false;
				}

				// Turn the narrowest wide run into a narrow one
				counter--;
				wideSum -= (float)runsWidth[rem];
				runsWidth[rem] = 0;
			}

			if (minRuns > 0 && maxRuns < runCount) {
				// Ratio between wide and narrow elements must lie within the min and max sizes
				float opt = wideSum / counter / ((totalRun - wideSum) / (runCount - counter));
				// For example, wide runs 9 and 9 with narrow runs 3, 3, 3 give opt 3.0.
				if (opt < minSize || opt > maxSize) {
					return false;
				}
			}

			// Average width of the narrow runs
			float narrowAvg = (totalRun - wideSum) / (runsWidth.length - counter);
			int max = 0;
			for (int i = 0; i < runsWidth.length; i++) {
				if (runsWidth[i] > max) {
					max = runsWidth[i];
				}
			}

			// Widest wide run below 5 gives wide elements of 2, otherwise 3.
			int elWidth = (max < 5 ? 2 : 3);

			for (int i = 0; i < runsWidth.length; i++) {
				if (runsWidth[i] > 0) {
					pattern[0].addItem(elWidth);
				}
				else if (runs[i] - narrowAvg < narrowAvg) {
					pattern[0].addItem(1);
				}
				else {
					pattern[0] = new IntList();
					return false;
				}
			}

			if (decoder.decodeRun(pattern[0], mode, currentChar)) {
				return true;
			}

			// Running second iteration if failed to read the character
			float sumOfSquares = 0;
			// Restores the measured widths. The root mean square is never below the mean, so fewer
			// runs count as wide.
			for (int i = 0; i < runCount; i++) {
				runsWidth[i] = runs[i];
				sumOfSquares += (float)(runsWidth[i] * runsWidth[i]);
			}

			avgRun = (float)MathUtil.sqrt(sumOfSquares / runCount);
		}

		pattern[0] = new IntList();
		return false;
	}
	
	
	/**
	 * Returns the best similarity in percent between the row runs and the pattern or its variants.
	 * patternSrc is trimmed in place, not copied.
	 */
	float matchScore(IntList row, int from, int to, IntList patternSrc, CharacterSetDecoder decoder) {
		IntList rowSubset = row.getRange(from, to);
		IntList pattern = patternSrc;

		// trim with minimal possible size for proper calculations
		// we should fit 2 sequences to the same size (cut-off)
		if (rowSubset.size() != pattern.size()) {
			int minSize = MathUtil.min(rowSubset.size(),pattern.size());

			if (rowSubset.size() > minSize) {
				rowSubset.removeRange(minSize,rowSubset.size() - minSize);
			}

			if (pattern.size() > minSize) {
				pattern.removeRange(minSize,pattern.size() - minSize);
			}
		}

		IntListSet validPatterns = new IntListSet();
		validPatterns.addItem(pattern);
		// variant of the pattern with the wide widths 2 and 3 swapped
		IntList reversePattern = new IntList();
		// Values other than 1, 2 and 3 are dropped, so the variant can be shorter.
		for (int i = 0; i < pattern.size(); i++) {
			if (pattern.getItem(i).intValue() == 1)
				reversePattern.addItem(1);
			if (pattern.getItem(i).intValue() == 2)
				reversePattern.addItem(3);
			if (pattern.getItem(i).intValue() == 3)
				reversePattern.addItem(2);
		}

		validPatterns.addItem(reversePattern);

		// For these two types, 3 becomes 2 in the first spaceWidth and last barWidth entries.
		if ((decoder.getTypeId() == 65536L || decoder.getTypeId() == 1048576L) && (reversePattern.size() >= decoder.getSpaceWidth() + decoder.getBarWidth())) {
			for (int m = 0; m < decoder.getSpaceWidth(); m++)
				reversePattern.setItem(m, reversePattern.getItem(m).intValue() == 3 ? 2 : reversePattern.getItem(m).intValue());

			for (int i = 0; i < decoder.getBarWidth(); i++)
				reversePattern.setItem(reversePattern.size() - 1 - i, reversePattern.getItem(reversePattern.size() - 1 - i).intValue() == 3 ? 2 : reversePattern.getItem(reversePattern.size() - 1 - i).intValue());
		}

		float best = 0;

		for (Object item : validPatterns) {
			IntList ptrn = (IntList) item;
			// total width of the row runs
			int len = rowSubset.sum();
			// calculate proportional factor
			float propFactor = (float)len / ptrn.sum().intValue();
			// absolute differences between actual and scaled expected widths
			FloatStatistics deviations = new FloatStatistics();

			int minSize = MathUtil.min(rowSubset.size(),ptrn.size());
			// Each deviation is the absolute value of run minus width times factor. For example,
			// row sum 40 against pattern sum 20 gives factor 2, so width 3 expects 6.
			for (int i = 0; i < minSize; i++) {
				deviations.addItem((float)MathUtil.sqrt((float)MathUtil.pow(rowSubset.getItem(i).intValue() - ptrn.getItem(i).intValue() * propFactor, 2.0)));
			}

			// similarity in percent, the best one is kept
			float similarity = (1.0f - deviations.sum() / len) * 100.0f;
			// A perfect match gives 100; negative scores never beat the initial 0.
			if (best < similarity)
				best = similarity;
		}

		return best;
	}
	
	
	/**
	 * Accepts the run at position when it is at least thresholdRatio times the mean of the
	 * symbol's runs below its average. Edge positions and a following zero run always pass.
	 */
	boolean ensureBlankArea(IntList row, int symbolStart, int symbolEnd, int position, CharacterSetDecoder decoder, int mode) {
		int quietWidth = 0;
		boolean res = true;
		float corrCoef = decoder.getThresholdRatio();
		// define quiet width (for the correct quiet zone)
		switch (mode) {
		case 0:
			quietWidth = decoder.getStopWidth();
			break;
		case 5:
			quietWidth = decoder.getQuietWidth();
			break;
		default:
			throw new BarCodeRecognitionException("EnsureBlankArea - incorrect mode.");
		}

		// current position of the symbol is on the edge
		if (((symbolStart == 0) && (position == -1)) || ((symbolStart == 1) && (position == 0))) {
			// no way to calculate
			res = true;
		}
		// symbol at the end of the row
		else if (((symbolEnd == row.size() - 2) || ((symbolEnd == row.size() - 1) && (position == row.size()))))
		{
			// no way to calculate
			res = true;
		}
		// next is quiet zone, stop further processing
		else if ((position + 1 < row.size()) && (row.getItem(position + 1).intValue() == 0)) {
			res = true;
		}
		else {
			// get an average run width of the symbol
			float averageBlank = 0;
			for (int i = symbolStart; i <= symbolEnd; i++) {
				averageBlank += (float)row.getItem(i).intValue();
			}

			averageBlank /= symbolEnd - symbolStart + 1;
			// no quiet width defined: raise the threshold
			if (quietWidth == 0) {
				averageBlank *= 1.1f;
			}

			float residual = 0;
			int count = 0;

			for (int m = 0; m <= symbolEnd - symbolStart; m++) {
				if (row.getItem(symbolStart + m).intValue() < averageBlank) {
					residual += (float)row.getItem(symbolStart + m).intValue();
					count++;
				}
			}

			// If no run is below the average, the mean is NaN and the check fails.
			if (!(row.getItem(position).intValue() >= corrCoef * (residual / count))) {
				res = false;
			}
		}

		return res;
	}
}
