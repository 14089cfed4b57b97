/*
 * Holds a float x, y position together with an IntList of origins. The constructor and setOrigin
 * store the list reference itself, so later changes to that list show through getOrigin.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.numeric.IntList;

public class PatternPoint
{
    public IntList origin;

    public IntList getOrigin()
    {
        return origin;
    }

    public void setOrigin(IntList value)
    {
        origin = value;
    }


    public float x;

    public float getX()
    {
        return x;
    }

    public void setX(float value)
    {
        x = value;
    }


    public float y;

    public float getY()
    {
        return y;
    }

    public void setY(float value)
    {
        y = value;
    }

    public PatternPoint(IntList origins, float x, float y)
    {
        this.origin = origins;
        this.x = x;
        this.y = y;
    }
}
