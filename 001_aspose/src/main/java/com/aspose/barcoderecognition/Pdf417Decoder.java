/*
 * Reads PDF417 codewords from a rectangle of the image. decode locates the guards, estimates
 * codeword width from the guard widths, and votes for the symbol's metadata from the row-indicator
 * codewords on each scan line. It then splits each scan line between the guards into codewords
 * column by column, gives each data codeword the row index of its line's indicators, keeps one
 * codeword per row and column, and returns their values row-major. The security level is set only
 * once decode has run.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.render.RectangleInt;
import com.aspose.barcode.internal.core.MathUtil;

class Pdf417Decoder
{
    private DecodeContext image;
    /**
     * Holds a copy of the constructor's rectangle; guard coordinates are offset by its origin
     * before the image is sampled.
     */
    private RectangleInt sampler = new RectangleInt();
    /**
     * Zero until decode runs, then taken from the row-indicator metadata.
     */
    private int securityLevel;

    public int getSecurityLevel()
    {
        return securityLevel;
    }

    private void setSecurityLevel(int value)
    {
        securityLevel = value;
    }

    Pdf417Decoder(DecodeContext image, RectangleInt rect)
    {
        this.image = image;
        rect.copyTo(this.sampler);
    }

    int[] decode()
    {
        GuardFinder guardFinder = new GuardFinder(image, sampler.getSize());
        DetectionResult findGuards = guardFinder.locateGuards();

        int dimentionTop = estimateTopDimension(findGuards);
        int dimentionBottom = estimateBottomDimension(findGuards);

        Codeword[] codewords = detectCodewords(findGuards, dimentionTop, dimentionBottom);

        // Cells without a codeword stay 0, so the array length is always data columns times rows.
        int[] codes = new int[codewords.length];
        for (int i = 0; i < codewords.length; i++)
            if (codewords[i] != null)
                codes[i] = codewords[i].getValue();
        return codes;
    }

    private Codeword[] detectCodewords(DetectionResult result, int dimensionTop, int dimensionBottom)
    {
        Dimensions indexor = detectMetadata(result, dimensionTop);
        // Scan lines run from the y of the first top corner up to, not including, the y of the
        // third; equal values read no line.
        int startPosition = result.getTopCorners()[0].getY();
        int stopPosition = result.getTopCorners()[2].getY();
        // data columns plus the left and right row indicators
        int columns = indexor.getColumnCount() + 2;
        int lineCount = stopPosition - startPosition;
        // Indexed [column][scan line]: the first index runs over the indicator
        // and data columns.
        Codeword[][] table = new Codeword[columns][lineCount];
        int[][] lines = new int[stopPosition - startPosition][];
        for (int i = startPosition; i < stopPosition; i++)
        {
            // Each line starts at the x where detectMetadata reads the left indicator and ends
            // where that method places the right guard, so startX 0 below is the left indicator's
            // first pixel.
            BarSegment line = new BarSegment(result.getTopCorners()[1].getX() + sampler.getX(),
				i + sampler.getY(),
				result.getBottomCorners()[0].getX() + sampler.getX(),
				i + sampler.getY(),
				image, null);
            lines[i - startPosition] = RunUtil.toRunLengths(line.sample(image.getPixels()));
        }
        for (int i = 0; i < columns; i++)
        {
            for (int j = startPosition; j < stopPosition; j++)
            {
                int[] colLine = lines[j - startPosition];
                // Column 0 starts at the line's first pixel; each later column starts where the
                // previous column's codeword on the same line ended.
                int startX = 0;
                if (i > 0)
                {
                    if (table[i - 1][j - startPosition] != null)
                        startX = table[i - 1][j - startPosition].getEndPosition();
                    else
                    {
                        // step back to the last column that held a codeword and estimate the gap
                        int prevColumn = i - 1;
                        while (prevColumn >= 0 && (table[prevColumn][j - startPosition] == null))
                        {
                            prevColumn--;
                        }
                        int prevEnd = (prevColumn == -1) ? 0 : table[prevColumn][j - startPosition].getEndPosition();
                        // With estimates 34 and 30 (average 32) and the last codeword, in column
                        // 1, ending at 120, column 4 starts at 120 + 32 * (4 - 2) = 184; if no
                        // earlier column held one, it starts at 32 * 4.
                        startX = prevEnd + (((dimensionTop + dimensionBottom) / 2) * (i - (prevColumn + 1)));
                    }
                }
                Codeword word = createCodeword(colLine, startX);
                // Codewords that fail isWidthInRange against the two estimates are not stored,
                // leaving the cell null for this line.
                if (word.isWidthInRange(dimensionTop, dimensionBottom))
                {
                    if ((i == 0) || (i == (columns - 1)))
                    {
                        // Only indicator codewords compute their row index here; data codewords
                        // take theirs from these below.
                        word.computeRowIndex();
                    }
                    // The left indicator is checked with false and the right with true; a failing
                    // codeword is dropped so it gives no row index.
                    if ((i == 0) && !word.matchesIndicator(indexor, false))
                    {
                        word = null;
                    }
                    if ((i == (columns - 1)) && !word.matchesIndicator(indexor, true))
                    {
                        word = null;
                    }
                    table[i][j - startPosition] = word;
                }
            }
        }
        // take the row index of each data codeword from the row indicators of its scan line
        for (int k = 0; k < lineCount; k++)
        {
            for (int m = 1; m + 1 < columns; m++)
            {
                if (table[m][k] != null)
                {
                    // Starts at -1; the right indicator, when present, overrides the left, and a
                    // codeword with neither stays -1 and is ignored by groupByColumn.
                    table[m][k].setRowIndex(-1);
                    if (table[0][k] != null)
                    {
                        table[m][k].setRowIndex(table[0][k].getRowIndex());
                    }
                    if (table[columns - 1][k] != null)
                    {
                        table[m][k].setRowIndex(table[columns - 1][k].getRowIndex());
                    }
                }
            }
        }
        // rows receives the column count and cols the line count, matching table's [column][line]
        // layout.
        Codeword[][] codewordsZipped = groupByColumn(table, columns, lineCount, indexor.getColumnCount() + 2, indexor.getRowCount());
        Codeword[] codewords = new Codeword[indexor.getColumnCount() * indexor.getRowCount()];

        // row walks rows and column walks data columns, giving row-major order:
        // with 5 columns, row 2, column 3 lands at 2 * 5 + 2 = 12.
        for (int row = 0; row < indexor.getRowCount(); row++)
        {
            for (int column = 1; column < indexor.getColumnCount() + 1; column++)
            {
                codewords[row * indexor.getColumnCount() + (column - 1)] = codewordsZipped[column][row];
            }
        }
        setSecurityLevel(indexor.getSecurityLevel());
        return codewords;
    }

    /**
     * Sorts each stored codeword into a bucket by column and row index, dropping those with row
     * index -1 or at least d2, then RunUtil.selectCodeword reduces each bucket to the one codeword
     * kept for that cell; rows must not exceed d1.
     */
    @SuppressWarnings("unchecked")
    private Codeword[][] groupByColumn(Codeword[][] table, int rows, int cols, int d1, int d2)
    {
        ObjectList<Codeword>[][] buckets = new ObjectList[d1][d2];
        for (int i = 0; i < d1; i++)
            for (int k = 0; k < d2; k++)
                buckets[i][k] = new ObjectList<Codeword>();

        for (int i = 0; i < rows; i++)
        {
            for (int k = 0; k < cols; k++)
            {
                if (table[i][k] != null && table[i][k].getRowIndex() != -1 && table[i][k].getRowIndex() < d2)
                    buckets[i][table[i][k].getRowIndex()].add(table[i][k]);
            }
        }

        Codeword[][] result = new Codeword[d1][d2];
        for (int i = 0; i < d1; i++)
            for (int k = 0; k < d2; k++)
                result[i][k] = RunUtil.selectCodeword(buckets[i][k]);
        return result;
    }

    /**
     * Samples full-width lines across the sampler from the first top corner's y to the fourth's,
     * reading one codeword at the left indicator's x and one a width of dimension left of
     * bottomCorners[0].x; x values are relative to the sampler because each line starts at its
     * left edge.
     */
    private Dimensions detectMetadata(DetectionResult result, int dimension)
    {
        int startPos = result.getTopCorners()[0].getY();
        int stopPos = result.getTopCorners()[3].getY();
        Codeword[] leftWords = new Codeword[stopPos - startPos];
        Codeword[] rightWords = new Codeword[stopPos - startPos];
        int leftX = result.getTopCorners()[1].getX();
        int rightX = result.getBottomCorners()[0].getX() - dimension;
        for (int i = startPos; i < stopPos; i++)
        {
            BarSegment line
				= new BarSegment(sampler.getX(),
					i + sampler.getY(),
					sampler.getRight(),
					i + sampler.getY(),
					image, null);
            int[] line2 = RunUtil.toRunLengths(line.sample(image.getPixels()));
            leftWords[i - startPos] = createCodeword(line2, leftX);
            rightWords[i - startPos] = createCodeword(line2, rightX);
        }
        return pickMetadata(leftWords, rightWords);
    }

    /**
     * The left indicators' metadata wins; the right side's is used only when buildMetadata gives
     * null for the left.
     */
    private Dimensions pickMetadata(Codeword[] codewords1, Codeword[] codewords2)
    {
        Dimensions indexor = buildMetadata(codewords1);
        Dimensions indexor2 = buildMetadata(codewords2);
        if (indexor == null)
        {
            return indexor2;
        }
        return indexor;
    }

    /**
     * Each codeword with a non-zero value votes its value mod 30 into the tally picked by its row
     * index mod 3; computeRowIndex must run before getRowIndex. Example: value 47 at row index 4
     * gives 17 in case 1, so rows counts 5 and table3 counts 2. Each tally's winner goes to
     * Dimensions.
     */
    private Dimensions buildMetadata(Codeword[] codewords)
    {
        Dictionary<Integer, Integer> tablecols = new Dictionary<Integer, Integer>();
        Dictionary<Integer, Integer> table = new Dictionary<Integer, Integer>();
        Dictionary<Integer, Integer> rows = new Dictionary<Integer, Integer>();
        Dictionary<Integer, Integer> table3 = new Dictionary<Integer, Integer>();
        for (Codeword codeword : codewords)
        {
            if (codeword.getValue() != 0)
            {
                codeword.computeRowIndex();
                int value = codeword.getValue() % 30;
                int rowIndex = codeword.getRowIndex();
                // the row indicator cluster decides which metadata the value carries
                switch (rowIndex % 3)
                {
                    case 0:
                        countValue(table, (value * 3) + 1);
                        break;

                    case 1:
                        countValue(rows, value / 3);
                        countValue(table3, value % 3);
                        break;

                    case 2:
                        countValue(tablecols, value + 1);
                        break;
					default:
						break;
                }
            }
        }
        return new Dimensions(mostFrequentValue(tablecols), mostFrequentValue(rows), mostFrequentValue(table), mostFrequentValue(table3));
    }

    /**
     * A missing key starts at 0, so its first occurrence counts as 1.
     */
    private void countValue(Dictionary<Integer, Integer> table, int value)
    {
        if (!table.containsKey(value))
        {
            (table).set(value, 0);
        }
        (table).set(value, table.get(value) + 1);
    }

    /**
     * Returns the key with the highest count; the strict comparison keeps the first key met on a
     * tie, and an empty table returns 0. Example: counts {5: 3, 2: 1} give 5.
     */
    @SuppressWarnings("unchecked")
	private int mostFrequentValue(Dictionary<Integer, Integer> table)
    {
        Pair[] pairs = new Pair[table.size()];
        int i = 0;
        for (int key : (Iterable<Integer>) table.getKeys())
        {
            pairs[i] = new Pair(key, table.get(key));
            i += 1;
        }
        int value = -1;
        int result = 0;
        int k = 0;
        while (k < pairs.length)
        {
            if (((Integer)pairs[k].getSecond()).intValue() > value)
            {
                value = ((Integer)pairs[k].getSecond()).intValue();
                result = (Integer)pairs[k].getFirst();
            }
            k++;
        }
        return result;
    }

    /**
     * The width passed to Codeword sums the runs before the run RunUtil.findRunIndex gives for x,
     * which is that run's pixel start; the codeword's runs are the next eight. Example: runs 4, 3,
     * 5, 2 with run index 2 give width 7.
     */
    private Codeword createCodeword(int[] line, int x)
    {
        int runIndex = RunUtil.findRunIndex(line, x);
        int width = 0;
		int k=0;
        for (k = 0; k < runIndex; k++)
        {
            width += line[k];
        }
        int[] newLine = sliceModules(line, runIndex);
        return new Codeword(newLine, width);
    }

    /**
     * Copies up to eight runs from offset; slots past the end of source stay 0.
     */
    private int[] sliceModules(int[] source, int offset)
    {
        int size = 0;
        int[] newSource = new int[8];
        for (int i = 0; i < 8; i++)
        {
            if ((i + offset) < source.length)
            {
                newSource[i] = source[i + offset];
                size += newSource[i];
            }
        }
        return newSource;
    }

    /**
     * The larger top guard width, unscaled, against the larger bottom guard width scaled by 17/18
     * in integer arithmetic. Example: top widths 34 and 32, bottom widths 36 and 38 give max(34,
     * 38 * 17 / 18 = 35) = 35.
     */
    private int estimateTopDimension(DetectionResult result)
    {
        return (int)MathUtil.max((double)(MathUtil.max(MathUtil.abs(result.getTopCorners()[0].getX() - result.getTopCorners()[1].getX()), MathUtil.abs(result.getTopCorners()[3].getX() - result.getTopCorners()[2].getX())) * 17 / 17), (double)(MathUtil.max(MathUtil.abs(result.getBottomCorners()[0].getX() - result.getBottomCorners()[1].getX()), MathUtil.abs(result.getBottomCorners()[3].getX() - result.getBottomCorners()[2].getX())) * 17 / 18));
    }

    /**
     * Built the same way with min: the widths above give min(32, 36 * 17 / 18 = 34) = 32.
     */
    private int estimateBottomDimension(DetectionResult result)
    {
        return (int)MathUtil.min((double)(MathUtil.min(MathUtil.abs(result.getTopCorners()[0].getX() - result.getTopCorners()[1].getX()), MathUtil.abs(result.getTopCorners()[3].getX() - result.getTopCorners()[2].getX())) * 17 / 17), (double)(MathUtil.min(MathUtil.abs(result.getBottomCorners()[0].getX() - result.getBottomCorners()[1].getX()), MathUtil.abs(result.getBottomCorners()[3].getX() - result.getBottomCorners()[2].getX())) * 17 / 18));
    }

}
