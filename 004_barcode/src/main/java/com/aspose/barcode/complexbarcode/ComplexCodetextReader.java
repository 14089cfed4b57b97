/*
 * Static helpers that parse an assembled codetext string back into a typed codetext object,
 * returning null instead of throwing when parsing fails. Each helper builds an empty instance of
 * the target type, or for HIBC LIC lets the factory pick one, then runs initFromString on the
 * input. The object is returned only if that call completes without an exception.
 */
package com.aspose.barcode.complexbarcode;

public final class ComplexCodetextReader
{
    public static SwissQRCodetext tryDecodeSwissQR(String constructedValue)
    {
        SwissQRCodetext codetext = new SwissQRCodetext();
        try
        {
            // Only RuntimeException is caught here and in the HIBC helpers; the Mailmark and
            // MaxiCode helpers catch any Exception.
            codetext.initFromString(constructedValue);
        }
        catch (RuntimeException e)
        {
            // Null signals that the string is not a valid Swiss QR codetext; the partly
            // initialised object is discarded.
            return null;
        }
        return codetext;
    }

    public static Mailmark2DCodetext tryDecodeMailmark2D(String constructedValue)
    {
        Mailmark2DCodetext codetext = new Mailmark2DCodetext();
        try
        {
            codetext.initFromString(constructedValue);
        }
        catch (Exception e)
        {
            return null;
        }
        return codetext;
    }

    public static MailmarkCodetext tryDecodeMailmark(String constructedValue)
    {
        MailmarkCodetext codetext = new MailmarkCodetext();
        try
        {
            codetext.initFromString(constructedValue);
        }
        catch (Exception e)
        {
            return null;
        }
        return codetext;
    }

    public static MaxiCodeCodetext tryDecodeMaxiCode(int mode, String constructedValue)
    {
        MaxiCodeCodetext codetext;
        // Modes 2 and 3 have their own classes; any other value, for example 4, yields a standard
        // codetext with that mode set before parsing.
        switch (mode)
        {
            case 2:
                codetext = new MaxiCodeCodetextMode2();
                break;
            case 3:
                codetext = new MaxiCodeCodetextMode3();
                break;
            default:
                codetext = new MaxiCodeStandardCodetext();
                ((MaxiCodeStandardCodetext)codetext).setMode(mode);
        }

        try
        {
            codetext.initFromString(constructedValue);
        }
        catch (Exception e)
        {
            return null;
        }
        return codetext;
    }

    public static HIBCLICComplexCodetext tryDecodeHIBCLIC(String constructedValue)
    {
        HIBCLICComplexCodetext codetext;
        try
        {
            // The concrete subclass is chosen from the string's shape; its initFromString, run by
            // createFromCodetext, still checks the '+' prefix and check char, so a mismatch returns null.
            codetext = HIBCLICComplexCodetext.createFromCodetext(constructedValue);
        }
        catch (RuntimeException e)
        {
            return null;
        }
        return codetext;
    }

    public static HIBCPASCodetext tryDecodeHIBCPAS(String constructedValue)
    {
        HIBCPASCodetext codetext = new HIBCPASCodetext();
        try
        {
            codetext.initFromString(constructedValue);
        }
        catch (RuntimeException e)
        {
            return null;
        }
        return codetext;
    }
}
