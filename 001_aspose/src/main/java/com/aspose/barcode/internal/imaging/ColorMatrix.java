package com.aspose.barcode.internal.imaging;

/**
 * The colour and alpha matrices an EffectMap layer holds (shared by reference when a layer is
 * copied); no built class reads their entries.
 */
public final class ColorMatrix
{
}
