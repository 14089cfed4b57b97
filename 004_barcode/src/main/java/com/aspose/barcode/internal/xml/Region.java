/*
 * Interface adding complement, normalize, union, contains and intersect over Region values to
 * ElementHolder's element access.
 */
package com.aspose.barcode.internal.xml;

public interface Region extends ElementHolder {
    public Region complement();

    public void normalize();

    public Region union(Region other);

    public boolean contains(Region other);

    public Region intersect(Region other);
}
