/*
 * Converts a message into the string of '0' and '1' characters that fills the data area of an
 * expanded RSS symbol, and picks that symbol's layout. encode checks every character and splits
 * the text into application-identifier elements. It picks a header method from the first element,
 * and encodeMode10, encodeMode11 or encodeMode0 write the header bits before building a flat
 * codetext in which FNC1 marks field ends. encodeCompacted then walks that codetext with a shared
 * position holder, calling one encoder per compaction mode (0 numeric, 1 alphanumeric, 2 ISO646, 3
 * alpha); each appends bits, advances the position when it consumes a character, and returns the
 * mode to use next. A lone trailing digit in numeric mode is handed back so encode can size it
 * once the layout's bit capacity is known, after which fillPadding completes the string.
 */
package com.aspose.barcode.internal.rssexpanded;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.barcode.internal.common.TextUtils;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.gs1.Element2;
import com.aspose.barcode.internal.gs1.Gs1Encoder;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.composite2.RssTables;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.math.Holder;
import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.tuples.Triple;

public class RssExpandedEncoder {
    /**
     * Internal FNC1 marker in codetext: it separates variable-length fields, is the separator
     * handed to the GS1 parser, and counts as the value 10 in numeric pairs.
     */
    public static final char FNC1 = 207;
    public static final char LINE_FEED = '\n';
    /**
     * Letters the short AI 90 prefix form can write; the sixteen entries give indexes 0 to 15,
     * which fit the 4-bit field written by encodeMode11.
     */
    public static final char[] ALPHA_PREFIX_CHARS = {'B', 'D', 'H', 'I', 'J', 'K', 'L', 'N', 'P', 'Q', 'R', 'S', 'T', 'V', 'W', 'Z'};

    /**
     * Returns the layout chosen by finder, its table entry and the finished bit string; throws
     * BarCodeException on an empty message, an unaccepted character, or when the bits written
     * differ from the entry's bit count.
     */
    public static Triple<TwoDComponentType, RssTables.TableEntry, String> encode(String msg, LayoutFinder finder, boolean isGS1) {
        Pair2<Integer, String> compactedResult = null;
        boolean isGS12 = false;
        if (msg.length() > 0) {
            // Every character is checked before any encoding, so the reported position refers to
            // the raw input.
            for (int i = 0; i < msg.length(); i++) {
                if (!isValidChar(msg.charAt(i))) {
                    throw new BarCodeException(StringHelper.concat(new Object[]{"Incorrect char:\"", NumberUtil.charToString(msg.charAt(i)), "\" in position:", Int32Helper.toText(i)}));
                }
            }
            ObjectList<Element2> elements = splitElements(msg, isGS1);
            String mode = selectMode(elements);
            StringBuilder binary = new StringBuilder();
            // selectMode returns only 10, 11 or 0 (or throws), so exactly one of these branches
            // runs and compactedResult is set.
            if ("10".equals(mode)) {
                compactedResult = encodeMode10(elements, binary);
            }
            if ("11".equals(mode)) {
                compactedResult = encodeMode11(elements, binary);
            }
            if ("0".equals(mode)) {
                compactedResult = encodeMode0(elements, binary);
            }
            // A digit left over in numeric mode is not in binary yet; 4 bits, its shortest form,
            // are counted for it so the layout lookup sees the minimum size.
            int dataSize = binary.length();
            if (!StringHelper.isNullOrEmpty(compactedResult.second) && compactedResult.first.intValue() == 0) {
                dataSize += 4;
            }
            // getBits of the returned entry is the exact length the finished string must reach.
            Pair2<TwoDComponentType, RssTables.TableEntry> layout = finder.findLayout(dataSize);
            RssTables.TableEntry tableEntry = layout.second;
            int dataSize2 = tableEntry.getBits();
            if (!StringHelper.isNullOrEmpty(compactedResult.second) && compactedResult.first.intValue() == 0) {
                char dl = compactedResult.second.charAt(0);
                // With fewer than 7 free bits the leftover digit takes the 4-bit form, otherwise
                // the 7-bit pair form. E.g. 42 bits required and 37 written leave 5, so '7'
                // becomes 1000.
                if (dataSize2 - binary.length() < 7) {
                    isGS12 = true;
                }
                encodeLastNumericChar(dl, isGS12, binary);
            }
            // compactedResult.first tells fillPadding whether the stream ended in numeric mode,
            // which changes the first padding bits.
            fillPadding(dataSize2, compactedResult.first.intValue(), binary);
            // A length other than the entry's bit count means the bits do not fit the chosen
            // entry, and it is reported rather than returned.
            if (binary.length() == dataSize2) {
                return new Triple<>(layout.first, layout.second, binary.toString());
            }
            throw new BarCodeException(StringHelper.concat(new String[]{"Different data size from required:", Int32Helper.toText(binary.length()), " required:", Int32Helper.toText(dataSize2)}));
        }
        throw new BarCodeException("Codetext cannot be empty.");
    }

