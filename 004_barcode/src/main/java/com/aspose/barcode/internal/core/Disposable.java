/*
 * Contract for types exposing a single no-argument dispose operation.
 */
package com.aspose.barcode.internal.core;

public interface Disposable
{
	public void dispose();
}
