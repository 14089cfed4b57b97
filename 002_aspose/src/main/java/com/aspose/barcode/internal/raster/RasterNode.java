package com.aspose.barcode.internal.raster;

/**
 The root of the raster object tree.
 {@link RasterNode} and {@link RasterLeaf} are containers to ensure type safety.
*/
public abstract class RasterNode
{
}
