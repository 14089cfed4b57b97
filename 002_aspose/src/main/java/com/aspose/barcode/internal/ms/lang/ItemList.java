/*
 * Base class keeping its elements in a mutable ArrayList that subclasses fill.
 */
package com.aspose.barcode.internal.ms.lang;

import java.util.ArrayList;
import java.util.List;

/**
 * Internal class
 */
public abstract class ItemList<T>
{
    protected final List<T> items = new ArrayList<T>();
}
