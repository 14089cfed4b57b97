package com.aspose.barcoderecognition;

/**
 * One static access point for shared tables and readers. Each getter only delegates to the type's
 * own accessor, which decides creation and lifetime, so any getter may be called repeatedly.
 */
class SingletonProvider {
    static Rss14StackedTable getRss14StackedTable() {
        return Rss14StackedTable.getInstance();
    }

    static Rss14Table getRss14Table() {
        return Rss14Table.getInstance();
    }

    static IssnFlagSingleton getIssnFlagSingleton() {
        return IssnFlagSingleton.getInstance6();
    }

    static IssnFlagSingleton getIssnFlag() {
        return getIssnFlagSingleton();
    }

    static Rss14Table getEan13Decoder() {
        return getRss14Table();
    }

    // The Interleaved 2 of 5 table (read type 0x20000), under the name ResultDecoder uses.
    static Symbology getInstance() {
        return getSymbology();
    }

    // The Codabar table (read type 1), under the name ChecksumValidator uses.
    static CodabarFormat getBgInstance() {
        return getCodabarFormat();
    }

    static Bookland979Settings getBookland979Settings() {
        return Bookland979Settings.getInstance5();
    }

    static Bookland978Settings getBookland978Settings() {
        return Bookland978Settings.getInstance4();
    }

    static UpcETables getUpcETables() {
        return UpcETables.getInstance9();
    }

    static Code128Patterns getCode128Patterns() {
        return Code128Patterns.getInstance();
    }

    static Code128Singleton getCode128Singleton() {
        return Code128Singleton.getInstance3();
    }

    static Ean13Tables getEan13Tables() {
        return Ean13Tables.getInstance();
    }

    static Code93Settings getCode93Settings() {
        return Code93Settings.getInstance();
    }

    static BarcodePatternTableB getBarcodePatternTableB() {
        return BarcodePatternTableB.getInstance();
    }

    static SymbologyConfig getSymbologyConfig() {
        return SymbologyConfig.getInstance();
    }

    static BarcodeProfile getBarcodeProfile() {
        return BarcodeProfile.getInstance();
    }

    static Code11Format getCode11Format() {
        return Code11Format.getInstance();
    }

    static BarcodePatternTableA getBarcodePatternTableA() {
        return BarcodePatternTableA.getInstance();
    }

    static BarcodePatternTableA getMsiFormat() {
        return getBarcodePatternTableA();
    }

    static BarcodePatternTableB getMatrix2of5Format() {
        return getBarcodePatternTableB();
    }

    static LinearRecognitionFlag getLinearRecognitionFlag() {
        return LinearRecognitionFlag.getInstance7();
    }

    static SupplementFlag getSupplementFlag() {
        return SupplementFlag.getInstance8();
    }

    static Symbology getSymbology() {
        return Symbology.getInstance();
    }

    static ParameterSet8 getParameterSet8() {
        return ParameterSet8.getInstance2();
    }

    static Code93Reader getCode93Reader() {
        return Code93Reader.getInstance();
    }

    static CodabarFormat getCodabarFormat() {
        return CodabarFormat.getInstance();
    }

    static BitStringEncoder getBitStringEncoder() {
        return BitStringEncoder.getInstance();
    }

    static Code16KReader getCode16KReader() {
        return Code16KReader.getInstance();
    }

    static Rss14Reader getRss14Reader() {
        return Rss14Reader.getInstance();
    }

    static Rss14Decoder getRss14Decoder() {
        return Rss14Decoder.getInstance();
    }

    static DataBarExpandedReader getDataBarExpandedReader() {
        return DataBarExpandedReader.getInstance();
    }

    // The Interleaved 2 of 5 table again, under the names of the ITF-based post-processors
    // (OPC, Italian Post 25, Deutsche Post Identcode and Leitcode).
    static Symbology getHxInstance() {
        return getSymbology();
    }

    static Symbology getNarrowBarDecoder() {
        return getSymbology();
    }

    // The Code 93 table (read type 16), which Code93Extended decodes before its shift pairs.
    static Code93Settings getCfInstance() {
        return getCode93Settings();
    }

    // The Pharmacode decoder (read type 0x20000000), under the name ResultEntryNormalizer uses.
    static BitStringEncoder getEvInstance() {
        return getBitStringEncoder();
    }

    // The Code 39 table (read type 4), under the name VinResultFilter uses.
    static Code93Reader getDecodeType() {
        return getCode93Reader();
    }

    // The Code 128 table that keeps the start character, for the parcel codes.
    static Code128Singleton getCode128Flag() {
        return getCode128Singleton();
    }

    // The DataBar decoders whose normalize step the GS1 post-processors call convert.
    static Rss14Reader getGs1TextDecoder() {
        return getRss14Reader();
    }

    static DataBarExpandedReader getTextDecoder() {
        return getDataBarExpandedReader();
    }

    static DataBarLimitedReader getDataBarLimitedReader() {
        return DataBarLimitedReader.getInstance();
    }
}
