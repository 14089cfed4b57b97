/*
 * Holds the measured geometry of a region as plain public fields: bounding extremes, four border
 * lines, four corners, sizes, margins, spacing values, a time span and a rectangle.
 */
package com.aspose.barcode.internal.pattern;

import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.Line;

public class LayoutState
{
    public ExtremePoints bounds;
    public float width;
    public float height;
    public float depth;
    public float[] margins;
    public int mode;
    public Line leftBorder;
    public Line rightBorder;
    public Line topBorder;
    public Line bottomBorder;
    public PointInt topLeft;
    public PointInt topRight;
    public PointInt bottomLeft;
    public PointInt bottomRight;
    public float borderWidth;
    public float spacing;
    public float padding;
    public float offset;
    public float scale;
    public double startTime;
    public double endTime;
    public IntRect region;

    /**
     * Sets the numbers to zero and allocates the corners, the four-entry margins array and region,
     * so none of these is null afterwards. bounds and the four border lines stay null, and the two
     * times stay 0.
     */
    public LayoutState()
            {
                    width = 0;
                    height = 0;
                    depth = 0;
                    margins = new float[4];
                    mode = 0;
                    topLeft = new PointInt();
                    topRight = new PointInt();
                    bottomLeft = new PointInt();
                    bottomRight = new PointInt();
                    borderWidth = 0;
                    spacing = 0;
                    padding = 0;
                    offset = 0;
                    scale = 0;
                    region = new IntRect();
            }
}
