/*
 * Encodes input text as a four-state postal bar pattern. The first eight characters, if all
 * digits, become the delivery point id, and the format code read from the builder in the
 * constructor picks the type pattern and how much customer info follows. encode fills the per-call
 * fields. prepareTexts turns them into base-4 bar states, appends four check symbols found by
 * polynomial division over GF(64), and wraps them in start and stop bars. encode then maps each
 * state to a letter. deliveryPointId, customerInfo, formatControl and debugText carry state
 * between these steps and keep their values from one encode call to the next.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Ints;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.text.TextBuffer;

class AustraliaPostEncoder extends BarCodeRenderer {
    /**
     * Despite its name, returns postType, the format code that every switch in this class branches
     * on.
     */
    private int isChecksumInText() {
        return postType;
    }

    private void setPostType(int value) {
        postType = value;
    }

    /**
     * Default id, kept whenever the input is too short or its first eight characters are not all
     * digits; once replaced, a later invalid input keeps the previous id.
     */
    private String deliveryPointId = "12345678";
    private String formatControl = "11";
    private String customerInfo = "";
    /**
     * Holds the decimal check symbols from the last prepareTexts call, each preceded by a space,
     * and is appended to the base text.
     */
    private String debugText = "";
    /**
     * Only 11, 45, 59, 62, 87 and 92 change formatControl; any other code leaves formatControl at
     * its last value and gets type pattern 0101.
     */
    private int postType = 11;

    AustraliaPostEncoder(BarCodeBuilder barCodeBuilder) {
        super(barCodeBuilder);
        // postType is set only here, so each instance encodes one format for its whole life.
        setPostType(getAustraliaPostFormatCode());
    }

    @Override
    void calculateBarWidth() {
        // xDimension is converted to millimetres so it can be checked against the 0.4 to 0.6 mm
        // range below.
        float barWidth = UnitConverter.toMillimeters(this.getBuilder().getGraphicsUnit(), this.getBuilder().getResolution().getDpiX(), this.getBuilder().getxDimension());
        int barWidthHight = 6;
        // Outside that range the width falls back to 0.5 mm; adding 0.5 before the int cast rounds
        // to the nearest whole unit.
        if (barWidth < 0.4f || barWidth > 0.6f) {
            barWidthHight = (int) (UnitConverter.convertUnits(6, this.getBuilder().getResolution().getDpiX(), 0.5f) + 0.5);
        } else {
            barWidthHight = (int) (UnitConverter.convertUnits(6, this.getBuilder().getResolution().getDpiX(), barWidth) + 0.5);
        }

        this.getLayout().setModuleWidth(barWidthHight);
    }

    @Override
    void calculateBarHeight() {
        float barHeight = UnitConverter.toMillimeters(this.getBuilder().getGraphicsUnit(), this.getBuilder().getResolution().getDpiY(), this.getBuilder().getBarHeight());
        int barHeightHight = 6;
        // Heights outside 4.2 to 5.8 mm fall back to 5.0 mm, rounded the same way as the width.
        if (barHeight < 4.2f || barHeight > 5.8f) {
            barHeightHight = (int) (UnitConverter.convertUnits(6, this.getBuilder().getResolution().getDpiY(), 5.0f) + 0.5);
        } else {
            barHeightHight = (int) (UnitConverter.convertUnits(6, this.getBuilder().getResolution().getDpiY(), barHeight) + 0.5);
        }

        // The shortening leaves the short bars at about 3.15/5, or 63 percent, of the full height.
        this.getLayout().setBarHeight(barHeightHight);
        // For example, a bar height of 60 gives a shortening of 60 - (int)(0.5 + 37.8) = 60 - 38 = 22.
        this.getLayout().setBarShortening(this.getLayout().getBarHeight() - (int) (0.5 + this.getLayout().getBarHeight() * 3.15f / 5.0f));
    }

    @Override
    String encode(String inputData) {
        //deal with null
        if (inputData == null) {
            return "";
        }
        //set delivery_point_id
        if (inputData.length() >= 8) {
            String delivery_point_id;
            delivery_point_id = Strings.substring(inputData, 0, 8);
            if (BitUtil.isAllDigits(delivery_point_id))
                deliveryPointId = delivery_point_id;
        }


        // Types 59 and 62 take customer info from the characters after the eighth, cut to 5 and 10
        // characters; since postType is fixed per instance, customerInfo stays empty for the other
        // types.
        switch (this.isChecksumInText()) {
            case 11:
                this.formatControl = "11";
                break;
            case 45:
                this.formatControl = "45";
                break;
            case 59:
                // Example: input "12345678ABCDEFG" gives customerInfo "ABCDE" here.
                this.customerInfo = inputData.length() > 8 ? Strings.substring(inputData, 8) : "";
                if (this.customerInfo.length() > 5) {
                    this.customerInfo = Strings.substring(this.customerInfo, 0, 5);
                }

                this.formatControl = "59";
                break;
            case 62:
                this.customerInfo = inputData.length() > 8 ? Strings.substring(inputData, 8) : "";
                if (this.customerInfo.length() > 10) {
                    this.customerInfo = Strings.substring(this.customerInfo, 0, 10);
                }

                this.formatControl = "62";
                break;
            case 87:
                this.formatControl = "87";
                break;
            case 92:
                this.formatControl = "92";
        }

        // If prepareTexts or the mapping throws a runtime exception, it is caught below and
        // extraText stays empty, while the base text is still set.
        String extraText = "";
        try {
            String barString = this.prepareTexts();
            TextBuffer result = new TextBuffer();
            // Each state becomes a letter followed by '0': 3 gives T, 2 gives D, 1 gives A and 0
            // gives '1', so "13" becomes "A0T0" and the result is twice as long as barString.
            for (int i = 0; i < barString.length(); ++i) {
                if (barString.charAt(i) == '3') {
                    result.append('T');
                } else if (barString.charAt(i) == '2') {
                    result.append('D');
                } else if (barString.charAt(i) == '1') {
                    result.append('A');
                } else {
                    if (barString.charAt(i) != '0') {
                        throw new BarCodeException("Australia Post Encode Error.");
                    }

                    result.append('1');
                }

                result.append('0');
            }
            extraText = result.toString();
        } catch (RuntimeException e) {

        }

        // debugText already starts with a space, so the check values follow customerInfo after a
        // single space.
        this.setBaseText(Strings.concat(new String[]{this.formatControl, " ", this.deliveryPointId, " ", this.customerInfo, this.debugText}));
        return extraText;
    }


    /**
     * For type 11 the data part is 4 type states, 16 id states and one 3, which is 21 states or 7
     * symbols; with 12 check states and 4 framing states the bar string has 37 states.
     */
    private String prepareTexts() {
        TextBuffer result;
        result = new TextBuffer();

        result.append(getTypePattern(this.isChecksumInText()));
        result.append(encodeDeliveryPoint(this.deliveryPointId));
        String customer_info;
        int length;
        if (this.isChecksumInText() == 59) {
            customer_info = encodeCustomerInfo(this.customerInfo);
            length = customer_info.length();
            // Padding with '3' up to 16 states always fits, since five characters give at most 15
            // states; at 5 characters exactly one '3' is added.
            for (int i = 0; i < 16 - length; ++i) {
                customer_info = Strings.concat(customer_info, "3");
            }

            for (int i = 0; i < 16; ++i) {
                result.append(customer_info.charAt(i));
            }
        } else if (this.isChecksumInText() == 62) {
            customer_info = encodeCustomerInfo(this.customerInfo);
            length = customer_info.length();
            // Ten characters give at most 30 states, so padding to 31 adds at least one '3' and
            // the copy loop never runs past the end.
            for (int i = 0; i < 31 - length; ++i) {
                customer_info = Strings.concat(customer_info, "3");
            }

            for (int i = 0; i < 31; ++i) {
                result.append(customer_info.charAt(i));
            }
        } else {
            result.append("3");
        }

        // The data part is 21, 36 or 51 states long, always a multiple of three, so it splits into
        // whole base-4 symbols for the check computation.
        int[] iCheck = computeCheckBits(computeCodeTextSize(result.toString()));
        // Reset so debugText holds only this call's check symbols.
        this.debugText = "";
        for (int i = 0; i < iCheck.length; ++i) {
            this.debugText = Strings.concat(this.debugText, Strings.concat(new String[]{" ", Ints.toString(iCheck[i])}));
        }

        result.append(toBarString(iCheck));
        // The start and stop bars are added after the check symbols, so they take no part in the
        // check computation.
        return Strings.concat(new Object[]{"13", result, "13"});
    }

    /**
     * Turns each value from 0 to 63 into its three base-4 digits; for example 27 gives "123",
     * since 27 = 1*16 + 2*4 + 3.
     */
    private static String toBarString(int[] values) {
        String result = "";

        for (int value : values) {
            result = Strings.concat(new String[]{result, barStrings[value]});
        }

        return result;
    }

    /**
     * Works as the inverse of toBarString: it cuts the string into 3-state chunks and adds each
     * chunk's index in barStrings, so "123" yields 27.
     */
    private static IntegerList computeCodeTextSize(String str) {
        IntegerList reals = new IntegerList();
        int i = 0;
        while (i < str.length()) {
            String subStr = Strings.substring(str, i, 3);
            int n = 0;
            while (i < 64) {
                if (Strings.areEqual(subStr, barStrings[n])) {
                    reals.addItem(n);
                    break;
                }
                ++n;
            }
            i += 3;
        }

        return reals;
    }

    /**
     * Divides the data polynomial by the generator over GF(64) and returns the four remainder
     * coefficients, highest first. Data is stored reversed from slot 4 so the first symbol is the
     * highest power; the 31 slots fit up to 27 data symbols, and this class passes at most 17.
     */
    private static int[] computeCheckBits(IntegerList checkData) {
        int checkDataLen = checkData.size() + 4;
        int[] polyRem = new int[31];
        Integer[] checkIntegers = new Integer[checkData.size()];

        checkData.copyTo(checkIntegers);
        for (int i = 4; i < checkDataLen; ++i) {
            polyRem[i] = checkIntegers[checkDataLen - i - 1];
        }

        // Each step takes the leading coefficient at bitPoz+4 and XORs its products with the four
        // lower generator coefficients into the four slots below it; the leading slot is never
        // read again, so it is not cleared.
        for (int bitPoz = checkIntegers.length - 1; bitPoz >= 0; --bitPoz) {
            for (int genPoz = 0; genPoz < 4; ++genPoz) {
                polyRem[bitPoz + genPoz] ^= gfMultiplyTable[gfGenerators[genPoz]][polyRem[bitPoz + 4]];
            }
        }

        int[] polyRemFinal = new int[4];

        // Reversed so that index 0 holds the highest-order remainder coefficient, which is the
        // first check symbol appended.
        for (int i = 0; i < 4; ++i) {
            polyRemFinal[i] = polyRem[3 - i];
        }

        return polyRemFinal;
    }

    /**
     * Each character picks a 3-state group from table at an offset: A to Z at 3*(c-65), a to z
     * from 78, 0 to 9 from 156, and space and '#' at the last two groups; for example 'C' starts
     * at 6 and '2' at 162. Any other character uses offset 32.
     */
    private static String encodeCustomerInfo(String text) {
        String res = "";
        String table = "000001002010011012020021022100101102110111112120121122200201202210211212220221023030031032033103113123130131132133203213223230231232233303313323330331332333222300301302310311312320321322003013";

        for (int i = 0; i < text.length(); i++) {
            char character = text.charAt(i);
            int code;

            if (character > '@' && character < '[') {
                code = 3 * (character - 65);
            } else if (character > '`' && character < '{') {
                code = 3 * (character - 97) + 78;
            } else if (character > '/' && character < ':') {
                code = 3 * (character - 48) + 156;
            } else if (character == ' ') {
                code = table.length() - 6;
            } else if (character == '#') {
                code = table.length() - 3;
            } else {
                code = 32;
            }

            res = Strings.concat(res, Strings.substring(table, code, 3));
        }

        return res;
    }

    /**
     * Code 11 and any unlisted code keep the default pattern 0101.
     */
    private static String getTypePattern(int postType) {
        String typePattern = "0101";
        switch (postType) {
            case 45:
                typePattern = "1112";
                break;
            case 59:
                typePattern = "1230";
                break;
            case 62:
                typePattern = "2002";
                break;
            case 87:
                typePattern = "2221";
                break;
            case 92:
                typePattern = "3002";
                break;
        }

        return typePattern;
    }

    /**
     * Each digit becomes the two states at digitPairs[digit], so eight digits give 16 states; for
     * example "12" gives "0102". This relies on encode having kept the id all digits.
     */
    private static String encodeDeliveryPoint(String id) {
        String res = "";

        for (int i = 0; i < id.length(); i++) {
            res = Strings.concat(res, digitPairs[Ints.parse(Strings.substring(id, i, 1))]);
        }

        return res;
    }

    private static final String[] digitPairs = new String[]{"00", "01", "02", "10", "11", "12", "20", "21", "22", "30"};

    /**
     * Holds all 64 three-digit base-4 strings in ascending order, so barStrings[16i+4j+k] is the
     * digits i, j, k; toBarString and computeCodeTextSize both use it.
     */
    private static final String[] barStrings;

    static {
        int index = 0;
        barStrings = new String[64];
        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j < 4; ++j) {
                for (int k = 0; k < 4; ++k) {
                    barStrings[index++] = Strings.concat(new String[]{"", Ints.toString(i), Ints.toString(j), Ints.toString(k)});
                }
            }
        }
    }

    /**
     * computeCheckBits reads only indexes 0 to 3; index 4 is the leading term, which the division
     * cancels without reading it.
     */
    private static final int[] gfGenerators = new int[5];

    static {
        gfGenerators[0] = 48;
        gfGenerators[1] = 17;
        gfGenerators[2] = 29;
        gfGenerators[3] = 30;
        gfGenerators[4] = 1;
    }

    private static final int[][] gfMultiplyTable;

    // multiplication table over GF(64) for the Reed-Solomon check symbols
    static {
        // Rows 0 and 1 are filled directly. Each further row, val = currentPoly*2, is the previous
        // row doubled, and any result of 64 or more is XORed with poly to bring it back below 64,
        // so each row reached holds that value times every field element.
        gfMultiplyTable = new int[64][64];
        for (int i = 0; i < 64; i++) {
            AustraliaPostEncoder.gfMultiplyTable[0][i] = 0;
            AustraliaPostEncoder.gfMultiplyTable[1][i] = i;
        }
        int currentPoly = 1;
        int poly = 67;
        int ext_bit = 64;
        for (int j = 1; j < 64; j++) {
            int val = currentPoly * 2;
            if (val >= ext_bit)
                val ^= poly;

            for (int i = 0; i < 64; i++) {
                AustraliaPostEncoder.gfMultiplyTable[val][i] = AustraliaPostEncoder.gfMultiplyTable[currentPoly][i] * 2;
                if (AustraliaPostEncoder.gfMultiplyTable[val][i] >= ext_bit) {
                    AustraliaPostEncoder.gfMultiplyTable[val][i] = AustraliaPostEncoder.gfMultiplyTable[val][i] ^ poly;
                }
            }
            currentPoly = val;
        }
    }
}