    /**
     * Chooses the header method from the first element's AI: 11, 17 or 10 give "10", 90 gives
     * "11", and any other AI, including the empty AI of unparsed text, gives "0".
     */
    public static String selectMode(ObjectList<Element2> elements) {
        if (elements.size() == 0) {
            throw new BarCodeException("Codetext is empty");
        }
        if (!"11".equals(elements.get(0).getAi()) && !"17".equals(elements.get(0).getAi()) && !"10".equals(elements.get(0).getAi())) {
            return "90".equals(elements.get(0).getAi()) ? "11" : "0";
        }
        return "10";
    }

    /**
     * Parses codetext into AI elements with FNC1 as separator; the one-slot array serves as an out
     * parameter for the parsed list. When parsing fails and isGS1 is false, the whole text becomes
     * one element with an empty AI, which selectMode sends to mode "0".
     */
    public static ObjectList<Element2> splitElements(String codetext, boolean isGS1) {
        ObjectList<Element2> elements = new ObjectList<>();
        ObjectList[] parsed = new ObjectList[]{elements};
        boolean isParsed = Gs1Encoder.tryParseElements(codetext, FNC1, new String[]{null}, parsed, new String[]{""});
        elements = parsed[0];
        if (!isParsed) {
            if (isGS1) {
                throw new BarCodeException("Wrong GS1 Application Identifiers format");
            }
            elements = new ObjectList<>();
            elements.add(new Element2("", codetext));
        }
        return elements;
    }

    /**
     * Fills binary up to dataSize bits. If the stream ended in numeric mode, up to four 0 bits
     * come first, the same bits encodeNumeric writes to leave numeric mode; then 00100 is repeated
     * and cut at the end. E.g. dataSize 50 with 39 written: 0000 leaves 7, so one 00100 and 00
     * follow, giving 50.
     */
    public static void fillPadding(int dataSize, int compactionMode, StringBuilder binary) {
        int size = dataSize - binary.length();
        String padding = "00100";
        String last2 = "0000";
        if (compactionMode == 0) {
            if (last2.length() <= size) {
                binary.append(last2);
                size -= last2.length();
            } else {
                // Fewer than four free bits take only that many zeros, and no 00100 follows.
                binary.append(StringHelper.substring(last2, 0, size));
                size = 0;
            }
        }
        if (size == 0) {
            return;
        }
        for (int i = 0; i < size / 5; i++) {
            binary.append(padding);
        }
        int i2 = size % 5;
        int lastPart = i2;
        if (i2 > 0) {
            binary.append(StringHelper.substring(padding, 0, lastPart));
        }
    }

