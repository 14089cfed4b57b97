package com.aspose.barcoderecognition;

/**
 * One PDF417 symbol character read from eight run lengths (bar, space, ..., space) on a scan line:
 * its codeword, its cluster and, for a row indicator, the row number it names.
 */
class CodewordCandidate {

    private static final int MODULE_COUNT = 17;

    private final int[] runs;
    private final int startX;
    private final int width;
    private int codeword;
    private int cluster = -1;
    private int rowNumber = -1;

    /**
     * runs holds the eight run widths in pixels; startX is where the first bar starts on the line.
     */
    CodewordCandidate(int[] runs, int startX) {
        this.runs = runs;
        this.startX = startX;
        int sum = 0;
        for (int run : runs) {
            sum += run;
        }
        this.width = sum;
        decode();
    }

    /**
     * The codeword value, 0 to 928; 0 when the runs match no symbol character.
     */
    int getCodeword() {
        return codeword;
    }

    /**
     * The codeword value the candidates of one cell vote with.
     */
    int getScore() {
        return getCodeword();
    }

    /**
     * Where the next symbol character starts on the line: the first bar's x plus the width of the
     * eight runs.
     */
    int getStartX() {
        return startX + width;
    }

    int getRowNumber() {
        return rowNumber;
    }

    void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    /**
     * The width passes when it lies between the smallest and the largest codeword width the guards
     * give, widened by one module on each side.
     */
    boolean isWidthInRange(int maxWidth, int minWidth) {
        int low = minWidth - Math.max(1, minWidth / MODULE_COUNT);
        int high = maxWidth + Math.max(1, maxWidth / MODULE_COUNT);
        return width >= low && width <= high;
    }

    /**
     * A row indicator holds 30 * (row / 3) plus its data; the cluster (0, 3 or 6) gives row % 3.
     * Unread candidates get -1.
     */
    void computeRowNumber() {
        if (cluster < 0) {
            rowNumber = -1;
            return;
        }
        rowNumber = (codeword / 30) * 3 + cluster / 3;
    }

    /**
     * Checks the indicator's data (codeword % 30) against the symbol's size: size.getTop() data
     * columns, size.getBottom() error correction level and size.getRight() rows. The left
     * indicator carries rows, level and columns for row % 3 = 0, 1, 2; the right one columns, rows
     * and level.
     */
    boolean matchesBounds(Bounds size, boolean rightIndicator) {
        if (rowNumber < 0 || rowNumber >= size.getRight()) {
            return false;
        }
        int rows = size.getRight() - 1;
        int rowPart = rows / 3;
        int levelPart = size.getBottom() * 3 + rows % 3;
        int columnPart = size.getTop() - 1;
        int expected;
        switch (rowNumber % 3) {
            case 0:
                expected = rightIndicator ? columnPart : rowPart;
                break;
            case 1:
                expected = rightIndicator ? rowPart : levelPart;
                break;
            default:
                expected = rightIndicator ? levelPart : columnPart;
                break;
        }
        return codeword % 30 == expected;
    }

    /**
     * Scales the runs to 17 modules, takes the cluster from the bar widths and looks the widths up
     * in that cluster's table. Widths that do not round to 17 modules read as no codeword.
     */
    private void decode() {
        if (runs.length != 8 || width <= 0) {
            return;
        }
        int[] modules = new int[8];
        int total = 0;
        int pattern = 0;
        for (int i = 0; i < 8; i++) {
            int m = Math.round(runs[i] * (float) MODULE_COUNT / width);
            if (m < 1) {
                m = 1;
            }
            if (m > 6) {
                m = 6;
            }
            modules[i] = m;
            total += m;
            pattern = pattern * 10 + m;
        }
        if (total != MODULE_COUNT) {
            return;
        }
        int clusterValue = ((modules[0] - modules[2] + modules[4] - modules[6]) % 9 + 9) % 9;
        int value = Pdf417CodewordTables.decode(pattern, clusterValue);
        if (value < 0) {
            return;
        }
        codeword = value;
        cluster = clusterValue;
    }
}
