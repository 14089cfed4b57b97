/*
 * Describes an image region by a position, a size and a weight, and offers the position as its
 * Located point. The position is stored and returned through PointInt.copy(), and equality and
 * hashing look only at x, y and size.
 */
package com.aspose.barcode.internal.regions;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.spatial.Located;

/**
 * Representation of a region in an image.
 */
public class Cluster implements Located {

    public PointInt position = new PointInt();

    public int size;

    public Cluster(int x, int y, int size) {
        this.setSize(size);

        PointInt temp = new PointInt(x, y);

        this.setPosition(temp);
    }

    public Cluster(int x, int y, int size, int weight) {
        this(x, y, size);

        // Only this constructor sets weight; the three-argument one leaves it at 0.
        this.weight = weight;
    }

    @Override
    public PointInt getPoint() {
        return position.copy();
    }

    public PointInt getCenter() {
        // The center is the stored position itself, not offset by size.
        return getPoint();
    }

    public int getWeight() {
        return weight;
    }

    public void setPosition(PointInt value) {
        this.position = value.copy();
    }

    public int getSize() {
        return size;
    }

    public void setSize(int value) {
        this.size = value;
    }

    /**
     * A weight value of the region.
     */
    public int weight;

    @Override
    public boolean equals(Object obj) {
        Cluster c = NumberUtil.castTo(obj, Cluster.class);

        // Weight is not compared, so clusters differing only in weight are equal.
        return c != null
                && this.getPoint().getX() == c.getPoint().getX()
                && this.getPoint().getY() == c.getPoint().getY()
                && this.getSize() == c.getSize();
    }

    @Override
    public int hashCode() {
        // Mixes x, y and size with fixed multipliers, matching the fields equals uses; int
        // overflow just wraps.
        int num = 1922079447 + this.getPoint().getX();
        num = num * -1521134295 + this.getPoint().getY();

        return num * -1521134295 + Int32Helper.identity(this.getSize());
    }
}
