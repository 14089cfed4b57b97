package com.aspose.barcode.aztec;

import java.awt.Color;

/**
 * The BarCodeAttributes factory class.
 */
public class BarCodeAttributesFactory
{
    /**
     * Returns BarCodeAttributes by barcode text and symbology name.
     * @param code Barcode text.
     * @param symbology Symbology name.
     * @return BarCodeAttributes will be returned.
     */
    public static BarCodeAttributes Create(String code, String symbology)
    {
        // The code text is set before the symbology, so an unknown name throws only after the text
        // is assigned, and the partly built object is discarded.
        BarCodeAttributes bcAttr = new BarCodeAttributes();
        bcAttr.setCodeText(code);
        bcAttr.setSymbology(symbology);
        return  bcAttr;
    }
    /**
     * Returns BarCodeAttributes by barcode text and symbology name.
     * @param code Barcode text.
     * @param symbology Symbology name.
     * @param foreColor Foreground color.
     * @return BarCodeAttributes will be returned.
     */
    public static BarCodeAttributes Create(String code, String symbology, Color foreColor)
    {
        BarCodeAttributes bcAttr = new BarCodeAttributes();
        bcAttr.setCodeText(code);
        bcAttr.setSymbology(symbology);
        // The color is passed to the settings as given; any null check happens there.
        bcAttr.setForeColor(foreColor);
        return  bcAttr;
    }
    /**
     * Returns BarCodeAttributes by specific code text and Code 128 code set.
     * @param code Code text.
     * @param code128Set Code 128 code set.
     * @return Barcode attributes will be returned.
     */
    public static BarCodeAttributes CreateCode128(String code, int code128Set)
    {
        BarCodeAttributes bcAttr = new BarCodeAttributes();
        bcAttr.setCodeText(code);
        // The lookup ignores case and matches the table entry "CODE128".
        bcAttr.setSymbology("Code128");
        bcAttr.setCode128Set(code128Set);
        return  bcAttr;
    }
}
