/*
 * Builds the Australia Post 4-state bar sequence from a codetext that holds a two-digit format
 * control code, an eight-digit DPID and optional customer information. encode splits and checks
 * the text, then picks a four-bar FCC header. buildCodetext then appends the N-table DPID bars,
 * the customer bars (encoded according to interpretingType and padded) and four Reed-Solomon check
 * codewords, and wraps them in start and stop markers. Bar values 0–3 are grouped in threes into
 * base-4 codewords, so computeChecks can work over the GF(64) table built once in a static block.
 * The instance fields carry what encode parses into validateData and buildCodetext.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.common.TextUtils;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.symbology2.CustomerInformationSettings;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.math.StringIndexMap;

/**
 * Encoder for the Australia Post 4-state customer barcode.
 */
public class AustraliaPost extends SymbologyBase {

    /**
     * Maps a C-table index to three bar values: 0–25 for 'A'–'Z', 26–51 for 'a'–'z', 52–61 for
     * '0'–'9', 62 for space and 63 for '#', matching the index encodeCTable computes.
     */
    public static final String[] cTable = new String[]{
            "000", "001", "002", "010", "011", "012", "020", "021", "022", "100",
            "101", "102", "110", "111", "112", "120", "121", "122", "200", "201",
            "202", "210", "211", "212", "220", "221", "023", "030", "031", "032",
            "033", "103", "113", "123", "130", "131", "132", "133", "203", "213",
            "223", "230", "231", "232", "233", "303", "313", "323", "330", "331",
            "332", "333", "222", "300", "301", "302", "310", "311", "312", "320",
            "321", "322", "003", "013"};
    /**
     * Two bar values per decimal digit, indexed by the digit itself; for example, 9 gives "30".
     */
    public static final String[] nTable = {"00", "01", "02", "10", "11", "12", "20", "21", "22", "30"};

    /**
     * Filled by the static block below with every three-character string over '0'–'3' in base-4
     * order. The entry at index v is v written as three base-4 digits, e.g. index 27 is "123"
     * (1*16 + 2*4 + 3).
     */
    public static final String[] tripletTable = new String[64];

    static {
        int i = 0;
        for (int i1 = 0; i1 < 4; i1++) {
            for (int i2 = 0; i2 < 4; i2++) {
                for (int i3 = 0; i3 < 4; i3++) {
                    tripletTable[i] = StringExtensions.concat(new String[]{"", Int32Helper.toText(i1), Int32Helper.toText(i2), Int32Helper.toText(i3)});
                    i++;
                }
            }
        }
    }

    /**
     * Two bars at each end, added by buildCodetext after the checks are computed, so they take no
     * part in the Reed-Solomon calculation.
     */
    public static final String startMarker = "13";
    public static final String stopMarker = "13";
    public static String errorMessage = "Invalid codetext was specified.";

    //returns triplet from list of codewords
    public static String codewordsToText(int[] codewords) {
        // Each codeword must be in 0..63 to index tripletTable; for example, {27, 0} yields
        // "123000".
        String text = "";
        for (int i = 0; i < codewords.length; i++) {
            text = StringExtensions.concat(new String[]{text, tripletTable[codewords[i]]});
        }
        return text;
    }

    public static IntList textToCodewords(String text) {
        IntList codewords = new IntList();
        // data to codewords
        for (int i = 0; i < text.length(); i += 3) {
            // Reads three bar values at a time; buildCodetext passes lines of 21, 36 or 51 bars,
            // always a multiple of three.
            String triplet = StringExtensions.substring(text, i, 3);
            // Linear search turns the triplet back into its base-4 value; a triplet holding any
            // character outside '0'–'3' matches nothing and adds no codeword.
            for (int j = 0; j < tripletTable.length; j++) {
                if (StringExtensions.isEqual(triplet, tripletTable[j])) {
                    codewords.addItem(j);
                    break;
                }
            }
        }
        return codewords;
    }

    /**
     * Coefficients of the monic degree-4 generator over GF(64), lowest degree first; the final 1
     * is the leading term, which the division loop does not use.
     */
    public static final int[] generatorPoly = {0x30, 0x11, 0x1d, 0x1e, 0x01};

