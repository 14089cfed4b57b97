/*
 * Converts between mixed-case member names such as "DataMatrix" and upper-case underscore constant
 * names such as "DATA_MATRIX". A fixed table, filled once in the static initializer, holds the
 * pairs that the generic rules would get wrong, mostly where digits meet letters. toConstantName
 * looks the name up by key and falls back to camelToUnderscores. fromConstantName searches the
 * same table by value and falls back to underscoresToCamel. Names the table does not list go
 * through the generic split-and-case rules in both directions.
 */
package com.aspose.barcode.internal.eci;

import java.util.HashMap;
import java.util.Map;

public class ConstantNames
{
	/**
	 * Keyed by the mixed-case name, with the constant name as value; toConstantName reads it by
	 * key and fromConstantName reads it by value, and a listed pair always wins over the generic
	 * converters. Matching is exact and case-sensitive, so "datamatrix" finds no entry and goes
	 * through camelToUnderscores instead.
	 */
	private static Map<String, String> nameMap = new HashMap<String, String>();
	
static{
        // Runs once when the class is initialized. Entries are needed where the generic rules
        // split differently: camelToUnderscores("Code128") gives "CODE128" because it splits only
        // before capitals, while the table gives "CODE_128".
        nameMap.put("Above", "ABOVE");
        nameMap.put("AllSupportedTypes", "ALL_SUPPORTED_TYPES");
        nameMap.put("AntiClockwise", "ANTI_CLOCKWISE");
        nameMap.put("AntiAlias", "ANTI_ALIAS");
        nameMap.put("AntiAliasGridFit", "ANTI_ALIAS_GRID_FIT");
        nameMap.put("Ascii", "ASCII");
        nameMap.put("Auto", "AUTO");
        nameMap.put("AustraliaPost", "AUSTRALIA_POST");
        nameMap.put("AustralianPosteParcel", "AUSTRALIAN_POSTE_PARCEL");
        nameMap.put("Aztec", "AZTEC");
        nameMap.put("Bar", "BAR");
        nameMap.put("BarOut", "BAR_OUT");
        nameMap.put("Below", "BELOW");
        nameMap.put("Binary", "BINARY");
        nameMap.put("Bmp", "BMP");
        nameMap.put("Bold", "BOLD");
        nameMap.put("Bytes", "BYTES");
        // "C40" keeps no underscore in either direction, since the digits follow the only capital.
        nameMap.put("C40", "C40");
        nameMap.put("Center", "CENTER");
        nameMap.put("ClearTypeGridFit", "CLEAR_TYPE_GRID_FIT");
        nameMap.put("Clockwise", "CLOCKWISE");
        nameMap.put("Codabar", "CODABAR");
        nameMap.put("CodablockF", "CODABLOCK_F");
        nameMap.put("Code11", "CODE_11");
        nameMap.put("Code16K", "CODE_16_K");
        nameMap.put("Code32", "CODE_32");
        nameMap.put("Code39", "CODE_39");
        // Needed for the reverse direction as well: underscoresToCamel("CODE_39_FULL_ASCII") would
        // lower-case "ASCII" and yield "Code39FullAscii", not this key.
        nameMap.put("Code39FullASCII", "CODE_39_FULL_ASCII");
        nameMap.put("Code93", "CODE_93");
        nameMap.put("Code128", "CODE_128");
        nameMap.put("CodeSetA", "CODE_SET_A");
        nameMap.put("CodeSetB", "CODE_SET_B");
        nameMap.put("CodeSetC", "CODE_SET_C");
        nameMap.put("Compact", "COMPACT");
        nameMap.put("ComplexBackground", "COMPLEX_BACKGROUND");
        nameMap.put("Coupon", "COUPON");
        nameMap.put("CTable", "C_TABLE");
        nameMap.put("Custom", "CUSTOM");
        nameMap.put("Customized", "CUSTOMIZED");
        nameMap.put("DataMatrix", "DATA_MATRIX");
        nameMap.put("Databar", "DATABAR");
        nameMap.put("DatabarOmniDirectional", "DATABAR_OMNI_DIRECTIONAL");
        nameMap.put("DatabarTruncated", "DATABAR_TRUNCATED");
        nameMap.put("DatabarLimited", "DATABAR_LIMITED");
        nameMap.put("DatabarExpanded", "DATABAR_EXPANDED");
        nameMap.put("DatabarExpandedStacked", "DATABAR_EXPANDED_STACKED");
        nameMap.put("DatabarStacked", "DATABAR_STACKED");
        nameMap.put("DatabarStackedOmniDirectional", "DATABAR_STACKED_OMNI_DIRECTIONAL");
        nameMap.put("DataLogic2Of5", "DATA_LOGIC_2_OF_5");
        nameMap.put("Dash", "DASH");
        nameMap.put("Display", "DISPLAY");
        nameMap.put("Document", "DOCUMENT");
        nameMap.put("Dot", "DOT");
        nameMap.put("DashDot", "DASH_DOT");
        nameMap.put("DashDotDot", "DASH_DOT_DOT");
        nameMap.put("Default", "DEFAULT");
        nameMap.put("DeutschePostIdentcode", "DEUTSCHE_POST_IDENTCODE");
        nameMap.put("DeutschePostLeitcode", "DEUTSCHE_POST_LEITCODE");
        nameMap.put("DotCode", "DOT_CODE");
        nameMap.put("DutchKix", "DUTCH_KIX");
        nameMap.put("Ean8", "EAN_8");
        nameMap.put("Ean13", "EAN_13");
        nameMap.put("Ean14", "EAN_14");
        nameMap.put("Ecc000", "ECC_000");
        nameMap.put("Ecc050", "ECC_050");
        nameMap.put("Ecc080", "ECC_080");
        nameMap.put("Ecc100", "ECC_100");
        nameMap.put("Ecc140", "ECC_140");
        nameMap.put("Ecc200", "ECC_200");
        nameMap.put("EccAuto", "ECC_AUTO");
        nameMap.put("EciEncoding", "ECI_ENCODING");
        nameMap.put("Emf", "EMF");
        nameMap.put("EucKr", "EUC_KR");
        nameMap.put("ExtendedCodetext", "EXTENDED_CODETEXT");
        nameMap.put("Far", "FAR");
        nameMap.put("Frame", "FRAME");
        nameMap.put("FrameOut", "FRAME_OUT");
        nameMap.put("ForceMicroQr", "FORCE_MICRO_QR");
        nameMap.put("ForceQr", "FORCE_QR");
        nameMap.put("Full", "FULL");
        nameMap.put("FullRange", "FULL_RANGE");
        nameMap.put("Gb18030", "GB18030");
        nameMap.put("Gif", "GIF");
        nameMap.put("Graphics", "GRAPHICS");
        // Without this entry, "Gs1CodablockF" splits into "Gs1", "Codablock" and "F" and becomes
        // "GS1_CODABLOCK_F"; the table puts an underscore on both sides of the digit.
        nameMap.put("Gs1CodablockF", "GS_1_CODABLOCK_F");
        nameMap.put("Gs1Code128", "GS_1_CODE_128");
        nameMap.put("Gs1DataMatrix", "GS_1_DATA_MATRIX");
        nameMap.put("Gs1Qr", "GS_1_QR");
        nameMap.put("Iata2Of5", "IATA_2_OF_5");
        nameMap.put("Inch", "INCH");
        nameMap.put("IncorrectBarcodes", "INCORRECT_BARCODES");
        nameMap.put("Interleaved2Of5", "INTERLEAVED_2_OF_5");
        nameMap.put("Interpolation", "INTERPOLATION");
        nameMap.put("InvertImage", "INVERT_IMAGE");
        nameMap.put("Isbn", "ISBN");
        nameMap.put("Issn", "ISSN");
        nameMap.put("Ismn", "ISMN");
        // camelToUnderscores("Iso88591") gives "ISO88591", since no capital follows the first
        // letter; the table supplies "ISO_8859_1", and the entries below work the same way.
        nameMap.put("Iso88591", "ISO_8859_1");
        nameMap.put("Iso885910", "ISO_8859_10");
        nameMap.put("Iso885911", "ISO_8859_11");
        nameMap.put("Iso885913", "ISO_8859_13");
        nameMap.put("Iso885914", "ISO_8859_14");
        nameMap.put("Iso885915", "ISO_8859_15");
        nameMap.put("Iso885916", "ISO_8859_16");
        nameMap.put("Iso88592", "ISO_8859_2");
        nameMap.put("Iso88593", "ISO_8859_3");
        nameMap.put("Iso88594", "ISO_8859_4");
        nameMap.put("Iso88595", "ISO_8859_5");
        nameMap.put("Iso88596", "ISO_8859_6");
        nameMap.put("Iso88597", "ISO_8859_7");
        nameMap.put("Iso88598", "ISO_8859_8");
        nameMap.put("Iso88599", "ISO_8859_9");
        nameMap.put("ItalianPost25", "ITALIAN_POST_25");
        nameMap.put("Italic", "ITALIC");
        nameMap.put("Itf14", "ITF_14");
        nameMap.put("Itf6", "ITF_6");
        nameMap.put("Jpeg", "JPEG");
        nameMap.put("Level0", "LEVEL_0");
        nameMap.put("Level1", "LEVEL_1");
        nameMap.put("Level2", "LEVEL_2");
        nameMap.put("Level3", "LEVEL_3");
        nameMap.put("Level4", "LEVEL_4");
        nameMap.put("Level5", "LEVEL_5");
        nameMap.put("Level6", "LEVEL_6");
        nameMap.put("Level7", "LEVEL_7");
        nameMap.put("Level8", "LEVEL_8");
        nameMap.put("LevelH", "LEVEL_H");
        nameMap.put("LevelL", "LEVEL_L");
        nameMap.put("LevelM", "LEVEL_M");
        nameMap.put("LevelQ", "LEVEL_Q");
        nameMap.put("MacroPdf417", "MACRO_PDF_417");
        nameMap.put("Matrix2Of5", "MATRIX_2_OF_5");
        nameMap.put("MaxiCode", "MAXI_CODE");
        nameMap.put("MedianSmoothing", "MEDIAN_SMOOTHING");
        nameMap.put("MicroPdf417", "MICRO_PDF_417");
        nameMap.put("Millimeter", "MILLIMETER");
        nameMap.put("Mod10", "MOD_10");
        nameMap.put("Mod16", "MOD_16");
        nameMap.put("MostCommonTypes", "MOST_COMMON_TYPES");
        nameMap.put("Msi", "MSI");
        nameMap.put("NTable", "N_TABLE");
        nameMap.put("Near", "NEAR");
        nameMap.put("Nearest", "NEAREST");
        nameMap.put("No", "NO");
        nameMap.put("None", "NONE");
        nameMap.put("Numeric", "NUMERIC");
        nameMap.put("Off", "OFF");
        nameMap.put("On", "ON");
        nameMap.put("OneCode", "ONE_CODE");
        nameMap.put("Opc", "OPC");
        nameMap.put("Other", "OTHER");
        nameMap.put("Pdf417", "PDF_417");
        nameMap.put("PatchCode", "PATCH_CODE");
        nameMap.put("Pharmacode", "PHARMACODE");
        nameMap.put("Pixel", "PIXEL");
        nameMap.put("Planet", "PLANET");
        nameMap.put("Png", "PNG");
        nameMap.put("Point", "POINT");
        nameMap.put("Postal", "POSTAL");
        nameMap.put("PostalTypes", "POSTAL_TYPES");
        nameMap.put("Postnet", "POSTNET");
        nameMap.put("Printer", "PRINTER");
        nameMap.put("Pzn", "PZN");
        nameMap.put("Qr", "QR");
        nameMap.put("Regular", "REGULAR");
        nameMap.put("Right", "RIGHT");
        nameMap.put("Rm4Scc", "RM_4_SCC");
        nameMap.put("Rune", "RUNE");
        nameMap.put("Scc14", "SCC_14");
        nameMap.put("Sscc18", "SSCC_18");
        // The value is mixed case, unlike the rest. fromConstantName matches it only when the
        // caller passes exactly "Shift_JIS"; "SHIFT_JIS" instead goes through underscoresToCamel,
        // which also returns "ShiftJis".
        nameMap.put("ShiftJis", "Shift_JIS");
        nameMap.put("SingaporePost", "SINGAPORE_POST");
        nameMap.put("SingleBiitPerPixelGridFit", "SINGLE_BIIT_PER_PIXEL_GRID_FIT");
        nameMap.put("SingleBitPerPixel", "SINGLE_BIT_PER_PIXEL");
        nameMap.put("SkipRotatedBarcodes", "SKIP_ROTATED_BARCODES");
        nameMap.put("Solid", "SOLID");
        nameMap.put("SpecialFormOfCells", "SPECIAL_FORM_OF_CELLS");
        nameMap.put("Standard2Of5", "STANDARD_2_OF_5");
        nameMap.put("Strikeout", "STRIKEOUT");
        nameMap.put("Svg", "SVG");
        nameMap.put("SwissPostParcel", "SWISS_POST_PARCEL");
        nameMap.put("SystemDafault", "SYSTEM_DAFAULT");
        nameMap.put("Text", "TEXT");
        nameMap.put("Tiff", "TIFF");
        nameMap.put("TiffInCmyk", "TIFF_IN_CMYK");
        nameMap.put("Type1d", "TYPE_1D");
        nameMap.put("Type2d", "TYPE_2D");
        nameMap.put("Types1d", "TYPES_1D");
        nameMap.put("Underline", "UNDERLINE");
        nameMap.put("Upca", "UPCA");
        nameMap.put("Upce", "UPCE");
        nameMap.put("UpcaGs1Code128Coupon", "UPCA_GS_1_CODE_128_COUPON");
        nameMap.put("UpcaGs1DatabarCoupon", "UPCA_GS_1_DATABAR_COUPON");
        nameMap.put("UsAscii", "US_ASCII");
        nameMap.put("UseRegular", "USE_REGULAR");
        nameMap.put("UseRestoration", "USE_RESTORATION");
        nameMap.put("Utf16be", "UTF16BE");
        nameMap.put("Utf8", "UTF8");
        nameMap.put("Utf16Bebom", "UTF_16_BEBOM");
        nameMap.put("Utf8Bom", "UTF_8_BOM");
        // The zero-padded number is kept as written, so "VERSION_01" maps back to "Version01",
        // whereas the generic rule alone would produce "VERSION01".
        nameMap.put("Version01", "VERSION_01");
        nameMap.put("Version02", "VERSION_02");
        nameMap.put("Version03", "VERSION_03");
        nameMap.put("Version04", "VERSION_04");
        nameMap.put("Version05", "VERSION_05");
        nameMap.put("Version06", "VERSION_06");
        nameMap.put("Version07", "VERSION_07");
        nameMap.put("Version08", "VERSION_08");
        nameMap.put("Version09", "VERSION_09");
        nameMap.put("Version10", "VERSION_10");
        nameMap.put("Version11", "VERSION_11");
        nameMap.put("Version12", "VERSION_12");
        nameMap.put("Version13", "VERSION_13");
        nameMap.put("Version14", "VERSION_14");
        nameMap.put("Version15", "VERSION_15");
        nameMap.put("Version16", "VERSION_16");
        nameMap.put("Version17", "VERSION_17");
        nameMap.put("Version18", "VERSION_18");
        nameMap.put("Version19", "VERSION_19");
        nameMap.put("Version20", "VERSION_20");
        nameMap.put("Version21", "VERSION_21");
        nameMap.put("Version22", "VERSION_22");
        nameMap.put("Version23", "VERSION_23");
        nameMap.put("Version24", "VERSION_24");
        nameMap.put("Version25", "VERSION_25");
        nameMap.put("Version26", "VERSION_26");
        nameMap.put("Version27", "VERSION_27");
        nameMap.put("Version28", "VERSION_28");
        nameMap.put("Version29", "VERSION_29");
        nameMap.put("Version30", "VERSION_30");
        nameMap.put("Version31", "VERSION_31");
        nameMap.put("Version32", "VERSION_32");
        nameMap.put("Version33", "VERSION_33");
        nameMap.put("Version34", "VERSION_34");
        nameMap.put("Version35", "VERSION_35");
        nameMap.put("Version36", "VERSION_36");
        nameMap.put("Version37", "VERSION_37");
        nameMap.put("Version38", "VERSION_38");
        nameMap.put("Version39", "VERSION_39");
        nameMap.put("Version40", "VERSION_40");
        nameMap.put("VersionM1", "VERSION_M1");
        nameMap.put("VersionM2", "VERSION_M2");
        nameMap.put("VersionM3", "VERSION_M3");
        nameMap.put("VersionM4", "VERSION_M4");
        nameMap.put("Vin", "VIN");
        nameMap.put("World", "WORLD");
        nameMap.put("Yes", "YES");
}
    
