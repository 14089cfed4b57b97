package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Strings;

/**
 * Maps a symbology value to the calculator for its check characters. Every value tested here is a
 * power of two.
 */
class ChecksumProvider {

    /**
     * Returns null for null, empty or whitespace-only data and for symbology 1. Otherwise it
     * returns a calculator or throws.
     */
    public EncodeResult createChecksum(long symbology, String data) {
        if ((data == null) || "".equals(Strings.trim(data)))
            return null;
        if (isSpecialSymbology(symbology))
            return null;
        else
            return createCalculator(symbology, data);
    }

    /**
     * Two values share DatabarChecksum. Any value not listed throws BarCodeException2 instead of
     * returning null.
     */
    private static EncodeResult createCalculator(long symbology, String data) {
        if ((data == null) || "".equals(Strings.trim(data)))
            return null;
        if (symbology == 2L)
            return new Code11Checksum(data);
        else if (symbology == 4L)
            return new Code39CheckDigit(data);
        else if (symbology == 8L)
            return new Code39Checksum(data);
        else if (symbology == 16L)
            return new Code93Checksum(data);
        else if (symbology == 32L)
            return new Code93ExtendedChecksum(data);
        else if (symbology == 64L)
            return new Code128Checksum(data);
        else if (symbology == 128L)
            return new Gs1Code128Checksum(data);
        else if (symbology == 256L)
            return new Ean8Checksum(data);
        else if (symbology == 512L)
            return new Ean13Checksum(data);
        else if (symbology == 1024L)
            return new Ean14Checksum(data);
        else if (symbology == 2048L)
            return new Scc14Checksum(data);
        else if (symbology == 4096L)
            return new Sscc18Checksum(data);
        else if (symbology == 8192L)
            return new UpcaChecksum(data);
        else if (symbology == 16384L)
            return new Mod10ChecksumVariant(data);
        else if (symbology == 32768L)
            return new IsbnChecksum(data);
        else if (symbology == 65536L)
            return new IssnChecksum(data);
        else if (symbology == 131072L)
            return new IsmnChecksum(data);
        else if (symbology == 262144L)
            return new Mod10CheckDigit(data);
        else if (symbology == 524288L)
            return new Interleaved2of5Checksum(data);
        else if (symbology == 1048576L)
            return new Matrix2of5Checksum(data);
        else if (symbology == 2097152L)
            return new ItalianPost25Checksum(data);
        else if (symbology == 4194304L)
            return new Iata2of5Checksum(data);
        else if (symbology == 8388608L)
            return new Itf14Checksum(data);
        else if (symbology == 33554432L)
            return new LuhnChecksum(data);
        else if (symbology == 67108864L)
            return new VinCheckDigitCalculator(data);
        else if (symbology == 134217728L)
            return new CheckDigitCalculator(data);
        else if (symbology == 268435456L)
            return new UpcCheckDigitCalculator(data);
        else if (symbology == 536870912L)
            return new Mod10Checksum(data);
        else if (symbology == 1073741824L)
            return new PznChecksum(data);
        else if (symbology == 562949953421312L)
            return new AustralianPosteParcelChecksum(data);
        else
        if (symbology == 8796093022208L || symbology == 17592186044416L)
            return new DatabarChecksum(data);
        else if (symbology == 35184372088832L)
            return new DatabarLimitedChecksum(data);
        else if (symbology == 1125899906842624L)
            return new Mod11CheckDigit(data);
        else if (symbology == 2147483648L)
            return new WeightedMod107Checksum(data);
        else
            throw new BarCodeException2("Checksum calculator - unexpected symbology.");
    }


    private static boolean isSpecialSymbology(long symbology) {
        // Only the low 32 bits are compared. None of the larger values handled in createCalculator
        // casts to 1, so none of them counts as special.
        switch ((int) symbology) {
            case 1:
                return true;
            default:
                return false;
        }
    }

    // Symbologies that cannot be encoded without a checksum.
    static boolean hasOptionalChecksum(long symbology) {
        // Code11Barcode refuses to encode without a checksum when this returns true. Every value
        // listed here also has a calculator in createCalculator.
        return symbology == 16L ||
                symbology == 32L ||
                symbology == 64L ||
                symbology == 128L ||
                symbology == 1024L ||
                symbology == 2048L ||
                symbology == 4096L ||
                symbology == 1125899906842624L ||
                symbology == 562949953421312L ||
                symbology == 512L ||
                symbology == 256L ||
                symbology == 8192L ||
                symbology == 16384L ||
                symbology == 32768L;
    }

}