    //generates checksum by using reed-sollomon algotithm
    public static int[] computeChecks(IntList codewords) {
        // Working polynomial: indexes 0–3 receive the remainder and index 4 upward the data, so at
        // most 27 data codewords fit; buildCodetext supplies 7, 12 or 17.
        int[] codes = new int[31];

        Integer[] codwrds = new Integer[codewords.size()];
        codewords.toArray(codwrds);

        int dataLength = codwrds.length;
        int totalLength = dataLength + 4;
        // Puts the first data codeword at the highest index, making it the highest-degree
        // coefficient; with 3 codewords, codes[6] is the first, codes[5] the second and codes[4]
        // the third.
        for (int i = 4; i < totalLength; i++) {
            codes[i] = codwrds[totalLength - i - 1];
        }

        // Long division by the generator from the top term down. The coefficient at i+4 is
        // multiplied by each lower generator coefficient and XORed (field addition) into the four
        // positions below it. The leading term is not cleared because that position is not read
        // again.
        for (int i = dataLength - 1; i >= 0; i--) {
            for (int j = 0; j < 4; j++) {
                codes[i + j] = codes[i + j] ^ gfMulTable[generatorPoly[j]][codes[i + 4]];
            }
        }

        // The remainder in codes[0..3] is returned highest degree first, so cs[0] comes from
        // codes[3].
        int[] cs = new int[4];
        for (int i = 0; i < cs.length; i++) {
            cs[i] = codes[3 - i];
        }
        return cs;
    }

    // matrix for fast multpilicationGF
    public static final int[][] gfMulTable = new int[64][64];

    static {
        // calculates GF multiplication table
        for (int i = 0; i < gfMulTable[0].length; i++) {
            // Row 0 is all zeros and row 1 the identity, since multiplying by 0 or 1 gives 0 or
            // the other operand.
            gfMulTable[0][i] = 0;
            gfMulTable[1][i] = i;
        }

        // j steps through successive powers of 2 in the field, and each new row is the previous
        // power's row doubled. Anything reaching 64 is reduced by XOR with 67 (binary 1000011),
        // e.g. 2*40=80 becomes 80^67=19. As a result, gfMulTable[a][b] is the field product of a
        // and b.
        int j = 1;
        for (int i = 1; i < gfMulTable.length; i++) {
            int nextIndexOfF2 = j * 2;
            if (nextIndexOfF2 >= 64) {
                nextIndexOfF2 = nextIndexOfF2 ^ 67;
            }
            for (int k = 0; k < gfMulTable[0].length; k++) {
                gfMulTable[nextIndexOfF2][k] = 2 * gfMulTable[j][k];
                if (gfMulTable[nextIndexOfF2][k] >= 64) {
                    gfMulTable[nextIndexOfF2][k] = gfMulTable[nextIndexOfF2][k] ^ 67;
                }
            }
            j = nextIndexOfF2;
        }
    }


    /**
     * Four-bar format control headers that buildCodetext writes first; encode chooses one from the
     * two-digit code through fccTable.
     */
    public static final String fcc0101 = "0101";
    public static final String fcc1112 = "1112";
    public static final String fcc2221 = "2221";
    public static final String fcc3002 = "3002";
    public static final String fcc1230 = "1230";
    public static final String fcc2002 = "2002";

    /**
     * The position in this list selects the header in encode's switch: 11→0101, 45→1112, 59→1230,
     * 62→2002, 87→2221, 92→3002.
     */
    public static final StringIndexMap fccTable = new StringIndexMap(
            new String[]{
                    "11",
                    "45",
                    "59",
                    "62",
                    "87",
                    "92",
            }
    );

    //next eight symbols
    public String dpid;
    /**
     * fcc holds the two raw digits and currentFcc the four-bar header chosen from them; both are
     * set by encode before validateData and buildCodetext read them.
     */
    public String fcc;
    public String customerInfo;
    public String currentFcc;
    /**
     * Chooses how customerInfo becomes bars (C table, N table or raw bar values) and which length
     * and character limits validateData applies.
     */
    public CustomerInformationInterpretingType interpretingType;

