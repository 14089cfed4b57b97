package com.aspose.barcode.internal.runtime;

/**
 * Base of classes whose finalizer must run; the JVM gives it no special treatment.
 */
public abstract class CriticalFinalizerObject {
}
