/*
 * Defines the symbology flags that a reader can be told to look for. Each constant is a distinct
 * power of two, so a caller combines types with bitwise OR into one long, and the reader checks
 * each set bit against the names registered in the static initializer. The class only holds
 * constants and cannot be instantiated. The registry entries and the constants must stay in step,
 * because the reader rejects any bit that has no registered name.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.cache.EnumNameRegistry;
import com.aspose.barcode.internal.cache.EnumNameRegistry.FlagNames;

/**
 * Specifies the supported barcode symbologies the barcode recognition engine can recognize. Use <see cref="BarCodeReader"/>
 * constructor with parameter of this type to enable specific types of barcode symbologies you need to recognize.
 * 
 */
public final class BarCodeReadType
{
    // Registers the flag names so that combined read types can be validated.
    static {
        // The initializer can use constants declared further down because each is a compile-time
        // constant with a literal value. Every single flag is registered here, along with the
        // combined AllSupportedTypes value. The reader's flag check asks this registry about each
        // set bit, so a new constant that is never put here would be rejected as a read type.
        EnumNameRegistry.register(new FlagNames(BarCodeReadType.class, Long.class) {
{
    put("Codabar", Codabar);
    put("Code11", Code11);
    put("Code39Standard", Code39Standard);
    put("Code39Extended", Code39Extended);
    put("Code93Standard", Code93Standard);
    put("Code93Extended", Code93Extended);
    put("Code128", Code128);
    put("GS1Code128", GS1Code128);
    put("EAN8", EAN8);
    put("EAN13", EAN13);
    put("EAN14", EAN14);
    put("SCC14", SCC14);
    put("SSCC18", SSCC18);
    put("UPCA", UPCA);
    put("UPCE", UPCE);
    put("ISBN", ISBN);
    put("Standard2of5", Standard2of5);
    put("Interleaved2of5", Interleaved2of5);
    put("Matrix2of5", Matrix2of5);
    put("ItalianPost25", ItalianPost25);
    put("IATA2of5", IATA2of5);
    put("ITF14", ITF14);
    put("ITF6", ITF6);
    put("MSI", MSI);
    put("VIN", VIN);
    put("DeutschePostIdentcode", DeutschePostIdentcode);
    put("DeutschePostLeitcode", DeutschePostLeitcode);
    put("OPC", OPC);
    put("PZN", PZN);
    put("Pharmacode", Pharmacode);
    put("DataMatrix", DataMatrix);
    put("GS1DataMatrix", GS1DataMatrix);
    put("QR", QR);
    put("Aztec", Aztec);
    put("Pdf417", Pdf417);
    put("MacroPdf417", MacroPdf417);
    put("MicroPdf417", MicroPdf417);
    put("AustraliaPost", AustraliaPost);
    put("Postnet", Postnet);
    put("Planet", Planet);
    put("OneCode", OneCode);
    put("RM4SCC", RM4SCC);
    put("DatabarOmniDirectional", DatabarOmniDirectional);
    put("DatabarTruncated", DatabarTruncated);
    put("DatabarLimited", DatabarLimited);
    put("DatabarExpanded", DatabarExpanded);
    put("PatchCode", PatchCode);
    put("ISSN", ISSN);
    put("ISMN", ISMN);
    put("Supplement", Supplement);
    put("AustralianPosteParcel", AustralianPosteParcel);
    put("SwissPostParcel", SwissPostParcel);
    put("Code16K", Code16K);
    put("AllSupportedTypes", AllSupportedTypes);
}
        });
    }
    
    /**
     * Bit 0. Each later constant doubles the previous one, so any mix of types forms one long
     * without overlap; for example, Codabar | Code39Standard = 1 | 4 = 5.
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
     * This is bit 31, which is above Integer.MAX_VALUE, so from here on the literals need the L
     * suffix to be long constants.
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
    
    public static final long ISSN = 140737488355328L;
    
    public static final long ISMN = 281474976710656L;
    
    public static final long Supplement = 562949953421312L;
    
    public static final long AustralianPosteParcel = 1125899906842624L;
    
    public static final long SwissPostParcel = 2251799813685248L;
    
    /**
     * Bit 52 is the highest single flag. AllSupportedTypes below equals 2^53 − 1, which has bits 0
     * through 52 all set, so it is the OR of every flag declared here.
     */
    public static final long Code16K = 4503599627370496L;
    
    /**
     * Specifies that all supported symbologies should be used for recognition.
     * 
     */
    public static final long AllSupportedTypes = 9007199254740991L;
    
    /**
     * Private so that the class stays a holder of constants and is never instantiated.
     */
    private BarCodeReadType() {
    }
}
