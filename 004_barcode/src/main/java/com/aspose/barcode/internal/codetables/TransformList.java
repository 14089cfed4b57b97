/*
 * Records a chain of integer point transforms (offsets, rotations about a point and scales) and
 * maps points through it. applyTransforms runs a slice of steps forward in list order.
 * inverseTransform walks the whole list from last to first, dividing scales, subtracting offsets
 * and rotating by the negated angle. Coordinates are converted back to int after each step, so a
 * round trip can drift.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.math.NumberUtil;

public class TransformList extends ObjectList<TransformStep>
{
    public static PointInt inverseTransform(int x, int y, ObjectList<TransformStep> steps)
    {
        for (int i = steps.size() - 1; i >= 0; i--)
        {
            TransformStep ts = steps.getItem(i);
            if (ts.isScale)
            {
                // Truncates toward zero: with scaleX 2, x 7 becomes 3, and applying the scale
                // again gives 6, not 7.
                x = (int) (x / ts.scaleX);
                y = (int) (y / ts.scaleY);
            }
            else
            {
                // A non-scale step with angle 0 is a pure offset; any other angle rotates about
                // (x, y).
                if (ts.angle == 0)
                {
                    x -= ts.x;
                    y -= ts.y;
                }
                else
                {
                    // The stored angle is treated as degrees here and in applyTransforms.
                    double alpha = MathUtil.toDouble(ts.angle) * Math.PI / 180;
                    PointFloat center = new PointFloat(ts.x, ts.y);
                    // Negating the angle while keeping the same direction flag selects the
                    // transposed matrix, which undoes the forward rotation apart from rounding.
                    PointInt rotate = rotatePoint(x, y, center, -alpha, alpha > 0);
                    x = rotate.getX();
                    y = rotate.getY();
                }
            }
        }
        return new PointInt(x, y);
    }

    public static PointInt applyTransforms(int x, int y, ObjectList<TransformStep> transforms, int fromIndex, int toIndex)
    {
        // fromIndex is inclusive and toIndex exclusive; an empty range returns the point
        // unchanged.
        for (int i = fromIndex; i < toIndex; i++)
        {
            TransformStep t = transforms.getItem(i);
            if (t.isScale)
            {
                x = (int) (x * t.scaleX);
                y = (int) (y * t.scaleY);
            }
            else
            {
                if (t.angle == 0)
                {
                    x += t.x;
                    y += t.y;
                }
                else
                {
                    double alpha = MathUtil.toDouble(t.angle) * Math.PI / 180;
                    PointFloat center = new PointFloat(t.x, t.y);
                    PointInt rotate = rotatePoint(x, y, center, alpha, alpha > 0);
                    x = rotate.getX();
                    y = rotate.getY();
                }
            }

        }
        return new PointInt(x, y);
    }

    /**
     * Rotates (x, y) about origin, and the flag only swaps the signs of the sine terms. For (10,
     * 0) about (0, 0) with alpha pi/2 and clockwise true, the products come to about (0, -10)
     * before the half offset and rounding.
     */
    public static PointInt rotatePoint(int x, int y, PointFloat origin, double alpha, boolean clockwise)
    {
        float m00 = 1;
        float m01 = 0;
        float m10 = 0;
        float m11 = 1;
        PointInt pt = new PointInt(x, y);
        if (clockwise)
        {
            m00 = Double.valueOf(Math.cos(alpha)).floatValue();
            m01 = Double.valueOf(Math.sin(alpha)).floatValue();
            m10 = Double.valueOf(-Math.sin(alpha)).floatValue();
            m11 = Double.valueOf(Math.cos(alpha)).floatValue();
        }
        else
        {
            m00 = Double.valueOf(Math.cos(alpha)).floatValue();
            m01 = Double.valueOf(-Math.sin(alpha)).floatValue();
            m10 = Double.valueOf(Math.sin(alpha)).floatValue();
            m11 = Double.valueOf(Math.cos(alpha)).floatValue();
        }
        float xResult = m00 * (pt.getX() - origin.getX()) + m01 * (pt.getY() - origin.getY());
        float yResult = m10 * (pt.getX() - origin.getX()) + m11 * (pt.getY() - origin.getY());
        xResult = xResult + 0.5f + origin.getX();
        yResult = yResult + 0.5f + origin.getY();

        return new PointInt(NumberUtil.roundToInt(xResult, 13), NumberUtil.roundToInt(yResult, 13));
    }

    public void addOffset(int x, int y)
    {
        TransformStep t = new TransformStep();
        t.x = x;
        t.y = y;
        t.angle = 0;
        addItem(t);
    }

    public void addRotation(int x, int y, float rad)
    {
        // A zero angle is dropped because a step with angle 0 would be read as an offset by (x, y)
        // instead of a no-op.
        if (rad == 0)
        {
            return;
        }

        TransformStep t = new TransformStep();
        t.x = x;
        t.y = y;
        t.angle = rad;
        addItem(t);
    }

    public void addScale(float scaleX, float scaleY)
    {
        TransformStep t = new TransformStep();
        t.scaleX = scaleX;
        t.scaleY = scaleY;
        t.isScale = true;
        t.angle = 0;
        t.x = 0;
        t.y = 0;
        addItem(t);
    }
}
