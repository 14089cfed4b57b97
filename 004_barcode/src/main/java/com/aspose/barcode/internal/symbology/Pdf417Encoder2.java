/*
 * Builds PDF417 symbols as text patterns. encode preprocesses the text and buildDataCodewords
 * turns it into codewords with a leading length slot. buildCodewords then sizes the grid with
 * createLayoutFor and adds padding, the extra codewords, the final length value and Reed-Solomon
 * codewords over GF(929). renderRows writes each row as 17-module patterns taken from that row's
 * cluster table. The static helpers share no state; an instance adds only errorLevel and compact
 * from the settings to the inherited fields.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.Pdf417ErrorLevel;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.galois.GaloisField;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.barcode.internal.segmentcodec.CodewordConstants;
import com.aspose.barcode.internal.segmentcodec.Pdf417Encoder;
import com.aspose.barcode.internal.symbology2.Pdf417Settings;
import com.aspose.barcode.internal.tuples.Pair2;

/**
 * Pdf417 barcode encoder.
 */
public class Pdf417Encoder2 extends CodewordEncoder {

    /**
     * Its getValue() is the requested level; createLayoutFor may lower it when the data leaves too
     * little room.
     */
    public final Pdf417ErrorLevel errorLevel;
    /**
     * Taken from isTruncated; when true, renderRows ends each row with a single terminator pattern
     * instead of the trailing indicator and stop pattern.
     */
    public final boolean compact;


    /**
     * Initializes a new instance of the {@link Pdf417Encoder2} class.
     *
     * @param settings Barcode settings.
     */
    public Pdf417Encoder2(Pdf417Settings settings) {
        super(settings);
        compact = settings.isTruncated();
        errorLevel = settings.getErrorLevel();
    }


    /**
     * Encodes data codewords and extra codewords to PDF417 barcode pattern.
     *
     * @param datawords  Data codewords.
     * @param codewords  Extra codewords.
     * @param errorLevel Error level.
     * @param columns    Columns count.
     * @param rows       Rows count.
     * @param compact    Is compact.
     * @return Pattern.
     */
    public static String encodeCodewords(IntList datawords, IntList codewords, int errorLevel, int columns, int rows, boolean compact) {
        // buildCodewords may cap the error level and choose the grid, so the rendered level,
        // columns and rows come from the returned layout rather than from the arguments.
        Pair2<Integer[], Layout2> p = buildCodewords(datawords, codewords, errorLevel, columns, rows);
        return renderRows(p.first, p.second.getErrorLevel(), p.second.getColumns(), p.second.getRows(), compact);
    }

    /**
     * values must hold at least rows × columns codewords in row order. curIndex walks them across
     * rows, and each value indexes the cluster table of its row, chosen by row % 3.
     */
    public static String renderRows(Integer[] values, int errorLevel, int columns, int rows, boolean compact) {
        int row;
        int r;
        int col;
        String cur = "";
        int curIndex = 0;
        int[] ptn;
        for (row = 0; row < rows; row++) {
            r = row % 3;
            ptn = CodewordEncoder.clusterPatterns[r];
            // start pattern
            cur = StringHelper.concat(new String[]{cur, CodewordEncoder.toPatternString(130728L, 17)});
            cur = StringHelper.concat(new String[]{cur, CodewordEncoder.toPatternString(ptn[calcColumnIndex(row, r, columns, rows, errorLevel)], 17)});
            for (col = 0; col < columns; col++) {
                cur = StringHelper.concat(new String[]{cur, CodewordEncoder.toPatternString(ptn[values[curIndex++]], 17)});
            }
            if (compact) {
                // single-bar terminator of the truncated form
                cur = StringHelper.concat(new String[]{cur, CodewordEncoder.toPatternString(65536L, 17)});
            } else {
                // Trailing indicator: calcRowIndex gives this cluster a formula that
                // calcColumnIndex uses for a different cluster, so each row carries two of the
                // three indicator values.
                cur = StringHelper.concat(new String[]{cur, CodewordEncoder.toPatternString(ptn[calcRowIndex(row, r, columns, rows, errorLevel)], 17)});
                // stop pattern
                cur = StringHelper.concat(new String[]{cur, CodewordEncoder.toPatternString(260649L, 18)});
            }
            cur = StringHelper.concat(new Object[]{cur, NumberUtil.toText('\n')});
        }
        return cur;
    }

