/*
 * Describes one region of a page, filled by PageRenderer.getRegionInfo. It maps decode results
 * found inside that region back to page coordinates by adding the region's top-left corner.
 */
package com.aspose.barcode.internal.recognition4;

import android.graphics.Rect;

import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.SizeFloat;
import com.aspose.barcode.internal.drawing.SizeInt;

import java.util.List;

public class RegionInfo
{
    public int count;
    public int index;
    public SizeInt size;
    public SizeFloat resolution;
    public Rect bounds;
    
    public RegionInfo() {
        this.size = new SizeInt();
        this.resolution = new SizeFloat();
        this.bounds = new Rect();
    }
    
    // Moves the result's points from region coordinates to page coordinates.
    public final void transformResult(final DecodeResult decodeResult) {
        for (int i = 0; i < decodeResult.geometry.cornerCount(); ++i) {
            // Each corner is shifted by the region offset and handed back to the geometry through
            // copyCorner.
            decodeResult.geometry.copyCorner(i, this.offsetPoint(decodeResult.geometry.getCorner(i)));
        }
    }
    
    public final void transformAll(final List<DecodeResult> list) {
        for (int i = 0; i < list.size(); ++i) {
            this.transformResult(list.get(i));
        }
    }
    
    /**
     * With bounds left 100 and top 50, point (3, 4) becomes (103, 54). Bounds must be set before
     * any result is transformed.
     */
    public final PointInt offsetPoint(final PointInt pointInt) {
        return new PointInt(this.bounds.left + pointInt.getX(), this.bounds.top + pointInt.getY());
    }
}
