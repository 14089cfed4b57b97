package com.aspose.barcode.internal.finder;

import java.util.List;

/**
 * Represents decorator orientation hit
 */
class AngleResult
{
    /**
     * Kept in the range 0 to 360 when built from a value at least -360.
     */
    public double angle;
    /**
     * Index of the interpolation step between inner and outer ring, 0 to 10.
     */
    public int index;

    public AngleResult(double angle, int index)
    {
        this.angle = angle;

        // fix degree below zero.
        if (angle < 0) this.angle += 360.0;

        this.index = index;
    }

    /**
     * Averages a non-empty cluster; an empty list divides by zero.
     */
    public static AngleResult average(List<AngleResult> hits)
    {
        // check for hits on both sides of 0/360
        boolean highAngle = false;
        boolean lowAngle = false;
        for (int j = 0; j < hits.size(); j++)
        {
            // near 360
            if (hits.get(j).angle > 360 - 2) highAngle = true;
            // near 0
            if (hits.get(j).angle < 2) lowAngle = true;
        }

        double avgAngle = 0;
        int avgIndex = 0;
        for (int i = 0; i < hits.size(); i++)
        {
            avgAngle += hits.get(i).angle;

            // shift angles near 360 below zero so the average wraps correctly
            if (hits.get(i).angle > 180 && lowAngle && highAngle)
            {
                avgAngle-= 360;
            }

            avgIndex += hits.get(i).index;
        }

        avgAngle /= hits.size();
        // Integer division truncates the mean index toward zero.
        avgIndex /= hits.size();

        return new AngleResult(avgAngle, avgIndex);
    }
}
