package com.aspose.barcode.internal.geometry3;

/**
 * The two end points of a chord through a centre, as {@link Geometry#endpoints} gives them.
 */
public class EndpointPair extends Segment {
    public EndpointPair(Segment other) {
        super(other);
    }
}
