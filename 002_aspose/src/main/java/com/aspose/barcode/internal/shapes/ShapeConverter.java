package com.aspose.barcode.internal.shapes;

/**
 * geometry.ShapeConverter under the package name the region uses.
 */
public class ShapeConverter extends com.aspose.barcode.internal.geometry.ShapeConverter
{
    private ShapeConverter()
    {
    }
}
