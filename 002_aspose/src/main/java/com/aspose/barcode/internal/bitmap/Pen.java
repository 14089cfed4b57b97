package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.ms.System.IDisposable;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * Draws lines of a color and width, solid or dashed.
 */
public final class Pen implements IDisposable
{
    private final ColorValue color = new ColorValue();
    private final float width;
    private int dashStyle = 0;

    /**
     * The color is copied into the pen's own state.
     */
    public Pen(ColorValue color, float width)
    {
        color.copyTo(this.color);
        this.width = width;
    }

    ColorValue getColor()
    {
        return color;
    }

    /**
     * 0 solid, 1 dash, 2 dot, 3 dash-dot, 4 dash-dot-dot.
     */
    public void setDashStyle(int value)
    {
        dashStyle = value;
    }

    /**
     * The stroke that draws with this pen; dash lengths are multiples of the width, as the dash
     * styles define them.
     */
    Stroke toStroke()
    {
        float[] pattern;
        switch (dashStyle)
        {
            case 1:
                pattern = new float[]{3, 1};
                break;
            case 2:
                pattern = new float[]{1, 1};
                break;
            case 3:
                pattern = new float[]{3, 1, 1, 1};
                break;
            case 4:
                pattern = new float[]{3, 1, 1, 1, 1, 1};
                break;
            default:
                return new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        }
        float unit = width < 1 ? 1 : width;
        for (int i = 0; i < pattern.length; i++)
        {
            pattern[i] *= unit;
        }
        return new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, pattern, 0);
    }

    /**
     * A pen holds only its color and width, so there is nothing to release.
     */
    public void dispose()
    {
    }
}
