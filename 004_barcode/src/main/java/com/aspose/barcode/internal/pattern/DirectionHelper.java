package com.aspose.barcode.internal.pattern;

public class DirectionHelper {
    /**
     * Maps each direction to the one 90 degrees from it; Unknown maps to itself.
     */
    public static Direction perpendicular(Direction direction) {
        switch(direction)
        {
            case Horizontal:
                return Direction.Vertical;
            case Vertical:
                return Direction.Horizontal;
            case Angle45:
                return Direction.Angle135;
            case Angle135:
                return Direction.Angle45;
            default:
                return Direction.Unknown;
        }
    }

    /**
     * The same mapping on Direction values (0 horizontal, 1 at 45, 2 vertical, 3 at 135): bit 1
     * is flipped, so 0 pairs with 2 and 1 with 3.
     */
    public static int flipBits(int direction) {
        return direction ^ 2;
    }
}
