/*
 * A mutable pair of int coordinates with value-style copying and equality. duplicate, copy and
 * clone each build a new point and fill it through copyTo. equals compares coordinates. The static
 * block sets assertionsDisabled from the class's desired assertion status, caching the Class
 * object in intPointClass.
 */
package com.aspose.barcode.internal.render;

import com.aspose.barcode.internal.ms.System.ObjectExtensions;
import com.aspose.barcode.internal.ms.lang.Struct;

public class IntPoint extends Struct {
    private int x;
    private int y;
    static Class intPointClass;
    static final boolean assertionsDisabled;

    /**
     * Leaves both coordinates at 0.
     */
    public IntPoint() {
    }

    public IntPoint(final int x, final int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public static java.awt.Point toAwtPoint(final IntPoint intPoint) {
        return new java.awt.Point(intPoint.x, intPoint.y);
    }

    /**
     * Overwrites the target's coordinates. The target must not be null.
     */
    public void copyTo(final IntPoint intPoint) {
        intPoint.x = this.x;
        intPoint.y = this.y;
    }

    public IntPoint duplicate() {
        final IntPoint intPoint = new IntPoint();
        this.copyTo(intPoint);
        return intPoint;
    }

    private boolean sameValue(final IntPoint intPoint) {
        return intPoint.x == this.x && intPoint.y == this.y;
    }

    /**
     * With assertions enabled, a null argument raises AssertionError. Otherwise null yields false.
     * Any IntPoint with the same x and y is equal.
     */
    public boolean equals(final Object o) {
        if (!IntPoint.assertionsDisabled && o == null) {
            throw new AssertionError();
        }
        return !ObjectExtensions.referenceEquals((Object) null, o) && (ObjectExtensions.referenceEquals((Object) this, o) || (o instanceof IntPoint && this.sameValue((IntPoint) o)));
    }

    public Object copy() {
        return this.duplicate();
    }

    @Override
    public Object clone() {
        return this.duplicate();
    }

    static {
        final Class intPointClass = IntPoint.intPointClass;
        // Resolves and caches the IntPoint class once, then inverts its desired assertion status.
        assertionsDisabled = !((intPointClass != null) ? intPointClass : (IntPoint.intPointClass = new IntPoint[0].getClass().getComponentType())).desiredAssertionStatus();
    }
}
