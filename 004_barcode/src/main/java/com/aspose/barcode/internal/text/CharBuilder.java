package com.aspose.barcode.internal.text;

/**
 * The .NET StringBuilder (TextBuilder) under the name the digit and text decoders use.
 */
public class CharBuilder extends TextBuilder
{
    public CharBuilder() {
        super();
    }
}
