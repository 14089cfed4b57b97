/*
 * Maps a numeric symbology type to a new renderer bound to the given builder, creating one fresh
 * object per call with no caching. Each value tested is a single power of two and is matched by
 * exact equality. A type that combines several of them, or any untested value, therefore reaches
 * the final exception rather than a renderer. The tests never overlap, so their order changes only
 * how many comparisons run, not which renderer is picked.
 */
package com.aspose.barcode;

class SymbologyFactory {
    /**
     * Every branch passes the same builder to its constructor, and callers see the result only as
     * a BarCodeRenderer.
     */
    static BarCodeRenderer create(long type, BarCodeBuilder builder) {
        BarCodeRenderer result;

        // Each power from 2^0 through 2^50 is tested exactly once; after 2^0 to 2^7 they follow no
        // numeric order.
        if (type == 1L) {
            result = new CodabarBarcode(builder);
        } else if (type == 64L) {
            result = new Code128Base(builder);
        } else if (type == 128L) {
            result = new Gs1Code128Encoder(builder);
        } else if (type == 2L) {
            result = new Code11Barcode(builder);
        } else if (type == 8L) {
            result = new Code39ExtendedEncoder(builder);
        } else if (type == 4L) {
            result = new Code39Generator(builder);
        } else if (type == 16L) {
            result = new Code93Encoder(builder);
        } else if (type == 32L) {
            result = new Code93ExtendedEncoder(builder);
        } else if (type == 524288L) {
            result = new InterleavedTwoOfFiveBase(builder);
        } else if (type == 33554432L) {
            result = new PatternEncoder(builder);
        } else if (type == 262144L) {
            result = new NarrowWideGenerator(builder);
        } else if (type == 1048576L) {
            result = new PostnetEncoder(builder);
        } else if (type == 134217728L) {
            result = new SupplementEncoder(builder);
        } else if (type == 1073741824L) {
            result = new PznGenerator(builder);
        } else if (type == 2097152L) {
            result = new DashSeparatedTwoOfFiveEncoder(builder);
        } else if (type == 4194304L) {
            result = new StartStopPatternEncoder(builder);
        } else if (type == 67108864L) {
            result = new VinBarcode(builder);
        } else if (type == 268435456L) {
            result = new AddOn13Encoder(builder);
        } else if (type == 536870912L) {
            result = new ConcatTwoOfFiveEncoder(builder);
        } else if (type == 512L) {
            result = new Ean13Encoder(builder);
        } else if (type == 256L) {
            // 256 selects Ean8Symbology, whose encoding is shown in this package.
            result = new Ean8Symbology(builder);
        } else if (type == 8192L) {
            result = new UpcABarcode(builder);
        } else if (type == 16384L) {
            result = new UpcEBarcode(builder);
        } else if (type == 1024L) {
            result = new Gs1Ean13Encoder(builder);
        } else if (type == 4096L) {
            result = new Gs1SsccBarcode(builder);
        } else if (type == 2048L) {
            result = new Gs1Ean13Barcode(builder);
        } else if (type == 32768L) {
            result = new IsbnEncoder(builder);
        } else if (type == 65536L) {
            result = new IssnEncoder(builder);
        } else if (type == 131072L) {
            result = new IsmnEncoder(builder);
        } else if (type == 274877906944L) {
            // Values from here on exceed the int range, which the long parameter and long literals
            // allow; an int argument widened to long can never reach these branches.
            result = new AustraliaPostEncoder(builder);
        } else if (type == 562949953421312L) {
            result = new AustralianPostBarcode(builder);
        } else if (type == 4294967296L) {
            result = new PharmacodeGenerator(builder);
        } else if (type == 140737488355328L) {
            result = new SingaporePostGenerator(builder);
        } else if (type == 549755813888L) {
            result = new PostnetBarcode(builder);
        } else if (type == 1099511627776L) {
            result = new PlanetBarcode(builder);
        } else if (type == 2199023255552L) {
            result = new IntelligentMailGenerator(builder);
        } else if (type == 4398046511104L) {
            result = new FourStateBarcode(builder);
        } else if (type == 8796093022208L) {
            result = new DataBarOmniEncoder(builder);
        } else if (type == 17592186044416L) {
            result = new DataBarOmniHeightLimitedEncoder(builder);
        } else if (type == 35184372088832L) {
            result = new DataBarLimitedEncoder(builder);
        } else if (type == 70368744177664L) {
            result = new DataBarExpandedEncoder(builder);
        } else if (type == 1125899906842624L) {
            result = new PostalCodeGenerator(builder);
        } else if (type == 2147483648L) {
            result = new BarCode16KEncoder(builder);
        } else if (type == 8388608L) {
            result = new Itf14BorderRenderer(builder);
        } else if (type == 17179869184L) {
            result = new QrCodeGenerator(builder);
        } else if (type == 34359738368L) {
            result = new AztecEncoder(builder);
        } else if (type == 8589934592L) {
            result = new DataMatrixBase(builder);
        } else if (type == 281474976710656L) {
            result = new Gs1DataMatrixEncoder(builder);
        } else if (type == 137438953472L) {
            result = new MacroPdf417Encoder(builder);
        } else if (type == 68719476736L) {
            result = new Pdf417EncoderBase(builder);
        } else if (type == 16777216L) {
            result = new Itf14BorderedEncoder(builder);
        } else {
            // Reached for zero, negative values, combined bits and any power of two above 2^50;
            // the message is fixed and does not include the value.
            throw new BarCodeException("Symbology is not supported");
        }

        return result;
    }
}
