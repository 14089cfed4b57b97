package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.geometry3.Segment;

/**
 * The two end points of a stretch of a line around a point, as
 * {@link com.aspose.barcode.internal.geometry3.Geometry#segment} gives them.
 */
public class LinePair extends Segment {
    public LinePair(Segment other) {
        super(other);
    }
}
