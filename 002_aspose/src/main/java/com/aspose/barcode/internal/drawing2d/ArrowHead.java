/*
 * Describes an arrowhead line cap and draws it at the start point of a line segment. The cap's
 * width and length set the shape, and their ratio is stored in the inherited offset field.
 * drawLine rejects a null Graphics or Pen and then hands off to drawArrow. drawArrow saves the
 * graphics state, moves the origin to (x1,y1), rotates it along the line and draws there. When
 * open is false it strokes two wings. When open is true it fills a triangle, which is notched when
 * notch is nonzero. At the end it restores the graphics state.
 */
package com.aspose.barcode.internal.drawing2d;

import com.aspose.barcode.internal.bitmap.Graphics;
import com.aspose.barcode.internal.bitmap.Pen;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.ms.System.ICloneable;
import com.aspose.barcode.internal.ms.System.IDisposable;

public class ArrowHead extends SymbolData implements IDisposable, ICloneable
{
    private boolean open;
    private float length;
    private float notch;
    private float width;

    /**
     * There is no reset2 call here, so when other is not an ArrowHead, width, length, notch and
     * open keep Java defaults (0 and false).
     */
    ArrowHead(SymbolData other)
    {
        SymbolData.copyFields(other, this);
        if (other instanceof ArrowHead)
        {
            ArrowHead arrow = (ArrowHead) other;
            this.setWidth(arrow.getWidth());
            this.setLength(arrow.getLength());
            this.setOpen(arrow.isOpen());
            this.setNotch(arrow.getNotch());
        }
    }

    public ArrowHead(float width, float length, boolean open)
    {
        // reset2 sets the SymbolData defaults first, and the arguments then overwrite width,
        // length and open.
        this.reset2();
        this.width = width;
        this.length = length;
        this.open = open;
        this.updateRatio();
    }

    private void updateRatio()
    {
        // Example: length 4 and width 6 give an offset of about 0.667. A width of 0 makes the
        // division yield infinity, or NaN when length is also 0.
        this.offset = this.length / this.width;
    }

    public float getLength()
    {
        return this.length;
    }

    public void setLength(float length)
    {
        // The ratio is recomputed only when the value actually changes.
        if (length != this.length)
        {
            this.length = length;
            this.updateRatio();
        }
    }

    public boolean isOpen()
    {
        return this.open;
    }

    public void setOpen(boolean open)
    {
        this.open = open;
    }

    public float getNotch()
    {
        return this.notch;
    }

    public void setNotch(float notch)
    {
        this.notch = notch;
    }

    public float getWidth()
    {
        return this.width;
    }

    public void setWidth(float width)
    {
        if (width != this.width)
        {
            this.width = width;
            this.updateRatio();
        }
    }

    /**
     * Calls reset for the base state, then sets cap to 3, offset and scale to 1, open to true, and
     * zeroes the geometry.
     */
    void reset2()
    {
        this.reset();
        this.cap = 3;
        this.offset = 1;
        this.scale = 1;
        this.open = true;
        this.notch = 0;
        this.width = 0;
        this.length = 0;
    }

    @Override
    public boolean drawLine(Graphics g, Pen pen, float x1, float y1, float x2, float y2)
    {
        // Returns false and draws nothing when either argument is null.
        if (g == null || pen == null)
        {
            return false;
        }
        return this.drawArrow(g, pen, x1, y1, x2, y2);
    }

    private boolean drawArrow(Graphics g, Pen pen, float x1, float y1, final float x2, final float y2)
    {
        if (g == null)
        {
            return false;
        }
        float penWidth = pen.getWidth(); // the pen's width
        final ArrowHead arrow = this;
        final float _height = arrow.getWidth() / 2; // half of the arrow's width
        final float _depth = arrow.getLength(); // the size of the arrow on the custom line
        final double a = SymbolData.angleBetween(x1, y1, x2, y2); // angle between "x" axis and line
        final StrokeStyle ss = g.save();
        // make (x1,y1) the origin of the coordinate system and rotate along the line
        g.translateTransform(x1, y1); // new (0, 0)
        g.rotateTransform((float) Math.toDegrees(a));
        if (!arrow.open)
        {
            // The stroke thickness, which also scales the shape, is the pen width times the symbol
            // scale. For example, width 6, length 4 and pen 2 put the wings at (∓6, -8).
            float custom = penWidth * this.getScale();
            Pen p = new Pen(pen.getColor(), custom);
            g.drawLine(p, 0, 0, -_height * custom, -_depth * custom);
            g.drawLine(p, _height * custom, -_depth * custom, 0, 0);
            if (p.getWidth() > 1)
            {
                // created but not used
                new Pen(pen.getColor());
                // The patch is a four-sided fill on the +y side of the tip, where the two thick
                // strokes meet. With height 3, depth 4 and pen 2, the hypotenuse is 5, _c ≈ 1.67
                // and the half-width is 1.25.
                float _c = (float) Math.sqrt(_height * _height + _depth * _depth) * p.getWidth() / (2f * _height);
                g.fillPolygon(pen.getColor(), new PointF[]
                {
                    new PointF(0, 0),
                    new PointF((float) Math.sqrt(_height * _height + _depth * _depth) * p.getWidth() / (2 * _depth), 0),
                    new PointF(0, _c),
                    new PointF(-(float) Math.sqrt(_height * _height + _depth * _depth) * p.getWidth() / (2 * _depth), 0),
                    new PointF(0, 0)
                });

            }
        }
        else
        {
            // The scale factor is clamped to at least 2, so a 0.5 pen still draws a visible head.
            float custom = (float) Math.max(penWidth * this.getScale(), 2.0);
            if (this.getNotch() == (float) 0.0)
            {
                g.fillPolygon(pen.getColor(), new PointF[]
                {
                    new PointF(0, 0),
                    new PointF(-_height * custom, -_depth * custom),
                    new PointF(_height * custom, -_depth * custom),
                    new PointF(0, 0)
                });
            }
            else
            {
                // The extra vertex pulls the back centre toward the tip by notch·custom. With
                // depth 4, notch 1 and custom 2, the corners sit at y=-8 and the notch at y=-6.
                g.fillPolygon(pen.getColor(), new PointF[]
                {
                    new PointF(0, 0),
                    new PointF(-_height * custom, -_depth * custom),
                    new PointF(0, -_depth * custom + custom * this.getNotch()),
                    new PointF(_height * custom, -_depth * custom),
                    new PointF(0, 0)
                });
            }
        }
        // restore
        g.restore(ss);
        return true;
    }

    @Override
    public Object copy()
    {
        // The constructor rebuilds the geometry, copyFields copies the SymbolData state, and notch
        // is copied separately because the constructor does not take it.
        ArrowHead result = new ArrowHead(this.width, this.length, this.open);
        SymbolData.copyFields(this, result);
        result.notch = this.notch;
        return result;
    }
}
