/*
 * Chooses a check-character calculator for a symbology code. createChecksum returns null for null
 * or blank text and for the symbology value 1. Otherwise it hands off to createCalculator, which
 * picks the EncodeResult type for that symbology, and the caller then reads the check text from
 * its getText. requiresChecksum separately lists the symbologies that callers such as
 * Code11Barcode refuse to encode with the checksum switched off.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Strings;

class ChecksumProvider {

    /**
     * A null result means no checksum rather than an error, so callers must test for it; an
     * unlisted symbology throws from createCalculator instead.
     */
    public EncodeResult createChecksum(long symbology, String data) {
        if ((data == null) || "".equals(Strings.trim(data)))
            return null;
        if (isSpecialSymbology(symbology))
            return null;
        else
            return createCalculator(symbology, data);
    }

    private static EncodeResult createCalculator(long symbology, String data) {
        // Repeats the blank check from createChecksum, so a direct call with blank text also
        // returns null.
        if ((data == null) || "".equals(Strings.trim(data)))
            return null;
        // Tests run from top to bottom and the first match wins. Each constant maps to one
        // calculator, except DatabarOmniDirectional and DatabarTruncated, which share
        // StringBarcode. Any symbology not listed throws BarCodeException2.
        if (symbology == Symbology.Code11)
            return new Code11Checksum(data);
        else if (symbology == Symbology.Code39Standard)
            return new Code39CheckDigit(data);
        else if (symbology == Symbology.Code39Extended)
            return new Code39Checksum(data);
        else if (symbology == Symbology.Code93Standard)
            return new Code93Checksum(data);
        else if (symbology == Symbology.Code93Extended)
            return new Code93ExtendedChecksum(data);
        else if (symbology == Symbology.Code128)
            return new Code128Checksum(data);
        else if (symbology == Symbology.GS1Code128)
            return new ValidationException(data);
        else if (symbology == Symbology.EAN8)
            return new EncodingException(data);
        else if (symbology == Symbology.EAN13)
            return new BarcodeTextRenderer(data);
        else if (symbology == Symbology.EAN14)
            return new TextOnlyRenderer(data);
        else if (symbology == Symbology.SCC14)
            return new BarcodeTextVariant(data);
        else if (symbology == Symbology.SSCC18)
            return new BarcodeTextVariantTwo(data);
        else if (symbology == Symbology.UPCA)
            return new ExtendedBarCode(data);
        else if (symbology == Symbology.UPCE)
            return new Mod10ChecksumVariant(data);
        else if (symbology == Symbology.ISBN)
            return new StringSymbolEncoderA(data);
        else if (symbology == Symbology.ISSN)
            return new StringSymbolEncoderC(data);
        else if (symbology == Symbology.ISMN)
            return new StringSymbolEncoderB(data);
        else if (symbology == Symbology.Standard2of5)
            return new Mod10CheckDigit(data);
        else if (symbology == Symbology.Interleaved2of5)
            return new TextCodeBase(data);
        else if (symbology == Symbology.Matrix2of5)
            return new TextCodeAlt(data);
        else if (symbology == Symbology.ItalianPost25)
            return new TextCodeVariant(data);
        else if (symbology == Symbology.IATA2of5)
            return new StringSymbolEncoderD(data);
        else if (symbology == Symbology.ITF14)
            return new StringSymbolEncoderE(data);
        else if (symbology == Symbology.MSI)
            return new LuhnChecksum(data);
        else if (symbology == Symbology.VIN)
            return new VinCheckDigitCalculator(data);
        else if (symbology == Symbology.DeutschePostIdentcode)
            return new CheckDigitCalculator(data);
        else if (symbology == Symbology.DeutschePostLeitcode)
            return new UpcCheckDigitCalculator(data);
        else if (symbology == Symbology.OPC)
            return new Mod10Checksum(data);
        else if (symbology == Symbology.PZN)
            return new ChecksumForSymbology1073741824(data);
        else if (symbology == Symbology.AustralianPosteParcel)
            return new SimpleBarCode(data);
        else
        if (symbology == Symbology.DatabarOmniDirectional || symbology == Symbology.DatabarTruncated)
            return new StringBarcode(data);
        else if (symbology == Symbology.DatabarLimited)
            return new TextBarCode(data);
        else if (symbology == Symbology.SwissPostParcel)
            return new Mod11CheckDigit(data);
        else if (symbology == Symbology.Code16K)
            return new WeightedMod107Checksum(data);
        else
            throw new BarCodeException2("Checksum calculator - unexpected symbology.");
    }


    /**
     * The long is narrowed to int before the switch, and only a result of 1 counts as special,
     * which makes createChecksum return null.
     */
    private static boolean isSpecialSymbology(long symbology) {
        switch ((int) symbology) {
            case 1:
                return true;
            default:
                return false;
        }
    }

    // Symbologies that cannot be encoded without a checksum.
    static boolean requiresChecksum(long symbology) {
        // Every symbology listed here also has a branch in createCalculator. Code11 is not listed,
        // so Code11Barcode allows its checksum to be switched off.
        return symbology == Symbology.Code93Standard ||
                symbology == Symbology.Code93Extended ||
                symbology == Symbology.Code128 ||
                symbology == Symbology.GS1Code128 ||
                symbology == Symbology.EAN14 ||
                symbology == Symbology.SCC14 ||
                symbology == Symbology.SSCC18 ||
                symbology == Symbology.SwissPostParcel ||
                symbology == Symbology.AustralianPosteParcel ||
                symbology == Symbology.EAN13 ||
                symbology == Symbology.EAN8 ||
                symbology == Symbology.UPCA ||
                symbology == Symbology.UPCE ||
                symbology == Symbology.ISBN;
    }

}
