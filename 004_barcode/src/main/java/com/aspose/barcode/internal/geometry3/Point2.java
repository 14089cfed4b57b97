/*
 * Integer 2D point with public, mutable coordinates and value equality, so two points with the
 * same x and y compare equal and hash alike.
 */
package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.math.NumberUtil;

public class Point2
{
    public int x;
    public int y;
    
    public Point2(final int x, final int y) {
        this.x = x;
        this.y = y;
    }
    
    public Point2(final Point2 point2) {
        this.x = point2.x;
        this.y = point2.y;
    }
    
    @Override
    public boolean equals(final Object o) {
        final Point2 point2;
        // Anything NumberUtil.cast cannot turn into a Point2 is treated as unequal.
        if ((point2 = NumberUtil.cast(o, Point2.class)) == null) {
            return false;
        }
        return point2.x == this.x && point2.y == this.y;
    }
    
    @Override
    public int hashCode() {
        // Equal points give equal hashes; for (3, 5) this is 3 ^ 17 = 18, then 18 ^ 5 = 23.
        return this.x ^ 17 ^ this.y;
    }
}