    /**
     * Initializes a new instance of the <see cref="AustraliaPost"/> class.
     *
     * @param settings Encoder settings.
     */
    public AustraliaPost(CustomerInformationSettings settings) {
        super(settings);
        // Defaults that stay in effect only until encode overwrites them.
        dpid = "12345678";
        fcc = "";
        customerInfo = "";
        currentFcc = fcc0101;
        interpretingType = CustomerInformationInterpretingType.OTHER;
        this.interpretingType = settings.getInterpretingType();
    }

    /**
     * Translates the text to the barbodes.
     *
     * @param text Codetext.
     * @return Barcode.
     */
    @Override
    public String encode(String text) {
        // Ten characters is the minimum: two FCC digits plus eight DPID digits.
        if (text == null || text.length() < 10) {
            throw new InvalidCodeException("CodeText's length must be greater than or equal 10.");
        }

        fcc = StringExtensions.substring(text, 0, 2);
        // Because the length is at least 10, text.length()-2 is at least 8, so this takes exactly
        // eight characters starting at index 2.
        dpid = StringExtensions.substring(text, 2, MathUtil.min(8, text.length() - 2));
        if (text.length() > 10) {
            // Everything after the first ten characters is customer information; for example,
            // "5912345678AB" gives fcc "59", dpid "12345678" and customerInfo "AB".
            customerInfo = StringExtensions.substring(text, 10);
        } else {
            customerInfo = "";
        }

        // validate format control code (fcc)
        this.validateFcc(fcc);

        // Maps the code's position in fccTable to its header; "59" is position 2 and gives 1230,
        // which reserves 16 customer bars.
        switch (fccTable.indexOf(fcc)) {
            case 0:
                currentFcc = fcc0101;
                break;
            case 1:
                currentFcc = fcc1112;
                break;
            case 2:
                currentFcc = fcc1230;
                break;
            case 3:
                currentFcc = fcc2002;
                break;
            case 4:
                currentFcc = fcc2221;
                break;
            case 5:
                currentFcc = fcc3002;
                break;
            default:
                throw new InvalidCodeException(errorMessage);
        }

        // validate input data
        this.validateData(dpid, customerInfo, currentFcc);

        //encode sequential code
        String seq = "";
        try {
            // Each bar value 0–3 becomes one character followed by '0', so the result has two
            // characters per bar; for example, bars "13" produce "A0T0".
            String line = buildCodetext();
            TextBuilder sb = new TextBuilder();
            for (int i = 0; i < line.length(); i++) {
                if (line.charAt(i) == '3') {
                    sb.append('T');
                } else if (line.charAt(i) == '2') {
                    sb.append('D');
                } else if (line.charAt(i) == '1') {
                    sb.append('A');
                } else if (line.charAt(i) == '0') {
                    sb.append('1');
                } else {
                    throw new BarCodeException("Australia Post Encode Error.");
                }
                sb.append('0');
            }
            seq = sb.toString();
        } catch (RuntimeException ex) {
        }

        // The encoded text records the input digits as given, not the bar string.
        this.setEncodedText(StringExtensions.concat(new String[]{fcc, dpid, customerInfo}));

        return seq;
    }

    // validate 2 symbols in codetext
    public final void validateFcc(String fcc) {
        String[] fccList = {
                "11",
                "45",
                "59",
                "62",
                "87",
                "92",
        };
        // Only exact matches of these six codes pass; any other value, including one of the wrong
        // length, throws.
        for (int i = 0; i < fccList.length; i++) {
            if (StringExtensions.isEqual(fccList[i], fcc)) {
                return;
            }
        }
        throw new InvalidCodeException("Unknown Format Control Code (first two digits in code text). Valid values are: 11, 45, 59, 62, 87, 92.");
    }

