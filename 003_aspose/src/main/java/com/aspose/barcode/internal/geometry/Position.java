package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.bitmap.Point;

/**
 * A pixel position, as {@link Point}: the name decoding parameters use for a scan's start and end.
 */
public class Position extends Point
{
}