    /**
     * Codewords are placed as data, padding, then extra codewords. Slot 0 is then overwritten with
     * the size so far, and one zero per error-correction codeword is appended; the Reed-Solomon
     * encoder receives the same array that is returned. Example with 11 data codewords, 3 columns
     * and level 2: 8 error codewords, capacity 19, 7 rows, total 21, so 2 padding codewords.
     */
    public static Pair2<Integer[], Layout2> buildCodewords(IntList datawords, IntList codewords, int errorLevel, int columns, int rows) {
        IntList padding;
        IntList codeWordsPlacement;
        ReedSolomonEncoder enc;
        int total;
        int sz;
        Layout2 layout;
        if (codewords == null) {
            codewords = new IntList();
        }

        layout = createLayoutFor(datawords.size() + codewords.size(), errorLevel, columns, rows);
        total = layout.getRows() * layout.getColumns();
        sz = datawords.size() + codewords.size() + layout.getCodewordCount();
        if (total - sz < 0) {
            throw new InvalidCodeException("BarCode cannot be fit. Actual Size:" + Int32Helper.toText(total) +
                    ", Required Size:" + Int32Helper.toText(sz) +
                    ", Rows:" + Int32Helper.toText(layout.getRows()) +
                    ", Columns:" + Int32Helper.toText(layout.getColumns()) +
                    ", ErrorLevel:" + Int32Helper.toText(layout.getErrorLevel()));
        }

        padding = CodewordEncoder.createPadding(total - sz);
        codeWordsPlacement = new IntList();
        codeWordsPlacement.addAll(datawords);
        codeWordsPlacement.addAll(padding);
        codeWordsPlacement.addAll(codewords);

        appendLengthCodeword(codeWordsPlacement);
        for (int i = 0; i < layout.getCodewordCount(); i++) {
            codeWordsPlacement.add(Integer.valueOf(0));
        }

        Integer[] resultCodewords = codeWordsPlacement.toArray(new Integer[]{});

        enc = new ReedSolomonEncoder(GaloisField.getField929());
        enc.encode(resultCodewords, layout.getCodewordCount());

        return new Pair2<Integer[], Layout2>(resultCodewords, layout);
    }

    /**
     * Returns the highest level from 1 to 8 whose error count, 2 << level (here md), is not above
     * capacity, or 0 if capacity is below 4. Example: for capacity 100, md 64 is the first to
     * pass, giving 5; capacity 918 gives 8.
     */
    public static int calcErrorLevel(int capacity) {
        int result;
        result = 0;
        for (int exp = 8, md = 0x200; exp > 0; exp--, md >>= 1) {
            if (capacity >= md) {
                result = exp;
                break;
            }
        }
        return result;
    }

    /**
     * Thresholds on the codeword count: below 40 gives 2, below 160 gives 3, below 320 gives 4,
     * below 863 gives 5, and anything else gives 6; for example, 200 gives 4.
     */
    public static int getColumnCountFor(int codewordsCount) {
        int res;
        if (codewordsCount < 40) {
            res = 2;
        } else {
            if (codewordsCount < 160) {
                res = 3;
            } else {
                if (codewordsCount < 320) {
                    res = 4;
                } else {
                    if (codewordsCount < 863) {
                        res = 5;
                    } else {
                        res = 6;
                    }
                }
            }
        }
        return res;
    }

    public static Layout2 createLayout(int count, int lev) {
        return createLayoutFor(count, lev, 0, 0);
    }

    public static Layout2 createLayoutFor(int count, int lev, int cols, int rows) {
        // The cap is the highest level whose error count fits within 928 minus count.
        int maxLev = calcErrorLevel(928 - count);
        // The level is capped when it is over maxLev.
        if (lev > maxLev) {
            lev = maxLev;
        }

        // The error codeword count is 2^(lev+1): level 0 gives 2, level 2 gives 8 and level 8
        // gives 512.
        int eccCount = 2 << (lev & 0x1f);
        int capacity = count + eccCount;
        boolean columnsSet = cols > 0;
        boolean rowsSet = rows > 0;

        // When both dimensions are given, they are only checked against capacity; no row or column
        // limits are applied.
        if (columnsSet && rowsSet) {
            if (capacity > cols * rows) {
                throw new BarCodeException(StringHelper.format("Specified count of columns({0}) and rows({1}) can not accommodate the codetext. Please, use more columns and rows or make the codetext smaller.", new Object[]{NumberUtil.toText(cols), NumberUtil.toText(rows)}));
            }
        } else {
            if (!columnsSet && !rowsSet) {
                cols = -1;
                rows = -1;
                double minCost = Integer.MAX_VALUE;
                // Tries 1 to 30 columns, each with the fewest rows that hold capacity, and skips
                // row counts over 90. It keeps the lowest log2(68 + 17·cols − 3·rows), and the
                // strict comparison keeps the smaller column count on ties. Example: capacity 18
                // gives 31 for 1 column and 75 for 2, so 1 column and 18 rows win.
                for (int cc = 1; cc <= 30; cc++) {
                    int rr = (capacity - 1) / cc + 1;
                    if (90 < rr) {
                        continue;
                    }
                    double cost = MathUtil.log2(68 + 17 * cc - 3 * rr);
                    if (cost < minCost) {
                        minCost = cost;
                        rows = rr;
                        cols = cc;
                    }
                }
                // Stays at -1 only when every column count needs more than 90 rows, that is, when
                // capacity is above 2700.
                if (cols <= 0 || rows <= 0) {
                    throw new BarCodeException("Data lenght is too big for PDF417 barcode.");
                }
            } else {
                if (rowsSet && !columnsSet) {
                    // Ceiling of capacity over the given rows; more than 30 columns is rejected.
                    cols = (capacity - 1) / rows + 1;
                    if (cols < 1) {
                        cols = 1;
                    } else {
                        if (cols > 30) {
                            throw new BarCodeException("Data lenght is too big for PDF417 barcode.");
                        }
                    }
                } else {
                    if (columnsSet && !rowsSet) {
                        // Ceiling of capacity over the given columns, raised to at least 3 rows;
                        // more than 90 rows is rejected. Example: capacity 19 with 3 columns gives
                        // 7 rows.
                        rows = (capacity - 1) / cols + 1;
                        if (rows < 3) {
                            rows = 3;
                        } else {
                            if (rows > 90) {
                                throw new BarCodeException("Data lenght is too big for PDF417 barcode.");
                            }
                        }
                    }
                }
            }
        }

        Layout2 result = new Layout2();
        result.setRows(rows);
        result.setColumns(cols);
        result.setCodewordCount(eccCount);
        result.setErrorLevel(lev);
        return result;
    }

