/*
 * Defines the named decode types as SingleDecodeType constants, each built from a short code and a
 * type name, plus group constants that wrap the arrays held by DecodeTypeSupport. Every name
 * lookup walks DecodeTypeSupport.allTypes, so the order of that array decides which entry a string
 * resolves to. The one-argument parse maps a name to an entry or NONE, and the boolean parse does
 * the same through an out-array. tryParseSingleDecodeType feeds the first comma-separated token
 * into the boolean parse, while tryParseMultyDecodeType collects every recognised token into one
 * MultyDecodeType. The is1D, isPostal and is2D checks ask the given symbology whether it contains
 * any type of the matching group array.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.codetables.DecodeTypeSupport;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.eci.ConstantNames;

import java.util.Objects;

/// 
/// Barcode recognition modes. 
/// 
public class DecodeType
{
    
    /// 
    ///     Empty type.
    /// 
    public static final SingleDecodeType NONE = new SingleDecodeType((short)-1, "NONE");
    
    /**
     * The codes are neither contiguous nor in declaration order: GS_1_AZTEC with 81 sits between
     * 33 and 34, and CODABLOCK_F with 65 between 36 and 37. The parse methods compare strings from
     * getTypeName, not these codes.
     */
    public static final SingleDecodeType CODABAR = new SingleDecodeType((short)0, "Codabar");
    
    public static final SingleDecodeType CODE_11 = new SingleDecodeType((short)1, "Code11");
    
    public static final SingleDecodeType CODE_39 = new SingleDecodeType((short)2, "Code39");
    
    public static final SingleDecodeType CODE_39_FULL_ASCII = new SingleDecodeType((short)3, "Code39FullASCII");
    
    public static final SingleDecodeType CODE_93 = new SingleDecodeType((short)5, "Code93");
    
    public static final SingleDecodeType CODE_128 = new SingleDecodeType((short)6, "Code128");
    
    public static final SingleDecodeType GS_1_CODE_128 = new SingleDecodeType((short)7, "GS1Code128");
    
    public static final SingleDecodeType EAN_8 = new SingleDecodeType((short)8, "EAN8");
    
    public static final SingleDecodeType EAN_13 = new SingleDecodeType((short)9, "EAN13");
    
    public static final SingleDecodeType EAN_14 = new SingleDecodeType((short)10, "EAN14");
    
    public static final SingleDecodeType SCC_14 = new SingleDecodeType((short)11, "SCC14");
    
    public static final SingleDecodeType SSCC_18 = new SingleDecodeType((short)12, "SSCC18");
    
    public static final SingleDecodeType UPCA = new SingleDecodeType((short)13, "UPCA");
    
    public static final SingleDecodeType UPCE = new SingleDecodeType((short)14, "UPCE");
    
    public static final SingleDecodeType ISBN = new SingleDecodeType((short)15, "ISBN");
    
    public static final SingleDecodeType STANDARD_2_OF_5 = new SingleDecodeType((short)16, "Standard2of5");
    
    public static final SingleDecodeType INTERLEAVED_2_OF_5 = new SingleDecodeType((short)17, "Interleaved2of5");
    
    public static final SingleDecodeType MATRIX_2_OF_5 = new SingleDecodeType((short)18, "Matrix2of5");
    
    public static final SingleDecodeType ITALIAN_POST_25 = new SingleDecodeType((short)19, "ItalianPost25");
    
    public static final SingleDecodeType IATA_2_OF_5 = new SingleDecodeType((short)20, "IATA2of5");
    
    public static final SingleDecodeType ITF_14 = new SingleDecodeType((short)21, "ITF14");
    
    public static final SingleDecodeType ITF_6 = new SingleDecodeType((short)22, "ITF6");
    
    public static final SingleDecodeType MSI = new SingleDecodeType((short)23, "MSI");
    
    public static final SingleDecodeType VIN = new SingleDecodeType((short)24, "VIN");
    
    public static final SingleDecodeType DEUTSCHE_POST_IDENTCODE = new SingleDecodeType((short)25, "DeutschePostIdentcode");
    
    public static final SingleDecodeType DEUTSCHE_POST_LEITCODE = new SingleDecodeType((short)26, "DeutschePostLeitcode");
    
    public static final SingleDecodeType OPC = new SingleDecodeType((short)27, "OPC");
    
    public static final SingleDecodeType PZN = new SingleDecodeType((short)28, "PZN");
    
    public static final SingleDecodeType PHARMACODE = new SingleDecodeType((short)29, "Pharmacode");
    
    public static final SingleDecodeType DATA_MATRIX = new SingleDecodeType((short)30, "DataMatrix");
    
    public static final SingleDecodeType GS_1_DATA_MATRIX = new SingleDecodeType((short)31, "GS1DataMatrix");
    
    public static final SingleDecodeType QR = new SingleDecodeType((short)32, "QR");
    
    public static final SingleDecodeType AZTEC = new SingleDecodeType((short)33, "Aztec");
    
    public static final SingleDecodeType GS_1_AZTEC = new SingleDecodeType((short)81, "GS1Aztec");
    
    public static final SingleDecodeType PDF_417 = new SingleDecodeType((short)34, "Pdf417");
    
    public static final SingleDecodeType MACRO_PDF_417 = new SingleDecodeType((short)35, "MacroPdf417");
    
    public static final SingleDecodeType MICRO_PDF_417 = new SingleDecodeType((short)36, "MicroPdf417");
    
    public static final SingleDecodeType GS_1_MICRO_PDF_417 = new SingleDecodeType((short)82, "GS1MicroPdf417");
    
    public static final SingleDecodeType CODABLOCK_F = new SingleDecodeType((short)65, "CodablockF");
    
    public static final SingleDecodeType AUSTRALIA_POST = new SingleDecodeType((short)37, "AustraliaPost");
    
    public static final SingleDecodeType POSTNET = new SingleDecodeType((short)38, "Postnet");
    
    public static final SingleDecodeType PLANET = new SingleDecodeType((short)39, "Planet");
    
    public static final SingleDecodeType ONE_CODE = new SingleDecodeType((short)40, "OneCode");
    
    public static final SingleDecodeType RM_4_SCC = new SingleDecodeType((short)41, "RM4SCC");
    
    public static final SingleDecodeType MAILMARK = new SingleDecodeType((short)66, "Mailmark");
    
    public static final SingleDecodeType DATABAR_OMNI_DIRECTIONAL = new SingleDecodeType((short)42, "DatabarOmniDirectional");
    
    public static final SingleDecodeType DATABAR_TRUNCATED = new SingleDecodeType((short)43, "DatabarTruncated");
    
    public static final SingleDecodeType DATABAR_LIMITED = new SingleDecodeType((short)44, "DatabarLimited");
    
    public static final SingleDecodeType DATABAR_EXPANDED = new SingleDecodeType((short)45, "DatabarExpanded");
    
    public static final SingleDecodeType DATABAR_STACKED_OMNI_DIRECTIONAL = new SingleDecodeType((short)53, "DatabarStackedOmniDirectional");
    
    public static final SingleDecodeType DATABAR_STACKED = new SingleDecodeType((short)54, "DatabarStacked");
    
    public static final SingleDecodeType DATABAR_EXPANDED_STACKED = new SingleDecodeType((short)55, "DatabarExpandedStacked");
    
    public static final SingleDecodeType PATCH_CODE = new SingleDecodeType((short)46, "PatchCode");
    
    public static final SingleDecodeType ISSN = new SingleDecodeType((short)47, "ISSN");
    
    public static final SingleDecodeType ISMN = new SingleDecodeType((short)48, "ISMN");
    
    public static final SingleDecodeType SUPPLEMENT = new SingleDecodeType((short)49, "Supplement");
    
    public static final SingleDecodeType AUSTRALIAN_POSTE_PARCEL = new SingleDecodeType((short)50, "AustralianPosteParcel");
    
    public static final SingleDecodeType SWISS_POST_PARCEL = new SingleDecodeType((short)51, "SwissPostParcel");
    
    public static final SingleDecodeType CODE_16_K = new SingleDecodeType((short)52, "Code16K");
    
    public static final SingleDecodeType MICRO_QR = new SingleDecodeType((short)56, "MicroQR");
    
    public static final SingleDecodeType COMPACT_PDF_417 = new SingleDecodeType((short)57, "CompactPdf417");
    
    public static final SingleDecodeType GS_1_QR = new SingleDecodeType((short)58, "GS1QR");
    
    public static final SingleDecodeType MAXI_CODE = new SingleDecodeType((short)59, "MaxiCode");
    
    public static final SingleDecodeType MICR_E_13_B = new SingleDecodeType((short)60, "MicrE13B");
    
    public static final SingleDecodeType CODE_32 = new SingleDecodeType((short)61, "Code32");
    
    public static final SingleDecodeType DATA_LOGIC_2_OF_5 = new SingleDecodeType((short)62, "DataLogic2of5");
    
    public static final SingleDecodeType DOT_CODE = new SingleDecodeType((short)63, "DotCode");
    
    public static final SingleDecodeType GS_1_DOT_CODE = new SingleDecodeType((short)77, "GS1DotCode");
    
    public static final SingleDecodeType DUTCH_KIX = new SingleDecodeType((short)64, "DutchKIX");
    
    public static final SingleDecodeType HIBC_CODE_39_LIC = new SingleDecodeType((short)67, "HIBCCode39LIC");
    
    public static final SingleDecodeType HIBC_CODE_128_LIC = new SingleDecodeType((short)68, "HIBCCode128LIC");
    
    public static final SingleDecodeType HIBC_AZTEC_LIC = new SingleDecodeType((short)69, "HIBCAztecLIC");
    
    public static final SingleDecodeType HIBC_DATA_MATRIX_LIC = new SingleDecodeType((short)70, "HIBCDataMatrixLIC");
    
    public static final SingleDecodeType HIBCQRLIC = new SingleDecodeType((short)71, "HIBCQRLIC");
    
    public static final SingleDecodeType HIBC_CODE_39_PAS = new SingleDecodeType((short)72, "HIBCCode39PAS");
    
    public static final SingleDecodeType HIBC_CODE_128_PAS = new SingleDecodeType((short)73, "HIBCCode128PAS");
    
    public static final SingleDecodeType HIBC_AZTEC_PAS = new SingleDecodeType((short)74, "HIBCAztecPAS");
    
    public static final SingleDecodeType HIBC_DATA_MATRIX_PAS = new SingleDecodeType((short)75, "HIBCDataMatrixPAS");
    
    public static final SingleDecodeType HIBCQRPAS = new SingleDecodeType((short)76, "HIBCQRPAS");
    
    public static final SingleDecodeType HAN_XIN = new SingleDecodeType((short)78, "HanXin");
    
    public static final SingleDecodeType GS_1_HAN_XIN = new SingleDecodeType((short)79, "GS1HanXin");
    
    public static final SingleDecodeType GS_1_COMPOSITE_BAR = new SingleDecodeType((short)80, "GS1CompositeBar");
    
    public static final SingleDecodeType RECT_MICRO_QR = new SingleDecodeType((short)83, "RectMicroQR");
    
    /// 
    ///     Represents group of 1D decode types. 
    /// 
    public static final MultyDecodeType TYPES_1D = new MultyDecodeType(DecodeTypeSupport.types1D);
    
    /// 
    ///     Represents group of 2D decode types. 
    /// 
    public static final MultyDecodeType TYPES_2D = new MultyDecodeType(DecodeTypeSupport.types2D);
    
    /// 
    ///     Represents group of postal decode types. 
    /// 
    public static final MultyDecodeType POSTAL_TYPES = new MultyDecodeType(DecodeTypeSupport.postalTypes);
    
    /// 
    ///     Represents group of the most commonly used decode types. 
    /// 
    public static final MultyDecodeType MOST_COMMON_TYPES = new MultyDecodeType(DecodeTypeSupport.mostCommonTypes);
    
    /// 
    ///     Represents group of all supported decode types. 
    /// 
    public static final MultyDecodeType ALL_SUPPORTED_TYPES = new MultyDecodeType(DecodeTypeSupport.allTypes);
    
    /// 
    ///     Get all <c>DecodeType</c> names.
    /// 
    public static String[] getNames()
    {
        // Names come from toString() of each allTypes entry, in array order, whereas the parse
        // methods match getTypeName() and its constant-name form.
        String[] typeNames = new String[DecodeTypeSupport.allTypes.length];
        for (int index = 0; index < DecodeTypeSupport.allTypes.length; index++)
        {
            typeNames[index] = DecodeTypeSupport.allTypes[index].toString();
        }
        return typeNames;
    }
    
    /// 
    ///     Try parse input string and returns <see cref="SingleDecodeType"/> type.
    /// 
    /// <param name="parsingType">String  that represent decode type.</param>
    /// <returns>
    ///     <see cref="SingleDecodeType"/> type.
    ///             Type <see cref="NONE"/> will be returned in case when a user, 
    ///             will try parse string which not contains type or this type is not supported any decode system.
    /// </returns>
    public static SingleDecodeType tryParseSingleDecodeType(String parsingType)
    {
        // The one-element array is the out-parameter for the two-argument parse and starts as
        // NONE, so the early return below also yields NONE.
        SingleDecodeType[] dt = new SingleDecodeType[1];
        dt[0] = DecodeType.NONE;
        
        // Null and empty input return here, before the two-argument parse, which would throw on
        // null.
        if (StringHelper.isNullOrEmpty(parsingType))
        {
            return dt[0];
        }
        
        char[] arr = new char[1];
        arr[0] = ',';
        // The input is trimmed, then split on commas, and only the first token is parsed; for "QR,
        // Aztec" the result is the entry matching "QR" and the rest is ignored.
        String[] s = StringHelper.split(StringHelper.trim(parsingType), arr);
        
        // The length check guards against a split with no tokens; only when a token exists does
        // the second clause run parse, which trims the token itself and writes into dt.
        if (s.length < 1 || !DecodeType.parse(s[0], dt))
        {
            // After a parse failure dt[0] already holds NONE; this assignment also covers the
            // no-token case, where parse never ran.
            dt[0] = DecodeType.NONE;
        }
        
        return dt[0];
    }
    
    /// 
    ///     Try parse input string and returns <see cref="MultyDecodeType"/> type.
    /// 
    /// <param name="parsingType">String  that represent DecodeType.</param>
    /// <returns>
    ///     <see cref="MultyDecodeType"/> type. 
    ///             <c>null</c> will be returned in case when a user, 
    ///             will try parse string which not contains type or this type is not supported any decode system.
    /// </returns>
    public static MultyDecodeType tryParseMultyDecodeType(String parsingType)
    {
        String trim = StringHelper.trim(parsingType);
        // Any input containing "AllSupportedTypes" anywhere, for example "QR,AllSupportedTypes",
        // returns the shared ALL_SUPPORTED_TYPES group, and the other tokens are not parsed.
        if (StringHelper.isEqual(trim, "AllSupportedTypes") || StringHelper.contains(trim, "AllSupportedTypes"))
        {
            return DecodeType.ALL_SUPPORTED_TYPES;
        }
        
        // Stays null when no token is recognised, so callers get null rather than an empty group.
        MultyDecodeType multyType = null;
        
        char[] arr = new char[1];
        arr[0] = ',';
        
        String[] singleTypeNames = StringHelper.split(trim, arr);
        
        SingleDecodeType type;
        for (String typeName : singleTypeNames)
        {
            // The one-argument parse trims each token and does not throw on an unknown name; it
            // returns NONE, which the check below skips. So "QR, Bogus" yields a group holding
            // only the QR entry, and an explicit "NONE" token adds nothing.
            type = parse(typeName);
            if (!type.equals(NONE))
            {
                // The first recognised type creates the group from a one-element array; each later
                // one is appended with add, in input order.
                if (multyType == null)
                {
                    SingleDecodeType[] a = new SingleDecodeType[1];
                    a[0] = type;
                    multyType = new MultyDecodeType(a);
                }
                else
                {
                    // add changes only the group created in this call; the shared
                    // ALL_SUPPORTED_TYPES is returned earlier and never reaches this line.
                    multyType.add(type);
                }
            }
        }
        
        return multyType;
    }
    
    /// 
    ///     Allows to check whether the specified 'DecodeType' is 1D symbology or not.
    /// 
    /// <param name="symbology">DecodeType to check.</param>
    /// <returns><c>true</c>, if it is 1D symbology; otherwise <c>false</c>.</returns>
    public static boolean is1D(BaseDecodeType symbology)
    {
        // symbology is dereferenced directly, so a null argument throws NullPointerException;
        // isPostal and is2D behave the same way with their own group arrays.
        return symbology.containsAny(DecodeTypeSupport.types1D);
    }
    
    /// 
    ///     Allows to check whether the specified 'DecodeType' is postal symbology or not.
    /// 
    /// <param name="symbology">DecodeType to check.</param>
    /// <returns><c>true</c>, if it is postal symbology; otherwise <c>false</c>.</returns>
    public static boolean isPostal(BaseDecodeType symbology)
    {
        return symbology.containsAny(DecodeTypeSupport.postalTypes);
    }
    
    /// 
    ///     Allows to check whether the specified 'DecodeType' is 2D symbology or not.
    /// 
    /// <param name="symbology">DecodeType to check.</param>
    /// <returns><c>true</c>, if it is 2D symbology; otherwise <c>false</c>.</returns>
    public static boolean is2D(BaseDecodeType symbology)
    {
        return symbology.containsAny(DecodeTypeSupport.types2D);
    }
    
    public static SingleDecodeType[] getAllSupportedTypesArray()
    {
        // Returns the DecodeTypeSupport array itself, not a copy, so a caller writing into it
        // changes what getNames, the group checks and both parse methods see.
        return DecodeTypeSupport.allTypes;
    }
    
    /// 
    ///     Set of DecodeTypes for a group scan.
    /// 
    /// <param name="types">DecodeTypes to combine.</param>
    /// <returns>DecodeType to combine some DecodeTypes.</returns>
    public static BaseDecodeType scanSets(BaseDecodeType... types)
    {
        // The varargs array goes straight to the constructor; calling with no arguments passes a
        // zero-length array.
        return new MultyDecodeType(types);
    }
    
    /// 
    ///     Try parse input string and returns <see cref="SingleDecodeType"/> type.
    /// 
    /// <param name="parsingType">String  that represent DecodeType.</param>
    /// <returns>
    ///     <see cref="SingleDecodeType"/> type. 
    ///             Type <see cref="NONE"/> will be returned in case when a user, 
    ///             will try parse string which not contains type or this type is not supported any decode system.
    /// </returns>
    public static SingleDecodeType parse(String parsingType)
    {
        // -1 marks no match, since any real index found by the loop is at least 0.
        int idx = -1;
        String s = StringHelper.trim(parsingType);
        
        // Accepts either the exact type name or its constant-name form; the first match in
        // allTypes wins.
        for (int i = 0; i < DecodeTypeSupport.allTypes.length; i++)
        {
            if (StringHelper.isEqual(DecodeTypeSupport.allTypes[i].getTypeName(), s) || StringHelper.isEqual(
                ConstantNames.toConstantName(DecodeTypeSupport.allTypes[i].getTypeName()), s))
            {
                idx = i;
                break;
            }
        }
        
        // The NONE name is tested after the loop and wins over any allTypes match, so "NONE"
        // (after trimming) always returns the NONE constant.
        if (StringHelper.isEqual(s, NONE.getTypeName()))
        {
            return NONE;
        }
        else if (idx > -1)
        {
            // The entry is returned as stored in allTypes; no new instance is created.
            return DecodeTypeSupport.allTypes[idx];
        }
        else
        {
            // Unrecognised names end here with NONE, so callers test the result against NONE
            // rather than catching an error.
            return NONE;
        }
    }
    
    /**
     * Unlike the one-argument form this throws on null input.
     */
    public static boolean parse(String parsingType, SingleDecodeType[] result)
    {
        // result must have at least one slot; every branch below writes result[0], so the caller
        // always finds either a type or NONE there.
        int idx = -1;
        String s = parsingType.trim();
        
        for (int i = 0; i < DecodeTypeSupport.allTypes.length; i++)
        {
            String name = DecodeTypeSupport.allTypes[i].getTypeName();
            
            // Uses the same constant-name form as the one-argument parse, e.g. "DataMatrix"
            // becomes "DATA_MATRIX".
            String tname = ConstantNames.toConstantName(name);
            
            // String.equals is case-sensitive, so "qr" matches neither a name "QR" nor its
            // constant form; Objects.equals is used for the constant form and accepts a null
            // there.
            if (name.equals(s) || Objects.equals(tname, s))
            {
                idx = i;
                break;
            }
        }
        
        // As in the one-argument form, "NONE" is checked after the loop and returns true with
        // NONE, so a true result alone does not mean a real symbology was found.
        if (s.equals(NONE.getTypeName()))
        {
            result[0] = NONE;
            return true;
        }
        else if (idx > -1)
        {
            result[0] = DecodeTypeSupport.allTypes[idx];
            return true;
        }
        else
        {
            // false is returned only for names that match nothing and are not "NONE"; result[0] is
            // still set to NONE.
            result[0] = NONE;
            return false;
        }
    }
}
