package com.aspose.barcode.internal.render2;

/**
 * The brush a drawing state holds (GraphicsState), kept by reference when the state is copied; nothing reads it yet.
 */
final class Brush
{
}
