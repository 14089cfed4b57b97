/*
 * A weighted rectangular area with a selection flag, a count and a scale. Both constructors start
 * selected at false and count and scale at 1.
 */
package com.aspose.barcode.internal.pattern;

import com.aspose.barcode.internal.drawing.IntRect;

public class Segment
{
    public IntRect area;
    public float weight;
    public boolean selected;
    public int count;
    public float scale;

    public Segment()
            {
                    area = new IntRect(0, 0, 0, 0);
                    weight = 0;
                    selected = false;
                    count = 1;
                    scale = 1;
            }

    /**
     * Stores the given rectangle itself, not a copy, in place of the placeholder made just above.
     */
    public Segment(IntRect area, float weight)
            {
                    this.area = new IntRect(0, 0, 0, 0);
                    this.weight = 0;
                    selected = false;
                    count = 1;
                    scale = 1;
                    this.area = area;
                    this.weight = weight;
            }
}
