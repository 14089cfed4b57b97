/*
 * Turns a 65-symbol string over the letters T, A, D and F into a digit string by undoing a layout
 * that spreads bits over ten 13-bit codewords. The static block fills two tables with every 13-bit
 * value that has five or two set bits, each grouped with its bit-reversed partner, and lookupIndex
 * maps a codeword to its position in them. decodeBits splits each symbol into two bits and gathers
 * them into ten codewords through codeTable. It then turns the codeword positions into one big
 * number and reformats that number as digits. decodeData adds the length check and the reversed
 * reading; isValidLength only tests a length, and decode and isValid forward to these two.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.ArrayHelper;
import com.aspose.barcode.internal.ms.System.ConvertHelper;
import com.aspose.barcode.internal.ms.System.IntHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.text.TextBuffer;

class CodabarTextDecoder {
    /**
     * Holds all 78 thirteen-bit values with exactly two set bits, since C(13,2) is 78; lookupIndex
     * offsets positions here by 1287.
     */
    private static final int[] pairCodes = new int[78];
    /**
     * Holds all 1287 thirteen-bit values with exactly five set bits, since C(13,5) is 1287;
     * lookupIndex returns positions here as they are.
     */
    private static final int[] quintetCodes = new int[1287];
    /**
     * Read in groups of five. For group i, entries i*5+1 and i*5+2 give a row letter A-J and a
     * column 0-12 for symbol i's D-bit, and entries i*5+3 and i*5+4 give the cell for its A-bit.
     * Entry i*5 is not read. The 65 groups name 130 cells, as many as the 10 by 13 grid holds.
     */
    private static final String[] codeTable = {"1",
        "H",
        "2",
        "E",
        "3",
        "2",
        "B",
        "10",
        "A",
        "0",
        "3",
        "J",
        "12",
        "C",
        "8",
        "4",
        "F",
        "5",
        "G",
        "11",
        "5",
        "I",
        "9",
        "D",
        "1",
        "6",
        "A",
        "1",
        "F",
        "12",
        "7",
        "C",
        "5",
        "B",
        "8",
        "8",
        "E",
        "4",
        "J",
        "11",
        "9",
        "G",
        "3",
        "I",
        "10",
        "10",
        "D",
        "9",
        "H",
        "6",
        "11",
        "F",
        "11",
        "B",
        "4",
        "12",
        "I",
        "5",
        "C",
        "12",
        "13",
        "J",
        "10",
        "A",
        "2",
        "14",
        "H",
        "1",
        "G",
        "7",
        "15",
        "D",
        "6",
        "E",
        "9",
        "16",
        "A",
        "3",
        "I",
        "6",
        "17",
        "G",
        "4",
        "C",
        "7",
        "18",
        "B",
        "1",
        "J",
        "9",
        "19",
        "H",
        "10",
        "F",
        "2",
        "20",
        "E",
        "0",
        "D",
        "8",
        "21",
        "G",
        "2",
        "A",
        "4",
        "22",
        "I",
        "11",
        "B",
        "0",
        "23",
        "J",
        "8",
        "D",
        "12",
        "24",
        "C",
        "6",
        "H",
        "7",
        "25",
        "F",
        "1",
        "E",
        "10",
        "26",
        "B",
        "12",
        "G",
        "9",
        "27",
        "H",
        "3",
        "I",
        "0",
        "28",
        "F",
        "8",
        "J",
        "7",
        "29",
        "E",
        "6",
        "C",
        "10",
        "30",
        "D",
        "4",
        "A",
        "5",
        "31",
        "I",
        "4",
        "F",
        "7",
        "32",
        "H",
        "11",
        "B",
        "9",
        "33",
        "G",
        "0",
        "J",
        "6",
        "34",
        "A",
        "6",
        "E",
        "8",
        "35",
        "C",
        "1",
        "D",
        "2",
        "36",
        "F",
        "9",
        "I",
        "12",
        "37",
        "E",
        "11",
        "G",
        "1",
        "38",
        "J",
        "5",
        "H",
        "4",
        "39",
        "D",
        "3",
        "B",
        "2",
        "40",
        "A",
        "7",
        "C",
        "0",
        "41",
        "B",
        "3",
        "E",
        "1",
        "42",
        "G",
        "10",
        "D",
        "5",
        "43",
        "I",
        "7",
        "J",
        "4",
        "44",
        "C",
        "11",
        "F",
        "6",
        "45",
        "A",
        "8",
        "H",
        "12",
        "46",
        "E",
        "2",
        "I",
        "1",
        "47",
        "F",
        "10",
        "D",
        "0",
        "48",
        "J",
        "3",
        "A",
        "9",
        "49",
        "G",
        "5",
        "C",
        "4",
        "50",
        "H",
        "8",
        "B",
        "7",
        "51",
        "F",
        "0",
        "E",
        "5",
        "52",
        "C",
        "3",
        "A",
        "10",
        "53",
        "G",
        "12",
        "J",
        "2",
        "54",
        "D",
        "11",
        "B",
        "6",
        "55",
        "I",
        "8",
        "H",
        "9",
        "56",
        "F",
        "4",
        "A",
        "11",
        "57",
        "B",
        "5",
        "C",
        "2",
        "58",
        "J",
        "1",
        "E",
        "12",
        "59",
        "I",
        "3",
        "G",
        "6",
        "60",
        "H",
        "0",
        "D",
        "7",
        "61",
        "E",
        "7",
        "H",
        "5",
        "62",
        "A",
        "12",
        "B",
        "11",
        "63",
        "C",
        "9",
        "J",
        "0",
        "64",
        "G",
        "8",
        "F",
        "3",
        "65",
        "D",
        "10",
        "I",
        "2"
    };

    static {
        // The table sizes equal the combination counts, which lets fillCombinations fill each
        // table from both ends until they meet.
        fillCombinations(quintetCodes, 5, 1287);
        fillCombinations(pairCodes, 2, 78);
    }

    /**
     * Walks all 8192 thirteen-bit values and keeps those with bc set bits whose mirror is not
     * smaller, so each mirror pair is stored once. A non-palindrome goes to the front as code then
     * mirror; a palindrome goes to the back, filling downward. With bc 2, code 3 (bits 0 and 1)
     * has mirror 6144 (bits 11 and 12) and takes two front slots, while 4097 (bits 0 and 12) is
     * its own mirror and goes last. Returns true when both ends meet exactly.
     */
    private static boolean fillCombinations(int[] leftPointer, int bc, int len) {
        int left = 0;
        int right = len - 1;

        for (int code = 0; code < 8192; code++) {
            int count = 0;
            for (int i = 0; i < 13; i++) {
                if ((code & (1 << i)) != 0) {
                    count++;
                }
            }

            if (count != bc) {
                continue;
            }

            // Bits 13-15 of code are zero, and after the 16-bit reversal they sit in bits 0-2, so
            // shifting right by 3 leaves the 13-bit mirror.
            int mirror = reverseBits16(code) >> 3;
            boolean isPalindrome = code == mirror;

            if (mirror >= code) {
                if (isPalindrome) {
                    leftPointer[right--] = code;
                } else {
                    leftPointer[left++] = code;
                    leftPointer[left++] = mirror;
                }
            }
        }

        return left == right + 1;
    }

    /**
     * Bit i of the low 16 bits of value becomes bit 15-i; higher bits are ignored.
     */
    private static int reverseBits16(int value) {
        int result = 0;

        for (int i = 0; i < 16; i++) {
            result <<= 1;
            result |= value & 1;
            value >>= 1;
        }

        return result;
    }

    static String decodeData(String originInput, boolean reversed) {
        // Only a 65-symbol input is decoded; any other length, including empty, returns null.
        if (originInput.length() != 65) {
            return null;
        }

        String temp = originInput;

        // Reading from the other end reverses the order and swaps A with D, because A and D set
        // different bits of a symbol in decodeBits; T and F set neither or both and stay as they
        // are.
        if (reversed) {
            // Build reversed and replace complementary AD/DA sequences:
            TextBuffer reversedData = new TextBuffer(temp.length());

            for (int j = temp.length() - 1; j >= 0; j--) {
                if (temp.charAt(j) == 'D') {
                    reversedData.append('A');
                } else if (temp.charAt(j) == 'A') {
                    reversedData.append('D');
                } else {
                    reversedData.append(temp.charAt(j));
                }
            }

            temp = reversedData.toString();
        }

        // When decodeBits throws, temp still holds the 65 symbols, already reversed and swapped if
        // reversed was set.
        try {
            temp = decodeBits(temp);
        } catch (RuntimeException ex) {
            // Decoding failed; the undecoded value is returned.
        }

        return temp;
    }

    /**
     * Accepts only lengths 20, 25, 29 and 31, and null gives false; this is separate from
     * decodeData, which needs exactly 65 symbols.
     */
    static boolean isValidLength(String _input) {
        if (_input != null && (_input.length() == 20 || _input.length() == 25 || _input.length() == 29
                || _input.length() == 31)) {
            return true;
        }

        return false;
    }

    private static String decodeBits(String _input) {
        // complementalT gets the A-bit, set by A or F, and iComplementalT the D-bit, set by D or
        // F; T sets neither, and any other character ends decoding with an exception.
        int[] complementalT = new int[65];
        int[] iComplementalT = new int[65];

        for (int i = 0; i < 65; i++) {
            switch (_input.charAt(i)) {
                case 'T':
                    complementalT[i] = 0;
                    iComplementalT[i] = 0;
                    break;

                case 'A':
                    complementalT[i] = 1;
                    iComplementalT[i] = 0;
                    break;

                case 'D':
                    complementalT[i] = 0;
                    iComplementalT[i] = 1;
                    break;

                case 'F':
                    complementalT[i] = 1;
                    iComplementalT[i] = 1;
                    break;

                default:
                    throw new RecognitionEngineException();
            }
        }

        // Row i of comps holds the four codeTable entries that place symbol i's two bits in the
        // grid.
        String[][] comps = new String[65][];
        for (int i = 0; i < ArrayHelper.wrap(comps, 1, true).getLength(); i++) {
            comps[i] = new String[]{codeTable[i * 5 + 1], codeTable[i * 5 + 2], codeTable[i * 5 + 3],
                codeTable[i * 5 + 4]};
        }

        // index is a 10 by 13 grid of bit references: i+1 points at symbol i's A-bit, -(i+1) at
        // its D-bit.
        int[][] index = new int[10][];

        for (int i = 0; i < 10; i++) {
            index[i] = new int[13];
        }

        for (int i = 0; i < ArrayHelper.wrap(comps, 1, true).getLength(); i++) {
            String[] c = comps[i];
            // Letters A to J map to rows 0 to 9 and the number picks the column, so an entry
            // "C","12" lands in row 2, column 12.
            int cLeft = c[0].charAt(0) - 'A';
            int iLeft = IntHelper.parse((c[1]));
            index[cLeft][iLeft] = -(i + 1);

            int cRight = c[2].charAt(0) - 'A';
            int iRight = IntHelper.parse((c[3]));
            index[cRight][iRight] = i + 1;
        }

        String[] binlps = new String[10];
        String[] binrps = new String[10];

        int[] rlp = new int[10];
        int[] rrp = new int[10];

        int[] lp = new int[10];
        int[] rp = new int[10];

        // Each grid row becomes two 13-bit codewords, binlps with the bits as stored and binrps
        // with their inverses. Each new bit goes in front, so column 12 becomes the most
        // significant bit.
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < index[i].length; j++) {
                int n = index[i][j];

                if (n > 0) {
                    binlps[i] = StringHelper.concatAll(new String[]{IntHelper.format(complementalT[n - 1]), binlps[i]});
                    binrps[i] = StringHelper.concatAll(new String[]{IntHelper.format((~complementalT[n - 1]) & 1), binrps[i]});
                } else {
                    binlps[i] = StringHelper.concatAll(new String[]{IntHelper.format(iComplementalT[-n - 1]), binlps[i]});
                    binrps[i] = StringHelper.concatAll(new String[]{IntHelper.format((~iComplementalT[-n - 1]) & 1), binrps[i]});
                }
            }

            rlp[i] = ConvertHelper.parseInt(binlps[i], 2);
            rrp[i] = ConvertHelper.parseInt(binrps[i], 2);
            // lookupIndex yields 0-1286 for a five-bit code, 1287-1364 for a two-bit code, or -1.
            // Inverting a codeword with five or two set bits gives eight or eleven, which neither
            // table holds, so a codeword with 8 or 11 set bits is found only through its inverse.
            lp[i] = lookupIndex(rlp[i]);
            rp[i] = lookupIndex(rrp[i]);
        }

        String binPred = "";
        int[] index2 = new int[10];
        for (int i = 0; i < lp.length; i++) {
            // Each row must be found either as stored or inverted, never both and never neither.
            // binPred records which with a 0 or a 1, and row 9 ends up leftmost because each bit
            // is put in front.
            if (lp[i] == -1 && rp[i] == -1) {
                throw new RecognitionEngineException();
            }
            if (lp[i] > -1 && rp[i] > -1) {
                throw new RecognitionEngineException();
            }
            if (lp[i] > -1) {
                index2[i] = lp[i];
                binPred = StringHelper.concatAll(new String[]{"0", binPred});
            } else {
                index2[i] = rp[i];
                binPred = StringHelper.concatAll(new String[]{"1", binPred});
            }
        }

        // A first-row position of 659 or more is reduced by 659 and puts one more 1 in front of
        // binPred.
        if (index2[0] >= 659) {
            binPred = StringHelper.concatAll(new String[]{"1", binPred});
            index2[0] -= 659;
        }

        // An even last-row position is halved before it enters the number.
        if (index2[9] % 2 == 0) {
            StringHelper.concatAll(new String[]{"0", binPred});
            index2[9] /= 2;
        }

        // The ten positions form a mixed-radix number: eight digits in base 1365, which is 1287
        // plus 78, then one in base 636, with the last added as is. With index2[7] = 1 and all
        // others 0, the loop ends at 1365, which times 636 gives 868140.
        BigNumber bigInt = BigNumber.parse("0");
        for (int i = 0; i < 8; i++) {
            bigInt = BigNumber.multiply(BigNumber.add(bigInt, BigNumber.fromInt(index2[i])), BigNumber.fromInt(1365));
        }

        bigInt = BigNumber.add(BigNumber.multiply(BigNumber.add(bigInt, BigNumber.fromInt(index2[8])), BigNumber.fromInt(636)), BigNumber.fromInt(index2[9]));

        // The decimal form is padded to at least 19 digits; its last 18 digits are kept as they
        // are, and the leading part is split further.
        String sPredData = bigInt.toStringRadix(10L);
        while (sPredData.length() < 19)
            sPredData = StringHelper.concatAll(new String[]{"0", sPredData});
        String sSubPredData = StringHelper.substring(sPredData, sPredData.length() - 18, 18);

        // The leading part gives one digit mod 5 and then one mod 10, each put in front of the 18
        // digits, and the quotient left over picks the tail. With 123 as the leading part, 123 mod
        // 5 is 3, 24 mod 10 is 4 and 2 remains, so the text starts with "43".
        bigInt = BigNumber.parse(StringHelper.substring(sPredData, 0, sPredData.length() - 18));
        sPredData = (BigNumber.remainder(bigInt, BigNumber.fromInt(5)) + sSubPredData);
        bigInt = BigNumber.divide(bigInt, BigNumber.fromInt(5));
        sPredData = (BigNumber.remainder(bigInt, BigNumber.fromInt(10)) + sPredData);
        bigInt = BigNumber.divide(bigInt, BigNumber.fromInt(10));
        long ull = 101000100000L;
        long ul1 = 1000100000L;
        long ul2 = 100000L;
        int l0 = 0;

        String newStringToAdd = "";

        // The remaining quotient picks the tail length: 11, 9 or 5 digits after subtracting its
        // range's offset, or an exception above 101000100000. For example, 43 gives "00042".
        if (BigNumber.isAtLeast(bigInt, BigNumber.fromLong(ull + 1))) {
            throw new RecognitionEngineException();
        } else if (BigNumber.isAtLeast(bigInt, BigNumber.fromLong(ul1 + 1))) {
            newStringToAdd = BigNumber.subtract(BigNumber.subtract(BigNumber.subtract(bigInt, BigNumber.fromInt(1000000000)), BigNumber.fromInt(100000)), BigNumber.fromInt(1)).toString();
            l0 = 11;
        } else if (BigNumber.isAtLeast(bigInt, BigNumber.fromLong(ul2 + 1))) {
            newStringToAdd = BigNumber.subtract(BigNumber.subtract(bigInt, BigNumber.fromInt(100000)), BigNumber.fromInt(1)).toString();
            l0 = 9;
        } else if (BigNumber.isAtLeast(bigInt, BigNumber.fromInt(1))) {
            newStringToAdd = BigNumber.subtract(bigInt, BigNumber.fromInt(1)).toString();
            l0 = 5;
        }

        // The tail is zero-padded to its branch's width; a quotient of 0 matches no branch, so l0
        // stays 0 and no tail is appended.
        while (newStringToAdd.length() < l0) {
            newStringToAdd = StringHelper.concatAll(new String[]{"0", newStringToAdd});
        }

        sPredData = StringHelper.concatAll(new String[]{sPredData, newStringToAdd});
        return sPredData;
    }

    /**
     * Searches pairCodes before quintetCodes in a linear scan over all 1365 entries; -1 means the
     * value has neither two nor five set bits among 13.
     */
    private static int lookupIndex(int data) {
        int index = -1;

        for (int i = 0; i < pairCodes.length; i++) {
            if (data == pairCodes[i]) {
                index = i;
                return index + 1287;
            }
        }

        for (int i = 0; i < quintetCodes.length; i++) {
            if (data == quintetCodes[i]) {
                index = i;
                return index;
            }
        }

        return -1;
    }

    /**
     * The names the linear scanner uses for decodeData and isValidLength.
     */
    static String decode(String input, boolean reversed) {
        return decodeData(input, reversed);
    }

    static boolean isValid(String input) {
        return isValidLength(input);
    }
}
