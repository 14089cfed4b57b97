package com.aspose.barcode.internal.ms.System;

/**
 * Supports cloning, which creates a new instance of a class with the same value as an existing
 * instance.
 */
public abstract interface ICloneable {

	/**
	 * Creates a new object that is a copy of this instance.
	 */
	public abstract Object deepClone();
}
