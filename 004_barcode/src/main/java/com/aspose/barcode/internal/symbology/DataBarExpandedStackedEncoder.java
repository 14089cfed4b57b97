/*
 * Lays out GS1 DataBar Expanded data over several stacked rows. encode gets the GS1 data bits,
 * picks the segment pairs per row with calculateRowCount, and re-encodes when the last row would
 * hold a single segment. createSegments then splits the element patterns and module bits into
 * rows, reverses some rows and records where each column starts. joinRows stacks the rows with a
 * separator line between each pair, built from both rows' texts, widths and reversed flags.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.databarexpanded.ExpandedBitEncoder;
import com.aspose.barcode.internal.databarexpanded.Gs1DataBarEncoder;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.numeric.IntListCollection;
import com.aspose.barcode.internal.common.RowMaskRenderer;
import com.aspose.barcode.internal.symbology2.DataBarSettings;
import com.aspose.barcode.internal.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataBarExpandedStackedEncoder extends SymbologyBase {
    public boolean linked = false;
    public boolean strict = false;
    public int columns;
    public int rows;

    public DataBarExpandedStackedEncoder(DataBarSettings settings) {
        super(settings);
        this.linked = settings.is2DCompositeComponent();
        this.strict = settings.isAllowOnlyGS1Encoding();
        this.columns = settings.getColumns();
        this.rows = settings.getRows();
    }

    @Override
    public String encode(String codeText) {
        String encoded = Gs1DataBarEncoder.encode(codeText, this.linked, this.strict);
        // Each 12 bits count as one segment, plus one. For example, 60 bits give 6 segments and 48
        // bits give 5.
        int segmentCount = encoded.length() / 12 + 1;
        // The result is the number of segment pairs on a full row, so a row holds twice that many
        // segments.
        int columnsPerRow = this.calculateRowCount(segmentCount, this.columns, this.rows);
        int lastRowSegments = columnsPerRow * 2;
        int remainder = segmentCount % lastRowSegments;
        // With 5 segments and 2 pairs per row, a row holds 4 and the last row gets 5 % 4 = 1
        // segment. With 6 segments the remainder is 2, so no re-encoding is needed.
        if (remainder != 0) {
            lastRowSegments = remainder;
        }

        if (lastRowSegments < 2) {
            // a lone segment on the last row: encode again with the segment count
            encoded = Gs1DataBarEncoder.encodeWithLength(codeText, this.linked, this.strict, segmentCount);
            int reencodedSegments = encoded.length() / 12;
        }

        IntListCollection elements = ExpandedBitEncoder.encodeBinaryData(encoded);
        List<DataBarExpandedStackedEncoder.Row> rowList = this.createSegments(elements, columnsPerRow);
        return this.joinRows(rowList);
    }

    public final List<DataBarExpandedStackedEncoder.Row> createSegments(IntListCollection elements, int columnsPerRow) {
        List<DataBarExpandedStackedEncoder.Row> rowList = new ArrayList<>();
        // The bits of all elements are flattened once, and each row below cuts its share off the
        // front.
        String pattern = ExpandedBitEncoder.flattenToBits(elements, '0');
        int charsPerColumn = 49;

        int segmentEnd;
        for (int index = 0; index < elements.size(); index = segmentEnd) {
            DataBarExpandedStackedEncoder.Row row = new DataBarExpandedStackedEncoder.Row();
            // A row takes columnsPerRow * 3 element patterns and 49 bits per column. With 2 pairs
            // that is 6 elements and 98 bits, and the last row takes whatever is left.
            segmentEnd = index + columnsPerRow * 3;
            int end;
            if (elements.size() < segmentEnd) {
                end = elements.size();
            } else {
                end = segmentEnd;
            }

            for (; index < end; ++index) {
                row.elements.add(elements.get(index).copy());
            }

            int textLength = Math.min(charsPerColumn * columnsPerRow, pattern.length());
            row.text = StringHelper.substring(pattern, 0, textLength);
            pattern = StringHelper.remove(pattern, 0, textLength);
            rowList.add(row);
        }

        for (int index = 0; index < rowList.size(); ++index) {
            DataBarExpandedStackedEncoder.Row row = rowList.get(index);
            // groupCount is the number of element groups of three, rounded up. For example, 4
            // elements give 2 groups with one incomplete.
            int groupCount = row.elements.size() / 3;
            if (row.elements.size() % 3 != 0) {
                groupCount++;
            }

            boolean shifted = false;
            boolean incompleteGroup;
            if (row.elements.size() % 3 != 0) {
                incompleteGroup = true;
            } else {
                incompleteGroup = false;
            }

            // every second row with an even number of groups is laid out in reverse
            if (groupCount % 2 == 0 && (index + 1) % 2 == 0) {
                row.reversed = true;
                row.elements = this.reverseSegment(row.elements);
                row.text = StringUtil.reverse(row.text);
            }

            // The last row is marked shifted when it is an even-numbered row that was not reversed
            // and the pair count is even. It then gets one extra leading module and a column
            // offset of 3 instead of 2.
            if (!row.reversed && (index + 1) % 2 == 0 && columnsPerRow % 2 == 0 && rowList.size() - 1 == index) {
                shifted = true;
            }

            row.widths = this.computeWidths(row.elements, columnsPerRow, row.reversed, incompleteGroup);
            int offset = 2;
            if (shifted) {
                offset = 3;
            }

            row.widths = this.addToWidths(row.widths, offset);
            // Widths are computed from the row as laid out, after any reversal, so they follow the
            // direction of the row's text.
            row.text = ExpandedBitEncoder.determineMode(row.text);
            if (shifted) {
                row.text = "0" + row.text;
            }
        }

        return rowList;
    }

    public final String joinRows(List<DataBarExpandedStackedEncoder.Row> rowList) {
        String result = "";
        int maxLength = 0;

        int index;
        for (index = 0; index < rowList.size(); ++index) {
            maxLength = Math.max(maxLength, rowList.get(index).text.length());
        }

        for (index = 0; index < rowList.size(); ++index) {
            DataBarExpandedStackedEncoder.Row current = rowList.get(index);
            // Shorter rows are right-padded with '0' to the longest row's length, so every line
            // has the same width. Three rows give five lines: row, separator, row, separator, row.
            result = result + StringHelper.padRight(current.text, maxLength, '0');
            if (rowList.size() - 1 != index) {
                result = result + "\n";
                DataBarExpandedStackedEncoder.Row next = rowList.get(index + 1);
                result = result + RowMaskRenderer.formatComparison(current.text, next.text, current.widths, next.widths, current.reversed, next.reversed);
                result = result + "\n";
            }
        }

        return result;
    }

    /**
     * Returns the start offset of every third element, one slot per column, taking offsets from
     * the running sum of element widths. For widths 10, 12, 14, 16, the offsets are 0, 10, 22, 36,
     * 52. Starting at index 1 picks 10 and 52, and any unused slots stay 0.
     */
    public final int[] computeWidths(IntListCollection elements, int columnsPerRow, boolean reversed, boolean incompleteGroup) {
        int[] widths = new int[columnsPerRow];
        int size = elements.size();
        int[] offsets = new int[size];

        // running start offsets of the elements
        for (int index = 1; index < size; ++index) {
            offsets[index] = offsets[index - 1] + elements.get(index - 1).getWidth().intValue();
        }

        int target = 0;
        int start = 1;
        if (reversed && incompleteGroup) {
            // A reversed row with an incomplete group starts at index 0. offsets[0] is 0, and
            // addToWidths leaves zero slots at 0.
            start = 0;
        }

        for (int index = start; index < size; index += 3) {
            widths[target] = offsets[index];
            ++target;
        }

        return widths;
    }

    /**
     * Works on a copy, and only nonzero entries are shifted, so zero still means an empty slot.
     */
    public final int[] addToWidths(int[] widths, int offset) {
        int[] result = Arrays.copyOf(widths, widths.length);

        for (int index = 0; index < result.length; ++index) {
            if (result[index] != 0) {
                result[index] += offset;
            }
        }

        return result;
    }

    /**
     * Reverses both the order of the elements and the contents of each one, working on copies so
     * the row's input stays unchanged.
     */
    public final IntListCollection reverseSegment(IntListCollection elements) {
        IntListCollection result = new IntListCollection();

        for (int index = elements.size() - 1; index >= 0; --index) {
            IntList element = elements.get(index).copy();
            element.reverse();
            result.add(element);
        }

        return result;
    }

    /**
     * Starts from the number of segment pairs and caps it by the column or row limits, then clamps
     * it to 1..10. Without limits the cap is 2. For example, 9 segments give 5 pairs. With columns
     * 3 (rounded up to 4) and rows 2, the limit is max(2, ceil(5/2) = 3) = 3, so 3 is returned.
     */
    public final int calculateRowCount(int segmentCount, int columnLimit, int rowLimit) {
        int count = (segmentCount + 1) / 2;
        int limit = 2;
        if (columnLimit > 0 && columnLimit % 2 != 0) {
            columnLimit++;
        }

        int perRow = 0;
        if (rowLimit > 0) {
            int quotient = count / rowLimit;
            if (count % rowLimit != 0) {
                quotient++;
            }

            perRow = quotient;
            if (perRow < 1) {
                perRow = 1;
            }
        }

        // The fields, not the parameters, decide which limits apply. The parameters only give the
        // values.
        if (this.columns > 0) {
            limit = columnLimit / 2;
            if (this.rows > 0) {
                limit = Math.max(limit, perRow);
            }
        } else if (this.rows > 0) {
            limit = perRow;
        }

        if (count >= limit) {
            count = limit;
        }

        if (count < 1) {
            count = 1;
        }

        if (10 < count) {
            count = 10;
        }

        return count;
    }

    /**
     * One stacked row: its element patterns, its module bits, its column start offsets, and
     * whether it is laid out in reverse.
     */
    public class Row {
        public IntListCollection elements = new IntListCollection();
        public String text = StringHelper.empty;
        public int[] widths = new int[0];
        public boolean reversed = false;

        public Row() {
        }
    }
}
