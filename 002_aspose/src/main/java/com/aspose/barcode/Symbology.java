/*
 * Names barcode symbologies as long constants, each a distinct single bit from 2^0 (Codabar) to
 * 2^50 (SwissPostParcel), 51 in all. Because no two values share a bit, they can be tested or
 * combined with bitwise operations. The static block registers them with EnumRegistry as a
 * FlagsEnum over Long. Code such as Code39Generator compares a builder's symbology type against
 * these values, as in the VIN check that decides whether a checksum is added.
 */
package com.aspose.barcode;

/**
 <para>Represents known symbology types.</para>
 */
public final class Symbology {
   private Symbology() {
   }
   
   /**
   Codabar
    */
   public final static long Codabar = 0x00000001;
   /**
   Code11
    */
   public final static long Code11 = 0x00000002;
   /**
   Code39Standard
    */
   public final static long Code39Standard = 0x00000004;
   /**
   Code39Extended
    */
   public final static long Code39Extended = 0x00000008;
   /**
   Code93Standard
    */
   public final static long Code93Standard = 0x00000010;
   /**
   Code93Extended
    */
   public final static long Code93Extended = 0x00000020;
   /**
   Code128
    */
   public final static long Code128 = 0x00000040;
   /**
   GS1Code128
    */
   public final static long GS1Code128 = 0x00000080;
   /**
   EAN8
    */
   public final static long EAN8 = 0x00000100;
   /**
   EAN13
    */
   public final static long EAN13 = 0x00000200;
   /**
   EAN14
    */
   public final static long EAN14 = 0x00000400;
   /**
   SCC14
    */
   public final static long SCC14 = 0x00000800;
   /**
   SSCC18
    */
   public final static long SSCC18 = 0x00001000;
   /**
   UPCA
    */
   public final static long UPCA = 0x00002000;
   /**
   UPCE
    */
   public final static long UPCE = 0x00004000;
   /**
   ISBN
    */
   public final static long ISBN = 0x00008000;
   /**
   ISSN
    */
   public final static long ISSN = 0x00010000;
   /**
   ISMN
    */
   public final static long ISMN = 0x00020000;
   /**
   Standard2of5
    */
   public final static long Standard2of5 = 0x00040000;
   /**
   Interleaved2of5
    */
   public final static long Interleaved2of5 = 0x00080000;
   /**
   Matrix2of5
    */
   public final static long Matrix2of5 = 0x00100000;
   /**
   ItalianPost25
    */
   public final static long ItalianPost25 = 0x00200000;
   /**
   IATA2of5
    */
   public final static long IATA2of5 = 0x00400000;
   /**
   ITF14
    */
   public final static long ITF14 = 0x00800000;
   /**
   ITF6
    */
   public final static long ITF6 = 0x01000000;
   /**
   MSI
    */
   public final static long MSI = 0x02000000;
   /**
   VIN
    */
   public final static long VIN = 0x04000000;
   /**
   DeutschePostIdentcode
    */
   public final static long DeutschePostIdentcode = 0x08000000;
   /**
   DeutschePostLeitcode
    */
   public final static long DeutschePostLeitcode = 0x10000000;
   /**
   OPC
    */
   public final static long OPC = 0x20000000;
   /**
   PZN
    */
   public final static long PZN = 0x40000000;
   /**
   Code16K
    */
   public final static long Code16K = 0x80000000L;
   /**
   Pharmacode
    */
   public final static long Pharmacode = 0x100000000L;
   /**
   DataMatrix
    */
   public final static long DataMatrix = 0x200000000L;
   /**
   QR
    */
   public final static long QR = 0x400000000L;
   /**
   Aztec
    */
   public final static long Aztec = 0x800000000L;
   /**
   Pdf417
    */
   public final static long Pdf417 = 0x1000000000L;
   /**
   MacroPdf417
    */
   public final static long MacroPdf417 = 0x2000000000L;
   /**
   AustraliaPost
    */
   public final static long AustraliaPost = 0x4000000000L;
   /**
   Postnet
    */
   public final static long Postnet = 0x8000000000L;
   /**
   Planet
    */
   public final static long Planet = 0x10000000000L;
   /**
   OneCode
    */
   public final static long OneCode = 0x20000000000L;
   /**
   RM4SCC
    */
   public final static long RM4SCC = 0x40000000000L;
   /**
   DatabarOmniDirectional
    */
   public final static long DatabarOmniDirectional = 0x80000000000L;
   /**
   DatabarTruncated
    */
   public final static long DatabarTruncated = 0x100000000000L;
   /**
   DatabarLimited
    */
   public final static long DatabarLimited = 0x200000000000L;
   /**
   DatabarExpanded
    */
   public final static long DatabarExpanded = 0x400000000000L;
   /**
   SingaporePost
    */
   public final static long SingaporePost = 0x800000000000L;
   /**
   GS1DataMatrix
    */
   public final static long GS1DataMatrix = 0x1000000000000L;
   /**
   AustralianPosteParcel
    */
   public final static long AustralianPosteParcel = 0x2000000000000L;
   /**
   SwissPostParcel
    */
   public final static long SwissPostParcel = 0x4000000000000L;
   
