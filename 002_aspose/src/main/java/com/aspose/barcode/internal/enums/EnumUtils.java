package com.aspose.barcode.internal.enums;

/**
 * The enum helpers of core's EnumHelper (isDefined(Type, value), ...) under the name these
 * callers use.
 */
public class EnumUtils extends com.aspose.barcode.internal.core.EnumHelper {
}