    /**
     * Writes header 10, then either a 16-bit date and a 1-bit AI flag for a leading AI 11 or 17,
     * or the bits 11 when there is no date. Data of an AI 10 element that comes next is written
     * without its AI; later elements keep theirs. Returns encodeCompacted's result, which starts
     * in numeric mode.
     */
    public static Pair2<Integer, String> encodeMode10(ObjectList<Element2> elements, StringBuilder binary) {
        binary.append("10");
        int currentElem = 0;
        StringBuilder codetext = new StringBuilder();
        if ("11".equals(elements.get(0).getAi()) || "17".equals(elements.get(currentElem).getAi())) {
            String date = elements.get(currentElem).getData();
            // YYMMDD packed as YY * 384 + (MM - 1) * 32 + DD
            int encodationVal = (Int32Helper.parse(StringHelper.substring(date, 0, 2)) * 384) + ((Int32Helper.parse(StringHelper.substring(date, 2, 2)) - 1) * 32) + Int32Helper.parse(StringHelper.substring(date, 4, 2));
            // E.g. 230515 gives 23*384 + 4*32 + 15 = 8975, written as 0010001100001111.
            binary.append(StringHelper.padLeft(Converter.toStringWithBase(encodationVal, 2), 16, '0'));
            // The bit after the date tells AI 11 (0) from AI 17 (1).
            if ("11".equals(elements.get(currentElem).getAi())) {
                binary.append("0");
            } else {
                binary.append("1");
            }
            currentElem = 1;
        } else {
            binary.append("11");
        }
        // FNC1 closes the AI 10 data only when more elements follow it.
        if (currentElem < elements.size() && "10".equals(elements.get(currentElem).getAi())) {
            codetext.append(elements.get(currentElem).getData());
            if (elements.size() - 1 != currentElem) {
                codetext.append(FNC1);
            }
            currentElem++;
        } else if (currentElem >= elements.size()) {
            binary.append("0000");
            binary.append("01111");
            return new Pair2<>(0, StringHelper.EMPTY);
        } else {
            // Without an AI 10 element, codetext opens with FNC1, which in numeric mode pairs with
            // the next digit as value 10.
            codetext.append(FNC1);
        }
        for (; currentElem < elements.size(); currentElem++) {
            Element2 el = elements.get(currentElem);
            codetext.append(encodeElement(el, elements.size() - 1 == currentElem));
        }
        return encodeCompacted(codetext.toString(), binary);
    }

