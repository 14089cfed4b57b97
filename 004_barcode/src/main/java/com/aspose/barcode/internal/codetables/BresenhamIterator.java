/*
 * Walks the integer points of a line segment between two endpoints using Bresenham's error-term
 * method. setEndpoints sets up deltas, step signs and the error term. Each hasNext call records
 * the current point and then advances, and next returns the point recorded. reset restarts the
 * walk from the stored endpoints.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.drawing.PointInt;

public class BresenhamIterator implements PointIterator 
{
    public int x0, x1, y0, y1;
    public int dx, dy, stepX, stepY;
    public int steep, error, step, curX, curY;
    public PointInt current = new PointInt(), start = new PointInt(), end = new PointInt();

    /**
     * Returns the step sign from start toward end, for example compareInts(3, 7) is 1,
     * compareInts(7, 3) is -1, and equal values give 0.
     */
    public static int compareInts(int start, int end)
    {
        return end > start ? 1 : end == start ? 0 : -1;
    }

    public BresenhamIterator(int x0, int y0, int x1, int y1)
    {
        start = new PointInt(x0, y0);
        end = new PointInt(x1, y1);
        setEndpoints(start, end);
    }

    public BresenhamIterator( PointInt start, PointInt end)
    {
        this.start = start;
        this.end = end;
        setEndpoints( start, end);
    }

    /**
     * Does not advance; the point returned is the one stored by the latest hasNext call, and the
     * same PointInt object is reused throughout one walk.
     */
    @Override
    public PointInt next()
    {
        return current;
    }


    @Override
    public void remove()
    {
        throw new NotImplementedException();
    }


    /**
     * Yields dx + 1 points, with dx being the longer axis length after any swap. Each call moves
     * the main axis one step, and the minor axis as many times as the error term stays positive.
     * Trace for (0,0) to (3,1): dx 3, dy 1, error -1. The points are (0,0), then (1,0) with error
     * 1, then (2,1) with error -3, then (3,1), and the fifth call returns false.
     */
    @Override
    public boolean hasNext()
    {
        if (step <= dx)
        {
            current.setX(curX);
            current.setY(curY);
            
            int currentError = error;
            
            while (currentError > 0)
            {

                if (steep == 1)
                    curX += stepX;
                else
                    curY += stepY;
                currentError -= 2 * dx;
            }
            if (steep == 1)
                curY += stepY;
            else
                curX += stepX;
            error = currentError + 2 * dy;
            step++;
            return true;
        }
        else return false;
    }


    @Override
    public void reset()
    {
        setEndpoints( start, end);
    }


    public Object getCurrent()
    {
        return current;
    }

    /**
     * Swaps dx and dy when the line is steeper than 45 degrees, so dx always holds the longer
     * extent and steep records which axis is the main one. The initial error is 2*dy - dx.
     */
    public final void setEndpoints( PointInt start, PointInt end)
    {
        x0 = start.getX();
        x1 = end.getX(); 
        y0 = start.getY();
        y1 = end.getY();
        current = new PointInt(x0, y0);
        stepX = compareInts( x0, x1);
        stepY = compareInts( y0, y1);
        dx = MathUtil.abs(x0 - x1);
        dy = MathUtil.abs(y0 - y1);
        step = 0;
        curX = start.getX();
        curY = start.getY();
        if (dy > dx)
        {
            int temp = dx;
            dx = dy;
            dy = temp;
            steep = 1;
        }
        else
            steep = 0;
        error = dy + dy - dx;
    }
		
}
