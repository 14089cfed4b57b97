/*
 * Defines the fixed set of barcode symbologies as shared constants and gives lookups over them. A
 * static block creates every constant once, each with a short code, a type name and a
 * classification. getAllEncodeTypes builds a fresh array in a fixed order, and getNames, parse and
 * tryParse all search that array. The isXxx checks compare a given type against chosen constants
 * with equals, directly or through BarcodeTypes. Callers of parse and tryParse pass a one-element
 * array, and the method writes its result into slot 0.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.ShortParser;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.encoding2.BarcodeTypes;
import com.aspose.barcode.internal.eci.ConstantNames;

/**
 * Holds only static members, so it is used without creating instances, and every constant lives
 * for the life of the class.
 */
public class EncodeTypes
{
	
	/**
	 * NONE is kept out of getAllEncodeTypes, so searching that array never finds it; parse handles
	 * it through its own check.
	 */
	public static final SymbologyEncodeType NONE;
	public static final SymbologyEncodeType CODABAR;
	public static final SymbologyEncodeType CODE_11;
	public static final SymbologyEncodeType CODE_39;
	public static final SymbologyEncodeType CODE_39_FULL_ASCII;
	public static final SymbologyEncodeType CODE_93;
	public static final SymbologyEncodeType CODE_128;
	public static final SymbologyEncodeType GS_1_CODE_128;
	public static final SymbologyEncodeType EAN_8;
	public static final SymbologyEncodeType EAN_13;
	public static final SymbologyEncodeType EAN_14;
	public static final SymbologyEncodeType SCC_14;
	public static final SymbologyEncodeType SSCC_18;
	public static final SymbologyEncodeType UPCA;
	public static final SymbologyEncodeType UPCE;
	public static final SymbologyEncodeType ISBN;
	public static final SymbologyEncodeType ISSN;
	public static final SymbologyEncodeType ISMN;
	public static final SymbologyEncodeType STANDARD_2_OF_5;
	public static final SymbologyEncodeType INTERLEAVED_2_OF_5;
	public static final SymbologyEncodeType MATRIX_2_OF_5;
	public static final SymbologyEncodeType ITALIAN_POST_25;
	public static final SymbologyEncodeType IATA_2_OF_5;
	public static final SymbologyEncodeType ITF_14;
	public static final SymbologyEncodeType ITF_6;
	public static final SymbologyEncodeType MSI;
	public static final SymbologyEncodeType VIN;
	public static final SymbologyEncodeType DEUTSCHE_POST_IDENTCODE;
	public static final SymbologyEncodeType DEUTSCHE_POST_LEITCODE;
	public static final SymbologyEncodeType OPC;
	public static final SymbologyEncodeType PZN;
	public static final SymbologyEncodeType CODE_16_K;
	public static final SymbologyEncodeType PHARMACODE;
	public static final SymbologyEncodeType DATA_MATRIX;
	public static final SymbologyEncodeType QR;
	public static final SymbologyEncodeType AZTEC;
	public static final SymbologyEncodeType GS_1_AZTEC;
	public static final SymbologyEncodeType PDF_417;
	public static final SymbologyEncodeType MACRO_PDF_417;
	public static final SymbologyEncodeType GS_1_DATA_MATRIX;
	public static final SymbologyEncodeType MICRO_PDF_417;
	public static final SymbologyEncodeType GS_1_MICRO_PDF_417;
	public static final SymbologyEncodeType GS_1_QR;
	public static final SymbologyEncodeType MAXI_CODE;
	public static final SymbologyEncodeType DOT_CODE;
	public static final SymbologyEncodeType HAN_XIN;
	public static final SymbologyEncodeType GS_1_HAN_XIN;
	public static final SymbologyEncodeType MICRO_QR;
	public static final SymbologyEncodeType RECT_MICRO_QR;
	public static final SymbologyEncodeType AUSTRALIA_POST;
	public static final SymbologyEncodeType POSTNET;
	public static final SymbologyEncodeType PLANET;
	public static final SymbologyEncodeType ONE_CODE;
	public static final SymbologyEncodeType RM_4_SCC;
	public static final SymbologyEncodeType MAILMARK;
	public static final SymbologyEncodeType DATABAR_OMNI_DIRECTIONAL;
	public static final SymbologyEncodeType DATABAR_TRUNCATED;
	public static final SymbologyEncodeType DATABAR_LIMITED;
	public static final SymbologyEncodeType DATABAR_EXPANDED;
	public static final SymbologyEncodeType DATABAR_EXPANDED_STACKED;
	public static final SymbologyEncodeType DATABAR_STACKED;
	public static final SymbologyEncodeType DATABAR_STACKED_OMNI_DIRECTIONAL;
	public static final SymbologyEncodeType SINGAPORE_POST;
	public static final SymbologyEncodeType AUSTRALIAN_POSTE_PARCEL;
	public static final SymbologyEncodeType SWISS_POST_PARCEL;
	public static final SymbologyEncodeType PATCH_CODE;
	public static final SymbologyEncodeType CODE_32;
	public static final SymbologyEncodeType DATA_LOGIC_2_OF_5;
	public static final SymbologyEncodeType DUTCH_KIX;
	public static final SymbologyEncodeType UPCA_GS_1_CODE_128_COUPON;
	public static final SymbologyEncodeType UPCA_GS_1_DATABAR_COUPON;
	public static final SymbologyEncodeType CODABLOCK_F;
	public static final SymbologyEncodeType GS_1_CODABLOCK_F;
	public static final SymbologyEncodeType GS_1_COMPOSITE_BAR;
	public static final SymbologyEncodeType HIBC_CODE_39_LIC;
	public static final SymbologyEncodeType HIBC_CODE_128_LIC;
	public static final SymbologyEncodeType HIBC_AZTEC_LIC;
	public static final SymbologyEncodeType HIBC_DATA_MATRIX_LIC;
	public static final SymbologyEncodeType HIBCQRLIC;
	public static final SymbologyEncodeType HIBC_CODE_39_PAS;
	public static final SymbologyEncodeType HIBC_CODE_128_PAS;
	public static final SymbologyEncodeType HIBC_AZTEC_PAS;
	public static final SymbologyEncodeType HIBC_DATA_MATRIX_PAS;
	public static final SymbologyEncodeType HIBCQRPAS;
	public static final SymbologyEncodeType GS_1_DOT_CODE;
	
