package com.aspose.barcode.internal.imaging;

/**
 * One of the colour filters an EffectMap layer holds (shared by reference when a layer is copied);
 * nothing reads its entries yet.
 */
public final class HitRegistry
{
}
