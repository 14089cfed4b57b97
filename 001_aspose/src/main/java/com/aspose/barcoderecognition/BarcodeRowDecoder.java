/*
 * Turns a row of run widths into candidate scan-line templates for one symbology described by a
 * CharacterSetDecoder. decode matches the start pattern, then each symbol-sized window, then the
 * stop pattern, each through matchRowsWithFlag, which scales the observed widths to template units
 * and keeps the nearest templates. Candidates for each symbol are gathered in a PositionList keyed
 * by a 1-based position and capped at 1024 combinations. They are then expanded into every
 * combination, framed by the start and stop patterns and the value 100. Flags set at the top of
 * decode steer scanning and expansion for the rest of that call.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

/**
 * State is limited to the five flags rewritten by each decode call, so an instance carries nothing
 * from one call to the next.
 */
class BarcodeRowDecoder implements RowDecoder2 {
    /**
     * These flags belong to each instance and are rewritten at the start of every decode call.
     * matchRowsWithFlag checks the decoder type itself rather than reading isExtended.
     */
    private boolean interleaved;
    /**
     * Together with hasLeadingGuard, this makes the scan skip one element after the start pattern
     * and after each symbol, and makes the expansion put a 1 in each of those slots.
     */
    private boolean hasTrailingModule;
    /**
     * Used only at the end of decode, where it doubles the result with variants of the stop
     * pattern.
     */
    private boolean hasCenterGuard;
    private boolean hasLeadingGuard;
    /**
     * Set for TableDecoder instances; turns on the two-half scan split by a middle pattern.
     */
    private boolean isExtended;