    public static void appendLengthCodeword(IntList codeWordsPlacement) {
        // The first codeword is the length slot the data codewords start with; it is set to the
        // count of all codewords before the error correction, itself included.
        if (codeWordsPlacement.size() >= 1) {
            // Example: 11 data codewords, 2 padding codewords and no extra codewords give 13.
            codeWordsPlacement.setAt(0, codeWordsPlacement.size());
        } else {
            throw new BarCodeException("dataCodewords cannot be less " + "1");
        }
    }

    public static void setErrorLevelCodeword(IntList datawords, int errorLevel) {
        datawords.setAt(0, ArrayBase.toList(ArrayBase.wrapArray(CodewordConstants.toEciSequence(errorLevel))));
    }

    /**
     * Each result is row / 3 × 30 plus one of columns − 1, (rows − 1) / 3 or errLev × 3 + (rows −
     * 1) % 3, chosen by cluster. Example with 6 rows, 3 columns and level 2: row 0 gives 2, and
     * row 4 gives 31.
     */
    public static int calcRowIndex(int row, int cluster, int columns, int rows, int errLev) {
        if (cluster == 0) {
            return row / 3 * 30 + columns - 1;

        }
        else if (cluster == 1) {
            return row / 3 * 30 + (rows - 1) / 3;

        }
        else {
            return row / 3 * 30 + errLev * 3 + ((rows - 1) % 3);

        }
    }

    /**
     * Uses the same three terms as calcRowIndex, rotated by one cluster; with 6 rows, 3 columns
     * and level 2, row 0 gives 1 and row 4 gives 38.
     */
    public static int calcColumnIndex(int row, int cluster, int columns, int rows, int errLev) {
        if (cluster == 0) {
            return row / 3 * 30 + (rows - 1) / 3;

        }
        else if (cluster == 1) {
            return row / 3 * 30 + errLev * 3 + ((rows - 1) % 3);

        }
        else {
            return row / 3 * 30 + columns - 1;

        }
    }

    @Override
    public String encode(String code) {

        setEncodedText(code);

        // Runs preprocess, then buildDataCodewords, then encodeCodewords with the inherited extra
        // codewords, columns and rows; values of zero or less let createLayoutFor choose the
        // dimensions.
        return encodeCodewords(buildDataCodewords(preprocess(code, mode)), getExtraCodewords(), errorLevel.getValue(), columns, rows, compact);
    }


    @Override
    public IntList buildDataCodewords(String code) {

        IntList result;
        Pdf417Encoder encoder = new Pdf417Encoder(code, compactionMode, eciEnabled);
        result = encoder.encode();
        compactionMode = encoder.getCompactionMode();
        // Reversing and mirroring happen before the length slot is inserted, so they never move or
        // alter the slot.
        if (reverse) {
            CodewordEncoder.reverseCodewords(result);
        }
        if (mirror) {
            CodewordEncoder.mirrorCodewords(result);
        }
        // The length slot goes in front: the list size plus one, itself counted.
        result.insertAt(0, result.size() + 1);
        return result;

    }

    /**
     * Layout information for barcode.
     */
    public static class Layout2 {
        public int rows;
        public int columns;
        public int codewordCount;
        public int errorLevel;

        public int getRows() {
            return rows;
        }

        public void setRows(int value) {
            rows = value;
        }

        public int getColumns() {
            return columns;
        }

        public void setColumns(int value) {
            columns = value;
        }

        public int getCodewordCount() {
            return codewordCount;
        }

        public void setCodewordCount(int value) {
            codewordCount = value;
        }

        public int getErrorLevel() {
            return errorLevel;
        }

        public void setErrorLevel(int value) {
            errorLevel = value;
        }
    }
}
