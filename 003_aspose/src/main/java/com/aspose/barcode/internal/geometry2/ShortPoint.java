/*
 * Stores a grid position as a 16-bit column and row, converts it to and from Point and Vector2,
 * and copies and compares it by value.
 */
package com.aspose.barcode.internal.geometry2;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.ms.System.ValueType;

public class ShortPoint extends ValueType
{
    public short column;
    public short row;

    public ShortPoint()
    {
    }

    public ShortPoint(short column, short row)
    {
        this();
        this.column = column;
        this.row = row;
    }

    /**
     * Ints are narrowed to short, so values outside -32768..32767 wrap, e.g. 32768 becomes -32768.
     */
    public static ShortPoint of(int column, int row)
    {
        return new ShortPoint((short)column, (short)row);
    }

    public static ShortPoint fromPoint(Point p)
    {
        return new ShortPoint((short)p.getX(), (short)p.getY());
    }

    public Point toPoint()
    {
        return new Point(column, row);
    }

    public Vector2 toDoublePoint()
    {
        return new Vector2(column, row);
    }

    public void copyTo(ShortPoint other)
    {
        other.column = this.column;
        other.row = this.row;
    }

    public ShortPoint copy()
    {
        return new ShortPoint(column, row);
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean sameAs(ShortPoint obj)
    {
        return obj.column == this.column && obj.row == this.row;
    }

    @Override
    public boolean equals(Object obj)
    {
        if ((Object)null == obj)
        {
            return false;
        }
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof ShortPoint))
        {
            return false;
        }

        // The instanceof test above means the cast yields obj itself, so two points are equal
        // exactly when column and row both match.
        return sameAs((ShortPoint)((obj instanceof ShortPoint) ? obj : null));
    }

    /**
     * Shorts are sign-extended before the XOR, and swapped coordinates collide: (1, 2) and (2, 1)
     * both give 3.
     */
    public int xorHash()
    {
        return column ^ row;
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    /**
     * Throws ClassCastException when other is not a ShortPoint; otherwise overwrites its column
     * and row.
     */
    @Override
    public void CloneTo(Object other)
    {
        copyTo((ShortPoint)other);
    }
}