    /**
     * Returns null as soon as any stage fails: an empty pattern set, an unsupported decoder type,
     * an unmatched start, symbol or stop pattern, no symbols, or more than 1024 combinations;
     * otherwise returns one IntSequence per combination of candidate symbols.
     */
    public ScanLineList decode(IntList intList, CharacterSetDecoder characterSetDecoder) {
        // Reject invalid character sets
        if (characterSetDecoder.getPatternSetC().size() == 0 || characterSetDecoder.getPatternSetA().size() == 0 || characterSetDecoder.getPatternSetB().size() == 0) {
            return null;
        }

        // Make sure we are dealing with an RLE style decoder
        if ((!(characterSetDecoder instanceof RunPatternDecoder)) && (!(characterSetDecoder instanceof GuardedFormat))) {
            return null;
        }

        // Set symbology context flags
        interleaved = (characterSetDecoder.getTypeId() == 131072L) || (characterSetDecoder.getTypeId() == 524288L) || (characterSetDecoder.getTypeId() == 2097152L) || (characterSetDecoder.getTypeId() == 4194304L);
        hasTrailingModule = (characterSetDecoder.getTypeId() == 4L) || (characterSetDecoder.getTypeId() == 8L) || (characterSetDecoder.getTypeId() == 2L);
        hasCenterGuard = (characterSetDecoder.getTypeId() == 16L) || (characterSetDecoder.getTypeId() == 32L);
        hasLeadingGuard = (characterSetDecoder.getTypeId() == 1L);
        isExtended = characterSetDecoder instanceof TableDecoder;

        // Calculate symbol row length per symbol
        int symbolSize = interleaved ? (characterSetDecoder.getSymbolCount() * 2) : characterSetDecoder.getSymbolCount();

        // Chop off start pattern and test for valid width
        IntListSet intListSet = matchRows(intList.subList2(0, characterSetDecoder.getSpaceWidth() - 1), characterSetDecoder, 0);

        // Reject invalid patterns
        if (intListSet == null || intListSet.size() == 0) {
            return null;
        }

        // Save start pattern
        IntList intList2 = intListSet.getItem(0);

        // Extract and test the symbol patterns
        PositionList positionList = new PositionList();
        // 1-based position of the current symbol; it keys each IndexedGroupEntry, and the
        // expansion later walks positions from minValue to maxValue in this order.
        int number = 1;
        // Scanning starts right after the start pattern, which occupies the first getSpaceWidth()
        // elements.
        int offset = characterSetDecoder.getSpaceWidth();

        if (hasTrailingModule || hasLeadingGuard) offset++;

        // Symbols per half in extended mode; only read when isExtended is set.
        int number2 = 0;

        if (isExtended) {
            long typeId = characterSetDecoder.getTypeId();

            if (typeId == 512 || typeId == 8192 || typeId == 140737488355328L || typeId == 281474976710656L || typeId == 32768) {
                number2 = 6;
            } else if (typeId == 256) {
                number2 = 4;
            } else {
                // Any other TableDecoder type id has no half length here, so the row is rejected.
                return null;
            }
        }

        // number3 counts symbols in the current half; flag2 is true during the first half and
        // selects getTable3() in matchRowsWithFlag, while false selects getTable4().
        int number3 = 0;
        boolean flag2 = true;
        // Minimum number of elements that must remain for the stop pattern, rounded up: a bar
        // width of 7 gives 4.
        int number4 = (characterSetDecoder.getBarWidth() + 1) / 2;

        // Runs only while a full symbol window plus number4 elements still fit: with 60 elements,
        // symbolSize 4 and number4 4, windows start only at offsets below 53.
        while (offset < intList.size() - symbolSize - number4 + 1) {
            int count = positionList.size();
            IntList intList3 = intList.subList2(offset, offset + symbolSize - 1);
            IntListSet intListSet2;

            // Here symbolSize is twice getSymbolCount(): even-indexed widths form one symbol and
            // odd-indexed widths form the other, and each is matched on its own.
            if (interleaved) {
                IntList intList4 = new IntList();
                IntList intList5 = new IntList();

                for (int i = 0; i < intList3.size(); i++) {
                    if (i % 2 == 0) {
                        intList4.maxBelow(intList3.getItem(i));
                        continue;
                    }

                    intList5.maxBelow(intList3.getItem(i));
                }

                IntListSet intListSet3 = matchRows(intList4, characterSetDecoder, 1);

                if (intListSet3 == null || intListSet3.size() == 0) return null;

                IntListSet intListSet4 = matchRows(intList5, characterSetDecoder, 1);

                if (intListSet4 == null || intListSet4.size() == 0) {
                    return null;
                }

                // Every candidate of one half is paired with every candidate of the other.
                intListSet2 = new IntListSet();

                for (int i = 0; i < intListSet3.size(); i++)
                for (int k = 0; k < intListSet4.size(); k++) {
                    IntList intList6 = new IntList();

                    // Re-interleaves the two chosen halves, so 2 candidates for one half and 3 for
                    // the other give 6 entries, all under the same position number.
                    for (int j = 0; j < intList3.size() / 2; j++) {
                        intList6.maxBelow(intListSet3.getItem(i).getItem(j));
                        intList6.maxBelow(intListSet4.getItem(k).getItem(j));
                    }

                    intListSet2.containsList(intList6);
                }

                Iterator it = _Iterable.iterator(intListSet2);

                while (it.hasNext()) {
                    IntList item = (IntList) it.next();
                    positionList.addItem(new IndexedGroupEntry(number, item));
                }
            } else {
                // When a half is full, the first time skips the middle pattern of
                // getPatternWidth() elements, resets the counter and switches to the second-half
                // table; the second time stops scanning, so the stop pattern is read from the
                // current offset.
                if ((isExtended) && (number3 == number2)) {
                    if (flag2) {
                        flag2 = false;
                        offset += ((TableDecoder) characterSetDecoder).getPatternWidth();
                        number3 = 0;
                        continue;
                    }

                    break;
                }

                // flag2 picks the table for the current half when the decoder is a TableDecoder.
                intListSet2 = matchRowsWithFlag(intList3, characterSetDecoder, 1, flag2);
                if (intListSet2 == null || intListSet2.size() == 0) {
                    return null;
                }

                Iterator it2 = _Iterable.iterator(intListSet2);

                while (it2.hasNext()) {
                    IntList item = (IntList) it2.next();
                    positionList.addItem(new IndexedGroupEntry(number, item));
                }
            }

            // A position that adds no candidate rejects the row.
            if (count == positionList.size()) {
                return null;
            }

            number++;
            offset += symbolSize;
            number3++;

            // Skips the separator element after each symbol; the expansion puts a 1 in its place.
            if (hasTrailingModule || hasLeadingGuard) offset++;
        }

        // Valid symbols length?
        if (positionList.size() == 0) return null;

        // Test sizes of all potential matches for each symbol location
        long product = 1;
        int minValue = positionList.minValue();
        int maxValue = positionList.maxValue();

        // product is the number of sequences the expansion will build: 2, 2 and 3 candidates at
        // positions 1 to 3 give 12. The row is rejected once product or the total entry count
        // passes 1024, and the product <= 0 test also catches a position with no entries.
        for (int i = minValue; i <= maxValue; i++) {
            product *= positionList.filterByValue(i).size();

            if (product <= 0 || product > 1024 || positionList.size() > 1024) return null;
        }

        // Chop off the trailing stop pattern
        int end = intList.size() - 1;
        // Index of the last element a stop pattern of getBarWidth() elements would occupy starting
        // at offset; num12 clamps it to the row end.
        int count2 = offset + characterSetDecoder.getBarWidth() - 1;
        int num12 = MathUtil.min(end, count2);

        // For these type ids the row must end exactly at count2, or exactly 14 or 32 elements
        // after it; otherwise it is rejected.
        boolean fixedLength = characterSetDecoder.getTypeId() == 512 || characterSetDecoder.getTypeId() == 256 || characterSetDecoder.getTypeId() == 8192 || characterSetDecoder.getTypeId() == 16384 || characterSetDecoder.getTypeId() == 140737488355328L || characterSetDecoder.getTypeId() == 281474976710656L || characterSetDecoder.getTypeId() == 32768 || characterSetDecoder.getTypeId() == 131072;

        // Test for valid stop pattern
        if (end != count2 && fixedLength && count2 + 14 != end && count2 + 32 != end) return null;

        // Test for symbol length
        IntList intList7 = intList.subList2(offset, num12);
        // The remaining stop-pattern slice must hold at least number4 elements.
        if (intList7.size() < number4) return null;

        // Match the stop pattern
        IntListSet intListSet5 = matchRows(intList7, characterSetDecoder, 2);
        if (intListSet5 == null || intListSet5.size() == 0) {
            return null;
        }

        // Save stop pattern
        IntList intList8 = intListSet5.getItem(0);

        // Expand each value group to make groups of valid matches to begin with and
        // once for each variation tested in each group
        ScanLineList scanLineList = new ScanLineList();

        // Builds every combination position by position: the first position seeds one sequence per
        // candidate, a position with one candidate is appended to every sequence, and a position
        // with several multiplies the list.
        int shiftCount = positionList.minValue();
        int loopCount = positionList.maxValue();

        for (int i = shiftCount; i <= loopCount; i++) {
            PositionList positionList2 = positionList.filterByValue(i);

            if (i == shiftCount) {
                Iterator it3 = _Iterable.iterator(positionList2);

                while (it3.hasNext()) {
                    IndexedGroupEntry item = (IndexedGroupEntry) it3.next();
                    scanLineList.addItem(new IntSequence(item.values));
                }

                if (hasTrailingModule || hasLeadingGuard) {
                    Iterator it4 = _Iterable.iterator(scanLineList);

                    while (it4.hasNext()) {
                        ((IntSequence) it4.next()).addValue(1);
                    }
                }
            } else if (positionList2.size() == 1) {
                Iterator it3 = _Iterable.iterator(scanLineList);

                while (it3.hasNext()) {
                    ((IntSequence) it3.next()).addAll(positionList2.getItem(0).values.toArray(new Integer[0]));
                }

                if (hasTrailingModule || hasLeadingGuard) {
                    Iterator it4 = _Iterable.iterator(scanLineList);

                    while (it4.hasNext()) {
                        ((IntSequence) it4.next()).addValue(1);
                    }
                }
            } else {
                ScanLineList scanLineList2 = new ScanLineList();

                for (int j = 0; j < positionList2.size(); j++) {
                    IndexedGroupEntry indexedGroupEntry = positionList2.getItem(j);
                    // Each candidate extends its own copy() of the current list and the extended
                    // copies are concatenated, so 4 sequences and 3 candidates give 12.
                    ScanLineList scanLineList3 = scanLineList.copy();
                    Iterator it5 = _Iterable.iterator(scanLineList3);

                    while (it5.hasNext()) {
                        ((IntSequence) it5.next()).addAll(indexedGroupEntry.values.toArray(new Integer[0]));
                    }

                    if (hasTrailingModule || hasLeadingGuard) {
                        Iterator it6 = _Iterable.iterator(scanLineList3);
                        while (it6.hasNext()) {
                            ((IntSequence) it6.next()).addValue(1);
                        }
                    }

                    Iterator it7 = _Iterable.iterator(scanLineList3);

                    while (it7.hasNext()) {
                        scanLineList2.addItem((IntSequence) it7.next());
                    }
                }

                scanLineList = scanLineList2;
            }

            // After the number2-th position, the first getTable2() pattern is appended as the
            // middle pattern, filling the elements skipped during the scan.
            if (isExtended && (i == number2)) {
                Iterator it3 = _Iterable.iterator(scanLineList);

                while (it3.hasNext()) {
                    ((IntSequence) it3.next()).addAll(((CharacterSetDecoder.PatternEntry) ((TableDecoder) characterSetDecoder).getTable2().getItem(0)).pattern.toArray(new Integer[0]));
                }
            }
        }

        // Add a leading bar to decoders that got an extra element after each symbol
        if (hasTrailingModule || hasLeadingGuard) {
            // Fills the slot skipped right after the start pattern.
            for (int i = 0; i < scanLineList.size(); i++)
                scanLineList.getItem(i).insertValue(0, 1);
        }

        // Add start and stop patterns
        Iterator it6 = _Iterable.iterator(scanLineList);

        while (it6.hasNext()) {
            IntSequence intSequence = (IntSequence) it6.next();

            // Inserting at index 0 from last to first leaves the start pattern in its original
            // order ahead of the symbols.
            for (int i = intList2.size() - 1; i >= 0; i--)
                intSequence.insertValue(0, (int) intList2.getItem(i));

            intSequence.addAll(intList8.toArray(new Integer[0]));
        }

        // Add additional context matchers to outer bounds of each group
        Iterator it7 = _Iterable.iterator(scanLineList);

        while (it7.hasNext()) {
            IntSequence intSequence = (IntSequence) it7.next();
            // The value 100 is placed at both ends of every sequence.
            intSequence.insertValue(0, 100);
            intSequence.addValue(100);
        }

        // Keep the unmodified sequences and add variants whose second-last element
        // is the smallest element of the start pattern
        if (hasCenterGuard) {
            ScanLineList scanLineList4 = scanLineList.copy();
            Iterator it8 = _Iterable.iterator(scanLineList);

            while (it8.hasNext()) {
                IntSequence intSequence = (IntSequence) it8.next();
                // Index size-2 is the last stop-pattern element, just before the trailing 100; the
                // edited sequences come first in the result and the copies after them.
                int index = intSequence.getValues().size() - 1 - 1;
                intSequence.getValues().setItem(index, intList2.min());
            }

            scanLineList.addRange(scanLineList4);
        }

        return scanLineList;
    }

