/*
 * Contract for objects that report an index, a count and whether they are valid.
 */
package com.aspose.barcode.internal.xml;

public interface Indexed {
    int getIndex();
    int getCount();
    boolean isValid();
}
