package com.aspose.barcode.internal.parameters2;

/**
 * Declares a generator producing a text representation of a given data string.
 */
public interface TextGenerator
{
    String getTitle();

    /**
     * Produce a text representation of a given data string.
     */
    String render(String data);

    String getText();
}
