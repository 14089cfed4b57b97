package com.aspose.barcode.internal.decoding2;

/**
 * The segment helpers of GeometryUtils (endpointPair, joinSegments, ...) under the name the
 * DataBar processors use.
 */
public class SegmentUtils extends GeometryUtils
{
}