    //this method implements bold validations from specification
    public final void validateData(String dpid, String customerInfo, String currentFcc) {
        //DPID must be 8 digits
        if (dpid.length() != 8) {
            throw new InvalidCodeException(errorMessage);
        }

        // these FCCs carry no customer information
        if (fcc0101.equals(this.currentFcc) || fcc1112.equals(this.currentFcc) || fcc2221.equals(this.currentFcc) || fcc3002.equals(this.currentFcc)) {
            // Headers 0101, 1112, 2221 and 3002 reserve no customer bars, so any customer text is
            // rejected; for example, "1112345678X" fails here.
            if (!"".equals(customerInfo)) {
                throw new InvalidCodeException("The input string is too long. Maximum data size is 10 numeric characters for current FCC.");
            }
        }

        if (fcc1230.equals(currentFcc)) {
            // These limits keep the encoded customer bars within the 16 slots buildCodetext
            // reserves for 1230: 5 C-table characters use 15 bars, 8 digits use 16, and 16 raw
            // values use 16.
            if (this.interpretingType == CustomerInformationInterpretingType.C_TABLE && customerInfo.length() > 5) {
                throw new InvalidCodeException(StringExtensions.format("The input string is too long. Maximum data size is {0} characters for current FCC and CustomerInformationInterpretingType.", new Object[]{NumberUtil.box(15)}));
            }

            if (this.interpretingType == CustomerInformationInterpretingType.N_TABLE && customerInfo.length() > 8) {
                throw new InvalidCodeException(StringExtensions.format("The input string is too long. Maximum data size is {0} characters for current FCC and CustomerInformationInterpretingType.", new Object[]{NumberUtil.box(18)}));
            }

            if (this.interpretingType == CustomerInformationInterpretingType.OTHER && customerInfo.length() > 16) {
                throw new InvalidCodeException(StringExtensions.format("The input string is too long. Maximum data size is {0} characters for current FCC and CustomerInformationInterpretingType.", new Object[]{NumberUtil.box(26)}));
            }
        }

        if (fcc2002.equals(currentFcc)) {
            // Same rule for the 31 slots of 2002: 10 C-table characters give 30 bars, 15 digits
            // give 30, and raw values may number up to 31.
            if (this.interpretingType == CustomerInformationInterpretingType.C_TABLE && customerInfo.length() > 10) {
                throw new InvalidCodeException(StringExtensions.format("The input string is too long. Maximum data size is {0} characters for current FCC and CustomerInformationInterpretingType.", new Object[]{NumberUtil.box(20)}));
            }

            if (this.interpretingType == CustomerInformationInterpretingType.N_TABLE && customerInfo.length() > 15) {
                throw new InvalidCodeException(StringExtensions.format("The input string is too long. Maximum data size is {0} characters for current FCC and CustomerInformationInterpretingType.", new Object[]{NumberUtil.box(25)}));
            }

            if (this.interpretingType == CustomerInformationInterpretingType.OTHER && customerInfo.length() > 31) {
                throw new InvalidCodeException(StringExtensions.format("The input string is too long. Maximum data size is {0} characters for current FCC and CustomerInformationInterpretingType.", new Object[]{NumberUtil.box(41)}));
            }
        }

        //Check that DPID is all Digits
        if (!TextUtils.isDigits(dpid)) {
            throw new InvalidCodeException(StringExtensions.concat(new String[]{errorMessage, " Soring Code Field (DPID) allows 8 digits only."}));
        }

        // Character checks run after the length checks, and their accepted sets match what the
        // encoders below can map: letters, digits, space and '#' for the C table, digits for the N
        // table, and '0'–'3' for raw values.
        for (int i = 0; i < customerInfo.length(); i++) {
            //check if letters are allowed if CTABLE
            if (this.interpretingType == CustomerInformationInterpretingType.C_TABLE && !(TextUtils.isAsciiLetter(customerInfo.charAt(i)) || TextUtils.isDigit(customerInfo.charAt(i)) || customerInfo.charAt(i) == ' ' || customerInfo.charAt(i) == '#')) {
                throw new InvalidCodeException(StringExtensions.concat(new String[]{errorMessage, " Customer Information Field allows A..Z, a..z, 1..9, space and # sign only for current CustomerInformationInterpretingType."}));
            }
            //check if digits are allowed if NTABLE
            if (this.interpretingType == CustomerInformationInterpretingType.N_TABLE && !CharHelper.isDigit(customerInfo.charAt(i))) {
                throw new InvalidCodeException(StringExtensions.concat(new String[]{errorMessage, " Customer Information Field allows digits only for current CustomerInformationInterpretingType."}));
            }
            if (this.interpretingType == CustomerInformationInterpretingType.OTHER && (customerInfo.charAt(i) != '0' && customerInfo.charAt(i) != '1' && customerInfo.charAt(i) != '2' && customerInfo.charAt(i) != '3')) {
                throw new InvalidCodeException(StringExtensions.concat(new String[]{errorMessage, " Customer Information Field allows 0, 1, 2, 3 symbols only for current CustomerInformationInterpretingType."}));
            }
        }
    }

