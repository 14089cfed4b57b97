/*
 * Finds patch codes in a list of run widths and fixes their name and orientation. decodePatches
 * scans the runs with findPatch, which reads four wide-or-narrow element runs separated by narrow
 * gaps as one of six names. Each hit goes to orientPatch, which, for a FinderPattern, places the
 * four corner points in image quadrants, stores 0, 90, 180 or 270 in the score and may swap the
 * name with its partner through mapPatchPair. The result is then added back to the pattern.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.ms.System.MathHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

class PatchDecoder {
    private static final Pair<String, String>[] _patches = new Pair[] { new Pair<String, String>("Patch I", "Patch VI"),
            new Pair<String, String>("Patch II", "Patch IV"), new Pair<String, String>("Patch III", "Patch T") };

    private static final String[] _patchNames = new String[] { "Patch I", "Patch II", "Patch III", "Patch IV", "Patch T",
            "Patch VI" };
    /**
     * Wide ('1') and narrow ('0') flags of the four element runs, indexed like _patchNames; these
     * are all six ways to pick two wide runs out of four, so any window findPatch accepts matches
     * exactly one entry.
     */
    private static final String[] _patchBits = new String[] { "1100", "1001", "1010", "0110", "0101", "0011" };

    static int decodePatches(PatternRange pattern) {
        int index = 0;
        int matchCount = 0;
        BarcodeResult success = null;
        // Fewer than six runs returns zero at once; with six or seven, findPatch's eight-run
        // window never fits, so the result is also zero.
        IntList ranges = pattern.getPattern(pattern.size2());

        if (ranges.size() < 6) {
            return matchCount;
        }

        // Each search resumes one past the index the previous result reports, so patches are
        // collected left to right until findPatch returns null.
        while ((success = findPatch(pattern, index, ranges)) != null) {
            index = success.index + 1;

            // Orientation runs before add so the stored result already carries its final name and
            // score.
            orientPatch(pattern, success);

            pattern.add(success);
            matchCount++;
        }

        return matchCount;
    }

    /**
     * Sorts the corner points A to D into quadrants around the image centre: 1 is x < x0, y < y0;
     * 2 is x > x0, y < y0; 3 is x > x0, y > y0; 4 is x < x0, y > y0. A point exactly on either
     * centre line lies in no quadrant and ends the method with nothing changed.
     */
    private static void orientPatch(PatternRange pattern, BarcodeResult success) {
        boolean min_a1 = false;
        boolean min_b1 = false;
        boolean min_c1 = false;
        boolean min_d1 = false;
        boolean min_a2 = false;
        boolean min_b2 = false;
        boolean min_c2 = false;
        boolean min_d2 = false;
        boolean min_a3 = false;
        boolean min_b3 = false;
        boolean min_c3 = false;
        boolean min_d3 = false;
        boolean min_a4 = false;
        boolean min_b4 = false;
        boolean min_c4 = false;
        boolean min_d4 = false;

        // Only a FinderPattern carries corners and a binarizer; other patterns keep the score and
        // name findPatch gave.
        FinderPattern finder = TypeHelper.cast(pattern, FinderPattern.class);
        if (finder == null) {
            return;
        }

        // Patch II and Patch IV make the flag passed to mapPatchPair true in every branch below,
        // so their names never swap here.
        boolean reverse = "Patch IV".equals(success.getText()) || "Patch II".equals(success.getText());

        ImageSource image = finder.binarizer;
        // Integer halves of the image size; a width of 101 gives x0 = 50.
        int x0 = image.getImageWidth() / 2;
        int y0 = image.getImageHeight() / 2;

        Point2 ptA = finder.getCachedResult();
        Point2 ptB = finder.getSecond();
        Point2 ptC = finder.getThird();
        Point2 ptD = finder.getFourth();

        min_a1 = ptA.getX() < x0 && ptA.getY() < y0;
        min_a2 = ptA.getX() > x0 && ptA.getY() < y0;
        min_a3 = ptA.getX() > x0 && ptA.getY() > y0;
        min_a4 = ptA.getX() < x0 && ptA.getY() > y0;
        if (!(min_a1 || min_a2 || min_a3 || min_a4)) {
            return;
        }

        min_b1 = ptB.getX() < x0 && ptB.getY() < y0;
        min_b2 = ptB.getX() > x0 && ptB.getY() < y0;
        min_b3 = ptB.getX() > x0 && ptB.getY() > y0;
        min_b4 = ptB.getX() < x0 && ptB.getY() > y0;
        if (!(min_b1 || min_b2 || min_b3 || min_b4)) {
            return;
        }

        min_c1 = ptC.getX() < x0 && ptC.getY() < y0;
        min_c2 = ptC.getX() > x0 && ptC.getY() < y0;
        min_c3 = ptC.getX() > x0 && ptC.getY() > y0;
        min_c4 = ptC.getX() < x0 && ptC.getY() > y0;
        if (!(min_c1 || min_c2 || min_c3 || min_c4)) {
            return;
        }

        min_d1 = ptD.getX() < x0 && ptD.getY() < y0;
        min_d2 = ptD.getX() > x0 && ptD.getY() < y0;
        min_d3 = ptD.getX() > x0 && ptD.getY() > y0;
        min_d4 = ptD.getX() < x0 && ptD.getY() > y0;
        if (!(min_d1 || min_d2 || min_d3 || min_d4)) {
            return;
        }

        // Four arrangements with every point at y < y0, spread over quadrants 1 and 2.
        boolean a1 = min_a1 && min_b2 && min_c2 && min_d1;
        boolean a2 = min_a2 && min_b2 && min_c1 && min_d1;
        boolean a3 = min_a2 && min_b1 && min_c1 && min_d2;
        boolean a4 = min_a1 && min_b1 && min_c2 && min_d2;
        if (a1 || a2 || a3 || a4) {
            success.setScore(0.0f);
            // mapPatchPair does nothing on true, so here the name swaps only when the finder is
            // reversed and the name is neither II nor IV.
            mapPatchPair(!finder.isReversed() || reverse, success);
            return;
        }

        // Every point at x > x0, over quadrants 2 and 3: the score becomes 90, and the name swaps
        // only for a finder that is not reversed.
        boolean b1 = min_a2 && min_b3 && min_c3 && min_d2;
        boolean b2 = min_a3 && min_b3 && min_c2 && min_d2;
        boolean b3 = min_a3 && min_b2 && min_c2 && min_d3;
        boolean b4 = min_a2 && min_b2 && min_c3 && min_d3;
        if (b1 || b2 || b3 || b4) {
            success.setScore(90.0f);
            mapPatchPair(finder.isReversed() || reverse, success);
            return;
        }

        // Every point at y > y0: the score becomes 180, with the same swap rule as the 90 case.
        boolean c1 = min_a3 && min_b4 && min_c4 && min_d3;
        boolean c2 = min_a4 && min_b4 && min_c3 && min_d3;
        boolean c3 = min_a4 && min_b3 && min_c3 && min_d4;
        boolean c4 = min_a3 && min_b3 && min_c4 && min_d4;
        if (c1 || c2 || c3 || c4) {
            success.setScore(180.0f);
            mapPatchPair(finder.isReversed() || reverse, success);
            return;
        }

        // Every point at x < x0: the score becomes 270, swapping like the 0 case only for a
        // reversed finder.
        boolean d1 = min_a4 && min_b1 && min_c1 && min_d4;
        boolean d2 = min_a1 && min_b1 && min_c4 && min_d4;
        boolean d3 = min_a1 && min_b4 && min_c4 && min_d1;
        boolean d4 = min_a4 && min_b4 && min_c1 && min_d1;
        if (d1 || d2 || d3 || d4) {
            success.setScore(270.0f);
            mapPatchPair(!finder.isReversed() || reverse, success);
            return;
        }

        // Fallback for all corners in one quadrant: the A-B spread in x against the A-D spread in
        // y picks one of two scores, flipped by the reversed flag; a tie counts as not on the x
        // axis. Corners spread in any other way leave score and name unchanged.
        double cornerXDistance = MathHelper.abs(ptA.getX() - ptB.getX());
        double cornerYDistance = MathHelper.abs(ptA.getY() - ptD.getY());
        boolean cornerIsOnXAxis = (cornerXDistance > cornerYDistance);

        // For example, an A-B spread of 10 and an A-D spread of 4 on an unreversed finder give 270
        // here; the swap rule is the one used in the 0 case.
        if (min_a1 && min_b1 && min_c1 && min_d1) {
            if (cornerIsOnXAxis) {
                success.setScore(!finder.isReversed() ? 270.0f : 90.0f);
            } else {
                success.setScore(!finder.isReversed() ? 0.0f : 180.0f);
            }
            mapPatchPair(!finder.isReversed() || reverse, success);
            return;
        }
        // Quadrants 2, 3 and 4 swap the name only for an unreversed finder, like the 90 and 180
        // cases.
        if (min_a2 && min_b2 && min_c2 && min_d2) {
            if (cornerIsOnXAxis) {
                success.setScore(!finder.isReversed() ? 90.0f : 270.0f);
            } else {
                success.setScore(!finder.isReversed() ? 0.0f : 180.0f);
            }
            mapPatchPair(finder.isReversed() || reverse, success);
            return;
        }
        if (min_a3 && min_b3 && min_c3 && min_d3) {
            if (cornerIsOnXAxis) {
                success.setScore(!finder.isReversed() ? 90.0f : 270.0f);
            } else {
                success.setScore(!finder.isReversed() ? 180.0f : 0.0f);
            }
            mapPatchPair(finder.isReversed() || reverse, success);
            return;
        }
        if (min_a4 && min_b4 && min_c4 && min_d4) {
            if (cornerIsOnXAxis) {
                success.setScore(!finder.isReversed() ? 270.0f : 90.0f);
            } else {
                success.setScore(!finder.isReversed() ? 180.0f : 0.0f);
            }
            mapPatchPair(finder.isReversed() || reverse, success);
            return;
        }
    }

    /**
     * Replaces the result's text with its partner from _patches unless the flag is true; text that
     * matches no pair is left alone.
     */
    private static void mapPatchPair(boolean reverse, BarcodeResult success) {
        if (reverse) {
            return;
        }

        String match = null;
        // The first pair holding the text on either side wins; the six names are distinct, so at
        // most one pair can match.
        for (int i = 0; i < _patches.length; i++) {
            if (StringHelper.areEqual(_patches[i].getFirst(), success.getText())) {
                match = _patches[i].getSecond();
                break;
            }
            if (StringHelper.areEqual(_patches[i].getSecond(), success.getText())) {
                match = _patches[i].getFirst();
                break;
            }
        }

        if (match == null) {
            return;
        }

        success.setText(match);
    }

    /**
     * Slides an eight-run window from index over the list: the run before, then element, gap,
     * element, gap, element, gap, element. It returns the first window that passes every width
     * test and is bounded by wide enough runs, or null if none does.
     */
    private static BarcodeResult findPatch(PatternRange pattern, int index, IntList ranges) {
        // More than 17 runs is rejected outright, before any window is tried.
        if (ranges.size() > 17) {
            return null;
        }

        while (index + 7 < ranges.size()) {
            int preRange = ranges.getItem(index);

            // Even offsets 2, 4 and 6 are the three gaps; odd offsets 1, 3, 5 and 7 are the four
            // elements whose widths encode the name.
            int[] rangesEven = new int[] { ranges.getItem(index + 2), ranges.getItem(index + 4), ranges.getItem(index + 6) };

            int[] rangesOdd = new int[] { ranges.getItem(index + 1), ranges.getItem(index + 3), ranges.getItem(index + 5), ranges.getItem(index + 7) };

            int widthMin = rangesOdd[0];
            int widthEvenMin = rangesEven[0];
            char[] diff = new char[4];
            int count0 = 0;
            int count1 = 0;
            boolean isMatch = true;

            for (int i = 1; i < rangesOdd.length; i++) {
                widthMin = (widthMin < rangesOdd[i] ? widthMin : rangesOdd[i]);
            }

            for (int i = 0; i < rangesEven.length; i++) {
                widthEvenMin = (widthEvenMin < rangesEven[i] ? widthEvenMin : rangesEven[i]);
            }

            // Both minimum widths must be at least 2, and the narrowest gap must lie between half
            // the narrowest element and its full width: with widthMin 4, widthEvenMin must be 2 to
            // 4.
            if (widthMin < 2 || widthEvenMin < 2) {
                isMatch = false;
            }

            if (widthEvenMin * 2 < widthMin || widthEvenMin > widthMin) {
                isMatch = false;
            }

            // check even ranges
            for (int i = 0; i < rangesEven.length; i++) {
                // Every gap must stay within 1.25 times the narrowest gap; a failure here only
                // marks the window, and the checks after it still run.
                if (rangesEven[i] > widthEvenMin * 1.25) {
                    isMatch = false;
                }
            }

            // check odd ranges
            for (int i = 0; i < rangesOdd.length; i++) {
                int dif = MathHelper.abs(rangesOdd[i] - widthMin);

                diff[i] = 'F';

                // An element is wide if its excess over widthMin, times 1.1, exceeds widthMin,
                // narrow if the excess is below widthMin / 1.9, and otherwise rejects the window.
                // With widthMin 4: a width of 9 has excess 5 and 5.5 > 4, so it is wide; 5 has
                // excess 1 < 2.11, so it is narrow; 7 has excess 3, and 3.3 ≤ 4 but 3 ≥ 2.11, so
                // it is rejected.
                if (dif * 1.1f > widthMin) {
                    count1++;
                    diff[i] = '1';
                } else if (dif < widthMin / 1.9f) {
                    count0++;
                    diff[i] = '0';
                } else {
                    isMatch = false;
                    break;
                }
            }

            if (isMatch) {
                // final check on even ranges
                for (int i = 0; i < rangesEven.length; i++) {
                    if (MathHelper.abs(rangesEven[i] - widthMin) > widthMin) {
                        isMatch = false;
                    }
                }
            }

            // A failed window, or one without exactly two wide and two narrow elements, moves one
            // run to the right.
            if (isMatch == false || count1 != 2 || count0 != 2) {
                index++;
                continue;
            }

            // patchSum is the total width of the two wide elements, and patchDiff holds those
            // widths in order.
            int patchSum = 0;
            int patchDiffCount = 0;
            int[] patchDiff = new int[2];

            for (int i = 0; i < diff.length; i++) {
                if (diff[i] == '1') {
                    patchDiff[patchDiffCount] = rangesOdd[i];
                    patchSum += rangesOdd[i];
                    patchDiffCount++;
                }
            }

            // The two wide elements must differ by less than half of widthMin: with widthMin 4,
            // widths 9 and 10 pass, but 9 and 11 do not.
            if (MathHelper.abs(patchDiff[0] - patchDiff[1]) >= widthMin / 2f) {
                index++;
                continue;
            }

            for (int i = 0; i < _patchBits.length; i++) {
                String patternString = StringHelper.fromChars(diff);
                if (!StringHelper.areEqual(_patchBits[i], patternString)) {
                    continue;
                }

                String patchName = _patchNames[i];
                boolean preValid = false;
                boolean postValid = false;

                // The run before the window must exceed twice patchSum unless the window starts
                // the list; with wide widths 9 and 10 it must be over 38.
                if (index > 0) {
                    if (preRange > patchSum * 2) {
                        preValid = true;
                    }
                } else {
                    preValid = true;
                }

                // The same test applies to the run after the window, unless the window ends the
                // list.
                if (index + 8 < ranges.size()) {
                    if (ranges.getItem(index + 8) > patchSum * 2) {
                        postValid = true;
                    }
                } else {
                    postValid = true;
                }

                if (preValid && postValid) {
                    // index + 1 and index + 7 are the positions of the window's first and last
                    // element runs.
                    BarcodeResult result = new BarcodeResult(StringHelper.copy(patchName), index + 1, index + 7, (char) 128,
                            (char) 129, 70368744177664L);

                    // Results from a FinderPattern are flagged and receive the finder's index
                    // through setRepeats.
                    result.setFlagged(pattern instanceof FinderPattern);
                    if (pattern instanceof FinderPattern) {
                        result.setRepeats(TypeHelper.cast(pattern, FinderPattern.class).getIndex());
                    }

                    result.setDeviation(100.0f);
                    return result;
                }
            }

            // A matching name bounded by runs that are too narrow also advances the window by one
            // run.
            index++;
            continue;
        }

        return null;
    }
}
