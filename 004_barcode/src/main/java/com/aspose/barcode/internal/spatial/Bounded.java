package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.drawing.IntRect;

// Everything that has bounds surrounding it implements this interface
public interface Bounded
{
    // Gets bounds of the instance that implements this interface
	IntRect getBounds();
}
