/*
 * Recognizes six patch names from the run lengths of one scan line. findPatch slides an 8-run
 * window over the line: a leading run followed by four bars with three spaces between them. It
 * checks that the widths are consistent, classifies each bar as wide or narrow, requires two
 * similar wide bars and quiet zones on both sides, and maps the wide/narrow string to a name.
 * readPatches repeats the search after each hit and adds every candidate to the context. For
 * corner scan lines, orientPatch derives an angle from the quadrants of the four corners and may
 * swap a name for its mirrored partner.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.ms.lang.ObjectCast;
import com.aspose.barcode.internal.bitmap.Point;

class PatchNameDetector {
	private static final Pair<String, String>[] mirrorPairs = new Pair[]{new Pair<String, String>("Patch I", "Patch VI"), new Pair<String, String>("Patch II", "Patch IV"), new Pair<String, String>("Patch III", "Patch T")};
	private static final String[] patchNames = new String[]{"Patch I", "Patch II", "Patch III", "Patch IV", "Patch T", "Patch VI"};
	/**
	 * Parallel to patchNames: barPatterns[i] gives the wide ('1') or narrow ('0') state of the
	 * four bars, so "1100" is Patch I.
	 */
	private static final String[] barPatterns = new String[]{"1100", "1001", "1010", "0110", "0101", "0011"};

	/**
	 * Lines with fewer than 6 runs are skipped. Each later search starts after the previous
	 * result's end, and the return value counts the added candidates.
	 */
	static int readPatches(ScanContext context) {
		int offset = 0;
		int count = 0;
		IntList data = context.getRuns(context.getThreshold());
		if (data.size() >= 6) {
			BarcodeCandidate result;
			while ((result = PatchNameDetector.findPatch(context, offset, data)) != null) {
				offset = result.endPos + 1;
				PatchNameDetector.orientPatch(context, result);
				context.addResult(result);
				++count;
			}
		}
		return count;
	}

	/**
	 * Only corner scan lines are handled. A corner lying exactly on either centre line belongs to
	 * no quadrant and leaves the result unchanged.
	 */
	private static void orientPatch(ScanContext context, BarcodeCandidate resultBuffer) {
		CornerScanLine source = ObjectCast.safeCast(context, CornerScanLine.class);
		if (source == null) {
			return;
		}
		// Patch II and Patch IV force keepName true below, so orientation never renames them.
		boolean isPatchTwoOrFour = "Patch IV".equals(resultBuffer.getText()) || "Patch II".equals(resultBuffer.getText());
		DecodeContext ctx2 = source.image;
		int middleX = ctx2.getWidth() / 2;
		int middleY = ctx2.getHeight() / 2;
		Point pointA = source.getPointA().getLocation();
		Point pointB = source.getPointB().getLocation();
		Point pointD = source.getPointD().getLocation();
		Point pointC = source.getPointC().getLocation();
		// quadrant of each corner relative to the image centre
		boolean leftUpper = pointA.getX() < middleX && pointA.getY() < middleY;
		boolean rightUpper = pointA.getX() > middleX && pointA.getY() < middleY;
		boolean rightBottom = pointA.getX() > middleX && pointA.getY() > middleY;
		boolean leftBottom = pointA.getX() < middleX && pointA.getY() > middleY;
		if (!leftUpper && !rightUpper && !rightBottom && !leftBottom) {
			return;
		}
		boolean leftUpperB = pointB.getX() < middleX && pointB.getY() < middleY;
		boolean rightUpperB = pointB.getX() > middleX && pointB.getY() < middleY;
		boolean rightBottomB = pointB.getX() > middleX && pointB.getY() > middleY;
		boolean leftBottomB = pointB.getX() < middleX && pointB.getY() > middleY;
		if (!leftUpperB && !rightUpperB && !rightBottomB && !leftBottomB) {
			return;
		}
		boolean leftUpperC = pointC.getX() < middleX && pointC.getY() < middleY;
		boolean rightUpperC = pointC.getX() > middleX && pointC.getY() < middleY;
		boolean rightBottomC = pointC.getX() > middleX && pointC.getY() > middleY;
		boolean leftBottomC = pointC.getX() < middleX && pointC.getY() > middleY;
		if (!leftUpperC && !rightUpperC && !rightBottomC && !leftBottomC) {
			return;
		}
		boolean leftUpperD = pointD.getX() < middleX && pointD.getY() < middleY;
		boolean rightUpperD = pointD.getX() > middleX && pointD.getY() < middleY;
		boolean rightBottomD = pointD.getX() > middleX && pointD.getY() > middleY;
		boolean leftBottomD = pointD.getX() < middleX && pointD.getY() > middleY;
		if (!leftUpperD && !rightUpperD && !rightBottomD && !leftBottomD) {
			return;
		}
		// Each clause is one layout of corners A, B, D and C. For example, A and C upper-left with
		// B and D upper-right gives angle 0. At 0 and 270 the name is kept when the line is not
		// flipped; at 90 and 180 it is kept when it is flipped.
		if (leftUpper && rightUpperB && rightUpperD && leftUpperC || rightUpper && rightUpperB && leftUpperD && leftUpperC || rightUpper && leftUpperB && leftUpperD && rightUpperC || leftUpper && leftUpperB && rightUpperD && rightUpperC) {
			resultBuffer.setModuleWidth(0.0f);
			PatchNameDetector.swapMirroredName(!source.isFlipped() || isPatchTwoOrFour, resultBuffer);
			return;
		}
		if (rightUpper && rightBottomB && rightBottomD && rightUpperC || rightBottom && rightBottomB && rightUpperD && rightUpperC || rightBottom && rightUpperB && rightUpperD && rightBottomC || rightUpper && rightUpperB && rightBottomD && rightBottomC) {
			resultBuffer.setModuleWidth(90.0f);
			PatchNameDetector.swapMirroredName(source.isFlipped() || isPatchTwoOrFour, resultBuffer);
			return;
		}
		if (rightBottom && leftBottomB && leftBottomD && rightBottomC || leftBottom && leftBottomB && rightBottomD && rightBottomC || leftBottom && rightBottomB && rightBottomD && leftBottomC || rightBottom && rightBottomB && leftBottomD && leftBottomC) {
			resultBuffer.setModuleWidth(180.0f);
			PatchNameDetector.swapMirroredName(source.isFlipped() || isPatchTwoOrFour, resultBuffer);
			return;
		}
		if (leftBottom && leftUpperB && leftUpperD && leftBottomC || leftUpper && leftUpperB && leftBottomD && leftBottomC || leftUpper && leftBottomB && leftBottomD && leftUpperC || leftBottom && leftBottomB && leftUpperD && leftUpperC) {
			resultBuffer.setModuleWidth(270.0f);
			PatchNameDetector.swapMirroredName(!source.isFlipped() || isPatchTwoOrFour, resultBuffer);
			return;
		}
		// all corners in one quadrant: the longer side decides the orientation
		boolean horizontal = MathUtil.abs(pointA.getX() - pointB.getX()) > MathUtil.abs(pointA.getY() - pointC.getY());
		if (leftUpper && leftUpperB && leftUpperD && leftUpperC) {
			if (horizontal) {
				resultBuffer.setModuleWidth(!source.isFlipped() ? 270.0f : 90.0f);
			} else {
				resultBuffer.setModuleWidth(!source.isFlipped() ? 0.0f : 180.0f);
			}
			PatchNameDetector.swapMirroredName(!source.isFlipped() || isPatchTwoOrFour, resultBuffer);
			return;
		}
		if (rightUpper && rightUpperB && rightUpperD && rightUpperC) {
			if (horizontal) {
				resultBuffer.setModuleWidth(!source.isFlipped() ? 90.0f : 270.0f);
			} else {
				resultBuffer.setModuleWidth(!source.isFlipped() ? 0.0f : 180.0f);
			}
			PatchNameDetector.swapMirroredName(source.isFlipped() || isPatchTwoOrFour, resultBuffer);
			return;
		}
		if (rightBottom && rightBottomB && rightBottomD && rightBottomC) {
			if (horizontal) {
				resultBuffer.setModuleWidth(!source.isFlipped() ? 90.0f : 270.0f);
			} else {
				resultBuffer.setModuleWidth(!source.isFlipped() ? 180.0f : 0.0f);
			}
			PatchNameDetector.swapMirroredName(source.isFlipped() || isPatchTwoOrFour, resultBuffer);
			return;
		}
		if (leftBottom && leftBottomB && leftBottomD && leftBottomC) {
			if (horizontal) {
				resultBuffer.setModuleWidth(!source.isFlipped() ? 270.0f : 90.0f);
			} else {
				resultBuffer.setModuleWidth(!source.isFlipped() ? 180.0f : 0.0f);
			}
			PatchNameDetector.swapMirroredName(source.isFlipped() || isPatchTwoOrFour, resultBuffer);
			return;
		}
	}

	/**
	 * When not kept, the text is replaced by its partner from either side of a mirror pair; text
	 * found in no pair is left unchanged.
	 */
	private static void swapMirroredName(boolean keepName, BarcodeCandidate resultBuffer) {
		if (keepName) {
			return;
		}
		String string = null;
		for (int i = 0; i < mirrorPairs.length; ++i) {
			if (StringFormatter.areEqual(PatchNameDetector.mirrorPairs[i].getFirst(), resultBuffer.getText())) {
				string = PatchNameDetector.mirrorPairs[i].getSecond();
				break;
			}
			if (!StringFormatter.areEqual(PatchNameDetector.mirrorPairs[i].getSecond(), resultBuffer.getText())) continue;
			string = PatchNameDetector.mirrorPairs[i].getFirst();
			break;
		}
		if (string == null) {
			return;
		}
		resultBuffer.setText(string);
	}

	/**
	 * Lines with more than 17 runs give no patch at all. For each start index, the run at startIdx
	 * is the leading quiet run and the runs at +1, +3, +5 and +7 are bars with spaces between
	 * them.
	 */
	private static BarcodeCandidate findPatch(ScanContext context, int offset, IntList runs) {
		if (runs.size() > 17) {
			return null;
		}
		for (int startIdx = offset; startIdx + 7 < runs.size(); ++startIdx) {
			int leadingRun = (runs.valueAt(startIdx)).intValue();
			int[] spaceValues = new int[]{(runs.valueAt(startIdx + 2)).intValue(), (runs.valueAt(startIdx + 4)).intValue(), (runs.valueAt(startIdx + 6)).intValue()};
			int[] barValues = new int[]{(runs.valueAt(startIdx + 1)).intValue(), (runs.valueAt(startIdx + 3)).intValue(), (runs.valueAt(startIdx + 5)).intValue(), (runs.valueAt(startIdx + 7)).intValue()};
			int minBarW = barValues[0];
			int minSpaceW = spaceValues[0];
			for (int i = 1; i < barValues.length; ++i) {
				minBarW = minBarW < barValues[i] ? minBarW : barValues[i];
			}
			for (int i = 0; i < spaceValues.length; ++i) {
				minSpaceW = minSpaceW < spaceValues[i] ? minSpaceW : spaceValues[i];
			}
			char[] charPattern = new char[4];
			// Both minimum widths must be at least 2 px, and the narrowest space must lie between
			// half the narrowest bar and that bar. For example, a narrowest bar of 4 allows a
			// narrowest space of 2 to 4.
			boolean valid = minBarW >= 2 && minSpaceW >= 2;
			if (minSpaceW * 2 < minBarW || minSpaceW > minBarW) {
				valid = false;
			}
			int oneCount = 0;
			int zeroCount = 0;
			for (int idx = 0; idx < spaceValues.length; ++idx) {
				// No space may exceed 1.25 times the narrowest space.
				if (spaceValues[idx] > minSpaceW * 1.25) {
					valid = false;
				}
			}
			for (int idx = 0; idx < barValues.length; ++idx) {
				int delta = MathUtil.abs(barValues[idx] - minBarW);
				charPattern[idx] = 'F';
				// A bar is wide when its excess over the narrowest bar, times 1.1, exceeds that
				// width, and narrow when the excess is below width/1.9; anything between rejects
				// the window. With a narrowest bar of 4: 8 is wide, 5 is narrow, and 7 (excess 3)
				// is rejected. The narrowest bar itself is always narrow.
				if ((float)delta * 1.1f > (float)minBarW) {
					charPattern[idx] = '1';
					++oneCount;
				} else {
					if (!((float)delta < (float)minBarW / 1.9f)) {
						valid = false;
						break;
					}
					charPattern[idx] = '0';
					++zeroCount;
				}
			}
			if (valid) {
				for (int idx = 0; idx < spaceValues.length; ++idx) {
					// Each space must differ from the narrowest bar by at most that bar's width.
					if (MathUtil.abs(spaceValues[idx] - minBarW) <= minBarW) continue;
					valid = false;
				}
			}
			// a patch code has four bars: two wide ('1') and two narrow ('0')
			if (valid && oneCount == 2 && zeroCount == 2) {
				int[] oneBarValues = new int[2];
				int oneBarSum = 0;
				int oneIdx = 0;
				for (int idx2 = 0; idx2 < 4; ++idx2) {
					if (charPattern[idx2] != '1') continue;
					oneBarValues[oneIdx] = barValues[idx2];
					oneBarSum += barValues[idx2];
					++oneIdx;
				}
				// The two wide bars must differ by less than half the narrowest bar.
				if ((float)MathUtil.abs(oneBarValues[0] - oneBarValues[1]) < (float)minBarW / 2.0f) {
					for (int patternIdx = 0; patternIdx < barPatterns.length; ++patternIdx) {
						if (StringFormatter.areEqual(barPatterns[patternIdx], StringFormatter.fromChars(charPattern))) {
							String string = patchNames[patternIdx];
							boolean leadingQuiet = false;
							boolean trailingQuiet = false;
							// A quiet zone needs the neighbouring run to exceed twice the two wide
							// bars' sum (for example, more than 32 when the wide bars are 8 and
							// 8). It is assumed at the line's ends.
							if (startIdx > 0) {
								if (leadingRun > oneBarSum * 2) {
									leadingQuiet = true;
								}
							} else {
								leadingQuiet = true;
							}
							if (startIdx + 8 < runs.size()) {
								if ((runs.valueAt(startIdx + 8)).intValue() > oneBarSum * 2) {
									trailingQuiet = true;
								}
							} else {
								trailingQuiet = true;
							}
							if (leadingQuiet && trailingQuiet) {
								BarcodeCandidate resultBuffer = new BarcodeCandidate(StringFormatter.copy(string), startIdx + 1, startIdx + 7, '\u0080', '\u0081', 70368744177664L);
								// For corner scan lines, the candidate is marked merged and ranked
								// by the line's index.
								resultBuffer.setMerged(context instanceof CornerScanLine);
								if (context instanceof CornerScanLine) {
									resultBuffer.setRank((ObjectCast.safeCast(context, CornerScanLine.class)).getIndex());
								}
								resultBuffer.setConfidence(100.0f);
								return resultBuffer;
							}
							// The names have distinct patterns, so once one matches but its quiet
							// zones fail, this window is done.
							break;
						}
					}
				}
			}
		}
		return null;
	}
}
