/*
 * Abstract root for subclasses; it holds no state and adds no behaviour.
 */
package com.aspose.barcode.internal.base;

public abstract class ObjectBase {

	protected ObjectBase() {
	}

	protected void finalize() {
		// Intentionally empty.
	}
}
