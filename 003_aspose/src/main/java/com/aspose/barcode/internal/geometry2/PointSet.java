/*
 * Bundles a center point, four corner points and an integer index into one SpatialItem whose X and
 * Y are read from and written to the center point, with equality that needs the same Point objects
 * rather than equal coordinates.
 */
package com.aspose.barcode.internal.geometry2;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.spatial.SpatialItem;
import com.aspose.barcode.internal.system.HashCodes;

public class PointSet implements SpatialItem {
    public Point center = new Point();
    public Point topLeft = new Point();
    public Point topRight = new Point();
    public Point bottomLeft = new Point();
    public Point bottomRight = new Point();
    public int index = 0;

    public int getX() {
        return center.getX();
    }

    /**
     * The cast keeps only the low 16 bits, so 40000 is stored as -25536; setY behaves the same
     * way.
     */
    public void setX(int value) {
        center.setX((short) value);
    }

    public int getY() {
        return center.getY();
    }

    public void setY(int value) {
        center.setY((short) value);
    }

    public PointSet() {
    }

    /**
     * Point fields are compared by reference, so two sets holding equal coordinates in separate
     * Point objects are not equal.
     */
    @Override
    public boolean equals(Object other) {
        // A non-PointSet argument returns false.
        if (!(other instanceof PointSet))
            return false;
        PointSet obj = (PointSet) other;

        return center == obj.center
                && topLeft == obj.topLeft
                && topRight == obj.topRight
                && bottomLeft == obj.bottomLeft
                && bottomRight == obj.bottomRight
                && index == obj.index
                && this.getX() == obj.getX()
                && this.getY() == obj.getY();
    }

    @Override
    public int hashCode() {
        // Folds each field into a running value by multiplying by a constant and adding its hash;
        // int overflow wraps silently.
        int hashCode = 1586150605;
        hashCode = hashCode * -1521134295 + center.hashCode();
        hashCode = hashCode * -1521134295 + topLeft.hashCode();
        hashCode = hashCode * -1521134295 + topRight.hashCode();
        hashCode = hashCode * -1521134295 + bottomLeft.hashCode();
        hashCode = hashCode * -1521134295 + bottomRight.hashCode();
        hashCode = hashCode * -1521134295 + HashCodes.hash(index);
        hashCode = hashCode * -1521134295 + HashCodes.hash(this.getX());
        hashCode = hashCode * -1521134295 + HashCodes.hash(this.getY());
        return hashCode;
    }

    /**
     * Returns the live center object, so a caller that moves it also changes getX and getY here.
     */
    @Override
    public Point getCenter() {
        return center;
    }

}
