/*
 * Registers the three ExtraSamples codes, 0 to 2, by name with the core enum registry as Integer
 * values when the class is first initialized.
 */
package com.aspose.barcode.internal.ccitt;

/**
 * Registers the TIFF ExtraSamples (tag 338) codes that setExtraSamples accepts.
 */
final class ExtraSamples extends com.aspose.barcode.internal.core.EnumBase {
    private ExtraSamples(){}

    static {
        register(new com.aspose.barcode.internal.core.EnumBase.Definition(ExtraSamples.class, Integer.class) { {
            add("Unspecified", 0L);
            add("AssociatedAlpha", 1L);
            add("UnassociatedAlpha", 2L);
        }});
    }
}
