package com.aspose.barcode.aztec;

import java.io.Serializable;

public class Margins implements Serializable
{
    private float top = 10;
    private float bottom = 10;
    private float left = 10;
    private float right = 10;

    /**
     * Default margin is 6 on every side; the field initialisers of 10 are overwritten by this
     * call.
     */
    public Margins()
    {
        this(6,6,6,6);
    }

    /**
     * Creates new instance setting margins with specified values
     * @param left
     * @param right
     * @param top
     * @param bottom
     */
    public Margins(float left, float right, float top, float bottom)
    {
        // Each setter clamps, so a zero or negative argument is stored as 0 and the margins are
        // never negative.
        this.setBottom(bottom);
        this.setLeft(left);
        this.setRight(right);
        this.setTop(top);
    }

    //************   PUBLIC PROPERTIES    ********************

    /**
     * Specifies margin from top of the barcode image to the edge of barcode body symbols.
     * Values not greater than 0 are stored as 0.
     * @return top margin.
     */
    public float getTop() {
        return top;
    }
    public void setTop(float margin) {
        // Values at or below zero, including -0.0f, become 0. NaN fails the comparison and is
        // stored unchanged.
        if (margin <= 0)
        {
            this.top = 0;
        }
        else
        {
            this.top = margin;
        }
    }//end: Top property

    public float getBottom() {
        return bottom;
    }
    public void setBottom(float margin) {
        if (margin <= 0)
        {
            this.bottom = 0;
        }
        else
        {
            this.bottom = margin;
        }
    }//end: Bottom property

    public float getLeft() {
        return left;
    }
    public void setLeft(float margin) {
        if (margin  <= 0)
        {
            this.left = 0;
        }
        else
        {
            this.left = margin;
        }
    }//end: Left property

    public float getRight() {
        return right;
    }
    public void setRight(float margin) {
        if (margin <= 0)
        {
            this.right = 0;
        }
        else
        {
            this.right = margin;
        }
    }//end: Right property


    /**
     * Sets all values to 0.
     */
    public void reset()
    {
        // Writes the fields directly without the setters; the result is the same because 0 is
        // already the clamped floor.
        this.top    = 0;
        this.right  = 0;
        this.left   = 0;
        this.bottom = 0;
    }//end: Reset()

}//end: class Margins