	/**
	 * Starts as null; the static block assigns it null again as its last step.
	 */
	public static BaseEncodeType[] cachedEncodeTypes;
	
	/**
	 * Get all encoding types.
	 *
	 * @return Returns all encoding types.
	 */
	public static BaseEncodeType[] getAllEncodeTypes()
	{
		// Each call allocates a new 84-slot array, so callers may change the result without
		// touching the constants. The slot order is not the order of the short codes: GS_1_AZTEC
		// has code 81 yet sits in slot 35. The size must equal the number of assignments below; an
		// added symbology needs both a bigger size and a new slot, or it throws
		// ArrayIndexOutOfBoundsException or leaves a null slot. NONE gets no slot.
		BaseEncodeType[] types = new BaseEncodeType[84];
		types[0] = CODABAR;
		types[1] = CODE_11;
		types[2] = CODE_39;
		types[3] = CODE_39_FULL_ASCII;
		types[4] = CODE_93;
		types[5] = CODE_128;
		types[6] = GS_1_CODE_128;
		types[7] = EAN_8;
		types[8] = EAN_13;
		types[9] = EAN_14;
		types[10] = SCC_14;
		types[11] = SSCC_18;
		types[12] = UPCA;
		types[13] = UPCE;
		types[14] = ISBN;
		types[15] = ISSN;
		types[16] = ISMN;
		types[17] = STANDARD_2_OF_5;
		types[18] = INTERLEAVED_2_OF_5;
		types[19] = MATRIX_2_OF_5;
		types[20] = ITALIAN_POST_25;
		types[21] = IATA_2_OF_5;
		types[22] = ITF_14;
		types[23] = ITF_6;
		types[24] = MSI;
		types[25] = VIN;
		types[26] = DEUTSCHE_POST_IDENTCODE;
		types[27] = DEUTSCHE_POST_LEITCODE;
		types[28] = OPC;
		types[29] = PZN;
		types[30] = CODE_16_K;
		types[31] = PHARMACODE;
		types[32] = DATA_MATRIX;
		types[33] = QR;
		types[34] = AZTEC;
		types[35] = GS_1_AZTEC;
		types[36] = PDF_417;
		types[37] = MACRO_PDF_417;
		types[38] = AUSTRALIA_POST;
		types[39] = POSTNET;
		types[40] = PLANET;
		types[41] = ONE_CODE;
		types[42] = RM_4_SCC;
		types[43] = MAILMARK;
		types[44] = DATABAR_OMNI_DIRECTIONAL;
		types[45] = DATABAR_TRUNCATED;
		types[46] = DATABAR_LIMITED;
		types[47] = DATABAR_EXPANDED;
		types[48] = SINGAPORE_POST;
		types[49] = GS_1_DATA_MATRIX;
		types[50] = AUSTRALIAN_POSTE_PARCEL;
		types[51] = SWISS_POST_PARCEL;
		types[52] = PATCH_CODE;
		types[53] = DATABAR_EXPANDED_STACKED;
		types[54] = DATABAR_STACKED;
		types[55] = DATABAR_STACKED_OMNI_DIRECTIONAL;
		types[56] = MICRO_PDF_417;
		types[57] = GS_1_QR;
		types[58] = MAXI_CODE;
		types[59] = CODE_32;
		types[60] = DATA_LOGIC_2_OF_5;
		types[61] = DOT_CODE;
		types[62] = DUTCH_KIX;
		types[63] = UPCA_GS_1_CODE_128_COUPON;
		types[64] = UPCA_GS_1_DATABAR_COUPON;
		types[65] = CODABLOCK_F;
		types[66] = GS_1_CODABLOCK_F;
		types[67] = GS_1_COMPOSITE_BAR;
		types[68] = HIBC_CODE_39_LIC;
		types[69] = HIBC_CODE_128_LIC;
		types[70] = HIBC_AZTEC_LIC;
		types[71] = HIBC_DATA_MATRIX_LIC;
		types[72] = HIBCQRLIC;
		types[73] = HIBC_CODE_39_PAS;
		types[74] = HIBC_CODE_128_PAS;
		types[75] = HIBC_AZTEC_PAS;
		types[76] = HIBC_DATA_MATRIX_PAS;
		types[77] = HIBCQRPAS;
		types[78] = GS_1_DOT_CODE;
		types[79] = HAN_XIN;
		types[80] = GS_1_HAN_XIN;
		types[81] = GS_1_MICRO_PDF_417;
		types[82] = MICRO_QR;
		types[83] = RECT_MICRO_QR;
		return types;
	}

