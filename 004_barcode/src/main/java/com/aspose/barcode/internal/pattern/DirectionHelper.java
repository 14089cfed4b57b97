package com.aspose.barcode.internal.pattern;

public class DirectionHelper {
    /**
     * Maps each direction to the one 90 degrees from it; Unknown maps to itself.
     */
    public static Direction opposite(Direction direction) {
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
}
