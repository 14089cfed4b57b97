/*
 * Mutable integer 3D point compared by value. Clone builds a new instance and copies all three
 * coordinates into it through CloneTo, and clone() delegates to Clone. equals rejects null and
 * non-Point3D arguments before comparing coordinates with sameAs.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.math.CloneableBase;

public class Point3D extends CloneableBase<Point3D> {

    public int x;
    public int y;
    public int z;

    @Override
    public void CloneTo(Point3D other) {
        other.x = x;
        other.y = y;
        other.z = z;
    }

    @Override
    public Point3D Clone() {
        final Point3D point3D = new Point3D();
        this.CloneTo(point3D);
        return point3D;
    }

    @Override
    public Object clone() {
        return this.Clone();
    }

    @Override
    public boolean equals(Object o) {
        if (ObjectUtil.referenceEquals(null, o)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, o)) {
            return true;
        }
        if (!(o instanceof Point3D)) {
            return false;
        }
        return this.sameAs((Point3D) o);
    }

    /**
     * A null argument throws NullPointerException here; equals screens null out before calling
     * this.
     */
    public final boolean sameAs(Point3D obj) {
        return obj.x == this.x && obj.y == this.y && obj.z == this.z;
    }
}
