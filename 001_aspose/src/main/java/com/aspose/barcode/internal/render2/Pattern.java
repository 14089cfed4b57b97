package com.aspose.barcode.internal.render2;

/**
 * The pattern a drawing state and a pen hold (GraphicsState, StrokeStyle), kept by reference when the state is copied; nothing reads it yet.
 */
final class Pattern
{
}
