package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.MathHelper;

/**
 * EAN/UPC supplement scanner (read type Supplement): finds the 2- or 5-digit add-on by its start
 * pattern (a wide quiet zone, two narrow elements and one of double width) on the row's runs.
 */
class StartPatternScanner {
    /**
     * Adds every add-on found on the row and returns how many were added. Each search restarts one
     * run after the previous result's end.
     */
    static int readAll(PatternRange row) {
        int count = 0;
        int start = 0;
        BarcodeResult result;
        while ((result = findStartPattern(row, start)) != null) {
            start = result.lastIndex + 1;
            row.add(result);
            count++;
        }
        return count;
    }

    /**
     * Slides one run at a time and needs at least 13 runs from the start position. Returns the
     * first position that both matches the start test and decodes, or null when the runs are used
     * up.
     */
    private static BarcodeResult findStartPattern(PatternRange row, int start) {
        IntList runs = row.getPattern(row.size2());
        while (start + 13 <= runs.size()) {
            int width1 = runs.get(start);
            int width2 = runs.get(start + 1);
            int width3 = runs.get(start + 2);
            int width4 = runs.get(start + 3);
            // Example: widths 12, 1, 1, 2 give average 1.0 and deviation |2 - 2.0| = 0.
            float average = (width2 + width3) / 2.0F;
            float deviation = Math.abs(width4 - 2.0F * average);
            if (deviation < 0.3D * average && width1 > average * 6.0F) {
                BarcodeResult result = decodeCandidate(start, runs);
                if (result != null)
                    return result;
            }
            start++;
        }
        return null;
    }

    /**
     * Treats the first run as the quiet zone and reads at most 33 following widths; the first
     * three are the start elements.
     */
    private static BarcodeResult decodeCandidate(int start, IntList runs) {
        int index = start;
        if (index + 12 > runs.size())
            return null;
        int guardWidth = runs.get(index++);
        IntList widths = new IntList();
        while (index < runs.size() && widths.size() <= 32)
            widths.add(runs.get(index++));
        if (widths.size() < 13)
            return null;
        // The three start widths span four modules; the quiet zone must be at least six.
        float moduleWidth = (widths.get(0) + widths.get(1) + widths.get(2)) / 4.0F;
        if (guardWidth < 6.0F * moduleWidth)
            return null;

        int position = 3;
        StringBuilder digits = new StringBuilder();
        while (true) {
            char[] digit = new char[1];
            // Each digit comes from four widths; a group that does not decode rejects the whole
            // candidate.
            if (!decodeGroup(widths, position, moduleWidth, digit))
                return null;
            digits.append(digit[0]);
            position += 4;
            // Two digits followed by a wide element end a 2-digit add-on.
            if (digits.length() == 2 && widths.get(position) > 6.0F * moduleWidth)
                return createResult(digits, start + 1, start + position);
            // Five digits are the limit and need a wide end element too.
            if (digits.length() == 5) {
                if (position + 1 > widths.size() || widths.get(position) <= 6.0F * moduleWidth)
                    return null;
                return createResult(digits, start + 1, start + position);
            }
            // Two one-module separators and the next four-width group must follow.
            if (position + 6 >= widths.size())
                return null;
            double tolerance = MathHelper.round(0.3D * moduleWidth, 2) + 0.1D;
            if (Math.abs(widths.get(position) - moduleWidth) > tolerance
                    || Math.abs(widths.get(position + 1) - moduleWidth) > tolerance)
                return null;
            position += 2;
        }
    }

    private static BarcodeResult createResult(StringBuilder values, int first, int last) {
        BarcodeResult result = new BarcodeResult(toDigits(values), first, last, '\u0080', '\u0081', 562949953421312L);
        result.setConfidence(100.0F);
        return result;
    }

    /**
     * Removes the 0/10/20 parity offset from each value and turns it into a digit, e.g. 13 becomes
     * '3'.
     */
    private static String toDigits(StringBuilder values) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < values.length(); i++) {
            int value = values.charAt(i);
            digits.append((char) ('0' + value % 10));
        }
        return digits.toString();
    }

    /**
     * Rounds each width to whole modules (5 at module 2.0 gives 3) and looks the group up in the
     * EAN digit table.
     */
    private static boolean decodeGroup(IntList widths, int offset, float moduleWidth, char[] digit) {
        IntList modules = new IntList();
        for (int i = offset; i < offset + 4 && i < widths.size(); i++)
            modules.add((int) (widths.get(i) / moduleWidth + 0.5));
        return SingletonProvider.getEan13Decoder().matchTable(modules, 1, digit);
    }
}
