package com.aspose.barcode;

import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.ms.System.IntHelper;
import com.aspose.barcode.internal.ms.System.StringFormatter;

/**  
 Class for generating Australia Post barcodes.
 */
class AustraliaPostBarcode extends BarCodeRenderer {

    /**
     * Returns the class read from the settings in the constructor; encode and buildPayload
     * both switch on it.
     */
    private int getServiceClass() {
        return serviceClass;
    }

    private void setServiceClass(int value) {
        serviceClass = value;
    }

    private String customerId = "12345678";
    private String typeCode = "11";
    private String customerInfo = "";
    private String spacedCodes = "";
    private int serviceClass = 11;
    /**
     * Indexed by a decimal digit, so only '0' to '9' can be looked up. Each digit becomes two bar
     * states, so the 8-digit customer ID gives 16 states.
     */
    private final static String[] pairCodes = {"00", "01", "02", "10", "11", "12", "20", "21", "22", "30"};

    private final static String[] combinationTable;
    private final static int[] weights = {0x30, 0x11, 0x1D, 0x1E, 0x01};
    private final static int[][] galoisTable;

    /**
     Bar state triplets of the customer info characters.
     */
    private final static String AustralianCodeSet = "000001002010011012020021022100101102110111112120121122200201202210211212220221023030031032033103113123130131132133203213223230231232233303313323330331332333222300301302310311312320321322003013";

    static {
        // all 64 triplets of the bar states 0 to 3
        int index = 0;
        // The loop order makes each index equal the base-4 value of its triplet, e.g. 1*16 + 2*4 +
        // 3 = 27 holds "123". toCodewords and computeChecks depend on this.
        combinationTable = new String[64];
        for (int first = 0; first < 4; first++) {
            for (int second = 0; second < 4; second++) {
                for (int third = 0; third < 4; third++) {
                    combinationTable[index] = StringFormatter.concatAll(new String[]{"",
                            IntHelper.format(first),
                            IntHelper.format(second),
                            IntHelper.format(third)});
                    index++;
                }
            }
        }
        // multiplication table of GF(64) built with the polynomial x^6 + x + 1
        galoisTable = new int[64][64];
        // Rows 0 and 1 are multiplication by zero and by one. Every other row is the previous
        // power's row times 2.
        for (int j = 0; j < 64; j++) {
            galoisTable[0][j] = 0;
            galoisTable[1][j] = j;
        }
        // Doubling past 63 is reduced with 0x43. For example, 32 * 2 = 64 = 0x40, and 0x40 ^ 0x43
        // = 3. Because the polynomial is primitive, the 63 powers reach every nonzero row exactly
        // once.
        int previous = 1;
        final int fieldSize = 64;
        final int primitivePolynomial = 0x43;
        for (int power = 1; power < 64; power++) {
            int current = previous * 2;
            if (current >= fieldSize) {
                current ^= primitivePolynomial;
            }
            for (int j = 0; j < 64; j++) {
                galoisTable[current][j] = galoisTable[previous][j] * 2;
                if (galoisTable[current][j] >= fieldSize) {
                    galoisTable[current][j] = galoisTable[current][j] ^ primitivePolynomial;
                }
            }
            previous = current;
        }
    }

    /**
     Initializes new instance of AustraliaPostBarcode class.
     */
    AustraliaPostBarcode(BarCodeBuilder builder) {
        super(builder);
        // Service Class
        setServiceClass(getServiceClassSetting());
    }

    /**
     This method sets Australia Post specific default values for the X dimension.
     */
    void adjustWidth() {
        // The configured width is converted to millimetres only so that it can be range-checked.
        float xDimension = UnitConverter.toMillimeters(getSettings().getGraphicsUnit(), getSettings().getResolution().getDpiX(), getSettings().getxDimension());
        final int millimeter = 6;
        // the X dimension must lie between 0.4 and 0.6 mm, otherwise 0.5 mm is used
        if (xDimension < 0.4f || xDimension > 0.6f) {
            // Adding 0.5 before the int cast rounds to the nearest whole pixel.
            getLayout().setXDimension((int) (UnitConverter.toPixels(millimeter, getSettings().getResolution().getDpiX(), 0.5f) + 0.5));
        } else {
            getLayout().setXDimension((int) (UnitConverter.toPixels(millimeter, getSettings().getResolution().getDpiX(), xDimension) + 0.5));
        }
    }

    /**
     This method sets Australia Post specific default values for the bar height.
     */
    void adjustHeight() {
        // The height uses the vertical resolution, while the width uses the horizontal one.
        float yDimension = UnitConverter.toMillimeters(getSettings().getGraphicsUnit(), getSettings().getResolution().getDpiY(), getSettings().getBarHeight());
        final int millimeter = 6;
        // the bar height must lie between 4.2 and 5.8 mm, otherwise 5 mm is used
        if (yDimension < 4.2f || yDimension > 5.8f) {
            getLayout().setBarHeight((int) (UnitConverter.toPixels(millimeter, getSettings().getResolution().getDpiY(), 5.0f) + 0.5));
        } else {
            getLayout().setBarHeight((int) (UnitConverter.toPixels(millimeter, getSettings().getResolution().getDpiY(), yDimension) + 0.5));
        }
        // offset derived from the ratio 3.15 / 5 of the bar height
        getLayout().setBarOffset(getLayout().getBarHeight() - (int) (getLayout().getBarHeight() * 3.15F / 5.0F + 0.5));
    }

