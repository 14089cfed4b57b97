package com.aspose.barcode.internal.debug;

import com.aspose.barcode.internal.runtime.Contract;

/**
 * Writes lines to the debug log (Contract.writeText) under the name the path classes use.
 */
public final class DebugLog
{
	private DebugLog() {
	}

	public static void write(String text) {
		Contract.writeText(text);
	}
}
