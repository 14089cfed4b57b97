/*
 * Turns a run of bar and space widths into a barcode result by reading each element as narrow or
 * wide. decodeCandidate walks start positions returned by the inherited findStart. At each one,
 * matchStart reduces a window of widths to module widths of 1, 2 or 3 and looks them up through
 * the SymbolDecoder in start, table or end mode. Symbols are collected until an end symbol follows
 * them. measureModule scores the collected module list against the raw widths to give the result's
 * deviation, and matchPattern tests a gap width against the narrow widths beside it. getInstance
 * creates one shared instance on its first call.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

class NarrowBarRowDecoder extends PatternDecoder {
    /**
     * Static instance of reader
     */
    private static NarrowBarRowDecoder instance;

    /**
     * Get singleton of reader
     *
     * @return The reader's instance.
     */
    public static NarrowBarRowDecoder getInstance()
    {
        // The instance is created on the first call, and every later call returns that same
        // object.
        return ((NarrowBarRowDecoder.instance == null) ? (NarrowBarRowDecoder.instance = new NarrowBarRowDecoder()) : NarrowBarRowDecoder.instance);
    }

    private NarrowBarRowDecoder() {
    }

    @Override
    protected long requiredFlags() {
        return 16711695L;
    }

    /**
     * Returns the last code decoded in the pattern, or null if none is completed. Once a code is
     * found, scanning resumes just past its end, so a later code in the same pattern replaces the
     * earlier result.
     */
    @Override
    BarcodeResult decodeCandidate(PatternRange blob, SymbolDecoder decoder, IntList pattern, float maxError
    ) {
        BarcodeResult result = null;
        int patternCharPosition = 0;
        while ((patternCharPosition = findStart(pattern, patternCharPosition, decoder)) >= 0) {
            IntList barsList = new IntList();
            IntList[] symbolBarsRef = new IntList[1];
            char[] codes = new char[1];
            // The boolean result of this start-mode match is not checked. Only the filled bars and
            // start character are used, and a zero character is caught further on when
            // getSymbolLength returns zero or less.
            matchStart(pattern, patternCharPosition, decoder, 0 /*Start*/, symbolBarsRef, codes);
            IntList symbolBars = symbolBarsRef[0];
            char start = codes[0];
            if (patternCharPosition + decoder.getMinimumPatternLength() > pattern.size()) {
                // Not enough bars left for a code.
                break;
            }

            barsList.addRange(symbolBars);

            boolean found = false;
            int symbolLength;
            if ((symbolLength = decoder.getSymbolLength(start)) <= 0) {
                break;
            }

            if (matchBefore(pattern, patternCharPosition, patternCharPosition +
                    symbolLength - 1, decoder)) {

                char symbolChar = start;
                int symbolPos = patternCharPosition;
                ArrayList2<Character> symbols = new ArrayList2<Character>();

                // Walk the data symbols until the stop pattern is met.
                while (true) {
                    int signatureLength = decoder.getSymbolLength(symbolChar);
                    if (signatureLength <= 0) {
                        break;
                    }
                    // Steps past the previous symbol and the separator after it. For example, at
                    // position 10 with a symbol length of 5 and a char width of 1, the next symbol
                    // is read at 16.
                    symbolPos += signatureLength + decoder.getCharWidth(symbolChar);
                    if (symbolPos >= pattern.size()) {
                        break;
                    }

                    symbolBarsRef[0] = symbolBars;
                    char[] nextCodes = new char[1];
                    // A data symbol and an end symbol are both tried at the same position. The
                    // outcome of the two tests decides whether the walk goes on, ends the code or
                    // gives up.
                    boolean nextIsValid = matchStart(pattern, symbolPos, decoder, 1 /*Table*/, symbolBarsRef, nextCodes);
                    symbolBars = symbolBarsRef[0];
                    char symbolCharNext = nextCodes[0];

                    //End character
                    IntList[] endBarsRef = new IntList[1];
                    char[] endCodes = new char[1];
                    boolean isEnd = matchStart(pattern, symbolPos, decoder,
                            5 /*SpecialSymbols*/, endBarsRef, endCodes);
                    IntList endBars = endBarsRef[0];
                    char endCharIdentifier = endCodes[0];

                    // The separator width goes in only when it is positive, so barsList keeps the
                    // same order of elements as the raw pattern.
                    if (nextIsValid) {
                        if (decoder.getCharWidth(symbolChar) > 0) {
                            barsList.addItem(Integer.valueOf(decoder.getCharWidth(symbolChar)));
                        }
                        barsList.addRange(symbolBars);
                    }

                    // An end symbol ends the code only when no data symbol matched at that
                    // position and at least one data symbol has already been read.
                    if (isEnd && !nextIsValid && symbols.size() > 0) {
                        if (decoder.getCharWidth(symbolChar) > 0) {
                            barsList.addItem(Integer.valueOf(decoder.getCharWidth(symbolChar)));
                        }
                        // Removes one trailing entry for each unit by which the char width exceeds
                        // getBarCount. When the difference is zero or negative, nothing is
                        // removed.
                        for (int delta = decoder.getCharWidth(symbolChar) - decoder.getBarCount();
                             delta > 0; delta--)
                            barsList.removeAt(barsList.size() - 1);

                        if (matchAfter(pattern, symbolPos, symbolPos + decoder.getStartIndex() - 1, decoder)
                                && symbols.size() != 0) {
                            barsList.addRange(endBars);
                            found = true;
                            // The code spans from the start position to symbolPos plus
                            // getStartIndex minus one, which is the last element of the end
                            // symbol.
                            result = new BarcodeResult(symbols.toArray(new Character[0]), patternCharPosition,
                                                       symbolPos + decoder.getStartIndex() - 1,
                                                       start, endCharIdentifier,
                                                       decoder.getReadType());
                            // A positive maxError is used directly as the deviation. Otherwise the
                            // deviation is the match confidence that measureModule returns for the
                            // collected bars.
                            result.setDeviation(maxError > 0
                                                        ? maxError
                                                        : measureModule(pattern,
                                                                        patternCharPosition,
                                                                        symbolPos + decoder.getStartIndex() -
                                                                                1, barsList,
                                                                        decoder));

                            // Only a blob that is a FinderPattern gives a repeat count, and it
                            // also marks the result as flagged.
                            FinderPattern finpattern = TypeHelper.cast(blob, FinderPattern.class);

                            if (finpattern != null)
                                result.setRepeats(finpattern.getIndex());

                            result.setFlagged( finpattern != null);
                            patternCharPosition = symbolPos + decoder.getStartIndex();
                        }
                        break;
                    }

                    if (!nextIsValid)
                        break;

                    symbolChar = symbolCharNext;
                    symbols.addItem(Character.valueOf(symbolCharNext));
                }
            }

            //When a code was found the position was already moved past it
            if (!found)
                patternCharPosition++;
        }
        return result;
    }

    /**
     * Fills barsList[0] with one module width per element of the window and symbolCharacter[0]
     * with the matched character. On every false return the list is left empty or holds partial
     * widths, and the character stays zero unless matchTable set it. The threshold that splits
     * wide from narrow is first the mean width and then, on the second pass, the root mean square.
     */
    @Override
    boolean matchStart(IntList pattern, int patternStartPosition, SymbolDecoder decoder, int tableMode,
                       IntList[] barsList, char[] symbolCharacter) {

        barsList[0] = new IntList();
        symbolCharacter[0] = 0;
        // In these four read types, table mode reads a window twice as long as getEndIndex.
        boolean doubleWidthMode = decoder.getReadType() == 131072L ||
                decoder.getReadType() == 524288L || decoder.getReadType() == 2097152L ||
                decoder.getReadType() == 4194304L;

        float lowerNoiseTolerance = decoder.getSkew();
        float noiseTolerance = decoder.getConfidence();
        int patternLength;
        int tableOriginX;
        int tableOriginY;
        // Each mode sets three values: the window length, tableOriginX as the fewest wide elements
        // allowed, and tableOriginY as the most wide elements kept, where zero turns off the
        // limit.
        if (tableMode == 0 /*Start*/) {
            patternLength = decoder.getSymbolCount();
            tableOriginX = decoder.getOriginX();
            tableOriginY = decoder.getOriginY();
        } else if (tableMode == 1 /*Table*/) {
            patternLength = doubleWidthMode ? (decoder.getEndIndex() * 2) : decoder.getEndIndex();
            tableOriginX = decoder.getWidth();
            tableOriginY = decoder.getHeight();
        } else if (tableMode == 5 /*SpecialSymbols*/) {
            patternLength = decoder.getStartIndex();
            tableOriginX = decoder.getModuleSize();
            tableOriginY = decoder.getQuietZone();
        } else {
            throw new BarCodeRecognitionException("NextChar - incorrect mode.");
        }
        // A window that would run past the end of the pattern cannot match.
        if (patternStartPosition + patternLength > pattern.size()) return false;

        int[] symbolArray = new int[patternLength];
        int[] symbolArrayAccum = new int[patternLength];

        int smallestValue = Integer.MAX_VALUE;
        float patternTotal = 0;

        for (int z = 0; z < patternLength; z++) {
            symbolArray[z] = pattern.getItem(patternStartPosition + z);
            symbolArrayAccum[z] = pattern.getItem(patternStartPosition + z); //Store a copy of the original widths
            patternTotal = patternTotal + symbolArray[z];
            smallestValue = smallestValue > symbolArray[z] ? symbolArray[z] : smallestValue;
        }

        //Initial threshold set at avg
        float absoluteThreshold = patternTotal / patternLength;
        for (int t = 0; t < 2; t++) {
            barsList[0] = new IntList();

            // This scaling is applied again on the second pass, after the root mean square has
            // replaced the mean.
            if (tableOriginY == 0 && tableOriginX == 0)
                absoluteThreshold *= 1.10f; //10% lighter
            else if (tableOriginY == patternLength)
                absoluteThreshold *= 0.9f; //10% more strict

            int presumedSymbolLength = 0;
            float barsAboveThresholdTotal = 0;

            //Keep only the values above the threshold
            for (int i = 0; i < symbolArray.length; i++) {
                // Example: for the widths 2, 2, 6, 2, 6 the mean is 18/5 = 3.6. The two 6s survive
                // as wide, giving a count of 2 and a wide total of 12, and the three 2s are zeroed
                // as narrow.
                if (symbolArray[i] <= absoluteThreshold)
                    symbolArray[i] = 0;
                else {
                    barsAboveThresholdTotal = barsAboveThresholdTotal + symbolArray[i];
                    presumedSymbolLength++;
                }
            }

            if (presumedSymbolLength < tableOriginX) {
                return false;
            }

            // This average is computed once and is not updated while wide elements are demoted
            // below.
            float surviving = (barsAboveThresholdTotal / presumedSymbolLength);

            //Drop bars until no more than the expected count remain
            while (tableOriginY > 0 && presumedSymbolLength > tableOriginY)
            {
                //Find the bar closest to the surviving average
                float pickNoisiest = Integer.MAX_VALUE;
                int indexNoisiest = -1;
                // Because the comparison is signed, the pick is the smallest remaining wide width,
                // not the one nearest the average.
                for (int z = 0; z < symbolArray.length; z++)
                    if (symbolArray[z] > 0 && (symbolArray[z] - surviving) < pickNoisiest) {
                        pickNoisiest = symbolArray[z] - surviving;
                        indexNoisiest = z;
                    }

                // The widest element already marked narrow, measured by its original width. It
                // stays at the minimum integer value if no element is zero.
                int largestNoise = Integer.MIN_VALUE;

                for (int z = 0; z < symbolArray.length; z++)
                    if (symbolArray[z] == 0 && largestNoise < symbolArrayAccum[z])
                        largestNoise = symbolArrayAccum[z];

                //The removed bar is too wide compared to the widest space
                if (lowerNoiseTolerance * largestNoise < symbolArray[indexNoisiest] && largestNoise > 4) {
                    // If the smallest wide element is more than getSkew times wider than the
                    // widest narrow one, and that narrow one is wider than 4, the window has more
                    // clearly wide elements than the limit allows.
                    return false;
                }

                // Demotes the picked element to narrow, which also takes it out of the wide total
                // used in the ratio test.
                presumedSymbolLength = presumedSymbolLength - 1;
                barsAboveThresholdTotal = barsAboveThresholdTotal - symbolArray[indexNoisiest];
                symbolArray[indexNoisiest] = 0;
            }

            //Ratio of the average bar to the average space must be within the tolerances
            if (tableOriginX > 0 && tableOriginY < patternLength) {
                // Average wide width divided by average narrow width. With the example above this
                // is 6 / 2 = 3, and it must lie between getSkew and getConfidence.
                float ratio = (barsAboveThresholdTotal / presumedSymbolLength) /
                                      ((patternTotal - barsAboveThresholdTotal) /
                                               (patternLength - presumedSymbolLength));

                if (ratio < lowerNoiseTolerance || ratio > noiseTolerance)
                    return false;
            }

            float avgWhite = (patternTotal - barsAboveThresholdTotal) / (symbolArray.length - presumedSymbolLength);

            //find max value
            int maxSymbolValue = 0;

            for (int i = 0; i < symbolArray.length; i++)
                if (symbolArray[i] > maxSymbolValue)
                    maxSymbolValue = symbolArray[i];

            // Wide elements are written as 3 when any surviving wide width is at least 5, and
            // otherwise as 2.
            int barWidth = (maxSymbolValue >= 5) ? 3 : 2;

            // A narrow element is written as 1 only when its original width is less than twice the
            // narrow average. With an average of 2, a width of 3 passes and a width of 4 ends the
            // match.
            for (int p = 0; p < symbolArray.length; p++) {
                if (symbolArray[p] > 0)
                    barsList[0].addItem(Integer.valueOf(barWidth));
                else if (symbolArrayAccum[p] - avgWhite < avgWhite)
                    barsList[0].addItem(Integer.valueOf(1));
                else {
                    barsList[0] = new IntList(); //If we give up and leave this list it needs to be emptied
                    return false;
                }
            }

            if (decoder.matchTable(barsList[0], tableMode, symbolCharacter)) {
                return true;
            } else {
                //Retry with the root mean square of the original widths as threshold
                float squaresTotal = 0;
                for (int z = 0; z < patternLength; z++) {
                    symbolArray[z] = symbolArrayAccum[z];
                    squaresTotal = squaresTotal + (symbolArray[z] * symbolArray[z]);
                }

                // Second-pass threshold. For 2, 2, 6, 2, 6 the squares sum to 84, 84 / 5 = 16.8,
                // and its square root is about 4.10, so the two 6s are still the only wide
                // elements.
                absoluteThreshold = (float) Math.sqrt(squaresTotal / patternLength);
            }
        }

        // Both passes failed to find a table entry.
        barsList[0] = new IntList(); //If we give up and leave this list it needs to be emptied

        return false;
    }

    /**
     * Returns the best of the candidate module lists as a percentage, where 100 means the raw
     * widths are an exact multiple of the candidate.
     */
    @Override
    float measureModule(IntList pattern, int patternStart, int patternEnd, IntList trial, SymbolDecoder decoder) {
        IntList clearPattern = pattern.subList(patternStart, patternEnd); //With noise
        // clean refers to the same list object as trial, so the trimming below acts on the
        // caller's list as well.
        IntList clean = trial;

        // Both lists are cut to the shorter length so that elements pair up by index.
        if (clearPattern.size() != clean.size()) {
            int minLen = Math.min(clearPattern.size(), clean.size());

            if (clearPattern.size() > minLen)
                clearPattern.removeRange(minLen, clearPattern.size() - minLen);

            if (clean.size() > minLen)
                clean.removeRange(minLen, clean.size() - minLen);
        }

        //Build a collection of all possible modules
        IntListList modulePatterns = new IntListList();
        modulePatterns.addItem(clean);

        IntList inverseClean = new IntList();

        //Swap widths 2 and 3
        for (int k = 0; k < clean.size(); k++) {
            // The alternative candidate swaps widths 2 and 3 and keeps 1. Values other than 1, 2
            // and 3 are not copied, so this list can end up shorter.
            if ((clean.getItem(k)).intValue() == 1)
                inverseClean.addItem(Integer.valueOf(1));
            if ((clean.getItem(k)).intValue() == 2)
                inverseClean.addItem(Integer.valueOf(3));
            if ((clean.getItem(k)).intValue() == 3)
                inverseClean.addItem(Integer.valueOf(2));
        }

        modulePatterns.addItem(inverseClean);

        // For these two read types, the first getSymbolCount entries and the last getStartIndex
        // entries of the swapped list have their 3s set back to 2.
        if (decoder.getReadType() == 65536L || decoder.getReadType() == 1048576L) {
            if (inverseClean.size() >= (decoder.getSymbolCount() + decoder.getStartIndex())) {
                //Set the start and stop parts back to width 2
                for (int k = 0; k < decoder.getSymbolCount(); k++)
                    inverseClean.setItem(k, (Integer.valueOf(((inverseClean.getItem(k)).intValue() == 3)
                            ? 2 : (inverseClean.getItem(k)).intValue())));

                for (int k = 0; k < decoder.getStartIndex(); k++)
                    inverseClean.setItem(inverseClean.size() - 1 - k,
                            (Integer.valueOf(((inverseClean.getItem(inverseClean.size() - 1 - k)).intValue() ==
                                    3) ? 2 : (inverseClean.getItem(inverseClean.size() - 1 - k)).intValue())));
            }
        }

        float maxConfidence = 0;

        for (IntList possibleSymbol : modulePatterns) {
            float confidence = 0;

            int patternLength = clearPattern.sum();
            // Scale from module units to pixels. Raw widths 3, 2, 5 (sum 10) against the candidate
            // 1, 1, 3 (sum 5) give a scale of 2.
            float normalizedPatternLength = (float) patternLength / possibleSymbol.sum();
            FloatList deviations = new FloatList();
            int possibleLength = Math.min(clearPattern.size(), possibleSymbol.size());

            for (int k = 0; k < possibleLength; k++)
                deviations.addItem(Float.valueOf((float) Math.sqrt((float) Math
                        .pow((clearPattern.getItem(k)).intValue() - ((possibleSymbol.getItem(k)).intValue() * normalizedPatternLength), 2.0))));

            // Continuing the example, the deviations are |3-2| = 1, 0 and |5-6| = 1, so the
            // confidence is (1 - 2/10) * 100 = 80.
            confidence = (1.0f - (deviations.sum() / patternLength)) * 100;
            //Match confidence
            if (maxConfidence < confidence) {
                maxConfidence = confidence;
            }
        }
        return maxConfidence;
    }

    /**
     * Decides whether the gap element at gapIndex is wide enough to bound the elements from
     * patternCharPosition to symbolPos. Modes other than 0 and 5 throw an exception.
     */
    @Override
    boolean matchPattern(IntList pattern, int patternCharPosition, int symbolPos, int gapIndex, SymbolDecoder decoder,
                         int tableMode) {
        int symbolLength;
        float spaceLimitPercent = decoder.getScale();
        if (tableMode == 0) {
            //Start
            symbolLength = decoder.getOriginX();
        } else if (tableMode == 5) {
            //SpecialSymbols
            symbolLength = decoder.getModuleSize();
        } else {
            throw new BarCodeRecognitionException("EnsureBlankArea - incorrect mode.");
        }

        // Gaps at the very start or end of the pattern, or followed by a zero width, pass without
        // measuring.
        if ((patternCharPosition == 0 && gapIndex == -1) || (patternCharPosition == 1 && gapIndex == 0))
            return true; //Beginning of the pattern needs no test

        if (symbolPos == (pattern.size() - 2) || (symbolPos == (pattern.size() - 1) && gapIndex == (pattern.size())))
            return true;

        if (gapIndex + 1 < pattern.size() && (pattern.getItem(gapIndex + 1)).intValue() == 0)
            return true;

        float currentModuleSum = 0;
        {
            for (int j = patternCharPosition; j <= symbolPos; j++)
                currentModuleSum = currentModuleSum + (pattern.getItem(j)).intValue();
        }

        // This average is raised by 10% when the mode's length value is zero. Only elements
        // strictly below the resulting cutoff are then averaged as narrow widths.
        float avgWhite = currentModuleSum / (symbolPos - patternCharPosition + 1);
        currentModuleSum = 0;
        int timesAvg = 0;

        {
            if (symbolLength == 0)
                avgWhite *= 1.10f; //10% lighter

            //Average only the values below the average
            for (int j = 0; j <= (symbolPos - patternCharPosition); j++)
                if ((pattern.getItem(patternCharPosition + j)).intValue() <
                        avgWhite)
                {
                    currentModuleSum = currentModuleSum + (pattern.getItem(patternCharPosition + j)).intValue();
                    timesAvg++;
                }
        }

        //The blank area must be wide enough compared to the narrow values
        if ((pattern.getItem(gapIndex)).intValue() >= (spaceLimitPercent * (currentModuleSum / timesAvg))) {
            // Reached when the gap is at least getScale times the narrow average. For the widths
            // 2, 2, 6, 2 the cutoff is 3 and the narrow average is 2, so with a scale of 10 the
            // gap must be at least 20.
            return true;
        }

        return false;
    }
}