	/**
	 * Get Names of all supported symbologies as list of strings
	 *
	 * @return Returns list of all supported encode types(symbologies) names as strings.
	 */
	public static String[] getNames()
	{
		// The names array takes the same length and order as getAllEncodeTypes, so names[i]
		// belongs to the type in slot i.
		String[] names = new String[getAllEncodeTypes().length];
		
		// getAllEncodeTypes is called again for the loop bound and for each element, and each call
		// builds a new array; the contents match from call to call because the constants are
		// final.
		for (int i = 0; i < getAllEncodeTypes().length; i++)
		{
			// Whatever toString of each type returns is taken as its name.
			names[i] = getAllEncodeTypes()[i].toString();
		}
		return names;
	}

	/**
	 * Parse string value into selected symbology type.
	 *
	 * @param value Value to be converted/parsed.
	 * @param logicEncodeType Resulting symbology
	 * @return true if conversion is successful otherwise false;
	 */
	public static boolean tryParse(String value, BaseEncodeType[] logicEncodeType)
	{
		// Leading and trailing whitespace is removed first, so " QR; " and "QR;" are treated
		// alike.
		String trimmed = StringHelper.trim(value);
		// An empty or whitespace-only value, or one without a semicolon, fails at once. A plain
		// name such as "QR" therefore returns false here, even where parse would accept it.
		if (StringHelper.isNullOrEmpty(trimmed) || !StringHelper.contains(trimmed, ";"))
		{
			// The out slot is cleared on every failing path, so a caller never sees a value left
			// over from an earlier call.
			logicEncodeType[0] = null;
			return false;
		}
		logicEncodeType[0] = null;
		boolean found = false;
		String[] firstSplit = StringHelper.split(trimmed, new char[]{});
		if (firstSplit.length > 0)
		{
			// Short.MIN_VALUE marks the number as not read; only a value above it, checked at the
			// guard further down, lets the name lookup run.
			short ver = Short.MIN_VALUE;
			String[] subSplit = StringHelper.split(firstSplit[0], new char[]{});
			// A number is read only when the first part splits into exactly two pieces, and it is
			// taken from the second piece.
			if (subSplit.length == 2)
			{
				short[] sver = new short[1];
				sver[0] = ver;
				// The one-element array is the out parameter of ShortParser.tryParse; its boolean
				// result is ignored, and ver is taken from whatever the slot holds afterwards.
				ShortParser.tryParse(subSplit[1], sver);
				ver = sver[0];
			}
			String typeStr = StringHelper.empty;
			// A type name is read only when the value splits into exactly two parts and the second
			// part splits into two pieces; in every other case typeStr stays empty and the lookup
			// is skipped.
			if (firstSplit.length == 2)
			{
				subSplit = StringHelper.split(firstSplit[1], new char[]{});
				if (subSplit.length == 2)
					typeStr = subSplit[1];
				else
					typeStr = StringHelper.empty;
			}
			// Both a number above Short.MIN_VALUE and a non-empty type name are needed before
			// parse is tried.
			if (ver > Short.MIN_VALUE && !StringHelper.isNullOrEmpty(typeStr))
			{
				// A separate slot is used, so logicEncodeType changes only when parse succeeds.
				BaseEncodeType[] ltmp = new BaseEncodeType[1];
				ltmp[0] = null;
				// The name lookup rules, including the special handling of NONE, are those of
				// parse.
				if (parse(typeStr, ltmp))
				{
					logicEncodeType[0] = ltmp[0];
					return true;
				}
			}
		}
		// found is never set to true, so every path reaching this point returns false with the
		// slot left null.
		return found;
	}

