package com.aspose.barcode;

import com.aspose.barcode.internal.enums.EnumRegistry;

/// <summary>
/// Enumeration specifying barcode standards.
/// </summary>
public final class Symbology
{
	/// <summary>
	/// Codabar barcode standard.
	/// </summary>

	public final static long Codabar = 1;

	/// <summary>
	/// Code11 barcode standard.
	/// </summary>

	public final static long Code11 = 2;

	/// <summary>
	/// Standard Code39 barcode standard.
	/// </summary>

	public final static long Code39Standard = 4;

	/// <summary>
	/// Extented Code39 barcode standard.
	/// </summary>

	public final static long Code39Extended = 8;

	/// <summary>
	/// Standard Code93 barcode standard.
	/// </summary>

	public final static long Code93Standard = 16;

	/// <summary>
	/// Extended Code93 barcode standard.
	/// </summary>

	public final static long Code93Extended = 32;

	/// <summary>
	/// Code128 barcode standard.
	/// </summary>

	public final static long Code128 = 64;

	/// <summary>
	/// GS1Code128 barcode standard.
	/// </summary>

	public final static long GS1Code128 = 128;

	/// <summary>
	/// EAN8 barcode standard.
	/// </summary>

	public final static long EAN8 = 256;

	/// <summary>
	/// EAN13 barcode standard.
	/// </summary>

	public final static long EAN13 = 512;

	/// <summary>
	/// EAN14 barcode standard.
	/// </summary>

	public final static long EAN14 = 1024;

	/// <summary>
	/// SCC14 barcode standard.
	/// </summary>

	public final static long SCC14 = 2048;

	/// <summary>
	/// SSCC18 barcode standard.
	/// </summary>

	public final static long SSCC18 = 4096;

	/// <summary>
	/// UPCA barcode standard.
	/// </summary>

	public final static long UPCA = 8192;

	/// <summary>
	/// UPCE barcode standard.
	/// </summary>

	public final static long UPCE = 16384;

	/// <summary>
	/// ISBN barcode standard.
	/// </summary>

	public final static long ISBN = 32768;

	/// <summary>
	/// ISSN barcode standard.
	/// </summary>

	public final static long ISSN = 65536;

	/// <summary>
	/// ISMN barcode standard.
	/// </summary>

	public final static long ISMN = 131072;

	/// <summary>
	/// Standard2of5 barcode standard.
	/// </summary>

	public final static long Standard2of5 = 262144;

	/// <summary>
	/// Interleaved2of5 barcode standard.
	/// </summary>

	public final static long Interleaved2of5 = 524288;

	/// <summary>
	/// Matrix2of5 barcode standard.
	/// </summary>

	public final static long Matrix2of5 = 1048576;

	/// <summary>
	/// ItalianPost25 barcode standard.
	/// </summary>

	public final static long ItalianPost25 = 2097152;

	/// <summary>
	/// IATA2of5 barcode standard.
	/// </summary>

	public final static long IATA2of5 = 4194304;

	/// <summary>
	/// ITF14 barcode standard.
	/// </summary>

	public final static long ITF14 = 8388608;

	/// <summary>
	/// ITF6 barcode standard.
	/// </summary>

	public final static long ITF6 = 16777216;

	/// <summary>
	/// MSI barcode standard.
	/// </summary>

	public final static long MSI = 33554432;

	/// <summary>
	/// VIN barcode standard.
	/// </summary>

	public final static long VIN = 67108864;

	/// <summary>
	/// DeutschePostIdentcode barcode standard.
	/// </summary>

	public final static long DeutschePostIdentcode = 134217728;

	/// <summary>
	/// DeutschePostLeitcode barcode standard.
	/// </summary>

	public final static long DeutschePostLeitcode = 268435456;

	/// <summary>
	/// OPC barcode standard.
	/// </summary>

	public final static long OPC = 536870912;

	/// <summary>
	/// PZN barcode standard.
	/// </summary>

	public final static long PZN = 1073741824;

	/// <summary>
	/// Code16K barcode standard.
	/// </summary>

	public final static long Code16K = 2147483648L;

	/// <summary>
	/// Pharmacode barcode standard.
	/// </summary>

	public final static long Pharmacode = 4294967296L;

	/// <summary>
	/// DataMatrix barcode standard.
	/// </summary>

	public final static long DataMatrix = 8589934592L;

	/// <summary>
	/// QR barcode standard.
	/// </summary>

