package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.ms.System.ArrayHelper;
import com.aspose.barcode.internal.ms.System.MathHelper;
import com.aspose.barcode.internal.raster.PixelRectangle;

/**
 Represents the state of a row decoder.
 */
class RowState extends RunState
{
    private final int width;
    private final int areaTop;
    private final int areaLeft;
    private final int areaRight;
    private int rowIndex;
    private int[] row;
    private int offset;
    private PixelRectangle savedArea = new PixelRectangle();
    private int rowPos;
    private int targetRow;
    private int fill;

    /**
     Initializes a new instance of the class.

     @param area The area.
     @param width The width.
     @param rowIndex Index of row.
     @param whiteFirst If set to true, white first.
     */
    public RowState(PixelRectangle area, int width, int rowIndex, boolean whiteFirst)
    {
        super(width, whiteFirst);
        this.fill = 0;
        this.width = width;
        areaTop = area.getTop();
        areaLeft = area.getLeft();
        areaRight = area.getRight();
        this.rowIndex = rowIndex;
        fill = colors[0];
    }

    /**
     Gets a value indicating whether this instance is run start.

     @return true if this instance is run start; otherwise, false.
     */
    public boolean isRunStart()
    {
        return offset == 0;
    }

    /**
     Gets a value indicating whether this instance is run end.

     @return true if this instance is run end; otherwise, false.
     */
    public boolean isRunEnd()
    {
        return offset >= width;
    }

    /**
     Gets a value indicating whether the output row still has room.

     @return true if the output row still has room; otherwise, false.
     */
    public boolean hasMoreRuns()
    {
        return rowPos < ArrayHelper.wrap(row).getLength();
    }

    /**
     Gets the index of the row.

     @return The index of the row.
     */
    public int getRowIndex()
    {
        return rowIndex;
    }

    /**
     Decodes the row.

     @param row The row.
     @param area The area.
     */
    public void decodeRow(int[] row, PixelRectangle area)
    {
        this.row = row;
        area.copyTo(savedArea);
        rowPos = 0;
        fillRemaining();

        if (rowIndex != area.getTop() || offset <= area.getLeft())
        {
            return;
        }

        int left = area.getLeft();
        int colorIdx = 0;
        int runStart = 0;
        int remaining = ArrayHelper.wrap(row).getLength() - rowPos;
        int consumed = 0;

        for (int r = 0; r < ArrayHelper.wrap(runs).getLength(); r++)
        {
            int runLength = runs[r];
            int runEnd = runStart + runLength;

            if (runLength > 0 && runEnd > left)
            {
                int count = MathHelper.min(runEnd - left, remaining);
                int color = colors[colorIdx];

                for (int p = 0; p < count; p++)
                {
                    row[rowPos++] = color;
                }

                remaining -= count;

                if (remaining <= 0)
                {
                    return;
                }

                left = runEnd;
            }

            if (++colorIdx == 2)
            {
                colorIdx = 0;
            }

            runStart = runEnd;
            consumed += runLength;

            if (consumed == offset)
            {
                return;
            }
        }
    }

    /**
     Adds the run.

     @param targetRow The target row.
     @param fill The fill.
     */
    public void addRun(int targetRow, int fill)
    {
        runs[runIndex] += width - offset;
        this.fill = fill;
        this.targetRow = targetRow;
        fillRemaining();
    }

    /**
     Extends the run.

     @param length The length.
     */
    public void extendRun(int length)
    {
        runs[runIndex] += MathHelper.min(length, width - offset);

        if (length > 0)
        {
            if (rowIndex >= areaTop)
            {
                int span = MathHelper.min(length + offset, areaRight) - MathHelper
                    .max(offset, areaLeft);
                int count = MathHelper.min(ArrayHelper.wrap(row).getLength() - rowPos, span);

                if (count > 0)
                {
                    int color = colors[colorIndex];
                    int end = rowPos + count;

                    while (rowPos < end)
                    {
                        row[rowPos++] = color;
                    }
                }
            }

            offset += length;
        }
    }

    /**
     Skips to the next row.
     */
    public void nextRow()
    {
        rowIndex++;
        offset = 0;
        colorIndex = 0;
        runs = new int[ArrayHelper.wrap(runs).getLength()];
        runIndex = 0;
    }

    /**
     * Fills the remaining row data.
     */
    private void fillRemaining()
    {
        if (rowIndex < targetRow)
        {
            final int top = savedArea.getTop();
            final int count = MathHelper
                .min((targetRow - top) * (areaRight - areaLeft) - rowPos,
                   ArrayHelper.wrap(row).getLength() - rowPos);

            for (int p = 0; p < count; p++)
            {
                row[rowPos++] = fill;
            }

            rowIndex = rowPos / (areaRight - areaLeft) + top;
            offset = rowPos % (areaRight - areaLeft) + savedArea.getLeft();

            if (offset == 0 && targetRow == rowIndex)
            {
                rowIndex--;
                offset = width;
                fill = colors[0];
            }
        }
    }

    /*
     * The names the CCITT row decoders (CcittDecoder) use for the members above.
     */

    /**
     Gets a value indicating whether the output still has room for more rows.
     */
    public boolean hasMoreRows()
    {
        return hasMoreRuns();
    }

    /**
     Gets a value indicating whether the current row is complete, so the next one starts.
     */
    public boolean isRowStart()
    {
        return isRunEnd();
    }

    public void advanceRow()
    {
        nextRow();
    }

    /**
     Gets a value indicating whether nothing of the current row is decoded yet.
     */
    public boolean isEolExpected()
    {
        return isRunStart();
    }

    /**
     Gets the alternating run lengths of the current row (the reference row of the next one).
     */
    public int[] getRefChanges()
    {
        return getRuns();
    }

    public void writeRow(int[] row, PixelRectangle area)
    {
        decodeRow(row, area);
    }

    public void writeRun(int length)
    {
        extendRun(length);
    }

    public void toggleColor()
    {
        advance();
    }

    public int getColor()
    {
        return getColorIndex();
    }

    /**
     Gets the row the decoder stands at.
     */
    public int getEolPosition()
    {
        return getRowIndex();
    }

    /**
     Fills the output up to the given row with the given color after a decoding error.
     */
    public void setError(int targetRow, int fill)
    {
        addRun(targetRow, fill);
    }
}
