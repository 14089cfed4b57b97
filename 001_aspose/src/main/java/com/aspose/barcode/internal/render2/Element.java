package com.aspose.barcode.internal.render2;

/**
 * A source of a renderable image (BaseRenderableImage.sources), shared by its copies; nothing reads it yet.
 */
final class Element
{
}
