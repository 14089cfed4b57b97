package com.aspose.barcode.internal.ms.System;

/**
 * A calendar that can be copied: culture/Calendar's clone goes through its subclass's copy.
 */
public interface IDateTimeSource
{
	/**
	 * Creates a new object that is a copy of this instance.
	 */
	Object copy();
}
