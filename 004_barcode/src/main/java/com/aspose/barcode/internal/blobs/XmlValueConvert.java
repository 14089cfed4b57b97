package com.aspose.barcode.internal.blobs;

/**
 * The name the schema value converters use for XmlConvert (parseFloat, parseDouble,
 * formatFloat, formatDouble, tryParseInt).
 */
public final class XmlValueConvert extends XmlConvert {
    private XmlValueConvert() {
    }
}
