/*
 * Adds no members to PropertyBag; ProcessOptions.getProperties fills one with environment entries.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.collections2.PropertyBag;

public class PropertyMap extends PropertyBag {
}
