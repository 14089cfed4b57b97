package com.aspose.barcode.internal.ms.System;

/**
 * Defines a method to release allocated resources.
 */
public abstract interface IDisposable {

	/**
	 * Releases the resources held by this object.
	 */
	public abstract void dispose();
}