    /**
     Encodes the specified text.
     @param text Text to encode.
     @return encoded data text
     */
    String encode(String text) {
        // Null text gives empty data, and the display text is left unchanged.
        if (text == null) {
            return "";
        }
        //Customer ID
        if (text.length() >= 8) {
            // A valid 8-character prefix replaces the ID. Otherwise the ID from an earlier call,
            // or the initial "12345678", stays.
            String customerId = StringFormatter.substring(text, 0, 8);
            if (BitUtil.isNumeric(customerId)) {
                this.customerId = customerId;
            }

        }

        //Service Class - Header Type Code
        switch (getServiceClass()) {
            case 11:
                typeCode = "11";
                break;
            case 45:
                typeCode = "45";
                break;
            // Customer info starts after the 8-character ID. buildPayload keeps only 16 bar
            // states, which is five characters plus one pad state.
            case 59:
                customerInfo = text.length() > 8 ? StringFormatter.substringFrom(text, 8) : "";
                if (customerInfo.length() > 5) {
                    customerInfo = StringFormatter.substring(customerInfo, 0, 5);
                }
                typeCode = "59";
                break;
            // Ten characters give 30 bar states, which buildPayload pads to 31.
            case 62:
                customerInfo = text.length() > 8 ? StringFormatter.substringFrom(text, 8) : "";
                if (customerInfo.length() > 10) {
                    customerInfo = StringFormatter.substring(customerInfo, 0, 10);
                }
                typeCode = "62";
                break;
            case 87:
                typeCode = "87";
                break;
            case 92:
                typeCode = "92";
                break;
            default:
                break;
        }
        // Stays empty when any bar state outside 0 to 3 aborts the mapping.
        String nTI = "";
        try {
            //Generate barcode number (sequence of bar states)
            String barCode = buildPayload();

            //Map each bar state (0-3) to a symbol ('1','A','D','T') followed by a '0' gap
            TextBuilder sb = new TextBuilder();
            for (int i = 0; i < barCode.length(); i++) {
                if (barCode.charAt(i) == '3') {
                    sb.appendChar('T');
                } else if (barCode.charAt(i) == '2') {
                    sb.appendChar('D');
                } else if (barCode.charAt(i) == '1') {
                    sb.appendChar('A');
                } else if (barCode.charAt(i) == '0') {
                    sb.appendChar('1');
                } else {
                    throw new BarCodeException("Australia Post Encode Error.");
                }
                // Every bar is followed by a '0' gap, so the result is twice as long as the
                // bar-state string.
                sb.appendChar('0');
            }
            nTI = sb.toString();
        } catch (RuntimeException exc) {
            // an invalid bar state leaves the encoded data empty
        }

        //Set CodeText
        setDisplayText(StringFormatter.concatAll(new String[]{typeCode, " ", customerId, " ", customerInfo, spacedCodes}));

        return nTI;
    }

    /// The method builds a sequence of bar states for barcode creation.
    private String buildPayload() {
        // The part before the check values must be a multiple of 3 states, since toCodewords reads
        // triplets. Format code (4) + ID (16) + 1 pad gives 21 states, or 7 codewords. Class 59
        // gives 4 + 16 + 16 = 36, and class 62 gives 4 + 16 + 31 = 51.
        TextBuilder barCode = new TextBuilder();

        //Service Class - Start byte
        barCode.append(serviceBits(getServiceClass()));

        //Customer ID
        barCode.append(mapPairs(customerId));

        //Customer Info for service classes 59 and 62
        if (getServiceClass() == 59) {
            //Customer Info padded to 16 bar states
            String CInfo = toTriplets(customerInfo);
            int length = CInfo.length();
            //Pad any required data with character "3"
            for (int i = 0; i < 16 - length; i++) {
                CInfo = StringFormatter.concat(CInfo, "3");
            }
            // Any states beyond 16 are dropped.
            for (int i = 0; i < 16; i++) {
                barCode.appendChar(CInfo.charAt(i));
            }
        } else if (getServiceClass() == 62) {
            //Customer Info padded to 31 bar states
            String CInfo = toTriplets(customerInfo);
            int length = CInfo.length();
            //Pad any required data with character "3"
            for (int i = 0; i < 31 - length; i++) {
                CInfo = StringFormatter.concat(CInfo, "3");
            }
            for (int i = 0; i < 31; i++) {
                barCode.appendChar(CInfo.charAt(i));
            }
        } else { // other service classes
            // This single pad state brings 20 states up to 21, a multiple of 3.
            barCode.append("3");	//pad	
        }

        //Calc CC from UTI
        int[] cc = computeCheckValues(toCodewords(barCode.toString()));
        //Append the check values to the displayed code text
        spacedCodes = "";
        for (int i = 0; i < cc.length; i++) {
            // Each check value (0 to 63) is added to the display text, preceded by a space.
            spacedCodes = StringFormatter.concat(spacedCodes, StringFormatter.concatAll(new String[]{" ", IntHelper.format(cc[i])}));
        }

        //Payload = UTI + CC
        barCode.append(computeChecks(cc));

        //Add start and stop bars
        return StringFormatter.concatObjects(new Object[]{"13", barCode, "13"});
    }

