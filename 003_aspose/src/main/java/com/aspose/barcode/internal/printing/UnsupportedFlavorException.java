/*
 * A PrintException that carries the single DocFlavor it was built with and reports it as a
 * one-element array from getUnsupportedFlavors, even when that flavor is null.
 */
package com.aspose.barcode.internal.printing;

import javax.print.DocFlavor;
import javax.print.FlavorException;
import javax.print.PrintException;

class UnsupportedFlavorException extends PrintException implements FlavorException {

    private DocFlavor flavor;

    UnsupportedFlavorException(String message, DocFlavor flavor) {
        super(message);
        this.flavor = flavor;
    }

    @Override
    public DocFlavor[] getUnsupportedFlavors() {
        return new DocFlavor[]{flavor};
    }
}