    /**
     * Handles a leading AI 90 whose data starts with up to three digits and a letter: that prefix
     * is packed into the header and the rest of its data is compacted. When no such prefix is
     * found it returns encodeMode0, which writes its own header, since nothing has been appended
     * to binary before that point.
     */
    public static Pair2<Integer, String> encodeMode11(ObjectList<Element2> elements, StringBuilder binary) {
        String compactionPerf;
        StringBuilder codetext = new StringBuilder();
        String addedData = StringHelper.EMPTY;
        String prefix_dig = StringHelper.EMPTY;
        String prefix_alfa = StringHelper.EMPTY;
        String shortcutData = "0";
        String compactionFlag = "0";
        // Data not under AI 90, empty, or starting with '0' gets no prefix and so ends in the mode
        // 0 fallback.
        if (!"90".equals(elements.get(0).getAi()) || StringHelper.isNullOrEmpty(elements.get(0).getData()) || '0' == elements.get(0).getData().charAt(0)) {
            prefix_dig = StringHelper.EMPTY;
            addedData = StringHelper.EMPTY;
        } else {
            // At most one of the four checks matches, the one whose letter is the first non-digit;
            // four or more leading digits match none. E.g. 12B34 matches only the third, giving
            // prefix_dig 12, prefix_alfa B and addedData 34.
            if (1 <= elements.get(0).getData().length() && TextUtils.isCaseLetter(elements.get(0).getData().charAt(0), true)) {
                prefix_alfa = CharHelper.toStringChar(elements.get(0).getData().charAt(0));
                addedData = StringHelper.substringFrom(elements.get(0).getData(), 1);
            }
            if (2 <= elements.get(0).getData().length() && TextUtils.isDigit(elements.get(0).getData().charAt(0)) && TextUtils.isCaseLetter(elements.get(0).getData().charAt(1), true)) {
                prefix_dig = StringHelper.substring(elements.get(0).getData(), 0, 1);
                prefix_alfa = CharHelper.toStringChar(elements.get(0).getData().charAt(1));
                addedData = StringHelper.substringFrom(elements.get(0).getData(), 2);
            }
            if (3 <= elements.get(0).getData().length() && TextUtils.isDigit(elements.get(0).getData().charAt(0)) && TextUtils.isDigit(elements.get(0).getData().charAt(1)) && TextUtils.isCaseLetter(elements.get(0).getData().charAt(2), true)) {
                prefix_dig = StringHelper.substring(elements.get(0).getData(), 0, 2);
                prefix_alfa = CharHelper.toStringChar(elements.get(0).getData().charAt(2));
                addedData = StringHelper.substringFrom(elements.get(0).getData(), 3);
            }
            if (4 <= elements.get(0).getData().length() && TextUtils.isDigit(elements.get(0).getData().charAt(0)) && TextUtils.isDigit(elements.get(0).getData().charAt(1)) && TextUtils.isDigit(elements.get(0).getData().charAt(2)) && TextUtils.isCaseLetter(elements.get(0).getData().charAt(3), true)) {
                prefix_dig = StringHelper.substring(elements.get(0).getData(), 0, 3);
                prefix_alfa = CharHelper.toStringChar(elements.get(0).getData().charAt(3));
                addedData = StringHelper.substringFrom(elements.get(0).getData(), 4);
            }
        }
        if (StringHelper.isNullOrEmpty(prefix_alfa)) {
            return encodeMode0(elements, binary);
        }
        int digits = 0;
        if (!StringHelper.isNullOrEmpty(prefix_dig)) {
            digits = Int32Helper.parse(prefix_dig);
        }
        // Index of the letter in ALPHA_PREFIX_CHARS, or -1 when absent.
        int alphaData = ArrayBase.indexOf(ArrayBase.boxChars(ALPHA_PREFIX_CHARS), Character.valueOf(prefix_alfa.charAt(0)));
        // Short form: the number in 5 bits and the letter index in 4, e.g. 12B gives 01100 0000.
        // The number 31 would write 11111, the bits that open the long form, so it and letters
        // outside the list use 11111, the number in 10 bits (three digits reach at most 999) and
        // the letter minus 'A' in 5 bits, e.g. 12A gives 11111 0000001100 00000.
        if (digits < 31 && alphaData >= 0) {
            String prefixData = StringHelper.concat(StringHelper.EMPTY, StringHelper.padLeft(Converter.toStringWithBase(digits, 2), 5, '0'));
            compactionPerf = StringHelper.concat(prefixData, StringHelper.padLeft(Converter.toStringWithBase(alphaData, 2), 4, '0'));
        } else {
            String prefixData2 = StringHelper.concat(StringHelper.EMPTY, "11111");
            String prefixData3 = StringHelper.concat(prefixData2, StringHelper.padLeft(Converter.toStringWithBase(digits, 2), 10, '0'));
            compactionPerf = StringHelper.concat(prefixData3, StringHelper.padLeft(Converter.toStringWithBase(prefix_alfa.charAt(0) - 'A', 2), 5, '0'));
        }
        // The rest of the AI 90 data decides the starting mode, and the flag bits record it in the
        // header: 10 for numeric, 0 for alphanumeric, 11 for alpha.
        int compactionToUse = detectCompaction(addedData);
        codetext.append(addedData);
        switch (compactionToUse) {
            case 0:
            default:
                compactionFlag = "10";
                break;
            case 1:
                compactionFlag = "0";
                break;
            case 3:
                compactionFlag = "11";
                break;
        }
        int i = 1;
        // When the second element's AI is 21 or 8004 its data is written without the AI and
        // shortcutData (10 or 11) records which; otherwise shortcutData stays 0 and the loop below
        // writes the element in full.
        if (1 < elements.size()) {
            codetext.append(FNC1);
            if ("21".equals(elements.get(1).getAi()) || "8004".equals(elements.get(1).getAi())) {
                if ("21".equals(elements.get(1).getAi())) {
                    shortcutData = "10";
                } else {
                    shortcutData = "11";
                }
                codetext.append(elements.get(1).getData());
                if (2 < elements.size()) {
                    codetext.append(FNC1);
                }
                i = 2;
            }
        }
        // After the remaining elements are added to codetext, the header 11, compaction flag,
        // shortcut bits and prefix bits are appended in that order, then compaction starts in the
        // mode chosen above.
        while (true) {
            int j = i;
            if (j < elements.size()) {
                Element2 el = elements.get(j);
                codetext.append(encodeElement(el, elements.size() - 1 == j));
                i = j + 1;
            } else {
                binary.append("11");
                binary.append(compactionFlag);
                binary.append(shortcutData);
                binary.append(compactionPerf);
                return encodeCompacted(codetext.toString(), binary, compactionToUse);
            }
        }
    }

