/*
 * Mutable integer point with value equality, a hash of x XOR y, a culture-formatted string form,
 * and copy methods that each return a new instance through copyTo. Because empty() hands out
 * copies, a caller can change the result without touching the shared EMPTY instance.
 */
package com.aspose.barcode.internal.codec;

import com.aspose.barcode.internal.culture.CultureInfo;
import com.aspose.barcode.internal.ms.lang.Struct;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.net.sf.retrotranslator.runtime.java.lang._Integer;

public class Point extends Struct {

    public Point() {}

    public Point(int x0, int y0) {
        x = x0;
        y = y0;
    }

    /**
     * Returns a new copy of the empty point on each call.
     */
    public static Point empty() {
        return EMPTY.copy();
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setY(int i) {
        y = i;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Point)) return false;
        // Compares only x and y, so any two Points with the same coordinates are equal.
        Point p = ((Point) obj).copy();
        return (p.getX() == getX()) && (p.getY() == getY());
    }

    public int hashCode() {
        // (1,2) and (2,1) get the same hash, but equals still tells them apart.
        return x ^ y;
    }

    public String toString() {
        return StringFormatter.format(
                CultureInfo.getCurrentCulture(), "{{X={0}, Y={1}}}",
                new Object[]{_Integer.valueOf(x), _Integer.valueOf(y)});
    }

    public void copyTo(Point dst) {
        dst.x = x;
        dst.y = y;
    }

    public Point copy() {
        Point dst = new Point();
        copyTo(dst);
        return dst;
    }

    public Object clone() {
        return copy();
    }

    public Object duplicate() {
        return copy();
    }

    private static final Point EMPTY = new Point();
    private int x;
    private int y;
}
