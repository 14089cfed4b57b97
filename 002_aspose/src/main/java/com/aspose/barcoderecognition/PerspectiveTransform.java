/*
 * Points arrive as a flat array of x, y pairs that the delegate maps in place, and the clamp then
 * works on the same array. The bounds start at zero, so setBounds, setImageSize or setSize must
 * run before the first transform. A point too far outside the bounds throws
 * InvalidOperationException after earlier points may already have been changed.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.Exceptions.InvalidOperationException;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.codetables.PointTransform;

/**
 * Applies a delegate transform and then moves the leading and trailing points
 * that fall one unit outside the bounds back onto the edge.
 */
class PerspectiveTransform extends PointTransform
{
    private final PointTransform delegate;
    private float width;
    private float height;

    PerspectiveTransform(PointTransform pointTransform)
    {
        delegate = pointTransform;
    }

    void setBounds(float width, float height)
    {
        this.width = width;
        this.height = height;
    }

    /**
     * The bounds are the image size.
     */
    void setImageSize(int width, int height)
    {
        setBounds(width, height);
    }

    void setSize(int width, int height)
    {
        setBounds(width, height);
    }

    // Walks from both ends while points needed clamping; a point further than
    // one unit outside the bounds is an error.
    private void clampToBounds(float[] transformed)
    {
        int i, iter_i;
        boolean stop = true;
        int w = (int) width;
        int h = (int) height;
        for (i = 0; i < transformed.length && stop; i += 2)
        {
            int x = (int)transformed[i];
            int y = (int)transformed[i + 1];
            // In the forward walk a value one past the edge is first stepped back, so with w = 100
            // both 100.4 and 101.7 end up at 99.
            if (x > w) x--;
            if (y > h) y--;
            if(x < -1 || x > w || y < -1 || y > h)
                throw new InvalidOperationException();
            // The walk goes on only while the point just checked needed clamping. The first point
            // inside the bounds ends it, and the points after it are not checked here.
            stop = false;
            if (x == -1)
            {
                transformed[i] = 0.0f;
                stop = true;
            }
            else if (x == w)
            {
                transformed[i] = w - 1;
                stop = true;
            }
            if (y == -1)
            {
                transformed[i + 1] = 0.0f;
                stop = true;
            }
            else if (y == h)
            {
                transformed[i + 1] = h - 1;
                stop = true;
            }
        }
        
        stop = true;
        // The backward walk has no step-back, so here a coordinate of w + 1 or h + 1 throws
        // instead of being clamped.
        for (iter_i = transformed.length - 2; iter_i >= 0 && stop; iter_i -= 2)
        {
            int x = (int)transformed[iter_i];
            int y = (int)transformed[iter_i + 1];
            if(x < -1 || x > w || y < -1 || y > h)
                throw new InvalidOperationException();
            stop = false;
            if (x == -1)
            {
                transformed[iter_i] = 0.0f;
                stop = true;
            }
            else if (x == w)
            {
                transformed[iter_i] = w - 1;
                stop = true;
            }
            if (y == -1)
            {
                transformed[iter_i + 1] = 0.0f;
                stop = true;
            }
            else if (y == h)
            {
                transformed[iter_i + 1] = h - 1;
                stop = true;
            }
        }
    }

    @Override
    public void transform(float[] points)
    {
        // The delegate runs first, so the bounds apply to the mapped coordinates, not to the
        // input.
        delegate.transform(points);
        clampToBounds(points);
    }

    /**
     * Maps one point, clamped like the points of an array.
     */
    PointF transform(float x, float y)
    {
        float[] point = { x, y };
        transform(point);
        return new PointF(point[0], point[1]);
    }

}
