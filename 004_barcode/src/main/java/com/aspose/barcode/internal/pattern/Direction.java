/*
 * Five orientation labels carrying fixed values 0 to 4, which index the four per-direction score
 * maps, with Unknown taking 4.
 */
package com.aspose.barcode.internal.pattern;

public enum Direction {
    Horizontal(0),
    Angle45(1),
    Vertical(2),
    Angle135(3),
    Unknown(4);
    public int value;

    Direction(int value) { this.value = value; }

    public static Direction[] allDirections() {
        return new Direction[]{Horizontal, Angle45, Vertical, Angle135, Unknown};
    }

    public int getValue() {
        return value;
    }
}
