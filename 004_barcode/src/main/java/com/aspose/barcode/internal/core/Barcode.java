package com.aspose.barcode.internal.core;

/**
 * Base of the enum-like classes that name it instead of EnumBase (FontStyle, MaxiCodeMode, the GDI
 * and interop flags); it is EnumBase under this name.
 */
public abstract class Barcode extends EnumBase {
}
