package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.util.MathUtils;

/**
 * A bullseye candidate found on one scan line: the runs start..end of the line's run lengths. Its
 * centre is the middle of those runs on the line, and its module size the run total over
 * end - start.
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
     * end must be greater than start. Runs are counted from the range's start point.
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

        Point2 from = range.getStart();
        Point2 to = range.getEnd();
        // The +1 makes a single-pixel line measure 1 and not 0.
        int dx = MathUtils.abs(to.getX() - from.getX()) + 1;
        int dy = MathUtils.abs(to.getY() - from.getY()) + 1;
        // Distance along the line from its start to the middle of the runs.
        float middle = (patternSize + before) / 2.0f;

        // A line wider than tall is stepped along x and y is interpolated; the flag is named
        // vertical in this case, as the vertical check follows.
        if (dx > dy)
        {
            vertical = true;
            center.setX((int) (from.getX() + middle));
            center.setY((int) (0.5 + 1.0 * middle * (to.getY() - from.getY()) / (to.getX() - from.getX()) + from.getY()));
        }
        else
        {
            vertical = false;
            center.setY((int) (from.getY() + middle));
            center.setX((int) (0.5 + (to.getX() - 1.0 * (to.getY() - from.getY() - middle) * (to.getX() - from.getX()) / (to.getY() - from.getY()))));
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
