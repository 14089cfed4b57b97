/*
 * Maps a symbology constant to a new encoder bound to the given builder. The constants are
 * compared in turn with ==, and the first match returns a fresh instance. A value that matches
 * none of them raises BarCodeException. Nothing is cached, so each call yields an independent
 * object.
 */
package com.aspose.barcode;

class SymbologyFactory {
    /**
     * The symbology is a long compared against the Symbology constants below; the builder is
     * passed unchanged to whichever constructor is chosen.
     */
    static BarCodeBase create(long symbology, BarCodeBuilder barCodeBuilder) {
        if (symbology == Symbology.Codabar) {
            return new CodabarEncoder(barCodeBuilder);
        }
        if (symbology == Symbology.Code128) {
            return new BarCodeGenerator(barCodeBuilder);
        }
        // GS1Code128 gets the parser that rewrites bracketed identifiers before Code 128 encoding,
        // while plain Code128 uses BarCodeGenerator.
        if (symbology == Symbology.GS1Code128) {
            return new Gs1Code128Barcode(barCodeBuilder);
        }
        if (symbology == Symbology.Code11) {
            return new Code11Encoder(barCodeBuilder);
        }
        if (symbology == Symbology.Code39Extended) {
            return new Code39AsciiEncoder(barCodeBuilder);
        }
        if (symbology == Symbology.Code39Standard) {
            return new Code39Encoder(barCodeBuilder);
        }
        if (symbology == Symbology.Code93Standard) {
            return new Code93Encoder(barCodeBuilder);
        }
        if (symbology == Symbology.Code93Extended) {
            return new Code93AsciiEncoder(barCodeBuilder);
        }
        if (symbology == Symbology.Interleaved2of5) {
            return new PostalBarcodeBase(barCodeBuilder);
        }
        if (symbology == Symbology.MSI) {
            return new Code25Barcode(barCodeBuilder);
        }
        if (symbology == Symbology.Standard2of5) {
            return new NarrowWideBarcode(barCodeBuilder);
        }
        if (symbology == Symbology.Matrix2of5) {
            return new PostnetBarcode(barCodeBuilder);
        }
        if (symbology == Symbology.DeutschePostIdentcode) {
            return new Interleaved2Of5Encoder(barCodeBuilder);
        }
        if (symbology == Symbology.PZN) {
            return new PznBarCode(barCodeBuilder);
        }
        if (symbology == Symbology.ItalianPost25) {
            return new DashBarcode(barCodeBuilder);
        }
        // IATA2of5 uses PatternBarcode, which differs from its parent only in its start and stop
        // patterns.
        if (symbology == Symbology.IATA2of5) {
            return new PatternBarcode(barCodeBuilder);
        }
        if (symbology == Symbology.VIN) {
            return new VinEncoder(barCodeBuilder);
        }
        if (symbology == Symbology.DeutschePostLeitcode) {
            return new Interleaved2Of5Thirteen(barCodeBuilder);
        }
        if (symbology == Symbology.OPC) {
            return new ConcatBarcode(barCodeBuilder);
        }
        // EAN13 gets Ean13Encoder directly. ISBN, ISSN and ISMN, further down, get its subclasses
        // that prepend 978, 977 and 979.
        if (symbology == Symbology.EAN13) {
            return new Ean13Encoder(barCodeBuilder);
        }
        // EAN8 uses Ean8Barcode, which encodes seven data digits plus an optional check digit.
        if (symbology == Symbology.EAN8) {
            return new Ean8Barcode(barCodeBuilder);
        }
        if (symbology == Symbology.UPCA) {
            return new UpcAEncoder(barCodeBuilder);
        }
        if (symbology == Symbology.UPCE) {
            return new UpcEEncoder(barCodeBuilder);
        }
        // EAN14 gets Gtin14Gs1Barcode, which wraps the digits as "(01)" data. For SSCC18 and SCC14
        // instances, Gtin14Gs1Barcode.encode skips that wrapping.
        if (symbology == Symbology.EAN14) {
            return new Gtin14Gs1Barcode(barCodeBuilder);
        }
        if (symbology == Symbology.SSCC18) {
            return new SsccBarcode(barCodeBuilder);
        }
        if (symbology == Symbology.SCC14) {
            return new Gtin14Barcode(barCodeBuilder);
        }
        if (symbology == Symbology.ISBN) {
            return new BooklandIsbnBarcode(barCodeBuilder);
        }
        if (symbology == Symbology.ISSN) {
            return new IssnBarcode(barCodeBuilder);
        }
        if (symbology == Symbology.ISMN) {
            return new Bookland979Barcode(barCodeBuilder);
        }
        if (symbology == Symbology.AustraliaPost) {
            return new AustraliaPostBarcode(barCodeBuilder);
        }
        if (symbology == Symbology.AustralianPosteParcel) {
            return new AustralianPostEParcel(barCodeBuilder);
        }
        if (symbology == Symbology.Pharmacode) {
            return new PharmacodeBarCode(barCodeBuilder);
        }
        if (symbology == Symbology.SingaporePost) {
            return new SingaporePost(barCodeBuilder);
        }
        if (symbology == Symbology.Postnet) {
            return new PostnetBarcode2(barCodeBuilder);
        }
        if (symbology == Symbology.Planet) {
            return new PlanetBarcode(barCodeBuilder);
        }
        if (symbology == Symbology.OneCode) {
            return new DataBarEncoder(barCodeBuilder);
        }
        if (symbology == Symbology.RM4SCC) {
            return new RoyalMailBarcode(barCodeBuilder);
        }
        // Each of the four DataBar variants maps to its own class.
        if (symbology == Symbology.DatabarOmniDirectional) {
            return new DataBarOmniDirectional(barCodeBuilder);
        }
        if (symbology == Symbology.DatabarTruncated) {
            return new DataBarTruncated(barCodeBuilder);
        }
        if (symbology == Symbology.DatabarLimited) {
            return new DataBarLimited(barCodeBuilder);
        }
        if (symbology == Symbology.DatabarExpanded) {
            return new DataBarExpanded(barCodeBuilder);
        }
        if (symbology == Symbology.SwissPostParcel) {
            return new SwissPost(barCodeBuilder);
        }
        if (symbology == Symbology.Code16K) {
            return new Code16K(barCodeBuilder);
        }
        if (symbology == Symbology.ITF14) {
            return new Itf14BorderedBarcode(barCodeBuilder);
        }
        // If two constants shared a value, the earlier test would win, so the order of these tests
        // matters only in that case.
        if (symbology == Symbology.QR) {
            return new QrEncoder(barCodeBuilder);
        }
        if (symbology == Symbology.Aztec) {
            return new AztecEncoder(barCodeBuilder);
        }
        if (symbology == Symbology.DataMatrix) {
            return new DataMatrixBase(barCodeBuilder);
        }
        // GS1DataMatrix gets the parser that joins identifiers with 'è' before DataMatrixBase
        // encoding.
        if (symbology == Symbology.GS1DataMatrix) {
            return new Gs1DataMatrixBarcode(barCodeBuilder);
        }
        if (symbology == Symbology.MacroPdf417) {
            return new MacroPdf417Barcode(barCodeBuilder);
        }
        if (symbology == Symbology.Pdf417) {
            return new Pdf417Encoder(barCodeBuilder);
        }
        if (symbology == Symbology.ITF6) {
            return new PostalSixBarcode(barCodeBuilder);
        }
        // Reached only when none of the tests above matched, including for any constant not listed
        // here.
        throw new BarCodeException("Symbology is not supported");
    }
}
