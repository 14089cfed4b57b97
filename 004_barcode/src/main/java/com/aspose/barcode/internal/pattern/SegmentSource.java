/*
 * Supplies a list of Segment objects on request.
 */
package com.aspose.barcode.internal.pattern;

import java.util.List;

public interface SegmentSource
{   
    List<Segment> getSegments();
}
