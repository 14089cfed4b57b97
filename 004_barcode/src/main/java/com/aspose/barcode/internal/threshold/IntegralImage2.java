/*
 * Builds and queries a summed-area table. Entry (x, y) of table holds the sum of all input values
 * in columns 0..x-1 and rows 0..y-1, so row 0 and column 0 stay zero and the table is one larger
 * than the input each way. Construction cuts the input into 300-by-300 tiles, and IntegralRowTask
 * gives each tile its own local sums in parallel. accumulateBlockRows and accumulateBlockColumns
 * gather per-tile edge totals into offset tables, then PrefixAddTask and OffsetAddTask add those
 * offsets into the row table in place. The stages must run in that order, because each reads the
 * output of the one before. Each query method turns an axis-aligned box into four table reads.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.cancellation.NeverAbort;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.math.CloneableBase;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;

public class IntegralImage2
{
    // Side length of the square tiles the integral image is built from.
    public static final int BLOCK_SIZE = 300;
    /**
     * Summed-area table, (input width + 1) by (input height + 1). Every query method indexes it
     * directly.
     */
    public FloatBitmap table;
    
    public IntegralImage2(final FloatBitmap input) {
        this.table = integralFromTable(input, new NeverAbort());
    }
    
    public IntegralImage2(final ByteBitmap input) {
        this.table = integralFromImage(input, new NeverAbort());
    }
    
    /**
     * The abort check is passed to every stage and polled inside each tile and row loop.
     */
    public IntegralImage2(final FloatBitmap input, final AbortCheck cancellation) {
        this.table = integralFromTable(input, cancellation);
    }
    
    public IntegralImage2(final ByteBitmap input, final AbortCheck cancellation) {
        this.table = integralFromImage(input, cancellation);
    }
    
    public IntegralImage2(final IntegralImage2 copy) {
        this.table = new FloatBitmap(copy.table);
    }
    
    /**
     * Mean over the inclusive pixel box x0..x1, y0..y1. The upper bounds are incremented to reach
     * the table's exclusive corners, and nothing is clamped, so callers must keep x1 < getWidth()
     * and y1 < getHeight(). For x0 = y0 = 0 and x1 = y1 = 1, the sum is table(2,2) + table(0,0) -
     * table(2,0) - table(0,2), divided by 4.
     */
    public float rectangleMean(int x0, int y0, int x1, int y1) {
        final int boxWidth = x1 - x0 + 1;
        final int boxHeight = y1 - y0 + 1;
        ++x1;
        ++y1;
        final float[] values = this.table.values;
        return (float)((values[x1 + y1 * this.table.width] + values[x0 + y0 * this.table.width] - values[x1 + y0 * this.table.width] - values[x0 + y1 * this.table.width]) / (double)(boxWidth * boxHeight));
    }
    
    /**
     * Mean over the square of side 2*radius+1 centred on pixel (x, y), clipped to the image. x2/y3
     * are the left/top table corners and x3/y2 the right/bottom ones, and the upper ones are
     * clamped to the last table index. The divisor uses the clipped sizes, so pixels near the
     * border average fewer values. For x = 0, radius = 2 on a 10-wide image, x2 clamps from -2 to
     * 0 and x3 = 3, giving a 3-column window.
     */
    public float localMean(final int x, final int y, final int radius) {
        int x2 = x - radius;
        int y2 = y + radius + 1;
        int x3 = x + radius + 1;
        int y3 = y - radius;
        if (y3 < 0) {
            y3 = 0;
        }
        if (x2 < 0) {
            x2 = 0;
        }
        if (this.table.height - 1 < y2) {
            y2 = this.table.height - 1;
        }
        if (this.table.width - 1 < x3) {
            x3 = this.table.width - 1;
        }
        final int boxWidth = x3 - x2;
        final int boxHeight = y2 - y3;
        final float[] values = this.table.values;
        return (float)(((double)values[x3 + y2 * this.table.width] + values[x2 + y3 * this.table.width] - values[x3 + y3 * this.table.width] - values[x2 + y2 * this.table.width]) / (boxWidth * boxHeight));
    }
    
    /**
     * Uses the same clipped window as localMean, but returns the raw sum and the pixel count
     * separately, so callers can combine windows before dividing. count is the clipped area stored
     * as a float.
     */
    public SumCount localSumCount(final int x, final int y, final int radius) {
        final SumCount result = new SumCount();
        int x2 = x - radius;
        int y2 = y + radius + 1;
        int x3 = x + radius + 1;
        int y3 = y - radius;
        if (y3 < 0) {
            y3 = 0;
        }
        if (x2 < 0) {
            x2 = 0;
        }
        if (this.table.height - 1 < y2) {
            y2 = this.table.height - 1;
        }
        if (this.table.width - 1 < x3) {
            x3 = this.table.width - 1;
        }
        final int boxHeight = y2 - y3;
        final float[] values = this.table.values;
        result.sum = (float)(double)(values[x3 + y2 * this.table.width] + values[x2 + y3 * this.table.width] - values[x3 + y3 * this.table.width] - values[x2 + y2 * this.table.width]);
        result.count = (x3 - x2) * boxHeight;
        return result;
    }
    
    /**
     * The table is padded by one, so this is the input image width.
     */
    public int getWidth() {
        return this.table.width - 1;
    }
    
    public int getHeight() {
        return this.table.height - 1;
    }
    
    public final FloatBitmap integralFromImage(final ByteBitmap image, final AbortCheck progress) {
        // Empty images skip the tile stages and return an unpadded bitmap of the input's size.
        if (image.width == 0 || image.height == 0) {
            return new FloatBitmap(image.width, image.height);
        }
        // Tile counts round up. A width of 650 gives 650 / 300 = 2, plus 1 for the 50-pixel
        // remainder, so 3 tile columns.
        final int blocksPerRow = image.width / IntegralImage2.BLOCK_SIZE + ((image.width % IntegralImage2.BLOCK_SIZE != 0) ? 1 : 0);
        final int blocksPerColumn = image.height / IntegralImage2.BLOCK_SIZE + ((image.height % IntegralImage2.BLOCK_SIZE != 0) ? 1 : 0);
        progress.shouldAbort(true);
        final FloatBitmap rows = new IntegralRowTask(image, blocksPerColumn, blocksPerRow, progress).compute();
        // Both offset tables must be read from the tile-local sums before PrefixAddTask adds into
        // rows in place.
        final FloatBitmap columnSums = this.accumulateBlockRows(rows, blocksPerColumn, progress);
        final FloatBitmap offsets = this.accumulateBlockColumns(rows, blocksPerColumn, blocksPerRow, progress);
        final FloatBitmap withColumnOffsets = new PrefixAddTask(rows, offsets, progress).compute();
        return new OffsetAddTask(withColumnOffsets, columnSums, progress).compute();
    }
    
    /**
     * Runs the same four stages as integralFromImage, on float input.
     */
    public final FloatBitmap integralFromTable(final FloatBitmap input, final AbortCheck progress) {
        final int blocksPerRow = input.width / IntegralImage2.BLOCK_SIZE + ((input.width % IntegralImage2.BLOCK_SIZE != 0) ? 1 : 0);
        final int blocksPerColumn = input.height / IntegralImage2.BLOCK_SIZE + ((input.height % IntegralImage2.BLOCK_SIZE != 0) ? 1 : 0);
        progress.shouldAbort(true);
        final FloatBitmap rows = new IntegralRowTask(input, blocksPerColumn, blocksPerRow, progress).compute();
        final FloatBitmap columnSums = this.accumulateBlockRows(rows, blocksPerColumn, progress);
        final FloatBitmap rowSums = this.accumulateBlockColumns(rows, blocksPerColumn, blocksPerRow, progress);
        final FloatBitmap offsets = new PrefixAddTask(rows, rowSums, progress).compute();
        return new OffsetAddTask(offsets, columnSums, progress).compute();
    }
    
    /**
     * Builds one row per tile-row boundary. Row k holds, for each table column, the sum of all
     * pixels above tile row k that lie between the left edge of that column's tile and the column
     * itself. OffsetAddTask adds row k to every table row of tile row k. Row 0 stays zero because
     * the first tile row needs no offset.
     */
    public final FloatBitmap accumulateBlockRows(final FloatBitmap table, final int blocksPerColumn, final AbortCheck progress) {
        final FloatBitmap blockRows = new FloatBitmap(table.width, blocksPerColumn + 1);
        for (int blockRow = 1; blockRow < blockRows.height; ++blockRow) {
            progress.shouldAbort(true);
            // Table row k*300 is the last row of tile row k-1. It is clamped to the bottom row for
            // a shorter final tile row: for a 650-tall image the third boundary reads row min(900,
            // 650) = 650. Column 0 is skipped since it is always zero.
            int sourceIndex = MathUtil.min(blockRow * IntegralImage2.BLOCK_SIZE, table.height - 1) * blockRows.width + 1;
            int targetIndex = blockRow * blockRows.width + 1;
            int sourceOffset = (blockRow - 1) * blockRows.width + 1;
            for (int col = 1; col < blockRows.width; ++col) {
                blockRows.values[targetIndex] = blockRows.values[sourceOffset] + table.values[sourceIndex];
                ++sourceIndex;
                ++targetIndex;
                ++sourceOffset;
            }
        }
        return blockRows;
    }
    
    /**
     * Returns, for every table row y and boundary k, the full sum of all pixels in rows 0..y-1 in
     * tiles 0..k-1 of the row. The first pass sums each tile's right-edge tile-local value along
     * the row, which is only complete within one tile row. result then takes running totals of
     * those values at tile-row boundaries, and the last pass adds them to every row below the
     * first tile row.
     */
    public final FloatBitmap accumulateBlockColumns(final FloatBitmap rows, final int blocksPerColumn, final int blocksPerRow, final AbortCheck progress) {
        final FloatBitmap blockColumns = new FloatBitmap(blocksPerRow + 1, rows.height);
        // The last block in a row may be narrower than BLOCK_SIZE.
        final int lastRank = rows.width - (blocksPerRow - 1) * IntegralImage2.BLOCK_SIZE - 1;
        for (int y = 1; y < blockColumns.height; ++y) {
            progress.shouldAbort(true);
            // Starts at column 300, the right edge of the first tile, and each step moves one tile
            // to the right.
            int sourceIndex = y * rows.width + IntegralImage2.BLOCK_SIZE;
            final int sourceStep = IntegralImage2.BLOCK_SIZE;
            int targetIndex = y * blockColumns.width + 1;
            double accumulator = 0.0;
            for (int x = 1; x < blockColumns.width - 1; ++x) {
                accumulator += rows.values[sourceIndex];
                blockColumns.values[targetIndex] = (float)accumulator;
                ++targetIndex;
                sourceIndex += sourceStep;
            }
            // sourceIndex has stepped one tile past the last full boundary, so stepping back and
            // adding lastRank lands on the right edge of the table. For a 650-wide image, lastRank
            // = 651 - 600 - 1 = 50, and the read is column 900 - 300 + 50 = 650.
            accumulator += rows.values[sourceIndex + lastRank - sourceStep];
            blockColumns.values[targetIndex] = (float)accumulator;
        }
        progress.shouldAbort(true);
        final FloatBitmap result = new FloatBitmap(blocksPerRow + 1, blocksPerColumn + 1);
        for (int x2 = 1; x2 < result.width; ++x2) {
            for (int blockRow = 1; blockRow < result.height; ++blockRow) {
                // Running total over tile rows of each tile row's bottom-row value, clamped to the
                // last row for a short final tile row.
                result.setValue(x2, blockRow, result.getValue(x2, blockRow - 1) + blockColumns.getValue(x2, MathUtil.min(blockRow * IntegralImage2.BLOCK_SIZE, blockColumns.height - 1)));
            }
        }
        for (int x2 = 1; x2 < blockColumns.width; ++x2) {
            progress.shouldAbort(true);
            // Rows in the first tile row already hold full sums. Each later row y gets the total
            // of the (y-1)/300 complete tile rows above it, so row 301 adds result row 1.
            for (int y2 = IntegralImage2.BLOCK_SIZE + 1; y2 < blockColumns.height; ++y2) {
                blockColumns.setValue(x2, y2, blockColumns.getValue(x2, y2) + result.getValue(x2, (y2 - 1) / IntegralImage2.BLOCK_SIZE));
            }
        }
        return blockColumns;
    }
    
    /**
     * Computes sums for each 300-by-300 tile on its own, starting from zero at the tile's
     * top-left, and writes them into the padded result at the tile's position. Tiles never read
     * each other's entries, so they can be filled in parallel. The callers pass the tile-row count
     * as rowBlocks and the tile-column count as colBlocks. Each constructor sets one of source or
     * image, and valueAt reads whichever one was set.
     */
    public static class IntegralRowTask implements ParallelTask
    {
        public FloatBitmap source;
        public ByteBitmap image;
        public AbortCheck progress;
        public int rowBlocks;
        public int colBlocks;
        public FloatBitmap result;
        
        public IntegralRowTask(final FloatBitmap image, final int rowBlocks, final int colBlocks, final AbortCheck progress) {
            this.source = image;
            this.progress = progress;
            this.rowBlocks = rowBlocks;
            this.colBlocks = colBlocks;
            this.result = new FloatBitmap(image.width + 1, image.height + 1);
        }
        
        public IntegralRowTask(final ByteBitmap image, final int rowBlocks, final int colBlocks, final AbortCheck progress) {
            this.image = image;
            this.progress = progress;
            this.rowBlocks = rowBlocks;
            this.colBlocks = colBlocks;
            this.result = new FloatBitmap(image.width + 1, image.height + 1);
        }
        
        public FloatBitmap compute() {
            this.progress.shouldAbort(true);
            // One loop index per tile; run strides through the indices from state.index in steps
            // of state.count.
            ParallelExecutor.DEFAULT.execute(this.rowBlocks * this.colBlocks, this);
            this.progress.shouldAbort(true);
            return this.result;
        }
        
        @Override
        public void run(final LoopState state) {
            for (int counter = state.index; counter < this.colBlocks * this.rowBlocks; counter += state.count) {
                // Tiles are numbered row-major, so with 3 tile columns, index 4 is tile column 1
                // in tile row 1.
                final int blockCol = counter % this.colBlocks;
                final int blockRow = counter / this.colBlocks;
                final int left = blockCol * IntegralImage2.BLOCK_SIZE + 1;
                final int top = blockRow * IntegralImage2.BLOCK_SIZE;
                int x1 = left;
                int y = top + 1;
                this.progress.shouldAbort(true);
                double accumulator = 0.0;
                // The input is unpadded, with width result.width - 1, so this is the pixel at
                // column left-1, row top: the tile's first input value.
                int sourceIndex = top * (this.result.width - 1) + left - 1;
                int targetIndex = y * this.result.width + x1;
                // Stops after 300 entries or at the end of this table row, whichever comes first,
                // so the last tile column may be narrower.
                final int firstRowEnd = MathUtil.min(targetIndex + IntegralImage2.BLOCK_SIZE, (top + 2) * this.result.width);
                while (targetIndex < firstRowEnd) {
                    accumulator += this.valueAt(sourceIndex);
                    this.result.values[targetIndex] = (float)accumulator;
                    ++sourceIndex;
                    ++targetIndex;
                }
                // Remaining rows of the block build on the row above.
                y = top + 2;
                // The bottom bound clamps to the table height for the last, shorter tile row.
                for (int maxRows = MathUtil.min(top + IntegralImage2.BLOCK_SIZE + 1, this.result.height); y < maxRows; ++y) {
                    this.progress.shouldAbort(true);
                    targetIndex = y * this.result.width + x1;
                    final int target = MathUtil.min(targetIndex + IntegralImage2.BLOCK_SIZE, (y + 1) * this.result.width);
                    int resultIndex = targetIndex - this.result.width;
                    sourceIndex = (y - 1) * (this.result.width - 1) + x1;
                    // The first column of each row cannot use its left neighbour, which belongs to
                    // another tile, so its value is the entry above plus its own pixel.
                    accumulator = this.result.values[resultIndex] + this.valueAt(sourceIndex - 1);
                    this.result.values[targetIndex] = (float)accumulator;
                    ++resultIndex;
                    ++targetIndex;
                    while (targetIndex < target) {
                        final float value = this.valueAt(sourceIndex);
                        // Recurrence: sum = left + above - above-left + pixel, with the
                        // accumulator carrying the left value.
                        accumulator += value + this.result.values[resultIndex] - this.result.values[resultIndex - 1];
                        this.result.values[targetIndex] = (float)accumulator;
                        ++resultIndex;
                        ++targetIndex;
                        ++sourceIndex;
                    }
                }
            }
        }
        
        // Reads from the float source when present, otherwise from the byte image.
        public final float valueAt(final int index) {
            if (this.source == null) {
                // Masks to 0..255 so that bytes above 127 are not read as negative.
                return this.image.pixels[index] & 0xFF;
            }
            return this.source.values[index];
        }
    }
    
    /**
     * Adds the vertical offsets from accumulateBlockRows in place: every table row inside tile row
     * y receives row y of addend, element by element. addend and target share a width, so
     * addendIndex wraps back to lineStart exactly at the end of each table row. Tile row 0 is
     * skipped because its offset is zero.
     */
    public static class OffsetAddTask implements ParallelTask
    {
        public FloatBitmap target;
        public FloatBitmap addend;
        public AbortCheck progress;
        
        public OffsetAddTask(final FloatBitmap target, final FloatBitmap addend, final AbortCheck progress) {
            this.target = target;
            this.progress = progress;
            this.addend = addend;
        }
        
        public FloatBitmap compute() {
            this.progress.shouldAbort(true);
            ParallelExecutor.DEFAULT.execute(this.addend.height - 1, this);
            this.progress.shouldAbort(true);
            return this.target;
        }
        
        @Override
        public void run(final LoopState state) {
            for (int y = state.index + 1; y < this.addend.height - 1; y += state.count) {
                this.progress.shouldAbort(true);
                final int lineStart = y * this.addend.width;
                final int lineEnd = (y + 1) * this.addend.width;
                // The first table row of tile row y is y*300+1, because row 0 is padding.
                // targetEnd clamps the final tile row to the end of the table.
                int targetIndex = (y * IntegralImage2.BLOCK_SIZE + 1) * this.target.width;
                final int targetEnd = MathUtil.min(targetIndex + IntegralImage2.BLOCK_SIZE * this.target.width, this.target.values.length);
                int addendIndex = lineStart;
                while (targetIndex < targetEnd) {
                    this.target.values[targetIndex] += this.addend.values[addendIndex];
                    if (++addendIndex == lineEnd) {
                        addendIndex = lineStart;
                    }
                    ++targetIndex;
                }
            }
        }
    }
    
    /**
     * Adds the horizontal offsets from accumulateBlockColumns in place. For each table row y and
     * each tile column x from 1 on, the full sum of everything left of that tile up to row y is
     * added to that tile's entries in row y. The last addend column, the whole-row total, is never
     * used as an offset.
     */
    public static class PrefixAddTask implements ParallelTask
    {
        public FloatBitmap target;
        public FloatBitmap addend;
        public AbortCheck progress;
        
        public PrefixAddTask(final FloatBitmap input, final FloatBitmap addend, final AbortCheck progress) {
            this.target = input;
            this.progress = progress;
            this.addend = addend;
        }
        
        public FloatBitmap compute() {
            this.progress.shouldAbort(true);
            ParallelExecutor.DEFAULT.execute(this.addend.height - 1, this);
            this.progress.shouldAbort(true);
            return this.target;
        }
        
        @Override
        public void run(final LoopState state) {
            for (int y = state.index + 1; y < this.addend.height; y += state.count) {
                this.progress.shouldAbort(true);
                for (int x = 1; x < this.addend.width - 1; ++x) {
                    final float sumCount = this.addend.getValue(x, y);
                    // sourceStart is column x*300 of row y, just left of tile x. The tile's
                    // entries follow it and are clamped to the row end for the last tile.
                    final int sourceStart = x * IntegralImage2.BLOCK_SIZE + y * this.target.width;
                    final int targetEnd = MathUtil.min(sourceStart + IntegralImage2.BLOCK_SIZE + 1, this.target.width * (y + 1));
                    for (int sourceIndex = sourceStart + 1; sourceIndex < targetEnd; ++sourceIndex) {
                        this.target.values[sourceIndex] += sumCount;
                    }
                }
            }
        }
    }
    
    /**
     * The value pair returned by localSumCount. Equality compares both floats exactly.
     */
    public static class SumCount extends CloneableBase<SumCount>
    {
        public float sum;
        public float count;
        
        /**
         * Delegates to s1.equals, so s1 must not be null; a null s2 gives false.
         */
        public static boolean isEqual(final SumCount s1, final SumCount s2) {
            return s1.equals(s2);
        }
        
        /**
         * Copies both fields into an existing instance; Clone builds on this method.
         */
        @Override
        public void CloneTo(final SumCount s2) {
            s2.sum = this.sum;
            s2.count = this.count;
        }
        
        @Override
        public SumCount Clone() {
            final SumCount obj = new SumCount();
            this.CloneTo(obj);
            return obj;
        }
        
        @Override
        public Object clone() {
            return this.Clone();
        }
        
        @Override
        public boolean equals(final Object obj) {
            if (ObjectUtil.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectUtil.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof SumCount)) {
                return false;
            }
            return this.sameFields((SumCount)obj);
        }
        
        public final boolean sameFields(final SumCount obj) {
            return obj.sum == this.sum && obj.count == this.count;
        }
    }
}
