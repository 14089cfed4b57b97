package com.aspose.barcode.internal.render2;

/**
 * An interpolation value HintKey 1 accepts; nothing reads it yet.
 */
final class InterpolationValue
{
}