	/**
	 * Parse string value into selected symbology type.
	 *
	 * @param value Value to be converted/parsed.
	 * @param retLogicType Resulting symbology
	 * @return true if conversion is successful otherwise false;
	 */
	public static boolean parse(String value, BaseEncodeType[] retLogicType)
	{
		// -1 means no match; any index found is at least 0.
		int idx = -1;
		// Surrounding whitespace is removed, so "  Code128 " matches the type named "Code128".
		String strValue = StringHelper.trim(value);
		for (int i = 0; i < getAllEncodeTypes().length; i++)
		{
			// A value matches a type when it equals that type's name, or equals the form
			// ConstantNames.toConstantName gives for that name. The comparison goes through
			// StringHelper.isEqual in both directions, so its rules on case and null apply.
			if (StringHelper.isEqual(getAllEncodeTypes()[i].getTypeName(), strValue) || StringHelper.isEqual(strValue,
					ConstantNames.toConstantName(getAllEncodeTypes()[i].getTypeName())))
			{
				// The first matching slot wins, so when two types give the same name or constant
				// form, the one earlier in getAllEncodeTypes is returned.
				idx = i;
				break;
			}
		}
		
		// NONE is checked after the search and takes priority over any match it found. The input
		// is passed through toConstantName and compared with NONE's type name, which is "NONE".
		// NONE has no slot in the array, so this is the only way parse returns it.
		if (StringHelper.isEqual(ConstantNames.toConstantName(strValue), EncodeTypes.NONE.getTypeName()))
		{
			retLogicType[0] = EncodeTypes.NONE;
			return true;
		}
		else
		{
			// Because of the break in the loop, idx points at the first match; getAllEncodeTypes
			// is called again here and gives the same constant at that index.
			if (idx > -1)
			{
				retLogicType[0] = getAllEncodeTypes()[idx];
				return true;
			}
			else
			{
				// On failure the slot is set to null and false is returned; callers must check the
				// result before using slot 0.
				retLogicType[0] = null;
				return false;
			}
		}
	}

	/**
	 * Check if symbology is 2D type
	 *
	 * @param baseEncodeType Symbology type to check.
	 * @return true if given symbology is 2D type otherwise false;
	 */
	public static boolean is2D(BaseEncodeType baseEncodeType)
	{
		// The answer comes from the Aztec, Pdf417, DataMatrix and Qr checks in BarcodeTypes, plus
		// the MaxiCode, DotCode and HanXin checks here. It does not read the classification stored
		// on the constant. Evaluation stops at the first check that is true.
		return BarcodeTypes.isAztec(baseEncodeType) || BarcodeTypes.isPdf417(baseEncodeType) || BarcodeTypes.isDataMatrix(baseEncodeType) || BarcodeTypes.isQr(baseEncodeType) || isMaxiCode(baseEncodeType) || isDotCode(baseEncodeType) || BarcodeTypes.isMicroPdf417(baseEncodeType) || isHanXin(baseEncodeType);
	}

	/**
	 * Check if symbology is MaxiCode type
	 *
	 * @param baseEncodeType Symbology type to check.
	 * @return true if given symbology is MaxiCode type otherwise false;
	 */
	public static boolean isMaxiCode(BaseEncodeType baseEncodeType)
	{
		// equals is called on the argument, so a null argument throws NullPointerException here
		// and in the other checks that start this way.
		return baseEncodeType.equals(MAXI_CODE);
	}

