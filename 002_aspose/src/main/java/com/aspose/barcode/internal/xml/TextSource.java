/*
 * Abstract base for objects that render themselves as a string through getText.
 */
package com.aspose.barcode.internal.xml;

public abstract class TextSource {
    public abstract String getText();
}
