/*
 * Feeds a RegionVisitor one rectangle at a time from a work list. processWhole queues the area
 * itself, while processRegion queues full-width single rows of the whole image in four interlaced
 * passes. Each queued rectangle is copied into the reused area object, removed from the list and
 * handed to the visitor as a fresh copy. If a visit runs out of memory, the failed rectangle is
 * split in two and both halves go back to the front of the list.
 */
package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.Math;

public class AreaProcessor
{

    /**
     * Unlike processWhole, this checks the area against the image size first, because the queued
     * rows span fullWidth and fullHeight.
     */
    public static void processRegion(PixelRectangle area, int fullWidth, int fullHeight, RegionVisitor visitor)
    {
        if(area.getBottom() > fullHeight)
            throw new ArgumentOutOfRangeException("fullHeight", "The rectangle bottom is more than full height.");
        if(area.getRight() > fullWidth)
            throw new ArgumentOutOfRangeException("fullWidth", "The rectangle right is more than full width.");
        processArea(area.copy(), visitor, 1, fullWidth, fullHeight);
    }

    public static void processWhole(PixelRectangle area, RegionVisitor visitor)
    {
        processArea(area.copy(), visitor, 0, 0, 0);
    }

    private static void processArea(PixelRectangle area, RegionVisitor visitor, int scanOrder, int fullWidth, int fullHeight)
    {
        if(visitor == null)
            throw new ArgumentNullException("partialProcessor");
        if(area.getWidth() <= 0)
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area widht must be positive and more than 0.");
        if(area.getHeight() <= 0)
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area height must be positive and more than 0.");
        if(area.getLeft() < 0)
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area left must be positive.");
        if(area.getTop() < 0)
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area top must be positive.");
        ArrayList2 spans = new ArrayList2();
        if(scanOrder == 1)
        {
            // Find the deepest interlace pass touched by the area, then queue full-width rows pass by pass.
            int interlacingSpan = 0;
            int endY = area.getBottom();
            int y;
            // Any 8 consecutive rows contain an odd row, so a height of 8 or more goes straight to
            // the deepest pass, 4.
            if(area.getHeight() < 8)
            {
                for(y = area.getTop(); y < endY; y++)
                {
                    // Rows that are 0 mod 8 belong to pass 1, 4 mod 8 to pass 2, 2 mod 4 to pass 3
                    // and odd rows to pass 4; an odd row ends the scan because no pass is deeper.
                    if(y % 2 == 1)
                    {
                        interlacingSpan = 4;
                        break;
                    }
                    if(y % 4 == 2)
                    {
                        interlacingSpan = 3;
                        continue;
                    }
                    switch(y % 8)
                    {
                    case 4:
                        interlacingSpan = Math.max(interlacingSpan, 2);
                        break;

                    case 0:
                        interlacingSpan = Math.max(interlacingSpan, 1);
                        break;
                    }
                }

            } else
            {
                interlacingSpan = 4;
            }
            // The deepest pass stops at the area's bottom, and each shallower pass then runs to
            // fullHeight; inserting a pass's rows from index 0 puts them ahead of deeper passes.
            // Example: rows 3-4 of a 10-row image queue rows 0, 8, 4, 2, 6, 1, 3.
            if(interlacingSpan == 4)
            {
                for(y = 1; y < endY; y += 2)
                    spans.add(new PixelRectangle(0, y, fullWidth, 1));

                endY = fullHeight;
            }
            if(interlacingSpan >= 3)
            {
                int spanNo = 0;
                for(y = 2; y < endY; y += 4)
                    spans.insert(spanNo++, new PixelRectangle(0, y, fullWidth, 1));

                endY = fullHeight;
            }
            if(interlacingSpan >= 2)
            {
                int spanNo = 0;
                for(y = 4; y < endY; y += 8)
                    spans.insert(spanNo++, new PixelRectangle(0, y, fullWidth, 1));

                endY = fullHeight;
            }
            if(interlacingSpan >= 1)
            {
                int spanNo = 0;
                for(y = 0; y < endY; y += 8)
                    spans.insert(spanNo++, new PixelRectangle(0, y, fullWidth, 1));

            }
        } else
        {
            spans.add(area.copy());
        }
        // When a visit fails, area still holds the rectangle being visited, because copyTo ran
        // before visit.
        while(spans.size() > 0)
            try
            {
                ((PixelRectangle)spans.get(0)).copyTo(area);
                spans.removeAt(0);
                visitor.visit(area.copy());
            }
            catch(OutOfMemoryError e)
            {
                // Split the current area in two and retry with the smaller parts.
                int newWidth = area.getWidth();
                int newHeight = area.getHeight();
                // Halves the height first and the width only once the rectangle is one row; a 1x1
                // rectangle rethrows. E.g. 7 rows split into 3 and 4, and a 5-wide row into 2 and
                // 3 columns.
                if(newHeight > 1)
                    newHeight /= 2;
                else
                if(newWidth == 1)
                {
                    throw e;
                } else
                {
                    newWidth /= 2;
                }
                PixelRectangle spanLeft = new PixelRectangle(area.getLeft(), area.getTop(), newWidth, newHeight);
                PixelRectangle spanRight = new PixelRectangle();
                if(area.getHeight() != newHeight)
                {
                    int newTop = area.getTop() + newHeight;
                    spanRight = new PixelRectangle(area.getLeft(), newTop, newWidth, area.getHeight() - newHeight);
                } else
                {
                    int newLeft = area.getLeft() + newWidth;
                    spanRight = new PixelRectangle(newLeft, area.getTop(), area.getWidth() - newWidth, newHeight);
                }
                // The top or left half goes first, and both run before anything queued later.
                spans.insert(0, spanLeft.copy());
                spans.insert(1, spanRight.copy());
            }

    }
}
