/*
 * Maps scanned rows of a PDF417-family symbol to codeword values through the lookup tables in
 * BarcodeTables. decodeRow splits each grid row into 10-module and 17-module pieces as its pattern
 * dictates, turns each piece into run lengths, and matches them to the nearest known pattern. The
 * leading 10-module piece yields a value whose cluster index, 0, 3 or 6, picks the table used for
 * that row's codewords.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.ms.System.MemoryStream;

class Pdf417Util {
    /**
     * Values 1 to 52 cycle through indexes 0, 3 and 6: 1 gives 0, 2 gives 3, 3 gives 6, 4 gives 0
     * again, and 52 gives 0. Anything outside that range gives -1.
     */
    public static int getClusterIndex(int clusterValue) {
        if (clusterValue < 1 || clusterValue > 52) {
            return -1;
        }
        return (clusterValue - 1) % 3 * 3;
    }

    /**
     * Snaps the run lengths to the closest pattern from BarcodeTables.extraPatterns and returns
     * its index for the given cluster index, or -1 when nothing matches.
     */
    public static int decodeCluster(Integer[] row, int clusterIndex) {
        IntList list = new IntList(MemoryStream.toList(row));
        IntListSet patterns = new IntListSet();
        for (BarcodeTables.SequenceEntry entry : BarcodeTables.extraPatterns) {
            patterns.add(new IntList((entry.getPattern())));
        }
        var input = NearestPatternMatcher.matchPattern(list, patterns);
        if (input == null) {
            return -1;
        }
        return BarcodeTables.extraPatterns.findIndex(input.toArray(new Integer[0]), clusterIndex);
    }

    /**
     * Index 0, 3 or 6 selects the matching offset table, and any other index keeps the newly built
     * list. Returns the matched pattern's index in that table, or -1 when no pattern matches.
     */
    public static int decodeByTable(Integer[] row, int clusterIndex) {
        BarcodeTables.PatternList table = new BarcodeTables.PatternList();
        if (clusterIndex == 0) {
            table = BarcodeTables.offset0Patterns;
        }
        if (clusterIndex == 3) {
            table = BarcodeTables.offset3Patterns;
        }
        if (clusterIndex == 6) {
            table = BarcodeTables.offset6Patterns;
        }
        IntList list = new IntList(MemoryStream.toList(row));
        IntListSet patterns = new IntListSet();
        for (BarcodeTables.Pattern entry : table) {
            patterns.add(new IntList((entry.getWidths())));
        }
        var input = NearestPatternMatcher.matchPattern(list, patterns);
        if (input == null) {
            return -1;
        }
        return table.findPatternIndex(input.toArray(new Integer[0]));
    }

    /**
     * Finds an entry whose code equals cluster, then the first position of codeword in its widths
     * array, and returns the spaces value at that position. Returns -1 when no entry has both.
     */
    public static int findCodeword(int cluster, int codeword) {
        for (BarcodeTables.Entry entry : BarcodeTables.entries) {
            if (entry.getCode() != cluster) continue;
            for (int i = 0; i < entry.getWidths().length; ++i) {
                if (entry.getWidths()[i] != codeword) continue;
                return entry.getSpaces()[i];
            }
        }
        return -1;
    }

    /**
     * Widths array of the first entry with the given code, or null when none has it.
     */
    public static int[] getClusterValues(int cluster) {
        for (BarcodeTables.Entry entry : BarcodeTables.entries) {
            if (entry.getCode() != cluster) {
                continue;
            }
            return entry.getWidths();
        }
        return null;
    }

    // the pattern lists 10-module row address parts (0) and 17-module codewords (1)
    public static IntList decodeRow(BitMatrix cellGrid, DetectedRegion pattern) {
        // Returns null unless the pattern's module widths add up to the grid width; for example,
        // pattern {0, 1, 1, 0} needs 10 + 17 + 17 + 10 = 54 columns.
        int[] clusters = pattern.pattern;
        int sumPattern = 0;
        for (int x : clusters) {
            if (x == 0) {
                sumPattern += 10;
                continue;
            }
            if (x != 1) continue;
            sumPattern += 17;
        }
        if (sumPattern != cellGrid.getColumnCount()) {
            return null;
        }
        // Codewords of all rows are appended to one list, row by row and left to right.
        IntList codes = new IntList();
        for (int i = 0; i < cellGrid.getRowCount(); ++i) {
            int nextCluster;
            int x = 0;
            int clusterIndex = -1;
            // Runs until both the column and the pattern index are past their ends. For a pattern
            // of only 0s and 1s, the width check above makes both reach their ends together.
            for (int k = 0; !(x >= cellGrid.getColumnCount() && k >= clusters.length); ++k) {
                IntList bars;
                int n;
                int blackCount;
                int y;
                // The first piece of each row is always read as 10 modules and decoded as a
                // row-address value. If it gives no valid cluster index, the rest of that row is
                // skipped.
                if (k == 0) {
                    y = 0;
                    bars = new IntList();
                    // Builds run lengths, starting a new run each time the module colour changes.
                    for (n = x; n < x + 10; ++n) {
                        blackCount = cellGrid.isSet(i, n) ? 1 : 0;
                        if (bars.size() == 0) {
                            bars.add(blackCount);
                        } else if (y != (blackCount > 0 ? 1 : 0)) {
                            bars.add(1);
                        } else {
                            bars.set(bars.size() - 1, (int) bars.get(bars.size() - 1) + 1);
                        }
                        y = blackCount > 0 ? 1 : 0;
                    }
                    var cluster = decodeCluster(bars.toArray(new Integer[0]), 0);
                    clusterIndex = getClusterIndex(cluster);
                    if (cluster < 0 || clusterIndex < 0) {
                        break;
                    }
                }
                if (clusters[k] == 1) {
                    y = 0;
                    bars = new IntList();
                    for (n = x; n < x + 17; ++n) {
                        blackCount = cellGrid.isSet(i, n) ? 1 : 0;
                        if (bars.size() == 0) {
                            bars.add(blackCount);
                        } else if (y != (blackCount > 0 ? 1 : 0)) {
                            bars.add(1);
                        } else {
                            bars.set(bars.size() - 1, (int) bars.get(bars.size() - 1) + 1);
                        }
                        y = blackCount > 0 ? 1 : 0;
                    }
                    // An unmatched 17-module piece still adds a 0, so each codeword position in
                    // the row keeps an entry.
                    nextCluster = decodeByTable(bars.toArray(new Integer[0]), clusterIndex);
                    codes.add(nextCluster < 0 ? 0 : nextCluster);
                }
                // Moves the column past the piece just handled: 10 modules for a 0 and 17 for a 1.
                if (clusters[k] == 0) {
                    x += 10;
                    continue;
                }
                if (clusters[k] != 1) continue;
                x += 17;
            }
        }
        return codes;
    }
}
