package com.aspose.barcode.internal.common;

import com.aspose.barcode.internal.ms.lang.Struct;

/**
 * The value-type base (ms.lang.Struct: Clone, CloneTo) under the name data.DataBlock uses.
 */
public abstract class StructBase extends Struct {
}
