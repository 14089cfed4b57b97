package com.aspose.barcode;

/**
 * Maps a symbology value to its encoder. Each value is a single bit, so combined flags match no
 * branch.
 */
class SymbologyFactory {
    /**
     * Uses an exact match on a long. Several values exceed the int range and would be lost if
     * narrowed.
     */
    static BarCodeBase create(long symbology, BarCodeBuilder barCodeBuilder) {
        if (symbology == 1L) {
            return new CodabarEncoder(barCodeBuilder);
        }
        if (symbology == 64L) {
            return new BarCodeGenerator(barCodeBuilder);
        }
        if (symbology == 128L) {
            return new Gs1Code128Barcode(barCodeBuilder);
        }
        if (symbology == 2L) {
            return new Code11Encoder(barCodeBuilder);
        }
        if (symbology == 8L) {
            return new Code39AsciiEncoder(barCodeBuilder);
        }
        if (symbology == 4L) {
            return new Code39Encoder(barCodeBuilder);
        }
        if (symbology == 16L) {
            return new Code93Encoder(barCodeBuilder);
        }
        if (symbology == 32L) {
            return new Code93AsciiEncoder(barCodeBuilder);
        }
        if (symbology == 524288L) {
            return new Interleaved2Of5Base(barCodeBuilder);
        }
        if (symbology == 33554432L) {
            return new MsiBarcode(barCodeBuilder);
        }
        if (symbology == 262144L) {
            return new NarrowWideBarcode(barCodeBuilder);
        }
        if (symbology == 1048576L) {
            return new Matrix2Of5Barcode(barCodeBuilder);
        }
        if (symbology == 134217728L) {
            return new Interleaved2Of5Encoder(barCodeBuilder);
        }
        if (symbology == 1073741824L) {
            return new PznBarCode(barCodeBuilder);
        }
        if (symbology == 2097152L) {
            return new DashBarcode(barCodeBuilder);
        }
        if (symbology == 4194304L) {
            return new PatternBarcode(barCodeBuilder);
        }
        if (symbology == 67108864L) {
            return new VinEncoder(barCodeBuilder);
        }
        if (symbology == 268435456L) {
            return new Interleaved2Of5Thirteen(barCodeBuilder);
        }
        if (symbology == 536870912L) {
            return new ConcatBarcode(barCodeBuilder);
        }
        // 512 is also the value Gtin14Gs1Barcode passes to CheckDigitFactory for its check digit.
        if (symbology == 512L) {
            return new Ean13Encoder(barCodeBuilder);
        }
        if (symbology == 256L) {
            return new Ean8Barcode(barCodeBuilder);
        }
        if (symbology == 8192L) {
            return new UpcAEncoder(barCodeBuilder);
        }
        if (symbology == 16384L) {
            return new UpcEEncoder(barCodeBuilder);
        }
        // Gtin14Gs1Barcode.encode checks whether the instance is SsccBarcode (4096) or
        // Gtin14Barcode (2048).
        if (symbology == 1024L) {
            return new Gtin14Gs1Barcode(barCodeBuilder);
        }
        if (symbology == 4096L) {
            return new SsccBarcode(barCodeBuilder);
        }
        if (symbology == 2048L) {
            return new Gtin14Barcode(barCodeBuilder);
        }
        if (symbology == 32768L) {
            return new BooklandIsbnBarcode(barCodeBuilder);
        }
        if (symbology == 65536L) {
            return new IssnBarcode(barCodeBuilder);
        }
        if (symbology == 131072L) {
            return new Bookland979Barcode(barCodeBuilder);
        }
        if (symbology == 274877906944L) {
            return new AustraliaPostBarcode(barCodeBuilder);
        }
        if (symbology == 562949953421312L) {
            return new AustralianPostEParcel(barCodeBuilder);
        }
        // 2^32, beyond the int range.
        if (symbology == 4294967296L) {
            return new PharmacodeBarCode(barCodeBuilder);
        }
        if (symbology == 140737488355328L) {
            return new SingaporePost(barCodeBuilder);
        }
        if (symbology == 549755813888L) {
            return new PostnetBarcode2(barCodeBuilder);
        }
        if (symbology == 1099511627776L) {
            return new PlanetBarcode(barCodeBuilder);
        }
        if (symbology == 2199023255552L) {
            return new IntelligentMailBarcode(barCodeBuilder);
        }
        if (symbology == 4398046511104L) {
            return new RoyalMailBarcode(barCodeBuilder);
        }
        if (symbology == 8796093022208L) {
            return new DataBarOmniDirectional(barCodeBuilder);
        }
        if (symbology == 17592186044416L) {
            return new DataBarTruncated(barCodeBuilder);
        }
        if (symbology == 35184372088832L) {
            return new DataBarLimited(barCodeBuilder);
        }
        if (symbology == 70368744177664L) {
            return new DataBarExpanded(barCodeBuilder);
        }
        if (symbology == 1125899906842624L) {
            return new SwissPost(barCodeBuilder);
        }
        // 2^31 already exceeds Integer.MAX_VALUE.
        if (symbology == 2147483648L) {
            return new Code16K(barCodeBuilder);
        }
        if (symbology == 8388608L) {
            return new Itf14BorderedBarcode(barCodeBuilder);
        }
        if (symbology == 17179869184L) {
            return new QrEncoder(barCodeBuilder);
        }
        if (symbology == 34359738368L) {
            return new AztecEncoder(barCodeBuilder);
        }
        if (symbology == 8589934592L) {
            return new DataMatrixBase(barCodeBuilder);
        }
        if (symbology == 281474976710656L) {
            return new Gs1DataMatrixBarcode(barCodeBuilder);
        }
        if (symbology == 137438953472L) {
            return new MacroPdf417Barcode(barCodeBuilder);
        }
        if (symbology == 68719476736L) {
            return new Pdf417Encoder(barCodeBuilder);
        }
        if (symbology == 16777216L) {
            return new Itf6Barcode(barCodeBuilder);
        }
        // Zero, combined flags and unlisted values all end here.
        throw new BarCodeException("Symbology is not supported");
    }
}
