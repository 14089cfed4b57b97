package com.aspose.barcode.internal.imaging;

/**
 * The colour and alpha matrices an EffectMap layer holds (shared by reference when a layer is
 * copied); nothing reads their entries yet.
 */
public final class ColorMatrix
{
}
