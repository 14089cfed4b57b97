package com.aspose.barcode.internal.render2;

/**
 * A value HintKey 1 accepts; nothing reads it yet.
 */
final class RenderingOption
{
}
