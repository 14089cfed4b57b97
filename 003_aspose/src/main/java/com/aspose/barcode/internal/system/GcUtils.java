package com.aspose.barcode.internal.system;

/**
 * The collector helpers (.NET GC: SuppressFinalize, ...) of core's MemoryHelper under the name these callers use.
 */
public class GcUtils extends com.aspose.barcode.internal.core.MemoryHelper
{
}
