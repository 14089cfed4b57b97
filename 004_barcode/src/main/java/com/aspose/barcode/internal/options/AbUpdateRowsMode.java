package com.aspose.barcode.internal.options;

import com.aspose.barcode.internal.cancellation.AbortCheck;

/**
 * How RowDetector.updateRowCount cuts the bands into rows: forceResample cuts them evenly by the
 * layout's row count without trying to detect the rows first.
 */
public class AbUpdateRowsMode
{
	public boolean forceResample;
	public AbortCheck abortCheck;
}
