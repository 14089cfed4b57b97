/*
 * Describes one candidate on a scan line. From run widths and an inclusive run range it derives
 * pixel offsets, a mean run width kept as score, and the image point at the candidate's middle,
 * projected onto the line from the context's start point to its end point. Orientation is fixed at
 * construction by whether the line spans more x than y. Setters let callers later mark validity,
 * codeword count, row index and offsets; compareTo orders by score.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.core.MathUtil;

class Candidate2 implements Comparable
{
    private float offsetX = -1f;
    private float offsetY = -1f;
    private final ScanContext region;
    private int prefixWidth;
    private int spanWidth;
    private int totalWidth;
    private final boolean vertical;
    private int rowIndex;
    private int index = -1;
    private boolean valid;
    private int codewordCount;
    private PointInt position = new PointInt();
    private float score;

    void setIndex(int value)
    {
        this.index = value;
    }

    boolean getValid()
    {
        return this.valid;
    }

    void setValid(boolean value)
    {
        this.valid = value;
    }

    /**
     * Needs pos2 > pos1, since the score divides by pos2 - pos1 in int arithmetic, and widths must
     * hold index pos2. Example: widths 3, 2, 4, 6 with pos1 = 1, pos2 = 3 give prefixWidth 3,
     * totalWidth 15, spanWidth 12, score 12 / 2 = 6 and middle (15 + 3) / 2 = 9.
     */
    Candidate2(IntList widths, int pos1, int pos2, ScanContext context)
    {
        this.region = context;
        this.prefixWidth = 0;
        for (int i = 0; i < pos1; i++)
        {
            this.prefixWidth += (widths.getItem(i)).intValue();
        }
        this.totalWidth = this.prefixWidth;
        for (int i = pos1; i <= pos2; i++)
        {
            this.totalWidth += (widths.getItem(i)).intValue();
        }
        this.spanWidth = this.totalWidth - this.prefixWidth;
        // Integer division drops the fraction before the float cast: a span of 13 over 2 runs
        // gives 6, not 6.5.
        setScore((float)(this.spanWidth / (pos2 - pos1)));
        int width = MathUtil.abs(context.getStartPoint().getX() - context.getEndPoint().getX()) + 1;
        int height = MathUtil.abs(context.getStartPoint().getY() - context.getEndPoint().getY()) + 1;
        // distance along the scan line to the middle of the candidate
        float middle = (getTotalWidth() + getPrefixWidth()) / 2.0F;
        int x;
        int y;
        // width > height means the x coordinates differ, so getYProjection never divides by zero
        // on this branch.
        if (width > height)
        {
            this.vertical = true;
            x = (int)(context.getStartPoint().getX() + middle);
            y = getYProjection(context.getStartPoint().getX(), context.getStartPoint().getY(), context.getEndPoint().getX(), context.getEndPoint().getY(), middle, true);
        }
        else
        {
            this.vertical = false;
            y = (int)(context.getStartPoint().getY() + middle);
            x = getXProjection(context.getStartPoint().getX(), context.getStartPoint().getY(), context.getEndPoint().getX(), context.getEndPoint().getY(), middle, true);
        }
        setPosition(new PointInt(x, y));
        setValid(true);
    }

    // x on the line (x1, y1)-(x2, y2) at a vertical distance of offset from y1
    private int getXProjection(int x1, int y1, int x2, int y2, float offset, boolean isExact)
    {
        int projStart;
        if (isExact)
        {
            // Adding 0.5 before the int cast rounds to nearest for non-negative results; the other
            // branch truncates. Example: (0,0) to (10,20) with offset 5 gives 10 - 15 * 10 / 20 =
            // 2.5, stored as 3.
            projStart = (int)(0.5 + (x2 - 1.0 * (y2 - y1 - offset) * (x2 - x1) / (y2 - y1)));
        }
        else
            projStart = (int)(x2 - 1.0 * (y2 - y1 - offset) * (x2 - x1) / (y2 - y1));
        return projStart;
    }

    // y on the line (x1, y1)-(x2, y2) at a horizontal distance of offset from x1
    private int getYProjection(int x1, int y1, int x2, int y2, float offset, boolean isExact)
    {
        int projStart;
        if (isExact)
        {
            // (x1 + offset - x1) reduces to offset, so this is y1 plus offset times the slope
            // dy/dx.
            projStart = (int)(0.5 + 1.0 * (x1 + offset - x1) * (y2 - y1) / (x2 - x1) + y1);
        }
        else
            projStart = (int)(1.0 * (x1 + offset - x1) * (y2 - y1) / (x2 - x1) + y1);

        return projStart;
    }

    boolean getVertical()
    {
        return vertical;
    }

    int getCodewordCount()
    {
        return codewordCount;
    }

    void setCodewordCount(int value)
    {
        this.codewordCount = value;
    }

    PointInt getPosition()
    {
        return position;
    }

    void setPosition(PointInt value)
    {
    	// Writes into the PointInt held since construction instead of replacing the reference.
    	value.copyTo(position);
    }

    float getScore()
    {
        return score;
    }

    void setScore(float value)
    {
        score = value;
    }

    int getPrefixWidth()
    {
        return prefixWidth;
    }

    int getTotalWidth()
    {
        return totalWidth;
    }

    void setTotalWidth(int value)
    {
        this.totalWidth = value;
    }

    void setOffsets(float offsetX, float offsetY)
    {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    void setSpanWidth(int value)
    {
        spanWidth = value;
    }

    void setRowIndex(int value)
    {
        rowIndex = value;
    }

    public int compareTo(Object y)
    {
        if (!(y instanceof Candidate2))
            return -1;
        Candidate2 other = (Candidate2)y;
        // The score difference is cast to int, so scores less than 1 apart compare equal: 6.7
        // against 6.2 gives 0.
        return (int)(getScore() - other.getScore());
    }

}
