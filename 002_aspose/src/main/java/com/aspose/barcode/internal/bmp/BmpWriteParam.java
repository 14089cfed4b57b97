/*
 * An ImageWriteParam preset to allow compression, with mode 1 (MODE_DEFAULT) and the first of
 * BmpFormat.COMPRESSION_TYPES as its type.
 */
package com.aspose.barcode.internal.bmp;

import java.util.Locale;

import javax.imageio.ImageWriteParam;

public class BmpWriteParam extends ImageWriteParam
{

    public BmpWriteParam()
    {
        this(null);
    }

    public BmpWriteParam(Locale locale)
    {
        super(locale);
        canWriteCompressed = true;
        compressionMode = 1;
        compressionType = BmpFormat.COMPRESSION_TYPES[0];
    }
}