    /**
     * Passes false, so mode 1 on a TableDecoder reads getTable4().
     */
    private static IntListSet matchRows(IntList matchList, CharacterSetDecoder characterSetDecoder, int mode) {
        return matchRowsWithFlag(matchList, characterSetDecoder, mode, false);
    }

    /**
     * Mode 0 reads getPatternSetA() for the start, mode 2 reads getPatternSetB() for the stop, and
     * mode 1 reads the symbol set. The first template fixes the scale and threshold, so the chosen
     * set must be non-empty, and each template is indexed up to matchList.size(), so templates
     * must be at least that long.
     */
    private static IntListSet matchRowsWithFlag(IntList matchList, CharacterSetDecoder characterSetDecoder, int mode, boolean flag) {
        IntListSet obj = new IntListSet();

        Iterator it = null;

        switch (mode) {
            case 0:
                it = _Iterable.iterator(characterSetDecoder.getPatternSetA());

                while (it.hasNext()) {
                    CharacterSetDecoder.PatternEntry iter = (CharacterSetDecoder.PatternEntry) it.next();
                    obj.containsList(iter.pattern.copy2());
                }
                break;
            case 1:
                if (characterSetDecoder instanceof TableDecoder) {
                    TableDecoder tableDecoder = (TableDecoder) characterSetDecoder;

                    if (flag) {
                        it = _Iterable.iterator(tableDecoder.getTable3());
                        while (it.hasNext()) {
                            CharacterSetDecoder.PatternEntry iter = (CharacterSetDecoder.PatternEntry) it.next();
                            obj.containsList(iter.pattern.copy2());
                        }
                    } else {
                        it = _Iterable.iterator(tableDecoder.getTable4());
                        while (it.hasNext()) {
                            CharacterSetDecoder.PatternEntry iter = (CharacterSetDecoder.PatternEntry) it.next();
                            obj.containsList(iter.pattern.copy2());
                        }
                    }
                } else {
                    it = _Iterable.iterator(characterSetDecoder.getPatternSetC());
                    while (it.hasNext()) {
                        CharacterSetDecoder.PatternEntry iter = (CharacterSetDecoder.PatternEntry) it.next();
                        obj.containsList(iter.pattern.copy2());
                    }
                }
                break;
            case 2:
                it = _Iterable.iterator(characterSetDecoder.getPatternSetB());

                while (it.hasNext()) {
                    CharacterSetDecoder.PatternEntry iter = (CharacterSetDecoder.PatternEntry) it.next();
                    obj.containsList(iter.pattern.copy2());
                }
                break;
        }

        // Scales widths into template units: a template of 6 elements summing to 11, against 6
        // widths summing to 33, gives num 1 and num2 3, so each width is divided by 3.
        float num = (float) obj.getItem(0).size() / (float) matchList.size();
        float num2 = (float) matchList.sum() / (float) obj.getItem(0).sum() * num;
        float[] array = new float[matchList.size()];

        for (int i = 0; i < matchList.size(); i++) {
            array[i] = (float) matchList.getItem(i) / num2;
        }

        // Rejection threshold for the summed absolute difference; in that example it is 11/3,
        // about 3.67.
        float num4 = (float) obj.getItem(0).sum() / 3f / num;
        ObjectList objectList = new ObjectList();
        it = _Iterable.iterator(obj);

        while (it.hasNext()) {
            IntList item = (IntList) it.next();
            float num5 = 0f;
            boolean flag2 = true;

            // Stops summing once the threshold is passed, and a rejected template is never stored.
            for (int i = 0; i < array.length; i++) {
                num5 += MathUtil.abs((float) item.getItem(i) - array[i]);

                if (num5 > num4) {
                    flag2 = false;
                    break;
                }
            }

            if (flag2) {
                objectList.addItem(new PatternCandidate(item, num5));
            }
        }

        if (objectList.size() == 0) return null;

        // A single survivor is returned alone, with no tie test.
        if (objectList.size() == 1) {
            IntListSet intListSet2 = new IntListSet();
            intListSet2.containsList(((PatternCandidate) objectList.getItem(0)).pattern);
            return intListSet2;
        }

        // Float maximum, so the first candidate's distance becomes the running minimum.
        float num3 = 3.40282347E+38f;

        for (int i = 0; i < objectList.size(); i++) {
            if (((PatternCandidate) objectList.getItem(i)).distance < num3) {
                num3 = ((PatternCandidate) objectList.getItem(i)).distance;
            }
        }

        IntListSet intListSet = new IntListSet();

        for (int i = 0; i < objectList.size(); i++) {
            // Every template within 0.01 of the smallest distance is kept, so near ties give
            // several candidates for one position.
            if ((double) MathUtil.abs(((PatternCandidate) objectList.getItem(i)).distance - num3) <= 0.01 && !intListSet.containsList(((PatternCandidate) objectList.getItem(i)).pattern)) {
                intListSet.containsList(((PatternCandidate) objectList.getItem(i)).pattern);
            }
        }

        return intListSet;
    }
}
