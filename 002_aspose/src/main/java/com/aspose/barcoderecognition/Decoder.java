package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;

class Decoder
{
    /**
     * Creates a checksum calculator for the given symbology and text.
     *
     * @param symbology symbology of code to be checked
     * @param text      the text which is assigned to instance to be created
     * @return checksum calculator depending on symbology, or null if not applicable
     */
    public DecodeResult create(long symbology, String text)
    {
        // Null or whitespace-only text yields no calculator.
        if (text == null || "".equals(Strings.trim(text)))
            return null;

        // These symbologies return null instead of reaching the exception in createCalculator.
        if (isUnsupported(symbology))
            return null;

        return createCalculator(symbology, text);
    }

    /**
     * The name the DataBar Expanded reader calls create by.
     */
    public DecodeResult decode(long symbology, String text)
    {
        return create(symbology, text);
    }

    /**
     * The names the old engine's result filters call create by.
     */
    public DecodeResult lookup(long symbology, String text)
    {
        return create(symbology, text);
    }

    public DecodeResult find(long symbology, String text)
    {
        return create(symbology, text);
    }

    /**
     * Creates checksum calculator by barcode type (symbology).
     *
     * @param symbology barcode type
     * @param text      input string for tested checksum calculation algorithm
     * @return object which can perform checksum calculation by symbology algorithm
     */
    private static DecodeResult createCalculator(long symbology, String text)
    {
        if (text == null || "".equals(Strings.trim(text)))
            return null;

        // Each symbology is matched by exact value. A combined value such as 6 (2 | 4) matches
        // none and throws.
        if (symbology == BarCodeReadType.Code11)
            return new Code11CheckDigit(text);
        if (symbology == BarCodeReadType.Code39Standard)
            return new Code39CheckDigit(text);
        if (symbology == BarCodeReadType.Code39Extended)
            return new Code39FullAsciiChecksum(text);
        if (symbology == BarCodeReadType.Code93Standard)
            return new Code93CheckDigits(text);
        if (symbology == BarCodeReadType.Code93Extended)
            return new Code93Checksum(text);
        if (symbology == BarCodeReadType.Code128)
            return new Code128Checksum(text);
        if (symbology == BarCodeReadType.GS1Code128)
            return new BarcodeException(text);
        if (symbology == BarCodeReadType.EAN8)
            return new ExpandedParseException(text);
        if (symbology == BarCodeReadType.EAN13)
            return new WrappedStringValue(text);
        if (symbology == BarCodeReadType.EAN14)
            return new ExpandedSymbolException(text);
        if (symbology == BarCodeReadType.SCC14)
            return new NamedText(text);
        if (symbology == BarCodeReadType.SSCC18)
            return new LabeledText(text);
        if (symbology == BarCodeReadType.UPCA)
            return new MessageException(text);
        if (symbology == BarCodeReadType.UPCE)
            return new CheckDigitVariant(text);
        if (symbology == BarCodeReadType.Standard2of5)
            return new EanCheckDigit(text);
        if (symbology == BarCodeReadType.Interleaved2of5)
            return new RecognitionException3(text);
        if (symbology == BarCodeReadType.Matrix2of5)
            return new RecognitionException4(text);
        if (symbology == BarCodeReadType.ItalianPost25)
            return new DecodeException(text);
        if (symbology == BarCodeReadType.IATA2of5)
            return new PatternFormatException(text);
        if (symbology == BarCodeReadType.ITF14)
            return new RecognitionFailure(text);
        if (symbology == BarCodeReadType.MSI)
            return new LuhnCheckDigit(text);
        if (symbology == BarCodeReadType.VIN)
            return new VinChecksum(text);
        if (symbology == BarCodeReadType.DeutschePostIdentcode)
            return new Mod10CheckDigit(text);
        if (symbology == BarCodeReadType.DeutschePostLeitcode)
            return new Mod10CheckDigitVariant(text);
        if (symbology == BarCodeReadType.OPC)
            return new Mod10CheckDigit2(text);
        if (symbology == BarCodeReadType.PZN)
            return new Mod11CheckDigit(text);
        if (symbology == BarCodeReadType.ISSN)
            return new IsbnLengthException(text);
        if (symbology == BarCodeReadType.ISMN)
            return new IsbnChecksumException(text);
        if (symbology == BarCodeReadType.ISBN)
            return new IsbnFormatException(text);
        // These two symbology values share one calculator type.
        if (symbology == BarCodeReadType.DatabarOmniDirectional || symbology == BarCodeReadType.DatabarTruncated)
            return new RecognitionException2(text);
        if (symbology == BarCodeReadType.DatabarLimited)
            return new RecognitionException(text);
        if (symbology == BarCodeReadType.DatabarExpanded)
            return new DecoderException(text);
        if (symbology == BarCodeReadType.SwissPostParcel)
            return new Mod11CheckDigit2(text);
        if (symbology == BarCodeReadType.Code16K)
            return new DoubleChecksumGenerator(text);

        // Any value not listed above, and not excluded by isUnsupported, ends here.
        throw new BarCodeRecognitionException("Checksum calculator - unexpected symbology.");
    }

    /**
     * Returns true, if symbology has no checksum calculator.
     *
     * @param symbology tested symbology
     * @return true, if symbology is unsupported
     */
    private static boolean isUnsupported(long symbology)
    {
        if (symbology == BarCodeReadType.Codabar || symbology == BarCodeReadType.Pharmacode || symbology == BarCodeReadType.ITF6)
            return true;

        return false;
    }
}
