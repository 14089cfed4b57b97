/*
 * Adds a mode and value to a scanned region from its inherited code: second-table codes get mode 2
 * and their local index, others get mode 1 and the code itself.
 */
package com.aspose.barcode.internal.micropdf;

import com.aspose.barcode.internal.decoder.ScanRegion;
import com.aspose.barcode.internal.micropdf2.DecodeSettings;

public class DataSegment extends ScanRegion
{

	public int mode = 0;
	public int value = -1;

	public DataSegment(ScanRegion reg)
	{
		super(reg);
		// Codes of the second table are kept by their local index
		if (DecodeSettings.isSecondTable(code))
		{

			mode = 2;
			value = DecodeSettings.toLocalIndex(code);
		}
		else
		{

			mode = 1;
			value = code;
		}
	}

	public DataSegment(DataSegment di)
	{
		super(di);

		mode = di.mode;
		value = di.value;
	}
}
