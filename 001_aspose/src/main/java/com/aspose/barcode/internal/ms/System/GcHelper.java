package com.aspose.barcode.internal.ms.System;

/**
 * The collector helpers (.NET GC: SuppressFinalize, ...) of core's MemoryHelper under the name these callers use.
 */
public class GcHelper extends com.aspose.barcode.internal.core.MemoryHelper
{
}
