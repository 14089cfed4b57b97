/*
 * Base of all records: getSize returns each record's serialized byte count, and composite records
 * sum the counts of their parts.
 */
package com.aspose.barcode.internal.records;

public abstract class Record {
	public abstract int getSize();
}
