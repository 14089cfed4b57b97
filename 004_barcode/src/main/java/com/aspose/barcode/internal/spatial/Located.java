package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.drawing.PointInt;

/**
 * Items stored in a SpatialIndex are placed by this single point.
 */
public interface Located
{
    // Everything that has a single focal point implements this interface.
	PointInt getPoint();

	// The same point under the name some callers use.
	default PointInt getLocation()
	{
		return getPoint();
	}
}