    /**
     * Picks a starting mode for csv: 3 (alpha) when letters outnumber digits and nothing else
     * appears, 0 (numeric) when the first two characters are digits or FNC1, else 1
     * (alphanumeric); empty input gives 0. FNC1 is tallied as other. E.g. AB1 gives 3, 12AB gives
     * 0 and A-1 gives 1.
     */
    public static int detectCompaction(String csv) {
        if (StringHelper.isNullOrEmpty(csv)) {
            return 0;
        }
        int suma = 0;
        int alfa = 0;
        int iso = 0;
        for (int i = 0; i < csv.length(); i++) {
            if (TextUtils.isDigit(csv.charAt(i))) {
                suma++;
            } else if (TextUtils.isCaseLetter(csv.charAt(i), true)) {
                alfa++;
            } else {
                iso++;
            }
        }
        if (alfa > 0 && suma < alfa && iso <= 0) {
            return 3;
        }
        if (2 <= csv.length() && classifySymbols(StringHelper.substring(csv, 0, 2)) == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Header 0, then every element written as AI followed by data, compacted from numeric mode.
     */
    public static Pair2<Integer, String> encodeMode0(ObjectList<Element2> elements, StringBuilder binary) {
        binary.append("0");
        StringBuilder codetext = new StringBuilder();
        for (int i = 0; i < elements.size(); i++) {
            Element2 elem = elements.get(i);
            codetext.append(encodeElement(elem, elements.size() - 1 == i));
        }
        return encodeCompacted(codetext.toString(), binary);
    }

    /**
     * FNC1 ends the field only when more elements follow and the element's rule is marked
     * variable; an element with no rule gets none.
     */
    public static String encodeElement(Element2 elem, boolean isLast) {
        String data = StringHelper.concat(new String[]{elem.getAi(), elem.getData()});
        if (!isLast && elem.getRule() != null && elem.getRule().variable) {
            data = StringHelper.append(data, NumberUtil.charToString(FNC1));
        }
        return data;
    }

    public static Pair2<Integer, String> encodeCompacted(String codetext, StringBuilder binary) {
        return encodeCompacted(codetext, binary, 0);
    }

    /**
     * Strips trailing FNC1 characters, then walks codetext with pos, calling the encoder for the
     * current mode; each call returns the next mode, and a mode switch returns a new mode without
     * moving pos. Returns the final mode and, in numeric mode, a lone last digit left unencoded;
     * otherwise the second value is empty.
     */
    public static Pair2<Integer, String> encodeCompacted(String codetext, StringBuilder binary, int compaction) {
        if (StringHelper.isNullOrEmpty(codetext)) {
            return new Pair2<>(Integer.valueOf(compaction), "");
        }
        // If every character is FNC1 the loop removes them all, leaving an empty codetext that
        // writes no bits.
        if (!StringHelper.isNullOrEmpty(codetext)) {
            // strip trailing FNC1 characters
            while (FNC1 == codetext.charAt(codetext.length() - 1) && !StringHelper.isNullOrEmpty((codetext = StringHelper.remove(codetext, codetext.length() - 1, 1)))) {
            }
        }
        // pos is shared with every mode encoder, each of which reads and advances pos.value in
        // place.
        Holder<Integer> pos = new Holder<>(0);
        while (pos.value.intValue() < codetext.length()) {
            // A final digit in numeric mode has no partner; it is returned so encode can pick its
            // 4 or 7 bit form after the layout is known. E.g. 123 writes the pair 12 and returns
            // 3.
            if (compaction == 0 && 1 == remaining(codetext, pos) && TextUtils.isDigit(codetext.charAt(pos.value.intValue()))) {
                return new Pair2<>(Integer.valueOf(compaction), StringHelper.substringFrom(codetext, pos.value.intValue()));
            }
            switch (compaction) {
                case 0:
                    compaction = encodeNumeric(codetext, pos, binary);
                    break;
                case 1:
                    compaction = encodeAlphanumeric(codetext, pos, binary);
                    break;
                case 2:
                    compaction = encodeIso646(codetext, pos, binary);
                    break;
                case 3:
                    compaction = encodeAlpha(codetext, pos, binary);
                    break;
                default:
                    throw new BarCodeException("Unknown compaction mode.");
            }
        }
        return new Pair2<>(Integer.valueOf(compaction), StringHelper.EMPTY);
    }

    /**
     * Alpha mode: digits are written as the char code plus 4 in 6 bits ('0' gives 52, 110100),
     * letters as the code minus 65 in 5 bits ('A' gives 00000), FNC1 as 11111 and a return to
     * numeric; any other character raises.
     */
    public static int encodeAlpha(String codetext, Holder<Integer> pos, StringBuilder binary) {
        if (TextUtils.isDigit(codetext.charAt(pos.value.intValue()))) {
            return encodeChar(codetext, pos, binary, -4, 6, 3);
        }
        if (TextUtils.isAsciiLetter(codetext.charAt(pos.value.intValue()))) {
            return encodeChar(codetext, pos, binary, 65, 5, 3);
        }
        if (FNC1 == codetext.charAt(pos.value.intValue())) {
            binary.append("11111");
            pos.value = Integer.valueOf(pos.value.intValue() + 1);
            return 0;
        }
        throw new BarCodeException("EncodeAlpha error");
    }

    /**
     * The flag, true when fewer than 7 bits are free, selects digit + 1 in 4 bits ('7' gives
     * 1000); otherwise the digit is paired with FNC1 as 11 * digit + 18 in 7 bits ('7' gives 95,
     * 1011111).
     */
    public static int encodeLastNumericChar(char dl, boolean isGS1, StringBuilder binary) {
        if (isNumericOrFnc1(dl)) {
            if (isGS1) {
                binary.append(StringHelper.padLeft(Converter.toStringWithBase(digitValue(dl) + 1, 2), 4, '0'));
            } else {
                binary.append(StringHelper.padLeft(Converter.toStringWithBase((digitValue(dl) * 11) + digitValue(FNC1) + 8, 2), 7, '0'));
            }
            return 0;
        }
        throw new BarCodeException(StringHelper.concat(new String[]{"EncodeLastNumericChar incorrect char:", CharHelper.toStringChar(dl)}));
    }

    /**
     * Numeric mode writes pairs, with FNC1 counted as 10, as 11 * first + second + 8 in 7 bits,
     * e.g. 12 gives 21, 0010101. A character that is neither a digit nor FNC1 in either pair
     * position makes it write 0000 and switch to alphanumeric without consuming anything.
     */
    public static int encodeNumeric(String codetext, Holder<Integer> pos, StringBuilder binary) {
        if (!isNumericOrFnc1(codetext.charAt(pos.value.intValue()))) {
            binary.append("0000");
            return 1;
        } else if (2 <= remaining(codetext, pos)) {
            if (isNumericOrFnc1(codetext.charAt(pos.value.intValue())) && isNumericOrFnc1(codetext.charAt(pos.value.intValue() + 1))) {
                binary.append(StringHelper.padLeft(Converter.toStringWithBase((digitValue(codetext.charAt(pos.value.intValue())) * 11) + digitValue(codetext.charAt(pos.value.intValue() + 1)) + 8, 2), 7, '0'));
                pos.value = Integer.valueOf(pos.value.intValue() + 2);
                return 0;
            }
            binary.append("0000");
            return 1;
        } else {
            binary.append(StringHelper.padLeft(Converter.toStringWithBase((digitValue(codetext.charAt(pos.value.intValue())) * 11) + digitValue(FNC1) + 8, 2), 7, '0'));
            pos.value = Integer.valueOf(pos.value.intValue() + 1);
            return 0;
        }
    }

    /**
     * Alphanumeric mode: FNC1 writes 01111 and returns to numeric; an ISO646-only character
     * switches to ISO646 with 00100. Six numeric characters ahead, or all of the last four or
     * five, switch back to numeric with 000 before any is consumed.
     */
    public static int encodeAlphanumeric(String codetext, Holder<Integer> pos, StringBuilder binary) {
        if (FNC1 == codetext.charAt(pos.value.intValue())) {
            binary.append("01111");
            pos.value = Integer.valueOf(pos.value.intValue() + 1);
            return 0;
        } else if (isIso646(codetext.charAt(pos.value.intValue()))) {
            binary.append("00100");
            return 2;
        } else if (6 <= remaining(codetext, pos) && classifySymbols(StringHelper.substring(codetext, pos.value.intValue(), 6)) == 0) {
            binary.append("000");
            return 0;
        } else if (4 <= remaining(codetext, pos) && remaining(codetext, pos) < 6 && classifySymbols(StringHelper.substringFrom(codetext, pos.value.intValue())) == 0) {
            binary.append("000");
            return 0;
        } else if (CharHelper.isDigit(codetext.charAt(pos.value.intValue()))) {
            return encodeChar(codetext, pos, binary, 43, 5, 1);
        } else {
            if (TextUtils.isCaseLetter(codetext.charAt(pos.value.intValue()), true)) {
                return encodeChar(codetext, pos, binary, 33, 6, 1);
            }
            if ('*' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 58, 6, 1);
            }
            if (',' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 59, 6, 1);
            }
            if ('-' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 60, 6, 1);
            }
            if ('.' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 61, 6, 1);
            }
            if ('/' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 62, 6, 1);
            }
            if ('\n' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 63, 6, 0);
            }
            throw new BarCodeException("Error in Databar Alphanumeric encodation");
        }
    }

    /**
     * ISO646 mode: FNC1 writes 01111 and returns to numeric. It switches to numeric with 000 when
     * the next four characters are numeric, and to alphanumeric with 00100 when the next five need
     * no more than alphanumeric; both also require that the next ten characters, or fewer if fewer
     * remain, hold no ISO646-only character.
     */
    public static int encodeIso646(String codetext, Holder<Integer> pos, StringBuilder binary) {
        if (FNC1 == codetext.charAt(pos.value.intValue())) {
            binary.append("01111");
            pos.value = Integer.valueOf(pos.value.intValue() + 1);
            return 0;
        } else if (4 <= remaining(codetext, pos) && classifySymbols(StringHelper.substring(codetext, pos.value.intValue(), 4)) == 0 && 2 != classifySymbols(StringHelper.substring(codetext, pos.value.intValue(), MathUtil.min(remaining(codetext, pos), 10)))) {
            binary.append("000");
            return 0;
        } else if (5 <= remaining(codetext, pos) && 1 == classifySymbols(StringHelper.substring(codetext, pos.value.intValue(), 5)) && 2 != classifySymbols(StringHelper.substring(codetext, pos.value.intValue(), MathUtil.min(remaining(codetext, pos), 10)))) {
            binary.append("00100");
            return 1;
        } else if (CharHelper.isDigit(codetext.charAt(pos.value.intValue()))) {
            return encodeChar(codetext, pos, binary, 43, 5, 2);
        } else {
            if (TextUtils.isCaseLetter(codetext.charAt(pos.value.intValue()), true)) {
                return encodeChar(codetext, pos, binary, 1, 7, 2);
            }
            if (TextUtils.isCaseLetter(codetext.charAt(pos.value.intValue()), false)) {
                return encodeChar(codetext, pos, binary, 7, 7, 2);
            }
            if ('!' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 232, 8, 2);
            }
            if ('\"' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 233, 8, 2);
            }
            if ('%' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 234, 8, 2);
            }
            if ('&' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 235, 8, 2);
            }
            if ('\'' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 236, 8, 2);
            }
            if ('(' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 237, 8, 2);
            }
            if (')' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 238, 8, 2);
            }
            if ('*' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 239, 8, 2);
            }
            if ('+' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 240, 8, 2);
            }
            if (',' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 241, 8, 2);
            }
            if ('-' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 242, 8, 2);
            }
            if ('.' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 243, 8, 2);
            }
            if ('/' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 244, 8, 2);
            }
            if (':' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 245, 8, 2);
            }
            if (';' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 246, 8, 2);
            }
            if ('<' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 247, 8, 2);
            }
            if ('=' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 248, 8, 2);
            }
            if ('>' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 249, 8, 2);
            }
            if ('?' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 250, 8, 2);
            }
            if ('_' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 251, 8, 2);
            }
            if (' ' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 252, 8, 2);
            }
            if ('\n' == codetext.charAt(pos.value.intValue())) {
                return encodeSymbol(pos, binary, 253, 8, 0);
            }
            throw new BarCodeException("Error in Databar ISO646 encodation");
        }
    }

    public static int remaining(String codetext, Holder<Integer> pos) {
        return codetext.length() - pos.value.intValue();
    }

    /**
     * Writes the current character's code minus delta as bitLen binary digits, consumes the
     * character and returns newMode; callers choose delta and bitLen so each value fits the width.
     */
    public static int encodeChar(String codetext, Holder<Integer> pos, StringBuilder binary, int delta, int bitLen, int newMode) {
        binary.append(StringHelper.padLeft(Converter.toStringWithBase(codetext.charAt(pos.value.intValue()) - delta, 2), bitLen, '0'));
        pos.value = Integer.valueOf(pos.value.intValue() + 1);
        return newMode;
    }

    /**
     * Like encodeChar, but writes a fixed value in place of one derived from the character.
     */
    public static int encodeSymbol(Holder<Integer> pos, StringBuilder binary, int value, int bitLen, int newMode) {
        binary.append(StringHelper.padLeft(Converter.toStringWithBase(value, 2), bitLen, '0'));
        pos.value = Integer.valueOf(pos.value.intValue() + 1);
        return newMode;
    }

    /**
     * Returns the lowest mode able to hold codetext: 0 when every character is a digit or FNC1, 2
     * as soon as an ISO646-only character appears, else 1. E.g. 12AB gives 1, 12a gives 2, and
     * empty input gives 0.
     */
    public static int classifySymbols(String codetext) {
        int compactionMode = 0;
        for (int i = 0; i < codetext.length(); i++) {
            char ch = codetext.charAt(i);
            if (compactionMode == 0 && !isNumericOrFnc1(ch)) {
                compactionMode = 1;
            }
            // An ISO646 character is never numeric, so the mode is already 1 by the time one is
            // tested here.
            if (1 == compactionMode && isIso646(ch)) {
                return 2;
            }
        }
        return compactionMode;
    }

    /**
     * FNC1 counts as 10 so it can sit in a numeric pair; every caller checks isNumericOrFnc1
     * first, so other inputs are digits 0 to 9.
     */
    public static int digitValue(char ch) {
        if (FNC1 == ch) {
            return 10;
        }
        return ch - '0';
    }

    public static boolean isNumericOrFnc1(char ch) {
        return CharHelper.isDigit(ch) || FNC1 == ch;
    }

    /**
     * Accepted input: digits plus every character the alphanumeric and ISO646 tables can write.
     */
    public static boolean isValidChar(char ch) {
        return TextUtils.isDigit(ch) || isIso646(ch) || isAlphanumericOrSpecial(ch);
    }

    public static boolean isAlphanumericOrSpecial(char ch) {
        return TextUtils.isCaseLetter(ch, true) || '*' == ch || ',' == ch || '-' == ch || '.' == ch || '/' == ch || '\n' == ch;
    }

    /**
     * Only characters alphanumeric mode cannot write: a to z, space and punctuation other than * ,
     * - . /, which the alphanumeric table covers; classifySymbols relies on this to detect a need
     * for ISO646.
     */
    public static boolean isIso646(char ch) {
        return (ch >= 'a' && ch <= 'z') || '!' == ch || '\"' == ch || '%' == ch || '&' == ch || '\'' == ch || '(' == ch || ')' == ch || '+' == ch || ':' == ch || ';' == ch || '<' == ch || '=' == ch || '>' == ch || '?' == ch || '_' == ch || ' ' == ch;
    }


    /**
     * Named constants and EnumBase registration for the mode numbers that the encode methods pass
     * around as plain ints.
     */
    public static final class CompactionMode extends EnumBase {
        public static final int NUMERIC = 0;
        public static final int ALPHANUMERIC = 1;
        public static final int ISO646 = 2;
        public static final int ALPHA = 3;

        static {
            EnumBase.register(new EnumBase.SequentialEnumInfo(CompactionMode.class, Integer.class) {
                {
                    addValue("Numeric", 0L);
                    addValue("AlphaNumeric", 1L);
                    addValue("ISO646", 2L);
                    addValue("Alpha", 3L);
                }
            });
        }
    }
}
