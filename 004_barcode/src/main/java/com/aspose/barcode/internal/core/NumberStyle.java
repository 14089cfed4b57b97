/*
 * One-method interface: getService returns an object for a requested RuntimeType.
 */
package com.aspose.barcode.internal.core;

public interface NumberStyle
{
    Object getService(RuntimeType type);
}
