package com.aspose.barcode.internal.ms.System;

/**
 * An object that gives a copy of itself.
 */
public interface Copyable
{
	Object copy();
}
