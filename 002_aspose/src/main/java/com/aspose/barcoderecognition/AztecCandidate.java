package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.util.MathUtils;

/**
 * A bullseye candidate found on one scan line: the runs start..end of the line's run lengths,
 * counted from the range's start point. Its centre is the middle of those runs on the line, and
 * its module size the run total over end - start.
 */
class AztecCandidate
{
    private final Point center = new Point();
    private final float moduleSize;
    private final boolean vertical;
    private float adjustedX = -1;
    private float adjustedY = -1;
    private int patternSize;
    private int width;
    private int height;
    private int mode;
    private int group = -1;
    private boolean valid;

    /**
     * end must be greater than start.
     */
    AztecCandidate(IntList runs, int start, int end, PatternRange range)
    {
        int before = 0;
        for (int i = 0; i < start; i++)
        {
            before += runs.getItem(i);
        }

        patternSize = before;
        for (int i = start; i <= end; i++)
        {
            patternSize += runs.getItem(i);
        }

        // Integer division before the float cast, so a span of 7 over 2 gives 3.0.
        moduleSize = (float) ((patternSize - before) / (end - start));

        // The runs are traced from the range's start towards its end, so the centre lies middle
        // pixels from the start in that direction.
        Point2 from = range.getStart();
        Point2 to = range.getEnd();
        int dx = to.getX() - from.getX();
        int dy = to.getY() - from.getY();
        float middle = (patternSize + before) / 2.0f;

        // A line wider than tall is stepped along x and y is interpolated; the flag is named
        // vertical in this case, as the vertical check follows.
        if (MathUtils.abs(dx) > MathUtils.abs(dy))
        {
            vertical = true;
            float x = from.getX() + (dx < 0 ? -middle : middle);
            center.setX((int) x);
            center.setY((int) (0.5 + from.getY() + (x - from.getX()) * dy / dx));
        }
        else
        {
            vertical = false;
            float y = from.getY() + (dy < 0 ? -middle : middle);
            center.setY((int) y);
            center.setX(dy == 0 ? from.getX() : (int) (0.5 + from.getX() + (y - from.getY()) * dx / dy));
        }

        valid = true;
    }

    Point getCenter()
    {
        return center;
    }

    void setCenterPoint(Point value)
    {
        value.copyTo(center);
    }

    /**
     * Keeps the finer centre measured across the rings; getCenter is not changed.
     */
    void setCenter(float x, float y)
    {
        adjustedX = x;
        adjustedY = y;
    }

    float getModuleSize()
    {
        return moduleSize;
    }

    boolean isVertical()
    {
        return vertical;
    }

    int getPatternSize()
    {
        return patternSize;
    }

    void setPatternSize(int value)
    {
        patternSize = value;
    }

    void setWidth(int value)
    {
        width = value;
    }

    void setHeight(int value)
    {
        height = value;
    }

    int getMode()
    {
        return mode;
    }

    void setMode(int value)
    {
        mode = value;
    }

    void setGroup(int value)
    {
        group = value;
    }

    boolean isValid()
    {
        return valid;
    }

    void setValid(boolean value)
    {
        valid = value;
    }
}
