/*
 * Enumerates horizontal scanlines of a ByteBitmap. There is one ScanlineRuns per sampled row,
 * starting at row 1 and spaced step rows apart. hasNext advances the cursor and must be called
 * before each next. next returns null when the cursor is outside the list.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core2.Constants;
import com.aspose.barcode.internal.collections.ObjectList;

public class ScanLineIterator implements ScanIterator {
    public int cursor = -1;
    public final ObjectList<ScanlineRuns> lines;
    public final int step;

    public ScanLineIterator(ByteBitmap image, int step) {
        // A step outside the range from Constants.sizeD to Constants.sizeC is replaced by
        // Constants.sizeA.
        if (step < Constants.sizeD || step > Constants.sizeC) {
            step = Constants.sizeA;
        }
        this.step = step;
        this.lines = new ObjectList<>();
        int i = 1;
        while (i < image.height) {
            // Each line spans the full width at row i. With height 10 and step 3, rows 1, 4 and 7
            // are taken.
            this.lines.add(new ScanlineRuns(0, i, image.width, i, image));
            i += this.step;
        }
        // The cursor starts before line 0, and hasNext increments before testing, so the first hasNext
        // moves to line 0.
        this.cursor = -1;
    }

    public ScanLineIterator(ByteBitmap image) {
        this(image, Constants.sizeA);
    }

    @Override // com.aspose.barcode.internal.collections.GenericEnumerator
    public ScanSource next() {
        try {
            // If get throws for the cursor, for example before the first hasNext or after the last
            // line, next returns null instead of throwing.
            return this.lines.get(this.cursor);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void dispose() {
    }

    @Override
    public void remove() {
        throw new NotImplementedException();
    }

    @Override
    public boolean hasNext() {
        int i = this.cursor + 1;
        this.cursor = i;
        return i < this.lines.size();
    }

    @Override
    public void reset() {
        this.cursor = -1;
    }
}
