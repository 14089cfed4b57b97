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
        if (symbology == 2)
            return new Code11CheckDigit(text);
        if (symbology == 4)
            return new Code39CheckDigit(text);
        if (symbology == 8)
            return new Code39FullAsciiChecksum(text);
        if (symbology == 16)
            return new Code93CheckDigits(text);
        if (symbology == 32)
            return new Code93Checksum(text);
        if (symbology == 64)
            return new Code128Checksum(text);
        if (symbology == 128)
            return new Gs1Code128Checksum(text);
        if (symbology == 256)
            return new Ean8CheckDigit(text);
        if (symbology == 512)
            return new Ean13CheckDigit(text);
        if (symbology == 1024)
            return new Ean14Checksum(text);
        if (symbology == 2048)
            return new Scc14Checksum(text);
        if (symbology == 4096)
            return new Sscc18Checksum(text);
        if (symbology == 8192)
            return new UpcaCheckDigit(text);
        if (symbology == 16384)
            return new UpceCheckDigit(text);
        if (symbology == 65536)
            return new EanCheckDigit(text);
        if (symbology == 131072)
            return new Interleaved2of5CheckDigit(text);
        if (symbology == 262144)
            return new Matrix2of5CheckDigit(text);
        if (symbology == 524288)
            return new ItalianPost25CheckDigit(text);
        if (symbology == 1048576)
            return new Iata2of5CheckDigit(text);
        if (symbology == 2097152)
            return new Itf14CheckDigit(text);
        if (symbology == 8388608)
            return new LuhnCheckDigit(text);
        if (symbology == 16777216)
            return new VinChecksum(text);
        if (symbology == 33554432)
            return new Mod10CheckDigit(text);
        if (symbology == 67108864)
            return new Mod10CheckDigitVariant(text);
        if (symbology == 134217728)
            return new Mod10CheckDigit2(text);
        if (symbology == 268435456)
            return new Mod11CheckDigit(text);
        if (symbology == 140737488355328L)
            return new IssnCheckDigit(text);
        if (symbology == 281474976710656L)
            return new IsmnCheckDigit(text);
        if (symbology == 32768)
            return new IsbnCheckDigit(text);
        // These two symbology values share one calculator type.
        if (symbology == 4398046511104L || symbology == 8796093022208L)
            return new DatabarCheckDigit(text);
        if (symbology == 17592186044416L)
            return new DatabarLimitedCheckDigit(text);
        if (symbology == 35184372088832L)
            return new DatabarExpandedCheckDigit(text);
        if (symbology == 2251799813685248L)
            return new Mod11CheckDigit2(text);
        if (symbology == 4503599627370496L)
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
        // 1 << 22 is the int 4194304, widened to long for the comparison.
        if (symbology == 1 || symbology == 0x20000000 || symbology == (1 << 22))
            return true;

        return false;
    }
}
