/*
 * Reads barcode candidates from one row of run widths, using a CharacterSetDecoder that supplies
 * the patterns and geometry. decodeRow finds a start pattern and checks the quiet zone before it.
 * It then walks the row character by character with readCharacter, trying data, extension and stop
 * reads at each step, and scores an accepted symbol with matchScore. readCharacter and
 * ensureBlankArea both scale run widths with estimateModuleWidth.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.ms.System.MathHelper;
import com.aspose.barcode.internal.ms.lang.ObjectCast;
import net.sf.retrotranslator.runtime.java.lang._Character;
import net.sf.retrotranslator.runtime.java.lang._Float;
import net.sf.retrotranslator.runtime.java.lang._Integer;

class ReaderRegistry extends LinearReader {
    private static ReaderRegistry instance;
    /**
     * Class objects for TableDecoder and CornerScanLine, cached on first use for tryCast.
     */
    static Class tableDecoderClass;
    static Class cornerScanLineClass;

    protected long getDecodeType() {
        return 422212465107712L;
    }

    /**
     * Creates the shared instance on first call and returns it on every later call.
     */
    public static ReaderRegistry getInstance() {
        ReaderRegistry rowReader = instance;
        if (rowReader == null) {
            ReaderRegistry created = new ReaderRegistry();
            rowReader = created;
            instance = created;
        }
        return rowReader;
    }

    private ReaderRegistry() {
    }

    /**
     * Keeps searching after each accepted symbol, so when a row holds several symbols the last one
     * found is returned, or null if none is found.
     */
    BarcodeCandidate decodeRow(ScanContext scanContext, CharacterSetDecoder characterSetDecoder, IntList runs, float presetConfidence) {
        BarcodeCandidate barcodeCandidate = null;
        int run = 0;
        while ((run = findStartPattern(runs, run, characterSetDecoder)) >= 0) {
            IntList matched = new IntList();
            IntList[] patternOut = {null};
            char[] charOut = {'\0'};
            readCharacter(runs, run, characterSetDecoder, 0, patternOut, charOut);
            IntList pattern = patternOut[0];
            char startChar = charOut[0];
            // The start is read in mode 0. A start too close to the row end to fit getNarrowWidth
            // runs ends the whole scan rather than moving on to later starts.
            if (run + characterSetDecoder.getNarrowWidth() > runs.size()) {
                break;
            }
            matched.addRange(pattern);
            boolean found = false;
            int length = characterSetDecoder.getCharSymbolLength(startChar);
            if (length <= 0) {
                break;
            }
            boolean extAlso = false;
            if (hasStartQuietZone(runs, run, run + length - 1, characterSetDecoder)) {
                char currentChar = startChar;
                int position = run;
                ObjectList<Character> chars = new ObjectList<>();
                while (true) {
                    int symbolLength = characterSetDecoder.getCharSymbolLength(currentChar);
                    if (symbolLength <= 0) {
                        break;
                    }
                    // Each step moves past the current character: its symbol length plus its
                    // weight, counted in runs.
                    position += symbolLength + characterSetDecoder.getCharWeight(currentChar);
                    if (position >= runs.size()) {
                        break;
                    }
                    // data character; mode 4 once an extended character has been read
                    patternOut[0] = pattern;
                    char[] dataCharOut = {'\0'};
                    // The extension read (mode 2) and the stop read (mode 5) below look at the
                    // same runs as this data read.
                    boolean isData = readCharacter(runs, position, characterSetDecoder, extAlso ? 4 : 3, patternOut, dataCharOut);
                    IntList dataPattern = patternOut[0];
                    char dataChar = dataCharOut[0];
                    if (isData) {
                        matched.addRange(dataPattern);
                    }
                    patternOut[0] = dataPattern;
                    char[] extCharOut = {'\0'};
                    boolean isExt = readCharacter(runs, position, characterSetDecoder, 2, patternOut, extCharOut);
                    pattern = patternOut[0];
                    char extChar = extCharOut[0];
                    if (isExt) {
                        extAlso = true;
                        if (!isData) {
                            matched.addRange(pattern);
                        }
                    }
                    IntList[] stopPatternOut = {null};
                    char[] stopCharOut = {'\0'};
                    boolean isStop = readCharacter(runs, position, characterSetDecoder, 5, stopPatternOut, stopCharOut);
                    IntList stopPattern = stopPatternOut[0];
                    char stopChar = stopCharOut[0];
                    // A symbol is accepted only when an extension character has been seen and at
                    // least one data character was collected. The span from the start must also
                    // reach getNarrowWidth runs, and the runs must read as a stop but not as data.
                    if (extAlso && position + characterSetDecoder.getBarWidth() - run >= characterSetDecoder.getNarrowWidth() && isStop && !isData && chars.size() > 0) {
                        if (hasStopQuietZone(runs, position, position + characterSetDecoder.getBarWidth() - 1, characterSetDecoder) && chars.size() != 0) {
                            matched.addRange(stopPattern);
                            found = true;
                            // The candidate spans from the start run to the last run of the stop
                            // pattern, and the next search resumes just after it.
                            barcodeCandidate = new BarcodeCandidate(chars.toArray(new Character[0]), run, position + characterSetDecoder.getBarWidth() - 1, startChar, stopChar,
                                    characterSetDecoder.getTypeId());
                            barcodeCandidate.setConfidence(presetConfidence > 0.0F ? presetConfidence : matchScore(runs, run, position + characterSetDecoder.getBarWidth() - 1, matched, characterSetDecoder));
                            CornerScanLine cornerScanLine = (CornerScanLine) ObjectCast.tryCast(scanContext, cornerScanLineClass != null ? cornerScanLineClass : (cornerScanLineClass = new CornerScanLine[0].getClass().getComponentType()));
                            if (cornerScanLine != null) {
                                barcodeCandidate.setRegion(cornerScanLine.getRegion());
                            }
                            // Region and corner flag are set from the scan context only when it is
                            // a CornerScanLine.
                            barcodeCandidate.setCornerScanned(cornerScanLine != null);
                            run = position + characterSetDecoder.getBarWidth();
                        }
                        break;
                    }
                    // Data takes precedence: its character is collected and becomes the next
                    // step's current character. An extension character only steers the next step
                    // and is not collected.
                    if (isData) {
                        currentChar = dataChar;
                        chars.addItem(_Character.valueOf(dataChar));
                        continue;
                    }
                    if (!isExt) {
                        break;
                    }
                    currentChar = extChar;
                }
            }
            if (!found) {
                run++;
            }
        }
        return barcodeCandidate;
    }

    /**
     * Reads one character of the given mode: mode 0 uses getSpaceWidth runs, modes 1, 3 and 4 use
     * getSymbolCount, mode 5 uses getBarWidth, and mode 2 uses the TableDecoder pattern width; any
     * other mode throws. On failure patternOut is left empty.
     */
    boolean readCharacter(IntList runs, int position, CharacterSetDecoder characterSetDecoder, int mode, IntList[] patternOut, char[] charOut) {
        patternOut[0] = new IntList();
        charOut[0] = '\0';
        float maxSize = characterSetDecoder.getMaxSize();
        int barCount;
        int wideCount;
        int narrowCount;
        if (mode == 0) {
            barCount = characterSetDecoder.getSpaceWidth();
            wideCount = characterSetDecoder.getStopWidth();
            narrowCount = characterSetDecoder.getCheckWidth();
        } else if (mode == 1 || mode == 3 || mode == 4) {
            barCount = characterSetDecoder.getSymbolCount();
            wideCount = characterSetDecoder.getPatternCount();
            narrowCount = characterSetDecoder.getStartWidth();
        } else if (mode == 5) {
            barCount = characterSetDecoder.getBarWidth();
            wideCount = characterSetDecoder.getQuietWidth();
            narrowCount = characterSetDecoder.getGuardWidth();
        } else if (mode == 2) {
            barCount = ((TableDecoder) ObjectCast.tryCast(characterSetDecoder, tableDecoderClass != null ? tableDecoderClass : (tableDecoderClass = new TableDecoder[0].getClass().getComponentType()))).getPatternWidth();
            wideCount = characterSetDecoder.getPatternCount();
            narrowCount = characterSetDecoder.getStartWidth();
        } else {
            throw new BarCodeRecognitionException("NextChar - incorrect mode.");
        }
        if (position + barCount > runs.size()) {
            return false;
        }
        int[] widths = new int[barCount];
        for (int k = 0; k < barCount; k++) {
            widths[k] = runs.getItem(position + k);
        }
        float moduleWidth = estimateModuleWidth(barCount, widths, narrowCount, wideCount);
        // convert each run width into a count of modules
        for (int k = 0; k < barCount; k++) {
            int modules = 0;
            float width = widths[k];
            // Any run wider than maxSize modules rejects the character; with a module of 4 and a
            // maxSize of 3.2, that is any run above 12.8.
            if (width > moduleWidth * maxSize) {
                return false;
            }
            // Counts whole modules, then adds one more when the remainder is within half a module
            // of a full one. With a module of 4, widths 8, 9 and 11 give 2, 2 and 3.
            for (; width > moduleWidth; width -= moduleWidth) {
                modules++;
            }
            if (MathHelper.abs(width - moduleWidth) < moduleWidth * 0.5F) {
                modules++;
            }
            patternOut[0].addItem(_Integer.valueOf(modules));
        }
        if (characterSetDecoder.decodeRun(patternOut[0], mode, charOut)) {
            return true;
        }
        patternOut[0] = new IntList();
        return false;
    }

    /**
     * Scores, as a percentage, how closely the measured runs follow the expected module pattern.
     * Both lists are cut to their common length. The measured total divided by the expected module
     * total gives the width per module, and each run's deviation from its expected width is
     * summed. For example, runs 5, 7, 4 against 1, 2, 1 give a total of 16, a ratio of 4,
     * deviations 1+1+0 = 2 and a score of (1 - 2/16) * 100 = 87.5.
     */
    float matchScore(IntList runs, int start, int end, IntList pattern, CharacterSetDecoder characterSetDecoder) {
        IntList measured = runs.getRange(start, end);
        IntList expected = pattern;
        if (measured.size() != expected.size()) {
            int common = MathHelper.min(measured.size(), expected.size());
            if (measured.size() > common) {
                measured.removeRangeAt(common, measured.size() - common);
            }
            if (expected.size() > common) {
                expected.removeRangeAt(common, expected.size() - common);
            }
        }
        int total = measured.sum();
        float ratio = (float) total / expected.sum().intValue();
        FloatList deviations = new FloatList();
        int count = MathHelper.min(measured.size(), expected.size());
        for (int k = 0; k < count; k++) {
            deviations.addItem(_Float.valueOf((float) MathHelper.sqrt((float) MathHelper.pow(measured.getItem(k)
                    .intValue() - expected.getItem(k).intValue() * ratio, 2.0))));
        }
        return (1.0F - deviations.sum() / total) * 100.0F;
    }

    // checks that the run at blankIndex is wide enough to be a quiet zone
    boolean ensureBlankArea(IntList runs, int start, int end, int blankIndex, CharacterSetDecoder characterSetDecoder, int mode) {
        float thresholdRatio = characterSetDecoder.getThresholdRatio();
        int wideCount;
        int narrowCount;
        // The mode only selects the narrow and wide counts for the module estimate. A mode other
        // than 0 or 5 throws, even when an edge case below would pass.
        if (mode == 0) {
            wideCount = characterSetDecoder.getStopWidth();
            narrowCount = characterSetDecoder.getCheckWidth();
        } else if (mode == 5) {
            wideCount = characterSetDecoder.getGuardWidth();
            narrowCount = characterSetDecoder.getGuardWidth();
        } else {
            throw new BarCodeRecognitionException("EnsureBlankArea - incorrect mode.");
        }
        // These cases pass without measuring: the blank lies before the first run with start 0,
        // the blank is the first run with start 1, the symbol ends at one of the last two runs, or
        // the run after the blank has zero width.
        if (start == 0 && blankIndex == -1) {
            return true;
        }
        if (start == 1 && blankIndex == 0) {
            return true;
        }
        if (end == runs.size() - 2 || (end == runs.size() - 1 && blankIndex == runs.size())) {
            return true;
        }
        if (blankIndex + 1 < runs.size() && runs.getItem(blankIndex + 1).intValue() == 0) {
            return true;
        }
        int count = end - start + 1;
        int[] widths = new int[count];
        for (int k = 0; k < count; k++) {
            widths[k] = runs.getItem(start + k);
        }
        float moduleWidth = estimateModuleWidth(count, widths, narrowCount, wideCount);
        // Otherwise the blank must reach thresholdRatio module widths of the symbol's runs; with a
        // ratio of 6 and a module of 4, that is 24.
        if (runs.getItem(blankIndex).intValue() >= thresholdRatio * moduleWidth) {
            return true;
        }
        return false;
    }

    // averages the narrowest runs to estimate the width of a single module
    private static float estimateModuleWidth(int count, int[] widths, int narrowCount, int wideCount) {
        int[] order = new int[count];
        int[] sorted = new int[count];
        for (int k = 0; k < count; k++) {
            order[k] = k;
            sorted[k] = widths[k];
        }
        for (int k = 0; k < count; k++) {
            for (int l = k; l < count; l++) {
                if (sorted[l] < sorted[k]) {
                    int width = sorted[k];
                    sorted[k] = sorted[l];
                    sorted[l] = width;
                    int index = order[k];
                    order[k] = order[l];
                    order[l] = index;
                }
            }
        }
        float moduleWidth = widths[order[0]];
        // Only the narrowCount narrowest runs are considered. Each is folded in only if it is
        // under 1.2 times the running estimate, which halves the weight of earlier runs. For
        // example, 10, 11, 30 with a narrowCount of 2 give (10+11)/2 = 10.5, while 10, 13 keep 10.
        for (int k = 1; k < narrowCount; k++) {
            if (widths[order[k]] < moduleWidth * 1.2F) {
                moduleWidth = (moduleWidth + widths[order[k]]) / 2.0F;
            }
        }
        // wideCount matters only here: when both counts are zero the estimate shrinks by 10%, and
        // when every run is counted as narrow it grows by 10%.
        if (wideCount == 0 && narrowCount == 0) {
            moduleWidth *= 0.9F;
        } else if (narrowCount == count) {
            moduleWidth *= 1.1F;
        }
        return moduleWidth;
    }
}