	/**
	 * Returns the table value when the name is listed, and the generic conversion otherwise. A
	 * null name finds no entry in the HashMap and then fails with a NullPointerException at the
	 * split in camelToUnderscores.
	 */
	public static String toConstantName(String name)
    {
       String newName = nameMap.get(name);
       if (newName != null)
           return newName;
       else
           return camelToUnderscores(name);
    }
	
	/**
	 * Scans every table entry on each call, comparing values with case-sensitive equals, and
	 * returns the first key whose value matches, so the cost grows with the table size. Unlisted
	 * names fall through to underscoresToCamel: "BAR_OUT" is listed and gives "BarOut", while
	 * "QUIET_ZONE" gives "QuietZone". A null argument matches no value and then fails at the
	 * split.
	 */
	public static String fromConstantName(String constantName)
    {
        for (String key : nameMap.keySet())
        {
            if (nameMap.get(key).equals(constantName))
                return key;
        }
        return underscoresToCamel(constantName);
    }
	
	private static String underscoresToCamel(String constantName)
	 {
		 StringBuilder enumName = new StringBuilder();
		 // String.split drops trailing empty strings but keeps leading and inner ones. So "A__B",
		 // "_A" or an empty input yields an empty part, and substring(0, 1) on that part throws
		 // StringIndexOutOfBoundsException.
		 String[] subnames = constantName.split("_");
		 for (String subname : subnames)
		 {
			 // The first character of each part is upper-cased and the rest lower-cased, so
			 // "DATA_MATRIX" becomes "Data" + "Matrix" and "CODE128" becomes "Code128".
			 enumName.append(subname.substring(0, 1).toUpperCase());
			 enumName.append(subname.substring(1).toLowerCase());
		 }
		 return enumName.toString();
	 }
	 
	/**
	 * Inserts an underscore before every capital except a leading one, then upper-cases the whole
	 * name. It is public, so other code can use the generic rule without consulting the table.
	 */
	public static String camelToUnderscores(String enumName)
	 {
		 StringBuilder constantName = new StringBuilder();
		 // The zero-width lookahead splits before each capital without consuming it, and a match
		 // at position 0 adds no empty leading part, so "AntiAlias" gives "Anti" and "Alias".
		 // Digits are never split points, so "Ean13" gives "EAN13". A run of capitals splits at
		 // each letter, so "ABC" becomes "A_B_C".
		 String[] classValues = enumName.split("(?=[A-Z])");
		 for (int i=0; i<classValues.length; i++)
		 {
			 constantName.append(classValues[i].toUpperCase());
			 // The underscore goes only between parts, so a one-part name such as "Qr" becomes
			 // "QR" with no trailing underscore. An empty name splits into one empty part and
			 // returns "".
			 if (i < classValues.length - 1)
				 constantName.append("_");
		 }
		 return constantName.toString();
	 }
	
}