	/**
	 * Check if symbology is DotCode type
	 *
	 * @param baseEncodeType Symbology type to check.
	 * @return true if given symbology is DotCode type otherwise false;
	 */
	public static boolean isDotCode(BaseEncodeType baseEncodeType)
	{
		// Both the plain and the GS1 DotCode constants count, so GS_1_DOT_CODE gives true.
		return baseEncodeType.equals(DOT_CODE) || baseEncodeType.equals(GS_1_DOT_CODE);
	}

	/**
	 * Check if symbology is HanXin type
	 *
	 * @param baseEncodeType Symbology type to check.
	 * @return true if given symbology is HanXin type otherwise false;
	 */
	public static boolean isHanXin(BaseEncodeType baseEncodeType)
	{
		// Both HAN_XIN and GS_1_HAN_XIN give true.
		return baseEncodeType.equals(HAN_XIN) || baseEncodeType.equals(GS_1_HAN_XIN);
	}

	/**
	 * Check if symbology is PatchCode type
	 *
	 * @param baseEncodeType Symbology type to check.
	 * @return true if given symbology is PatchCode type otherwise false;
	 */
	public static boolean isPatchCode(BaseEncodeType baseEncodeType)
	{
		// Only PATCH_CODE matches; it is classified TYPE_1D but is not in the list checked by
		// is1D.
		return baseEncodeType.equals(PATCH_CODE);
	}

