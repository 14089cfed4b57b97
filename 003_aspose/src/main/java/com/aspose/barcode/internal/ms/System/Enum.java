package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.cache.EnumNameRegistry;

/**
 * The enum name registry under the name these callers use; the tables live in the shared
 * {@link EnumNameRegistry}.
 */
public abstract class Enum extends EnumNameRegistry {
}
