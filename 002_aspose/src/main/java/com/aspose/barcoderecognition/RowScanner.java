/*
 * Finds, in a scan line's width sequence, the longest stretch where every other width stays the
 * same, and reads the widths around it as narrow or wide bars. The sequence is split by parity
 * into two sample lists; each list is smoothed and cut into runs of equal values, and the longest
 * run over both picks the bar span. That span must fit the decoder's length limits and quiet zone.
 * At most one result is produced, with text made of N and W.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.MathHelper;
import com.aspose.barcode.internal.core.StringHelper;

/**
 Locates narrow/wide bar patterns in a scan line, compensating for small variations of the bar widths.
 */
class RowScanner {
    /**
     * One width from the row: index is its position in the row, and value may be overwritten by
     * smoothing.
     */
    private static class Sample {
        // #region Fields
        public final int index;
        public int value;
        // #endregion

        // #region Constructors
        public Sample(int index, int value) {
            this.index = index;
            this.value = value;
        }
        // #endregion
    }

    /**
     * A run of equal smoothed values: startIndex and endIndex are row positions, and count is the
     * number of samples.
     */
    private static class RunGroup {
        // #region Fields
        public final int startIndex;
        public final int endIndex;
        public final int count;
        // #endregion

        // #region Constructors
        public RunGroup(int startIndex, int endIndex, int count) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.count = count;
        }
        // #endregion
    }

    // #region Methods
    /**
     Attempts to locate barcode pattern matches in a specified scan line.
     
     @param scanLine The pattern range (scan line) to read.
     @param decoder The decoder used for internal validation.
     @return The set of barcode pattern matches found.
     */
    static BarcodeResultList scan(PatternRange scanLine, RowDecoder2 decoder) {
        // Always returns a list, empty when scanRow finds nothing.
        BarcodeResultList result = new BarcodeResultList();
        BarcodeResultList resultT = null;
        resultT = scanRow(scanLine, decoder);
        if (resultT != null && resultT.size() > 0) {
            result.addRange(resultT);
        }

        return result;
    }

    private static BarcodeResultList scanRow(PatternRange scanLine, RowDecoder2 decoder) {
        BarcodeResultList result = new BarcodeResultList();
        IntList row = scanLine.getPattern(scanLine.size2());
        if (row.size() < decoder.getPatternLength()) {
            return null;
        }

        ArrayList2 groups_0 = new ArrayList2();
        ArrayList2 groups_1 = new ArrayList2();
        // Phase 1 takes odd positions and phase 2 even positions from 2, both stopping before the
        // last width; position 0 is never sampled.
        for (int phase = 1; phase <= 2; phase++) {
            ArrayList2 nonavgSamples = new ArrayList2();
            for (int i = phase; i < row.size() - 1; i += 2) {
                nonavgSamples.addItem(new Sample(i, row.getItem(i)));
            }

            if (nonavgSamples.size() < 2) {
                return null;
            }

            // Smoothing runs in place, so a value copied into one sample becomes the previous
            // value for the next, and the first and last samples are never changed. Widths 4,5,4
            // become 4,4,4, while 4,6,4 stay as they are.
            for (int i = 1; i < nonavgSamples.size() - 1; i++) {
                Sample previous = (Sample) nonavgSamples.getItem(i - 1);
                Sample current = (Sample) nonavgSamples.getItem(i);
                Sample next = (Sample) nonavgSamples.getItem(i + 1);

                if (MathHelper.abs(current.value - previous.value) <= 1 && MathHelper.abs(previous.value - next.value) <= 1) {
                    current.value = previous.value;
                    
                }
            }

            ArrayList2 buf = (phase == 1 ? groups_0 : groups_1);

            int lastValue = -1;
            int startIndex = -1;
            int endIndex = -1;
            int count = -1;
            for (int i = 0; i < nonavgSamples.size(); i++) {
                int value = (Integer)((Sample)nonavgSamples.getItem(i)).value;
                
                if (lastValue == -1) {
                    lastValue = value;
                    startIndex = (Integer)((Sample)nonavgSamples.getItem(i)).index;
                    count = 1;
                } else {
                    // On the last sample, a run of two or more takes that sample and is stored
                    // even if the value differs; values 5,5,5 form one group with count 3.
                    boolean isFinal = i == nonavgSamples.size() - 1 && count >= 2;
                    if (lastValue == value && isFinal == false) {
                        endIndex = (Integer)((Sample)nonavgSamples.getItem(i)).index;
                        count++;
                    } else {
                        if (isFinal) {
                            endIndex = (Integer)((Sample)nonavgSamples.getItem(i)).index;
                            count++;
                        }

                        buf.addItem(new RunGroup(startIndex, endIndex, count));
                        lastValue = value;
                        startIndex = (Integer)((Sample)nonavgSamples.getItem(i)).index;
                        count = 1;
                    }
                }
            }
        }

        for (Object group : groups_1) {
            groups_0.addItem(group);
        }

        // The strict comparison keeps the first of equally long groups, and phase-1 groups come
        // first.
        int maxCount = -1;
        RunGroup finalGroup = null;

        for (Object g : groups_0) {
            RunGroup group = (RunGroup) g;
            if (group.count > maxCount) {
                maxCount = group.count;
                finalGroup = group;
            }
        }

        if (finalGroup == null) {
            return null;
        }

        // Get samples.
        IntList bars = new IntList();
        // The bars are the widths of the other parity around the run, from one position before its
        // start to one after its end; a run at 3,5,7 gives positions 2,4,6,8.
        for (int i = finalGroup.startIndex - 1; i <= finalGroup.endIndex + 1; i += 2) {
            bars.addItem(row.getItem(i));
            
        }

        if (bars.size() < decoder.getMinLength() || bars.size() > decoder.getMaxLength()) {
            return null;
        }

        // Parse result.
        String packed = "";

        int min = bars.min();
        int max = bars.max();

        // A decoder that needs a quiet zone also needs two more positions on each side of the run
        // to measure it; without that need, a run at the row's edge is still read.
        if ((finalGroup.startIndex - 2 >= 0 && finalGroup.endIndex + 2 < row.size()) == false && decoder.getQuietZone() > 0) {
            return null;
        }

        if (finalGroup.startIndex - 2 >= 0 && finalGroup.endIndex + 2 < row.size()
                && decoder.hasQuietZone(row.getItem(finalGroup.startIndex - 2), row.getItem(finalGroup.endIndex + 2), min)
                == false) {
            return null;
        }

        // No width reaches twice another, so the span is read as one width, and the run's own
        // width decides it. With bars 4,4,5 and a run width below 4 all become W, otherwise N.
        if (max <= min * 2) {
            // All bars in current range have the same width.
            boolean blackOnTherefore = row.getItem(finalGroup.startIndex) < min;

            for (int i = 0; i < bars.size(); i++) {
                packed = StringHelper.concat(packed, blackOnTherefore ? "W" : "N");
            }
        } else {
            // Bars are wide and narrow:
            for (Object block : bars) {
                // With a real spread, each width of at least twice the minimum is wide: bars
                // 2,5,2,6 give NWNW.
                packed = StringHelper.concat(packed, (Integer)block >= min * 2 ? "W" : "N");
            }
        }

        if (packed.length() == 0) {
            return null;
        }

        if (StringHelper.isNullOrEmpty(packed)) {
            return null;
        }

        String text = (StringHelper.intern(packed));
        // The result spans from one position before the run to one after it, matching the
        // collected bars, with deviation fixed at 100.
        BarcodeResult rec = new BarcodeResult(text, finalGroup.startIndex - 1, finalGroup.endIndex + 1,
                (char) 0, (char) 0, decoder.getSymbologyType());
        rec.setDeviation(100.0F);
        result.addItem(rec);

        return result;
    }
    // #endregion
}
