package com.aspose.barcode.internal.render2;

import java.awt.Shape;

/**
 * Shapes drawn as one path (ShapeArrayPathIterator walks them in order).
 */
final class ShapeGroup
{
    Shape[] items;
}
