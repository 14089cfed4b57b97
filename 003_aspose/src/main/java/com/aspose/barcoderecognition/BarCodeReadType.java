/*
 * Defines the barcode types that recognition can be asked to look for. Each type is a long
 * constant with exactly one bit set, so several types combine into one mask with bitwise OR. The
 * single-type constants use bits 0 through 52, and AllSupportedTypes sets all 53 of those bits.
 * The class cannot be instantiated. Its static initializer registers every constant under its
 * field name with the library's enum registry, as a flags type backed by Long.
 */
package com.aspose.barcoderecognition;

@SuppressWarnings("deprecation")
final public class BarCodeReadType
{
    /**
     * Each value doubles the one before it, so every type owns its own bit. QR | Aztec (4294967296
     * + 8589934592 = 12884901888) selects both types, and a type is in a mask when mask & type is
     * non-zero.
     */
    public static final long Codabar = 1;
    public static final long Code11 = 2;
    public static final long Code39Standard = 4;
    public static final long Code39Extended = 8;
    public static final long Code93Standard = 16;
    public static final long Code93Extended = 32;
    public static final long Code128 = 64;
    public static final long GS1Code128 = 128;
    public static final long EAN8 = 256;
    public static final long EAN13 = 512;
    public static final long EAN14 = 1024;
    public static final long SCC14 = 2048;
    public static final long SSCC18 = 4096;
    public static final long UPCA = 8192;
    public static final long UPCE = 16384;
    public static final long ISBN = 32768;
    public static final long Standard2of5 = 65536;
    public static final long Interleaved2of5 = 131072;
    public static final long Matrix2of5 = 262144;
    public static final long ItalianPost25 = 524288;
    public static final long IATA2of5 = 1048576;
    public static final long ITF14 = 2097152;
    public static final long ITF6 = 4194304;
    public static final long MSI = 8388608;
    public static final long VIN = 16777216;
    public static final long DeutschePostIdentcode = 33554432;
    public static final long DeutschePostLeitcode = 67108864;
    public static final long OPC = 134217728;
    public static final long PZN = 268435456;
    public static final long Pharmacode = 536870912;
    public static final long DataMatrix = 1073741824;
    /**
     * From 2^31 on, the values no longer fit in an int, so the literals carry the L suffix;
     * without it 2147483648 would not compile. DataMatrix, at 2^30, is the last value that fits in
     * an int.
     */
    public static final long GS1DataMatrix = 2147483648L;
    public static final long QR = 4294967296L;
    public static final long Aztec = 8589934592L;
    public static final long Pdf417 = 17179869184L;
    public static final long MacroPdf417 = 34359738368L;
    public static final long MicroPdf417 = 68719476736L;
    public static final long AustraliaPost = 137438953472L;
    public static final long Postnet = 274877906944L;
    public static final long Planet = 549755813888L;
    public static final long OneCode = 1099511627776L;
    public static final long RM4SCC = 2199023255552L;
    public static final long DatabarOmniDirectional = 4398046511104L;
    public static final long DatabarTruncated = 8796093022208L;
    public static final long DatabarLimited = 17592186044416L;
    public static final long DatabarExpanded = 35184372088832L;
    public static final long PatchCode = 70368744177664L;

    /**
     * The bit sequence continues unbroken here: ISSN is 2^47, one bit above PatchCode, and Code16K
     * at 2^52 is the highest type bit.
     */
    public static final long ISSN = 140737488355328L;
    public static final long ISMN = 281474976710656L;
    public static final long Supplement = 562949953421312L;
    public static final long AustralianPosteParcel = 1125899906842624L;
    public static final long SwissPostParcel = 2251799813685248L;
    public static final long Code16K = 4503599627370496L;

    /**
     * Equals 2^53 - 1, the OR of every single-type bit from Codabar (2^0) to Code16K (2^52). A
     * type added at the next bit, 2^53, is covered only if this value is raised to 2^54 - 1 and
     * the new constant is also registered below.
     */
    public static final long AllSupportedTypes = 9007199254740991L;

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private BarCodeReadType()
    {
    }

    static
    {
        // The anonymous FlagsEnum subclass adds its constants in an instance initializer. That
        // initializer runs while the object is constructed, so the constants are in place before
        // register receives it, and registration happens once, when the class is initialized.
        com.aspose.barcode.internal.ms.System.Enum.register(new com.aspose.barcode.internal.ms.System.Enum.FlagsEnum(BarCodeReadType.class, Long.class)
        {
            {
                addConstant("Codabar", Codabar);
                addConstant("Code11", Code11);
                addConstant("Code39Standard", Code39Standard);
                addConstant("Code39Extended", Code39Extended);
                addConstant("Code93Standard", Code93Standard);
                addConstant("Code93Extended", Code93Extended);
                addConstant("Code128", Code128);
                addConstant("GS1Code128", GS1Code128);
                addConstant("EAN8", EAN8);
                addConstant("EAN13", EAN13);
                addConstant("EAN14", EAN14);
                addConstant("SCC14", SCC14);
                addConstant("SSCC18", SSCC18);
                addConstant("UPCA", UPCA);
                addConstant("UPCE", UPCE);
                addConstant("ISBN", ISBN);
                addConstant("Standard2of5", Standard2of5);
                addConstant("Interleaved2of5", Interleaved2of5);
                addConstant("Matrix2of5", Matrix2of5);
                addConstant("ItalianPost25", ItalianPost25);
                addConstant("IATA2of5", IATA2of5);
                addConstant("ITF14", ITF14);
                addConstant("ITF6", ITF6);
                addConstant("MSI", MSI);
                addConstant("VIN", VIN);
                addConstant("DeutschePostIdentcode", DeutschePostIdentcode);
                addConstant("DeutschePostLeitcode", DeutschePostLeitcode);
                addConstant("OPC", OPC);
                addConstant("PZN", PZN);
                addConstant("Pharmacode", Pharmacode);
                addConstant("DataMatrix", DataMatrix);
                addConstant("GS1DataMatrix", GS1DataMatrix);
                addConstant("QR", QR);
                addConstant("Aztec", Aztec);
                addConstant("Pdf417", Pdf417);
                addConstant("MacroPdf417", MacroPdf417);
                addConstant("MicroPdf417", MicroPdf417);
                addConstant("AustraliaPost", AustraliaPost);
                addConstant("Postnet", Postnet);
                addConstant("Planet", Planet);
                addConstant("OneCode", OneCode);
                addConstant("RM4SCC", RM4SCC);
                addConstant("DatabarOmniDirectional", DatabarOmniDirectional);
                addConstant("DatabarTruncated", DatabarTruncated);
                addConstant("DatabarLimited", DatabarLimited);
                addConstant("DatabarExpanded", DatabarExpanded);
                addConstant("PatchCode", PatchCode);

                addConstant("ISSN", ISSN);
                addConstant("ISMN", ISMN);
                addConstant("Supplement", Supplement);
                addConstant("AustralianPosteParcel", AustralianPosteParcel);
                addConstant("SwissPostParcel", SwissPostParcel);
                addConstant("Code16K", Code16K);

                // The combined mask is registered under its own name, alongside the single-bit
                // entries.
                addConstant("AllSupportedTypes", AllSupportedTypes);
            }
        });
    }
}