	/**
	 * Check if symbology is 1D type
	 *
	 * @param baseEncodeType Symbology type to check.
	 * @return true if given symbology is 1D type otherwise false;
	 */
	public static boolean is1D(BaseEncodeType baseEncodeType)
	{
		// Membership is a fixed list compared with equals, not a reading of the stored
		// classification. The Databar constants, classified DATABAR, return true here. ITF_6, PZN,
		// PATCH_CODE, CODABLOCK_F and GS_1_CODABLOCK_F, all classified TYPE_1D, return false. No
		// POSTAL or COUPON constant is in the list. A new 1D symbology must be added to this list
		// by hand.
		return baseEncodeType.equals(ISBN) || baseEncodeType.equals(CODABAR) || baseEncodeType.equals(CODE_11) || baseEncodeType.equals(CODE_39) || baseEncodeType.equals(CODE_39_FULL_ASCII) || baseEncodeType.equals(CODE_93) || baseEncodeType.equals(CODE_128) || baseEncodeType.equals(GS_1_CODE_128) || baseEncodeType.equals(EAN_13) || baseEncodeType.equals(EAN_14) || baseEncodeType.equals(EAN_8) || baseEncodeType.equals(SSCC_18) || baseEncodeType.equals(ITF_14) || baseEncodeType.equals(SCC_14) || baseEncodeType.equals(MSI) || baseEncodeType.equals(INTERLEAVED_2_OF_5) || baseEncodeType.equals(STANDARD_2_OF_5) || baseEncodeType.equals(MATRIX_2_OF_5) || baseEncodeType.equals(ITALIAN_POST_25) || baseEncodeType.equals(IATA_2_OF_5) || baseEncodeType.equals(UPCA) || baseEncodeType.equals(UPCE) || baseEncodeType.equals(AUSTRALIAN_POSTE_PARCEL) || baseEncodeType.equals(DEUTSCHE_POST_LEITCODE) || baseEncodeType.equals(DEUTSCHE_POST_IDENTCODE) || baseEncodeType.equals(VIN) || baseEncodeType.equals(PHARMACODE) || baseEncodeType.equals(DATABAR_OMNI_DIRECTIONAL) || baseEncodeType.equals(DATABAR_TRUNCATED) || baseEncodeType.equals(DATABAR_LIMITED) || baseEncodeType.equals(DATABAR_EXPANDED) || baseEncodeType.equals(DATABAR_EXPANDED_STACKED) || baseEncodeType.equals(DATABAR_STACKED) || baseEncodeType.equals(DATABAR_STACKED_OMNI_DIRECTIONAL) || baseEncodeType.equals(SWISS_POST_PARCEL) || baseEncodeType.equals(ISSN) || baseEncodeType.equals(ISMN) || baseEncodeType.equals(CODE_16_K) || baseEncodeType.equals(CODE_32) || baseEncodeType.equals(DATA_LOGIC_2_OF_5) || baseEncodeType.equals(OPC) || baseEncodeType.equals(HIBC_CODE_39_LIC) || baseEncodeType.equals(HIBC_CODE_128_LIC) || baseEncodeType.equals(HIBC_CODE_39_PAS) || baseEncodeType.equals(HIBC_CODE_128_PAS);
	}
	/**
	 * Each final constant must be assigned exactly once in this block before the class is used.
	 * The block runs once when the class is first initialised, so the constants exist before any
	 * method above reads them.
	 */
	static
	{
		// NONE takes the short code -1, below every code given to the other constants, and its own
		// NONE classification.
		NONE = new SymbologyEncodeType((short) - 1, "NONE", BarcodeClassifications.NONE);
		CODABAR = new SymbologyEncodeType((short) 0, "Codabar", BarcodeClassifications.TYPE_1D);
		CODE_11 = new SymbologyEncodeType((short) 1, "Code11", BarcodeClassifications.TYPE_1D);
		CODE_39 = new SymbologyEncodeType((short) 2, "Code39", BarcodeClassifications.TYPE_1D);
		CODE_39_FULL_ASCII = new SymbologyEncodeType((short) 3, "Code39FullASCII", BarcodeClassifications.TYPE_1D);
		// The short codes skip 4 and later jump about (for example 81 and 82 appear among the 2D
		// constants), so codes are neither dense nor in declaration order and can't be used as
		// array indexes.
		CODE_93 = new SymbologyEncodeType((short) 5, "Code93", BarcodeClassifications.TYPE_1D);
		CODE_128 = new SymbologyEncodeType((short) 6, "Code128", BarcodeClassifications.TYPE_1D);
		GS_1_CODE_128 = new SymbologyEncodeType((short) 7, "GS1Code128", BarcodeClassifications.TYPE_1D);
		EAN_8 = new SymbologyEncodeType((short) 8, "", BarcodeClassifications.TYPE_1D);
		EAN_13 = new SymbologyEncodeType((short) 9, "", BarcodeClassifications.TYPE_1D);
		EAN_14 = new SymbologyEncodeType((short) 10, "", BarcodeClassifications.TYPE_1D);
		SCC_14 = new SymbologyEncodeType((short) 11, "", BarcodeClassifications.TYPE_1D);
		SSCC_18 = new SymbologyEncodeType((short) 12, "", BarcodeClassifications.TYPE_1D);
		UPCA = new SymbologyEncodeType((short) 13, "UPCA", BarcodeClassifications.TYPE_1D);
		UPCE = new SymbologyEncodeType((short) 14, "UPCE", BarcodeClassifications.TYPE_1D);
		ISBN = new SymbologyEncodeType((short) 15, "", BarcodeClassifications.TYPE_1D);
		ISSN = new SymbologyEncodeType((short) 16, "ISSN", BarcodeClassifications.TYPE_1D);
		ISMN = new SymbologyEncodeType((short) 17, "ISMN", BarcodeClassifications.TYPE_1D);
		STANDARD_2_OF_5 = new SymbologyEncodeType((short) 18, "Standard2of5", BarcodeClassifications.TYPE_1D);
		INTERLEAVED_2_OF_5 = new SymbologyEncodeType((short) 19, "Interleaved2of5", BarcodeClassifications.TYPE_1D);
		MATRIX_2_OF_5 = new SymbologyEncodeType((short) 20, "Matrix2of5", BarcodeClassifications.TYPE_1D);
		ITALIAN_POST_25 = new SymbologyEncodeType((short) 21, "ItalianPost25", BarcodeClassifications.TYPE_1D);
		IATA_2_OF_5 = new SymbologyEncodeType((short) 22, "", BarcodeClassifications.TYPE_1D);
		ITF_14 = new SymbologyEncodeType((short) 23, "", BarcodeClassifications.TYPE_1D);
		ITF_6 = new SymbologyEncodeType((short) 24, "", BarcodeClassifications.TYPE_1D);
		MSI = new SymbologyEncodeType((short) 25, "", BarcodeClassifications.TYPE_1D);
		VIN = new SymbologyEncodeType((short) 26, "", BarcodeClassifications.TYPE_1D);
		DEUTSCHE_POST_IDENTCODE = new SymbologyEncodeType((short) 27, "DeutschePostIdentcode", BarcodeClassifications.TYPE_1D);
		DEUTSCHE_POST_LEITCODE = new SymbologyEncodeType((short) 28, "DeutschePostLeitcode", BarcodeClassifications.TYPE_1D);
		OPC = new SymbologyEncodeType((short) 29, "", BarcodeClassifications.TYPE_1D);
		PZN = new SymbologyEncodeType((short) 30, "", BarcodeClassifications.TYPE_1D);
		CODE_16_K = new SymbologyEncodeType((short) 31, "Code16K", BarcodeClassifications.TYPE_1D);
		PHARMACODE = new SymbologyEncodeType((short) 32, "Pharmacode", BarcodeClassifications.TYPE_1D);
		// DATA_MATRIX starts the TYPE_2D group; its classification is stored with the constant,
		// separate from the is1D and is2D checks.
		DATA_MATRIX = new SymbologyEncodeType((short) 33, "DataMatrix", BarcodeClassifications.TYPE_2D);
		QR = new SymbologyEncodeType((short) 34, "", BarcodeClassifications.TYPE_2D);
		AZTEC = new SymbologyEncodeType((short) 35, "", BarcodeClassifications.TYPE_2D);
		// GS_1_AZTEC is created here with code 81, between codes 35 and 36, which shows that
		// creation order does not follow code order.
		GS_1_AZTEC = new SymbologyEncodeType((short) 81, "", BarcodeClassifications.TYPE_2D);
		PDF_417 = new SymbologyEncodeType((short) 36, "Pdf417", BarcodeClassifications.TYPE_2D);
		MACRO_PDF_417 = new SymbologyEncodeType((short) 37, "MacroPdf417", BarcodeClassifications.TYPE_2D);
		GS_1_DATA_MATRIX = new SymbologyEncodeType((short) 48, "GS1DataMatrix", BarcodeClassifications.TYPE_2D);
		MICRO_PDF_417 = new SymbologyEncodeType((short) 55, "MicroPdf417", BarcodeClassifications.TYPE_2D);
		GS_1_MICRO_PDF_417 = new SymbologyEncodeType((short) 82, "", BarcodeClassifications.TYPE_2D);
		GS_1_QR = new SymbologyEncodeType((short) 56, "", BarcodeClassifications.TYPE_2D);
		MAXI_CODE = new SymbologyEncodeType((short) 57, "MaxiCode", BarcodeClassifications.TYPE_2D);
		DOT_CODE = new SymbologyEncodeType((short) 60, "DotCode", BarcodeClassifications.TYPE_2D);
		HAN_XIN = new SymbologyEncodeType((short) 79, "", BarcodeClassifications.TYPE_2D);
		GS_1_HAN_XIN = new SymbologyEncodeType((short) 80, "", BarcodeClassifications.TYPE_2D);
		MICRO_QR = new SymbologyEncodeType((short) 83, "MicroQR", BarcodeClassifications.TYPE_2D);
		RECT_MICRO_QR = new SymbologyEncodeType((short) 84, "RectMicroQR", BarcodeClassifications.TYPE_2D);
		// AUSTRALIA_POST starts the POSTAL constants, which later resume with MAILMARK,
		// SINGAPORE_POST and DUTCH_KIX.
		AUSTRALIA_POST = new SymbologyEncodeType((short) 38, "AustraliaPost", BarcodeClassifications.POSTAL);
		POSTNET = new SymbologyEncodeType((short) 39, "Postnet", BarcodeClassifications.POSTAL);
		PLANET = new SymbologyEncodeType((short) 40, "Planet", BarcodeClassifications.POSTAL);
		ONE_CODE = new SymbologyEncodeType((short) 41, "OneCode", BarcodeClassifications.POSTAL);
		RM_4_SCC = new SymbologyEncodeType((short) 42, "", BarcodeClassifications.POSTAL);
		MAILMARK = new SymbologyEncodeType((short) 66, "Mailmark", BarcodeClassifications.POSTAL);
		// The Databar constants get their own DATABAR classification, yet is1D treats them as 1D.
		DATABAR_OMNI_DIRECTIONAL = new SymbologyEncodeType((short) 43, "DatabarOmniDirectional", BarcodeClassifications.DATABAR);
		DATABAR_TRUNCATED = new SymbologyEncodeType((short) 44, "DatabarTruncated", BarcodeClassifications.DATABAR);
		DATABAR_LIMITED = new SymbologyEncodeType((short) 45, "DatabarLimited", BarcodeClassifications.DATABAR);
		DATABAR_EXPANDED = new SymbologyEncodeType((short) 46, "DatabarExpanded", BarcodeClassifications.DATABAR);
		DATABAR_EXPANDED_STACKED = new SymbologyEncodeType((short) 52, "DatabarExpandedStacked", BarcodeClassifications.DATABAR);
		DATABAR_STACKED = new SymbologyEncodeType((short) 53, "DatabarStacked", BarcodeClassifications.DATABAR);
		DATABAR_STACKED_OMNI_DIRECTIONAL = new SymbologyEncodeType((short) 54, "DatabarStackedOmniDirectional", BarcodeClassifications.DATABAR);
		SINGAPORE_POST = new SymbologyEncodeType((short) 47, "SingaporePost", BarcodeClassifications.POSTAL);
		// AUSTRALIAN_POSTE_PARCEL and SWISS_POST_PARCEL are classified TYPE_1D and are also in the
		// is1D list.
		AUSTRALIAN_POSTE_PARCEL = new SymbologyEncodeType((short) 49, "AustralianPosteParcel", BarcodeClassifications.TYPE_1D);
		SWISS_POST_PARCEL = new SymbologyEncodeType((short) 50, "SwissPostParcel", BarcodeClassifications.TYPE_1D);
		PATCH_CODE = new SymbologyEncodeType((short) 51, "PatchCode", BarcodeClassifications.TYPE_1D);
		CODE_32 = new SymbologyEncodeType((short) 58, "Code32", BarcodeClassifications.TYPE_1D);
		DATA_LOGIC_2_OF_5 = new SymbologyEncodeType((short) 59, "DataLogic2of5", BarcodeClassifications.TYPE_1D);
		DUTCH_KIX = new SymbologyEncodeType((short) 61, "DutchKIX", BarcodeClassifications.POSTAL);
		// The two UPC-A coupon constants are the only ones with the COUPON classification.
		UPCA_GS_1_CODE_128_COUPON = new SymbologyEncodeType((short) 62, "UpcaGs1Code128Coupon", BarcodeClassifications.COUPON);
		UPCA_GS_1_DATABAR_COUPON = new SymbologyEncodeType((short) 63, "UpcaGs1DatabarCoupon", BarcodeClassifications.COUPON);
		CODABLOCK_F = new SymbologyEncodeType((short) 64, "CodablockF", BarcodeClassifications.TYPE_1D);
		GS_1_CODABLOCK_F = new SymbologyEncodeType((short) 65, "GS1CodablockF", BarcodeClassifications.TYPE_1D);
		// GS_1_COMPOSITE_BAR is classified TYPE_2D, while CODABLOCK_F and GS_1_CODABLOCK_F just
		// above are classified TYPE_1D.
		GS_1_COMPOSITE_BAR = new SymbologyEncodeType((short) 67, "GS1CompositeBar", BarcodeClassifications.TYPE_2D);
		// The HIBC constants run from code 68 to 77; the Code 39 and Code 128 forms are TYPE_1D,
		// and the Aztec, DataMatrix and QR forms are TYPE_2D.
		HIBC_CODE_39_LIC = new SymbologyEncodeType((short) 68, "", BarcodeClassifications.TYPE_1D);
		HIBC_CODE_128_LIC = new SymbologyEncodeType((short) 69, "", BarcodeClassifications.TYPE_1D);
		HIBC_AZTEC_LIC = new SymbologyEncodeType((short) 70, "", BarcodeClassifications.TYPE_2D);
		HIBC_DATA_MATRIX_LIC = new SymbologyEncodeType((short) 71, "", BarcodeClassifications.TYPE_2D);
		HIBCQRLIC = new SymbologyEncodeType((short) 72, "", BarcodeClassifications.TYPE_2D);
		HIBC_CODE_39_PAS = new SymbologyEncodeType((short) 73, "", BarcodeClassifications.TYPE_1D);
		HIBC_CODE_128_PAS = new SymbologyEncodeType((short) 74, "", BarcodeClassifications.TYPE_1D);
		HIBC_AZTEC_PAS = new SymbologyEncodeType((short) 75, "", BarcodeClassifications.TYPE_2D);
		HIBC_DATA_MATRIX_PAS = new SymbologyEncodeType((short) 76, "", BarcodeClassifications.TYPE_2D);
		HIBCQRPAS = new SymbologyEncodeType((short) 77, "", BarcodeClassifications.TYPE_2D);
		GS_1_DOT_CODE = new SymbologyEncodeType((short) 78, "", BarcodeClassifications.TYPE_2D);
		// Reset to null as the final step of static initialisation, after every constant has been
		// assigned.
		cachedEncodeTypes = null;
	}
	
}
