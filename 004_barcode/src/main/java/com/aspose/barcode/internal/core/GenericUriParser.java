/*
 * UnsignedShort subclass of UriParser adding only a constructor that sets schemeName.
 */
package com.aspose.barcode.internal.core;

public class GenericUriParser extends UriParser
{
    public GenericUriParser()
    {
    }

    public GenericUriParser(String schemeName)
    {
        this.schemeName = schemeName;
    }
}
