/*
 * Reads a grid of codewords from one image region. readCodewords locates reference points and
 * derives two pixel widths from their x distances. extractCodewords then samples every scan line
 * between the points, guesses where each codeword starts, and keeps candidates whose width fits.
 * It labels the inner candidates with the row number of the edge codewords, votes per row number,
 * and flattens the winners. detectDimensions supplies the grid size from votes over the edge
 * codewords, and its getBottom value is stored as position, which getRowIndicator returns once
 * getCodewords has run.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.collections.Map2;
import com.aspose.barcode.internal.ms.System.Math;
import java.util.Iterator;

class RowDecoder {

    private ImageSource image;
    private Rectangle2 geometry = new Rectangle2();
    /**
     * Zero until extractCodewords stores size.getBottom() in it.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    private void setPosition(int position) {
        this.position = position;
    }

    RowDecoder(ImageSource image, Rectangle2 geometry) {
        this.image = image;

        // Writes the argument into this instance's own Rectangle2 through copyTo instead of
        // keeping the caller's object.
        geometry.copyTo(this.geometry);
    }

    RowDecoder(ImageSource image, com.aspose.barcode.internal.ms.System.Drawing.Rectangle geometry) {
        this(image, new Rectangle2(geometry.getX(), geometry.getY(), geometry.getWidth(), geometry.getHeight()));
    }

    /**
     * The data codewords, as readCodewords reads them.
     */
    int[] getCodewords() {
        return readCodewords();
    }

    /**
     * The error correction level the row indicators give; set by getCodewords.
     */
    int getRowIndicator() {
        return getPosition();
    }

    int[] readCodewords() {
        RowPatternLocator locator = new RowPatternLocator(image, geometry.getBounds());
        DetectionResult detection = locator.detect();
        int columnCount = estimateColumnCount(detection);
        int rowCount = estimateRowCount(detection);

        CodewordCandidate[] codewordSuspects = extractCodewords(detection, columnCount, rowCount);

        // Slots without a candidate stay 0 in the returned array.
        int[] result = new int[codewordSuspects.length];
        for (int i = 0; i < codewordSuspects.length; i++) {
            if (codewordSuspects[i] != null)
                result[i] = codewordSuspects[i].getCodeword();
        }
        return result;
    }

    private CodewordCandidate[] extractCodewords(DetectionResult detection, int columnCount, int rowCount) {

        final int ROW_COUNT_OFFSET = 2;
        // Grid size taken from the edge-codeword votes. getTop() gives the inner codeword slots
        // per line and getRight() the number of row numbers kept, as they are used below.
        Bounds size = detectDimensions(detection, columnCount);

        final int startRow = detection.getPrimaryPoints()[0].getY();
        final int endRow = detection.getPrimaryPoints()[2].getY();

        final int lrc = 0;
        final int lbrc = size.getTop() + ROW_COUNT_OFFSET;

        // width is the number of scan lines, and height is the number of codeword slots along each
        // line: the inner slots plus two edge slots.
        final int width = endRow - startRow;
        final int height = lbrc - lrc;

        CodewordCandidate[][] codewords = new CodewordCandidate[height][width];
        int[][] patterns = new int[endRow - startRow][];

        // Run widths for each line, scanned from primary point 1's x to secondary point 0's x,
        // both shifted by the region's left edge, with the line offset by the region's top.
        for (int i = startRow; i < endRow; i++) {
            patterns[i - startRow] = IntArrayUtils.toIntArray(new LineScanner(detection.getPrimaryPoints()[1].getX() + geometry.getLeft(), i + geometry.getTop(),
                    detection.getSecondaryPoints()[0].getX() + geometry.getLeft(), i + geometry.getTop(), image, null).getPattern(image.getThreshold()));
        }

        for (int row = 0; row < size.getTop() + ROW_COUNT_OFFSET; row++) {
            for (int column = startRow; column < endRow; column++) {
                int[] pattern = patterns[column - startRow];
                // Slot 0 searches from x 0. Later slots start from the previous slot's codeword on
                // the same line, or from a projection when that codeword is missing.
                int predicatedBarX = 0;
                if (row > 0) {
                    int n = row - 1;
                    if (codewords[n][column - startRow] != null)
                        predicatedBarX = codewords[n][column - startRow].getStartX();
                    else {
                        // walk back to the nearest earlier column holding a codeword on this scan line
                        while (n >= 0 && codewords[n][column - startRow] == null) {
                            n--;
                        }

                        int previousX;
                        if (n == -1)
                            previousX = 0;
                        else
                            previousX = codewords[n][column - startRow].getStartX();
                        ++n;
                        // advance by the average codeword width for every column after it
                        predicatedBarX = (((columnCount + rowCount) / 2 * (row - n)) + previousX);
                    }
                }
                CodewordCandidate codeword = createCodeword(pattern, predicatedBarX);
                // A candidate failing isWidthInRange leaves the slot null. The two edge slots also
                // get a row number and are dropped when matchesBounds rejects them, the first slot
                // with false and the last with true.
                if (codeword.isWidthInRange(columnCount, rowCount)) {
                    if (row == 0 || row == size.getTop() + ROW_COUNT_OFFSET - 1)
                        codeword.computeRowNumber();
                    if (row == 0 && !codeword.matchesBounds(size, false)) {
                        codeword = null;
                    }
                    if (row == size.getTop() + ROW_COUNT_OFFSET - 1 && !codeword.matchesBounds(size, true)) {
                        codeword = null;
                    }
                    codewords[row][column - startRow] = codeword;
                }
            }
        }

        for (int column = 0; column < width; column++) {
            // Inner slots start at -1 and take the row number from the line's first edge slot,
            // then from its last edge slot, so the last one wins when both exist.
            for (int row = 1; row + 1 < height; row++) {
                if (codewords[row][column] != null) {
                    codewords[row][column].setRowNumber(-1);
                    if (codewords[0][column] != null) {
                        codewords[row][column].setRowNumber(codewords[0][column].getRowNumber());
                    }
                    if (codewords[height - 1][column] != null) {
                        codewords[row][column].setRowNumber(codewords[height - 1][column].getRowNumber());
                    }
                }
            }
        }

        // Reshapes the grid to [slots][row numbers], keeping one voted candidate per cell.
        codewords = sortCodewordsByColumn(codewords, height, width, size.getTop() + ROW_COUNT_OFFSET, size.getRight());

        CodewordCandidate[] result = new CodewordCandidate[size.getTop() * size.getRight()];


        // Edge slots are skipped. Row number r and inner slot s land at r * getTop() + s - 1; for
        // example, getTop() 4, r 2 and s 1 give index 8.
        for (int column = 0; column < size.getRight(); column++) {
            for (int row = 1; row < size.getTop() + 1; row++)
                result[column * size.getTop() + row - 1] = codewords[row][column];
        }

        setPosition(size.getBottom());

        return result;
    }

    private com.aspose.barcoderecognition.CodewordCandidate[][] sortCodewordsByColumn(com.aspose.barcoderecognition.CodewordCandidate[][] codewords, int height, int width, int sizeTop, int sizeRight) {
        ArrayList2<CodewordCandidate>[][] candidates = new ArrayList2[sizeTop][sizeRight];
        com.aspose.barcoderecognition.CodewordCandidate[][] result = new com.aspose.barcoderecognition.CodewordCandidate[sizeTop][sizeRight];
        for (int i = 0; i < sizeTop; i++) {
            for (int j = 0; j < sizeRight; j++) {
                candidates[i][j] = new ArrayList2<CodewordCandidate>();
            }
        }

        // Candidates are bucketed by slot and by row number; -1 and numbers at or beyond sizeRight
        // are left out.
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                if (codewords[i][j] != null && codewords[i][j].getRowNumber() != -1 &&
                        codewords[i][j].getRowNumber() < sizeRight)
                    candidates[i][codewords[i][j].getRowNumber()].addItem(codewords[i][j]);
            }
        }

        for (int i = 0; i < sizeTop; i++) {
            for (int j = 0; j < sizeRight; j++) {
                // findMostCommon picks one candidate from each bucket gathered across the scan
                // lines.
                result[i][j] = IntArrayUtils.findMostCommon(candidates[i][j]);
            }
        }
        return result;
    }


    /**
     * Samples every line from the top primary point to the bottom one across the full region
     * width. It reads one codeword at primary point 1's x and one an estimated width before
     * secondary point 0's x, then hands both sets to chooseDimensions.
     */
    private Bounds detectDimensions(DetectionResult detectionResults, int estimatedColumnCount) {
        int top = detectionResults.getPrimaryPoints()[0].getY();
        int bottom = detectionResults.getPrimaryPoints()[3].getY();
        CodewordCandidate[] firstDirection = new CodewordCandidate[bottom - top];
        CodewordCandidate[] secondDirection = new CodewordCandidate[bottom - top];
        int startColumn = detectionResults.getPrimaryPoints()[1].getX();
        int endColumn = detectionResults.getSecondaryPoints()[0].getX() - estimatedColumnCount;
        for (int i = top; i < bottom; i++) {
            LineScanner lineScanner = new LineScanner(geometry.getLeft(), i + geometry.getTop(), geometry.getRight(), i + geometry.getTop(), image, null);
            int[] pattern = IntArrayUtils.toIntArray(lineScanner.getPattern(image.getThreshold()));

            firstDirection[i - top] = createCodeword(pattern, startColumn);
            secondDirection[i - top] = createCodeword(pattern, endColumn);
        }
        return chooseDimensions(firstDirection, secondDirection);
    }


    private Bounds chooseDimensions(CodewordCandidate[] firstDirection, CodewordCandidate[] secondDirection) {
        Bounds firstApproximatedDimensions = computeDimensions(firstDirection);
        Bounds secondApproximatedDimensions = computeDimensions(secondDirection);
        // The second set is used only when the first is null or gives a zero from getTop() or
        // getRight(). findMostFrequent returns that zero for an empty vote map.
        return firstApproximatedDimensions == null || firstApproximatedDimensions.getTop() == 0 || firstApproximatedDimensions.getRight() == 0
                ? secondApproximatedDimensions : firstApproximatedDimensions;
    }

    private Bounds computeDimensions(CodewordCandidate[] codewords) {
        Map2<Integer, Integer> printerEncoding = new Map2<Integer, Integer>();
        Map2<Integer, Integer> realEncoding = new Map2<Integer, Integer>();
        Map2<Integer, Integer> parityData = new Map2<Integer, Integer>();
        Map2<Integer, Integer> clusterNumber = new Map2<Integer, Integer>();

        // Each nonzero codeword votes using its value modulo 30, sorted by its row number modulo
        // 3. For example, value 917 gives 17: a row remainder of 0 votes 52 in realEncoding, 1
        // votes 5 in clusterNumber and 2 in printerEncoding, and 2 votes 18 in parityData.
        for (CodewordCandidate cw : codewords) {
            if (cw.getCodeword() != 0) {

                cw.computeRowNumber();

                int rowNumber = cw.getCodeword() % 30;
                int realRowNumber = cw.getRowNumber() % 3;
                switch (realRowNumber) {
                    case 0:
                        incrementCount(realEncoding, rowNumber * 3 + 1);
                        break;
                    case 1:
                        incrementCount(clusterNumber, rowNumber / 3);
                        incrementCount(printerEncoding, rowNumber % 3);
                        break;
                    case 2:
                        incrementCount(parityData, rowNumber + 1);
                        break;
                }
            }
        }
        // Each field is the most voted key of its map, or 0 when that map got no votes.
        return new Bounds(findMostFrequent(parityData), findMostFrequent(clusterNumber),
                findMostFrequent(realEncoding), findMostFrequent(printerEncoding));
    }

    private void incrementCount(Map2<Integer, Integer> values, int key) {
        if (!values.containsKey(key)) {
            values.setItem(key, 0);
        }
        values.setItem(key, values.getItem(key) + 1);
    }

    /**
     * Ties go to the first key met in iteration, since only a strictly larger count replaces the
     * leader.
     */
    private int findMostFrequent(Map2<Integer, Integer> map) {
        int m = 0, maxValue = -1, max = 0;
        Pair<Integer, Integer>[] pairs = new Pair[map.getCount()];
        Iterator iterator = map.getKeys().iterator();
        while (iterator.hasNext()) {
            int k = (Integer) iterator.next();
            pairs[m++] = new Pair(k, map.getItem(k));
        }
        for (int i = 0; i < pairs.length; i++) {
            if (pairs[i].getSecond() > maxValue) {
                maxValue = pairs[i].getSecond();
                max = pairs[i].getFirst();
            }
        }
        return max;
    }

    private CodewordCandidate createCodeword(int[] pixels, int startPosition) {

        // startColumn is the pixel offset of the chosen run, the sum of all runs before it.
        int barIndex = IntArrayUtils.findBarIndex(pixels, startPosition);
        int startColumn = 0;
        for (int i = 0; i < barIndex; i++)
            startColumn += pixels[i];
        int[] codewordBitCount = sliceBits(pixels, barIndex);
        return new CodewordCandidate(codewordBitCount, startColumn);
    }

    /**
     * Takes up to eight runs from startPosition; near the end of the array the remaining entries
     * stay 0.
     */
    private int[] sliceBits(int[] pixels, int startPosition) {
        int sum = 0;
        final int CODEWORD_SIZE = 8;
        int[] result = new int[CODEWORD_SIZE];
        for (int i = 0; i < CODEWORD_SIZE; i++) {
            if ((i + startPosition) >= pixels.length)
                break;
            result[i] = pixels[i + startPosition];
            sum += result[i];
        }
        return result;
    }


    /**
     * Pixel distances between the reference point pairs, with the secondary pair scaled by 17/18
     * (36 becomes 34). This method takes the larger result, while estimateRowCount takes the
     * smaller. Their average later serves as the codeword width guess.
     */
    private int estimateColumnCount(DetectionResult detectionResults) {
        double estimate1 = Math.max(Math.abs(detectionResults.getPrimaryPoints()[0].getX() - detectionResults.getPrimaryPoints()[1].getX()),
                Math.abs(detectionResults.getPrimaryPoints()[3].getX() - detectionResults.getPrimaryPoints()[2].getX())) * 17 / 17;
        double estimate2 = Math.max(Math.abs(detectionResults.getSecondaryPoints()[0].getX() - detectionResults.getSecondaryPoints()[1].getX()),
                Math.abs(detectionResults.getSecondaryPoints()[3].getX() - detectionResults.getSecondaryPoints()[2].getX())) * 17 / 18;
        return (int) Math.max(estimate1, estimate2);
    }

    private int estimateRowCount(DetectionResult detectionResults) {
        double estimate1 = Math.min(Math.abs(detectionResults.getPrimaryPoints()[0].getX() - detectionResults.getPrimaryPoints()[1].getX()),
                Math.abs(detectionResults.getPrimaryPoints()[3].getX() - detectionResults.getPrimaryPoints()[2].getX())) * 17 / 17;
        double estimate2 = Math.min(Math.abs(detectionResults.getSecondaryPoints()[0].getX() - detectionResults.getSecondaryPoints()[1].getX()),
                Math.abs(detectionResults.getSecondaryPoints()[3].getX() - detectionResults.getSecondaryPoints()[2].getX())) * 17 / 18;

        return (int) Math.min(estimate1, estimate2);
    }
}