    /**
     Converts the check values to triplets of bar states.
     */
    private static String computeChecks(int[] cc) {
        // Each check value 0 to 63 becomes the three-state triplet at that index, so four values
        // add 12 states.
        String ret = "";
        for (int i = 0; i < cc.length; i++) {
            ret = StringFormatter.concatAll(new String[]{ret, combinationTable[cc[i]]});
        }
        return ret;
    }

    /**
     Converts a string of bar state triplets to their indexes in the combination table.
     */
    private static IntegerList toCodewords(String UTI) {
        // Each triplet maps to its base-4 index, e.g. "123" gives 27.
        IntegerList cc = new IntegerList();
        for (int i = 0; i < UTI.length(); i += 3) {
            String CI = StringFormatter.substring(UTI, i, 3);
            for (int y = 0; i < 64; y++) {
                if (StringFormatter.areEqual(CI, combinationTable[y])) {
                    cc.addItem(y);
                    break;
                }
            }
        }
        return cc;

    }

    /**
     Computes the four Reed-Solomon check values of the codewords.
     */
    private static int[] computeCheckValues(IntegerList UTI) {
        // GP has 31 slots, so the input can hold at most 27 codewords. The largest payload here
        // (class 62) has 17.
        int Length = UTI.size() + 4;
        int[] GP = new int[31];
        Integer[] ar = new Integer[UTI.size()];
        UTI.copyTo(ar);
        for (int i = 4; i < Length; i++) {
            // Codewords are stored reversed above four zeroed slots, so the first codeword gets
            // the highest degree.
            GP[i] = ar[Length - i - 1];
        }

        // This is long division by the generator from the highest degree down. The remainder left
        // in GP[0..3] is the check value.
        for (int i = ar.length - 1; i >= 0; i--) {
            for (int j = 0; j < 4; j++) {
                GP[i + j] ^= galoisTable[weights[j]][GP[i + 4]];
            }
        }

        int[] res = new int[4];
        for (int i = 0; i < 4; i++) {
            // The remainder is reversed so that the highest-degree coefficient comes first.
            res[i] = GP[3 - i];
        }
        return res;
    }

    /**
     Converts letters, digits, space and '#' to triplets of bar states.
     */
    private static String toTriplets(String value) {
        // Each character selects three states of AustralianCodeSet. For example, 'C' reads from
        // offset 6, 'a' from 78 and '5' from 171.
        String triplets = "";
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            int y = 0;
            // The bounds are the neighbouring characters, so A to Z are included and nothing else.
            if (ch > '@' && ch < '[') {
                y = (ch - 'A') * 3;
            } else if (ch > '`' && ch < '{') {
                y = 26 * 3 + (ch - 'a') * 3;
            } else if (ch > '/' && ch < ':') {
                y = 26 * 3 * 2 + (ch - '0') * 3;
            } else if (ch == ' ') {
                y = AustralianCodeSet.length() - 6;
            } else if (ch == '#') {
                y = AustralianCodeSet.length() - 3;
            } else {
                y = 32;
            }
            triplets = StringFormatter.concat(triplets, StringFormatter.substring(AustralianCodeSet, y, 3));
        }
        return triplets;
    }

    /**
     Returns the bar states of the format code for the service class.
     */
    private static String serviceBits(int st) {
        // Class 11 and any unlisted class get this default.
        String nServiceClass = "0101";
        switch (st) {
            case 45:
                nServiceClass = "1112";
                break;
            case 59:
                nServiceClass = "1230";
                break;
            case 62:
                nServiceClass = "2002";
                break;
            case 87:
                nServiceClass = "2221";
                break;
            case 92:
                nServiceClass = "3002";
                break;
            default:
                break;
        }
        return nServiceClass;
    }

    /**
     Converts each digit to its pair of bar states.
     */
    private static String mapPairs(String text) {
        // Every character must be a digit. For example, "19" gives "01" + "30" = "0130".
        String ret = "";
        for (int i = 0; i < text.length(); i++) {
            ret = StringFormatter.concat(ret, pairCodes[IntHelper.parse(StringFormatter.substring(text, i, 1))]);
        }
        return ret;
    }

}