    //formats codetext
    public final String buildCodetext() {
        // Bar order is header (4), DPID (16), customer field, then checks (12). Before the checks
        // the line is 21, 36 or 51 bars, a multiple of three as textToCodewords needs.
        TextBuilder builder = new TextBuilder();
        //fcc
        builder.append(currentFcc);
        //dpid
        builder.append(encodeNTable(dpid));

        //make customer info 16 symbols with padding, if fcc = 1230
        if (fcc1230.equals(currentFcc)) {
            String ci = this.encodeByType(customerInfo);
            int padding = ci.length();
            for (int i = 0; i < 16 - padding; i++) {
                // Short customer fields are filled with bar value 3 up to 16; for example, a
                // 5-letter C-table field gives 15 bars plus one filler.
                ci = StringExtensions.concat(ci, "3");
            }
            // Copies exactly 16 bars; validateData keeps ci from exceeding that.
            for (int i = 0; i < 16; i++) {
                builder.append(ci.charAt(i));
            }
        } else if (fcc2002.equals(currentFcc)) {
            //make customer info 31 symbols with padding, if fcc = 2002
            String ci = this.encodeByType(customerInfo);
            int padding = ci.length();
            for (int i = 0; i < 31 - padding; i++) {
                ci = StringExtensions.concat(ci, "3");
            }
            for (int i = 0; i < 31; i++) {
                // Same copy for 31 bars; for example, 10 C-table characters give 30 bars plus one
                // filler 3.
                builder.append(ci.charAt(i));
            }
        } else {
            // With no customer field, a single filler bar brings the data to 21 bars, seven whole
            // codewords.
            builder.append("3");
        }

        String line = builder.toString();
        //add checksum
        IntList codes = textToCodewords(line);
        int[] checks = computeChecks(codes);

        // Four check codewords become twelve bar values appended after the data.
        builder.append(codewordsToText(checks));

        //add start and stop markers
        line = StringExtensions.concat(new Object[]{startMarker, builder, stopMarker});

        // The markers add two bars at each end, for totals of 37, 52 or 67 bars.
        return line;
    }

    /**
     * OTHER passes the text through unchanged, since validateData limits it to the bar values
     * '0'–'3'.
     */
    public final String encodeByType(String customerInformation) {
        //check if CustomerInformationInterpretingType is CTABLE
        if (this.interpretingType == CustomerInformationInterpretingType.C_TABLE) {
            return encodeCTable(customerInformation);
        }

        //check if NTABLE
        if (this.interpretingType == CustomerInformationInterpretingType.N_TABLE) {
            return encodeNTable(customerInformation);
        }

        //return the customer information as is
        return customerInformation;
    }

    //Encoding function of the the N table. Returns a string of codewords
    public static String encodeNTable(String text) {
        String barCodetext = "";
        for (int i = 0; i < text.length(); i++) {
            // Expects digits only, as validateData enforces; each digit selects its pair from
            // nTable, so "12" gives "0102".
            barCodetext = StringExtensions.concat(barCodetext, nTable[Int32Helper.parse(StringExtensions.substring(text, i, 1))]);
        }
        return barCodetext;
    }

    //Encoding function of the the C table. Returns a string of codewords
    public static String encodeCTable(String text) {
        String barCodetext = "";
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int index;
            // Index ranges follow cTable's layout: 'A'(65)-65 gives 0, 'a'(97)-71 gives 26, and
            // '0'(48)+4 gives 52, so '0' selects cTable[52], "222".
            if (c > 64 && c < 91) {
                index = c - 65;
            } else if (c > 96 && c < 123) {
                index = c - 71;
            } else if (c > 47 && c < 58) {
                index = c - -4;
            } else if (c == 32) {
                index = cTable.length - 2;
            } else if (c == '#') {
                index = cTable.length - 1;
            } else {
                // Any other character falls back to index 32, entry "113"; validateData rejects
                // such characters before encoding.
                index = 32;
            }
            barCodetext = StringExtensions.concat(barCodetext, cTable[index]);
        }
        return barCodetext;
    }
}
