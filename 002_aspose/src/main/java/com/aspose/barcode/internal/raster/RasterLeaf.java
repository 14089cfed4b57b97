package com.aspose.barcode.internal.raster;

/**
 The leaf node of the raster object tree.
 */
public class RasterLeaf extends RasterNode
{
}
