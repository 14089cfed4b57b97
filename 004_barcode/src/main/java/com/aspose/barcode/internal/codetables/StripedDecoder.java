/*
 * Base for filters that work on a page renderer. getSize reports the renderer's region count, and
 * splitIntoStrips cuts a rectangle into full-width horizontal strips.
 */
package com.aspose.barcode.internal.codetables;

import android.graphics.Rect;

import com.aspose.barcode.internal.recognition3.ScanSettings;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.recognition4.CropRegion;
import com.aspose.barcode.internal.recognition4.PageRenderer;

abstract public class StripedDecoder extends ImageFilter {

    public PageRenderer strategy;

    public StripedDecoder(PageRenderer strategy, ScanSettings options, AbortCheck progress) {
        super(options, progress);
        this.strategy = strategy;
    }

    // Splits the bounds into horizontal strips of roughly blockSize pixels each (at least one strip).
    public static ObjectList<CropRegion> splitIntoStrips(Rect bounds, int blockSize) {
        ObjectList<CropRegion> regions = new ObjectList<>();

        // The strip count is the smaller of area divided by blockSize and height divided by 5,
        // with a minimum of 1. For example, 100 by 50 with blockSize 1000 gives min(5, 10) = 5
        // strips of size 10. Any height under 5 gives one strip, and a blockSize of zero throws
        // ArithmeticException.
        int num = MathUtil.max(MathUtil.min((bounds.height() * bounds.width()) / blockSize, (bounds.height() / 5)), 1);
        int size = bounds.height() / num;

        int y1 = 0;
        int y2 = 0;

        for (int r = 0; r < num; r++) {
            y2 = y1 + size;

            if (r == (num - 1)) {
                // The last strip always reaches the bottom row, so it takes up any rows the
                // integer division left over.
                y2 = bounds.height() - 1;
            }

            if ((bounds.height() - 1) < y2) {
                y2 = bounds.height() - 1;
            }

            CropRegion area = new CropRegion();

            area.bounds = new IntRect(bounds.left, bounds.top + y1, bounds.width(), (y2 - y1) + 1).getRect();
            // index holds the strip's top offset relative to bounds, not its position in the list.
            area.index = y1;

            regions.add(area);

            // Because each new strip starts at the previous y2, neighbouring strips share one row.
            // In the example the strips cover rows 0 to 10, 10 to 20, and so on up to 40 to 49.
            y1 = y2; // The next line
        }

        return regions;
    }

    @Override
    public int getSize() {
        return this.strategy.getRegionCount();
    }
}