	public final static long QR = 17179869184L;

	/// <summary>
	/// Aztec barcode standard.
	/// </summary>

	public final static long Aztec = 34359738368L;

	/// <summary>
	/// Pdf417 barcode standard.
	/// </summary>

	public final static long Pdf417 = 68719476736L;

	/// <summary>
	/// MacroPdf417 barcode standard.
	/// </summary>

	public final static long MacroPdf417 = 137438953472L;

	/// <summary>
	/// AustraliaPost barcode standard.
	/// </summary>

	public final static long AustraliaPost = 274877906944L;

	/// <summary>
	/// Postnet barcode standard.
	/// </summary>

	public final static long Postnet = 549755813888L;

	/// <summary>
	/// Planet barcode standard.
	/// </summary>

	public final static long Planet = 1099511627776L;

	/// <summary>
	/// OneCode barcode standard.
	/// </summary>

	public final static long OneCode = 2199023255552L;

	/// <summary>
	/// RM4SCC barcode standard.
	/// </summary>

	public final static long RM4SCC = 4398046511104L;

	/// <summary>
	/// DatabarOmniDirectional barcode standard.
	/// </summary>

	public final static long DatabarOmniDirectional = 8796093022208L;

	/// <summary>
	/// DatabarTruncated barcode standard.
	/// </summary>

	public final static long DatabarTruncated = 17592186044416L;

	/// <summary>
	/// DatabarLimited barcode standard.
	/// </summary>

	public final static long DatabarLimited = 35184372088832L;

	/// <summary>
	/// DatabarExpanded barcode standard.
	/// </summary>

	public final static long DatabarExpanded = 70368744177664L;

	/// <summary>
	/// SingaporePost barcode standard.
	/// </summary>

	public final static long SingaporePost = 140737488355328L;

	/// <summary>
	/// GS1DataMatrix barcode standard.
	/// </summary>

	public final static long GS1DataMatrix = 281474976710656L;

	/// <summary>
	/// AustralianPosteParcel barcode standard.
	/// </summary>

	public final static long AustralianPosteParcel = 562949953421312L;

	/// <summary>
	/// SwissPostParcel barcode standard.
	/// </summary>

	public final static long SwissPostParcel = 1125899906842624L;

	/**
	 * This class only holds constants and is never instantiated.
	 */
	private Symbology()
	{
	}

	/**
	 * Every constant has exactly one bit set: Codabar is 2^0 and SwissPostParcel is 2^50. Values
	 * can be combined with OR and tested with AND without clashing. For example, Code39Standard |
	 * Code39Extended = 4 | 8 = 12, and 12 & Code39Extended is non-zero. A new constant must take
	 * an unused bit, the next being 2^51 = 2251799813685248.
	 */
	static
	{
		// Registers each name with its Long value under Symbology.class when the class is
		// initialised. The name string must match the field for name and value lookups to agree. A
		// field added above without a line here is not registered.
		EnumRegistry.register(new EnumRegistry.ConstantSet(Symbology.class, Long.class)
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
				addConstant("ISSN", ISSN);
				addConstant("ISMN", ISMN);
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
				// Code16K is 2^31, the first value past the int range, so its literal needs the L
				// suffix. The values from here on are why the constants are long.
				addConstant("Code16K", Code16K);
				addConstant("Pharmacode", Pharmacode);
				addConstant("DataMatrix", DataMatrix);
				addConstant("QR", QR);
				addConstant("Aztec", Aztec);
				addConstant("Pdf417", Pdf417);
				addConstant("MacroPdf417", MacroPdf417);
				addConstant("AustraliaPost", AustraliaPost);
				addConstant("Postnet", Postnet);
				addConstant("Planet", Planet);
				addConstant("OneCode", OneCode);
				addConstant("RM4SCC", RM4SCC);
				addConstant("DatabarOmniDirectional", DatabarOmniDirectional);
				addConstant("DatabarTruncated", DatabarTruncated);
				addConstant("DatabarLimited", DatabarLimited);
				addConstant("DatabarExpanded", DatabarExpanded);
				addConstant("SingaporePost", SingaporePost);
				addConstant("GS1DataMatrix", GS1DataMatrix);
				addConstant("AustralianPosteParcel", AustralianPosteParcel);
				// The last registered bit is 50. A new constant should be appended with the next
				// bit.
				addConstant("SwissPostParcel", SwissPostParcel);
			}
		});
	}
}