   static {
      // This registration uses FlagsEnum rather than the SimpleEnum used by the other constant
      // classes, matching the single-bit values. The literals are written out again instead of
      // read from the fields, so a new or changed symbology needs an edit in both places.
      com.aspose.barcode.internal.enums.EnumRegistry.register(new com.aspose.barcode.internal.enums.EnumRegistry.FlagsEnum(Symbology.class, Long.class) {
         {
            // No constant has the value 0; the smallest is 1, for Codabar.
            addConstant("Codabar", 0x00000001L);
            addConstant("Code11", 0x00000002L);
            addConstant("Code39Standard", 0x00000004L);
            addConstant("Code39Extended", 0x00000008L);
            addConstant("Code93Standard", 0x00000010L);
            addConstant("Code93Extended", 0x00000020L);
            addConstant("Code128", 0x00000040L);
            addConstant("GS1Code128", 0x00000080L);
            addConstant("EAN8", 0x00000100L);
            addConstant("EAN13", 0x00000200L);
            addConstant("EAN14", 0x00000400L);
            addConstant("SCC14", 0x00000800L);
            addConstant("SSCC18", 0x00001000L);
            addConstant("UPCA", 0x00002000L);
            addConstant("UPCE", 0x00004000L);
            // Each hex step doubles the value: UPCE is 0x4000 (2^14) and ISBN is 0x8000 (2^15).
            addConstant("ISBN", 0x00008000L);
            addConstant("ISSN", 0x00010000L);
            addConstant("ISMN", 0x00020000L);
            addConstant("Standard2of5", 0x00040000L);
            addConstant("Interleaved2of5", 0x00080000L);
            addConstant("Matrix2of5", 0x00100000L);
            addConstant("ItalianPost25", 0x00200000L);
            addConstant("IATA2of5", 0x00400000L);
            addConstant("ITF14", 0x00800000L);
            addConstant("ITF6", 0x01000000L);
            addConstant("MSI", 0x02000000L);
            // VIN is bit 26. Code39Generator compares the builder's symbology against this value
            // to decide whether to add a check character.
            addConstant("VIN", 0x04000000L);
            addConstant("DeutschePostIdentcode", 0x08000000L);
            addConstant("DeutschePostLeitcode", 0x10000000L);
            addConstant("OPC", 0x20000000L);
            addConstant("PZN", 0x40000000L);
            // 0x80000000 is 2^31, which is too large for a positive int. Without the L suffix the
            // literal would be an int and would widen to a negative long, so the suffix keeps the
            // value at 2147483648.
            addConstant("Code16K", 0x80000000L);
            // From here on the values need more than 32 bits, which is why the class uses long;
            // Pharmacode is 2^32.
            addConstant("Pharmacode", 0x100000000L);
            addConstant("DataMatrix", 0x200000000L);
            addConstant("QR", 0x400000000L);
            addConstant("Aztec", 0x800000000L);
            addConstant("Pdf417", 0x1000000000L);
            addConstant("MacroPdf417", 0x2000000000L);
            addConstant("AustraliaPost", 0x4000000000L);
            addConstant("Postnet", 0x8000000000L);
            // Planet is 0x10000000000L, a 1 followed by ten hex zeros, which is 2^40.
            addConstant("Planet", 0x10000000000L);
            addConstant("OneCode", 0x20000000000L);
            addConstant("RM4SCC", 0x40000000000L);
            addConstant("DatabarOmniDirectional", 0x80000000000L);
            addConstant("DatabarTruncated", 0x100000000000L);
            addConstant("DatabarLimited", 0x200000000000L);
            addConstant("DatabarExpanded", 0x400000000000L);
            addConstant("SingaporePost", 0x800000000000L);
            addConstant("GS1DataMatrix", 0x1000000000000L);
            addConstant("AustralianPosteParcel", 0x2000000000000L);
            // The largest value, 2^50, still leaves the upper 13 bits of the long unused.
            addConstant("SwissPostParcel", 0x4000000000000L);
         }
      });
   }
}
