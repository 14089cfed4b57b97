package com.aspose.barcode.internal.render2;

/**
 * An effect of a renderable image (BaseRenderableImage.effects), shared by its copies; nothing reads it yet.
 */
final class Effect
{
}
