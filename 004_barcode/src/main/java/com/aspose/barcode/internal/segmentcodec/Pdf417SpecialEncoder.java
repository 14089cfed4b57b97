/*
 * Builds the leading PDF417 codewords for special modes: macro character headers, Code 128
 * emulation, and GS1 data in plain or linked form. The top-level encoders return early on empty
 * input and throw BarCodeException when the codeword list is not empty. They then append a mode
 * codeword followed by data from the numeric and text compaction helpers of Pdf417Encoder. For the
 * GS1 paths, elementToText joins the elements into one string and splitToNumericTextSegments cuts
 * it into numeric and text runs. encodeUccSegments then writes those runs.
 */
package com.aspose.barcode.internal.segmentcodec;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.internal.common.TextUtils;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.gs1.Element2;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.tuples.IntTriple;
import com.aspose.barcode.internal.tuples.Pair2;

public class Pdf417SpecialEncoder {

    /**
     * Marks FNC1 inside joined GS1 text. splitToNumericTextSegments treats it as a separator, so
     * the same character inside element data would be read as a separator too.
     */
    public final static char FNC1_CHAR = '\u00CF';
    /**
     * This is the ASCII group separator. In Code 128 emulation, a GS at index 1 or 2 closes a one-
     * or two-character prefix.
     */
    public final static char GS_CHAR = (char) 29;

    /**
     * Perform EncodeMacroCodeword command.
     *
     * @param codewords List of codewords
     * @param codetext Some string with Input text for encoding
     * @param macro Type of Macro
     * @throws BarCodeException exception
     */
    public static void encodeMacroCharacter(IntList codewords, String codetext, MacroCharacter macro) {
        // Null or empty text writes nothing, not even the macro codeword, and the empty-list check
        // is then skipped.
        if (StringHelper.isNullOrEmpty(codetext)) {
            return;
        }

        if (codewords.size() > 0) {
            throw new BarCodeException("Macro Characters codewords must be in first codeword position. No flags allowed.");
        }

        // macroId records which header was written: 1 for MACRO_05 (916) and 2 for MACRO_06 (917).
        // For any other macro it stays 0, no header is written, and the whole text goes to AUTO
        // encoding.
        int macroId = 0;
        if (MacroCharacter.MACRO_05 == macro) {
            codewords.addItem(Integer.valueOf(916));
            macroId = 1;

            int digitCount;
            // Leading digits are numeric-compacted right after 916. For example, "12345AB" has
            // 12345 encoded here, and "AB" is left for AUTO mode.
            digitCount = SegmentParser.countDigits(codetext, 0);
            if (0 != digitCount) {
                String segment = StringHelper.substring(codetext, 0, digitCount);
                codetext = StringHelper.substringFrom(codetext, digitCount);
                codewords.addRange((Iterable) Pdf417Encoder.NumericCompaction.encode(segment, false, false));
            }
        } else if (MacroCharacter.MACRO_06 == macro) {
            codewords.addItem(Integer.valueOf(917));
            macroId = 2;

            int textExtent;
            // The leading printable run is text-compacted with argument 4. Only the rest of the
            // text, if any, is left for AUTO mode.
            textExtent = SegmentParser.countPrintable(codetext, 0);
            if (0 != textExtent) {
                String segment = StringHelper.substring(codetext, 0, textExtent);
                codetext = StringHelper.substringFrom(codetext, textExtent);
                codewords.addRange((Iterable) Pdf417Encoder.TextCompaction.encode(segment, false, false, 4));
            }
        }

        // Only the MACRO_05 path appends 900, and it does so even when no leading digits were
        // found.
        if (1 == macroId) {
            codewords.addItem(Integer.valueOf(900));
        }
        // The remaining text is encoded by a new non-reversed Pdf417Encoder in AUTO mode and
        // appended after the header codewords.
        if (!StringHelper.isNullOrEmpty(codetext)) {
            Pdf417Encoder encoder = new Pdf417Encoder(codetext, Pdf417CompactionMode.AUTO, false);
            codewords.addRange((Iterable)encoder.encode());
        }
    }

    /**
     * Performs EncodeCode128_Emulation command.
     *
     * @param codewords List of codewords
     * @param codetext Some string with Input text for encoding
     * @throws BarCodeException exception
     */
    public static void encodeCode128Emulation(IntList codewords, String codetext) {
        if (StringHelper.isNullOrEmpty(codetext)) {
            return;
        }

        if (codewords.size() > 0) {
            throw new BarCodeException("Code 128 emulation codewords must be in first codeword position. No flags allowed.");
        }

        int emulationId = 0;
        boolean isIsoEmulation = false;
        // A GS at index 1 or 2 may close an emulation prefix. A GS at index 0 or beyond 2, or no
        // GS at all (-1), leaves the text unchanged.
        int charPos = StringHelper.indexOf(codetext, GS_CHAR);
        if (charPos > 0 && charPos < 3) {
            String charCodePart = StringHelper.substring(codetext, 0, charPos);
            if (1 == charCodePart.length() && TextUtils.isEmulationPrefixChar(charCodePart.charAt(0))) {
                isIsoEmulation = true;
            }
            if (2 == charCodePart.length() && TextUtils.isEmulationPrefixPairChar(charCodePart.charAt(0)) && TextUtils.isEmulationPrefixPairChar(charCodePart.charAt(1))) {
                isIsoEmulation = true;
            }

            // When the prefix qualifies, only that one GS is removed: "X<GS>123" becomes "X123".
            // The prefix characters stay in the text and are encoded with it.
            if (isIsoEmulation) {
                codetext = StringHelper.concat2(StringHelper.concat2(StringHelper.empty, charCodePart), StringHelper.substringFrom(codetext, charPos + 1));
            }
        }

        int digitCount;
        int textExtent;

        // Both counts are taken from position 0 of the possibly shortened text, so a kept prefix
        // character counts toward them.
        digitCount = SegmentParser.countDigits(codetext, 0);
        textExtent = SegmentParser.countPrintable(codetext, 0);

        // The numeric start is chosen for 13 or more leading digits, or for text made only of
        // digits. "1234567890123X" takes 909 or 911 and encodes its 13 digits here, while "123X"
        // goes to the text branch with 908 or 910.
        if (13 <= digitCount || codetext.length() == digitCount) {
            String segment = StringHelper.substring(codetext, 0, digitCount);
            codetext = StringHelper.substringFrom(codetext, digitCount);
            // The choice between 909 and 911, and likewise between 908 and 910, depends only on
            // whether a qualifying prefix was found above.
            if (isIsoEmulation) {
                codewords.addItem(Integer.valueOf(909));
            } else {
                codewords.addItem(Integer.valueOf(911));
            }
            codewords.addRange((Iterable) Pdf417Encoder.NumericCompaction.encode(segment, false, false));
            emulationId = 1;
        } else {
            if (isIsoEmulation) {
                codewords.addItem(Integer.valueOf(908));
            } else {
                codewords.addItem(Integer.valueOf(910));
            }

            // If the text starts with a non-printable character, only the 908 or 910 codeword is
            // written here, and the whole text falls to AUTO mode.
            if (0 != textExtent) {
                String segment = StringHelper.substring(codetext, 0, textExtent);
                codetext = StringHelper.substringFrom(codetext, textExtent);
                codewords.addRange((Iterable) Pdf417Encoder.TextCompaction.encode(segment, false, false, 4));
            }

            emulationId = 2;
        }

        // As in encodeMacroCharacter, 900 follows only the numeric branch.
        if (1 == emulationId) {
            codewords.addItem(Integer.valueOf(900));
        }

        if (!StringHelper.isNullOrEmpty(codetext)) {
            Pdf417Encoder encoder = new Pdf417Encoder(codetext, Pdf417CompactionMode.AUTO, false);
            codewords.addRange((Iterable)encoder.encode());
        }
    }
    /**
     * Encodes GS1 elements in a linked mode chosen by the first AI.
     *
     * @param codewords List of codewords
     * @param gs1Items GS1 elements
     */
    @SuppressWarnings("java:S3776")
    public static void encodeLinked(IntList codewords, ObjectList<Element2> gs1Items) {
        // Only the first element's AI is checked. AIs 11, 13, 15 and 17 go to encodeLinked912, AIs
        // 10 and 21 go to encodeLinked914915, and anything else goes to encodeLinked906.
        if (gs1Items.size() <= 0) {
            return;
        }
        if (codewords.size() > 0) {
            throw new BarCodeException("UCC/EAN-128 codewords must be in first codeword position. No flags allowed.");
        }

        if (("11".equals(gs1Items.getItem(0).getAi())) || ("13".equals(gs1Items.getItem(0).getAi())) ||
                ("15".equals(gs1Items.getItem(0).getAi())) || ("17".equals(gs1Items.getItem(0).getAi()))) {
            encodeLinked912(codewords, gs1Items);
        } else if (("10".equals(gs1Items.getItem(0).getAi())) || ("21".equals(gs1Items.getItem(0).getAi()))) {
            encodeLinked914915(codewords, gs1Items);
        } else {
            encodeLinked906(codewords, gs1Items);
        }
    }


    /**
     * Encoding UccEan128.
     *
     * @param codewords List of codewords(!Expected to be empty on method call)
     * @param gs1Items GS1 elements
     */
    @SuppressWarnings("java:S3776")
    public static void encodeUccEan128(IntList codewords, ObjectList<Element2> gs1Items){
        if (gs1Items.size() <= 0) {
            return;
        }
        if (codewords.size() > 0) {
            throw new BarCodeException("UCC/EAN-128 codewords must be in first codeword position. No flags allowed.");
        }

        // uccId is the start mode handed to encodeUccSegments; 0 means no mode codeword has been
        // written yet.
        int uccId = 0, index = 0;
        TextBuilder uccTextBuilder = new TextBuilder();
        if (codewords.size() <= 0) {
            // A leading AI 01 becomes the 905 codeword plus a fixed 13-character field. A
            // 14-character value keeps its first 13 characters, and a shorter one is padded on the
            // right with '0'. The AI itself is not written into the text.
            if ("01".equals(gs1Items.getItem(index).getAi())) {
                codewords.addItem(Integer.valueOf(905));
                String gtinStr = gs1Items.getItem(index).getData();
                gtinStr = StringHelper.substring(gtinStr, 0, 13);
                gtinStr = StringHelper.padRight(gtinStr, 13, '0');
                uccTextBuilder.append(gtinStr);
                index = 1;
                uccId = 1;
            }
        }

        // The loop starts at 1 when the AI 01 element was consumed. Each remaining element adds
        // its AI and data, plus FNC1 when it is not last and its rule is variable.
        for (; index < gs1Items.size(); ++index) {
            Element2 curElem = gs1Items.getItem(index);
            boolean isLast;
            if (gs1Items.size() - 1 == index) {
                isLast = true;
            } else {
                isLast = false;
            }
            String curUccStr = elementToText(curElem, isLast);
            uccTextBuilder.append(curUccStr);
        }

        String uccText = uccTextBuilder.toString();
        ObjectList<IntTriple<Integer /*s_encMode*/, String /*text*/, Boolean /*isFnc1Segment*/>>
                segList = splitToNumericTextSegments(uccText);

        // Without AI 01, the first segment's mode picks the codeword: 903 for text (mode 2) or 904
        // for numeric (mode 1). Reading item 0 assumes the joined text produced at least one
        // segment.
        if (codewords.size() <= 0 && uccId == 0) {
            if (2 == segList.getItem(0).first) {
                codewords.addItem(Integer.valueOf(903));
                uccId = 2;
            } else if (1 == segList.getItem(0).first) {
                codewords.addItem(Integer.valueOf(904));
                uccId = 1;
            }
        }

        encodeUccSegments(codewords, uccId, segList);
    }


    /**
     * Encoding UccEan128.
     *
     * @param codewords List of codewords(!Expected to be empty on method call)
     * @param gs1Items GS1 elements
     */
    public static void encodeLinked906(IntList codewords, ObjectList<Element2> gs1Items) {

        if (gs1Items.size() <= 0) {
            return;
        }
        if (codewords.size() > 0) {
            throw new BarCodeException("UCC/EAN-128 codewords must be in first codeword position. No flags allowed.");
        }

        // Unlike encodeUccEan128, AI 01 gets no special handling here; every element is joined as
        // AI plus data.
        TextBuilder uccTextBuilder = new TextBuilder();
        for (int index = 0; index < gs1Items.size(); ++index) {
            Element2 curElem = gs1Items.getItem(index);
            boolean isLast;
            if (gs1Items.size() - 1 == index) {
                isLast = true;
            } else {
                isLast = false;
            }
            String curUccStr = elementToText(curElem, isLast);
            uccTextBuilder.append(curUccStr);
        }

        String uccText = uccTextBuilder.toString();
        ObjectList<IntTriple<Integer /*s_encMode*/, String /*text*/, Boolean /*isFnc1Segment*/>>
                segList = splitToNumericTextSegments(uccText);

        // An empty segment list writes nothing, not even 906 or 907.
        if (0 >= segList.size()) {
            return;
        }
        int uccId;
        // 907 is written when the text starts with a numeric run and 906 otherwise. uccId tells
        // encodeUccSegments which mode the first segment starts in.
        if (1 == segList.getItem(0).first) {
            codewords.addItem(Integer.valueOf(907));
            uccId = 1;
        } else {
            codewords.addItem(Integer.valueOf(906));
            uccId = 2;
        }
        encodeUccSegments(codewords, uccId, segList);
    }

    /**
     * Encodes GS1 elements in linked mode 912.
     *
     * @param codewords List of codewords(!Expected to be empty on method call)
     * @param gs1Items GS1 elements
     */
    public static void encodeLinked912(IntList codewords, ObjectList<Element2> gs1Items) {
        if (gs1Items.size() <= 0) {
            return;
        }
        if (codewords.size() > 0) {
            throw new BarCodeException("UCC/EAN-128 codewords must be in first codeword position. No flags allowed.");
        }

        int id = 0;
        TextBuilder groupReversed = new TextBuilder();
        // The first AI must be 11, 13, 15 or 17. The first comparison indexes 0 and the others use
        // id, which is also 0 here.
        if (("11".equals(gs1Items.getItem(0).getAi())) || ("13".equals(gs1Items.getItem(id).getAi())) ||
                ("15".equals(gs1Items.getItem(id).getAi())) || ("17".equals(gs1Items.getItem(id).getAi()))) {
            // can continue
        } else {
            throw new BarCodeException("Wrong AI in Encode_Linked_912");
        }
        int aiIndex;

        String curAi = gs1Items.getItem(id).getAi();
        String curText = gs1Items.getItem(id).getData();
        id = 1;

        String parAi = "";
        String parText = "";
        int par2 = 0; // 0 - none, 1 - AI 10, 2 - AI 21
        // A second element with AI 10 or 21 is folded into the packed header, and its data is
        // written right after it. Any other second element is left for the ordinary element loop.
        if (2 <= gs1Items.size() && (("10".equals(gs1Items.getItem(id).getAi())) || (("21".equals(gs1Items.getItem(id).getAi()))))) {
            parAi = gs1Items.getItem(id).getAi();
            parText = gs1Items.getItem(id).getData();
            id = 2;
        }


        String newText = "";

        // The first element's data is packed as three two-digit groups. The first pair is copied
        // as is. The second pair becomes aiIndex*13 plus its value, and the third pair becomes
        // par2*32 plus its value.
        String tmp1 = StringHelper.substring(curText, 0, 2);
        newText = StringHelper.concat2(newText, tmp1);
        int datePart = Int32Helper.parse(StringHelper.substring(curText, 2, 2));
        if ("17".equals(curAi)) {
            aiIndex = 0;
        } else if ("15".equals(curAi)) {
            aiIndex = 1;
        } else if ("13".equals(curAi)) {
            aiIndex = 2;
        } else if ("11".equals(curAi)) {
            aiIndex = 3;
        } else {
            aiIndex = 0;
        }


        // For example, AI 17 with "251231" followed by AI 10 gives "25", then 0*13+12=12, then
        // 1*32+31=63, so the packed text is "251263". AI 11 with "990115" and no follower gives
        // "99", then 3*13+1=40, then 15, so the packed text is "994015".
        tmp1 = Converter.toStringWithBase(aiIndex * 13 + datePart, 10);
        tmp1 = StringHelper.padLeft( tmp1, 2, '0');
        newText = StringHelper.concat2(newText, tmp1);

        datePart = Int32Helper.parse(StringHelper.substring(curText, 4, 2));
        if (StringHelper.isNullOrEmpty(parAi)) {
            par2 = 0;
        } else {
            if ("10".equals(parAi)) {
                par2 = 1;
            } else {
                par2 = 0;
            }
            if ("21".equals(parAi)) {
                par2 = 2;
            }
        }


        tmp1 = Converter.toStringWithBase(par2 * 32 + datePart, 10);
        tmp1 = StringHelper.padLeft( tmp1, 2, '0');
        newText = StringHelper.concat2(newText, tmp1);

        // 912 is always written. The packed digits, and any follower, then go through segment
        // splitting with start mode 1.
        codewords.addItem(Integer.valueOf(912));
        groupReversed.append(newText);


        // The follower's data is added without its AI. A FNC1 follows it only when more elements
        // remain.
        if (par2 != 0) {
            groupReversed.append(parText);
            if (id < gs1Items.size()) {
                groupReversed.append(FNC1_CHAR);
            }
        }
        for (; id < gs1Items.size(); ++id) {
            Element2 curElem = gs1Items.getItem(id);
            boolean isLast;
            if (gs1Items.size() - 1 == id) {
                isLast = true;
            } else {
                isLast = false;
            }
            String curUccStr = elementToText(curElem, isLast);
            groupReversed.append(curUccStr);
        }

        String uccText = groupReversed.toString();
        ObjectList<IntTriple<Integer /*s_encMode*/, String /*text*/, Boolean /*isFnc1Segment*/>>
                segList = splitToNumericTextSegments(uccText);

        // With start mode 1, a first segment that is numeric and not marked FNC1 is
        // numeric-compacted with no extra mode codeword.
        encodeUccSegments(codewords, 1, segList);
    }


    public static void encodeLinked914915(IntList codewords, ObjectList<Element2> gs1Items) {
        if (gs1Items.size() <= 0) {
            return;
        }
        if (codewords.size() > 0) {
            throw new BarCodeException("UCC/EAN-128 codewords must be in first codeword position. No flags allowed.");
        }

        int id = 0;
        TextBuilder groupReversed = new TextBuilder();

        // Only AI 10 or 21 may lead. 914 is written for AI 10 and 915 for AI 21, and the AI itself
        // is not put into the text.
        if (("10".equals(gs1Items.getItem(0).getAi())) || ("21".equals(gs1Items.getItem(id).getAi()))) {
            // can continue
        } else {
            throw new BarCodeException("Wrong AI in Encode_Linked_914_915");
        }

        if ("10".equals(gs1Items.getItem(id).getAi())) {
            codewords.addItem(Integer.valueOf(914));
        }

        if ("21".equals(gs1Items.getItem(id).getAi())) {
            codewords.addItem(Integer.valueOf(915));
        }

        // The first element's data is copied as is, without its AI. A FNC1 follows it whenever
        // other elements follow, whatever its rule.
        groupReversed.append(gs1Items.getItem(id).getData());
        id ++;

        if (id < gs1Items.size())
            groupReversed.append(FNC1_CHAR);

        for (; id < gs1Items.size(); ++id) {
            Element2 curElem = gs1Items.getItem(id);
            boolean isLast;
            if (gs1Items.size() - 1 == id) {
                isLast = true;
            } else {
                isLast = false;
            }
            String curUccStr = elementToText(curElem, isLast);
            groupReversed.append(curUccStr);
        }

        String uccText = groupReversed.toString();
        ObjectList<IntTriple<Integer /*s_encMode*/, String /*text*/, Boolean /*isFnc1Segment*/>>
                segList = splitToNumericTextSegments(uccText);

        encodeUccSegments(codewords, 1, segList);
    }


    /**
     * Encodes the numeric/text segments of a GS1 text.
     *
     * @param codewords List of codewords
     * @param uccStartMode Mode set by the preceding codeword: 0 - none, 1 or 2 - start mode for the first segment
     * @param uccText Segments: encoding mode (1 - numeric, 2 - text), text and whether the segment follows FNC1
     */
    @SuppressWarnings("java:S3776")
    public static void encodeUccSegments(IntList codewords, int uccStartMode,
                   ObjectList<IntTriple<Integer /*s_encMode*/, String /*text*/, Boolean /*isFnc1Segment*/>>
                           uccText) {
        // An empty segment list writes nothing.
        if (uccText.size() < 1) {
            return;
        }
        int startUccNumber = 0;
        // The start mode applies only when the first segment is not marked as following FNC1. A
        // marked first segment is left to the loop, which gives it its own 905, 903 or 904
        // codeword.
        if ((uccStartMode != 0) && (!uccText.getItem(0).third)) {
            // In mode 2 the first segment is encoded without an extra codeword. Text uses text
            // compaction with argument 4, and numeric uses numeric compaction with the last flag
            // set to true.
            if (2 == uccStartMode) {

                if (2 == uccText.getItem(0).first) {
                    codewords.addRange((Iterable) Pdf417Encoder.TextCompaction.encode(uccText.getItem(0).second, false, false, 4));
                    startUccNumber = 1;
                } else if (1 == uccText.getItem(0).first) {
                    codewords.addRange((Iterable) Pdf417Encoder.NumericCompaction.encode(uccText.getItem(0).second, false, true));
                    startUccNumber = 1;
                }
            } else if (1 == uccStartMode) {
                // In mode 1 with a text segment, leading digits are numeric-compacted. An
                // all-digit segment is consumed whole. Otherwise the digits are cut off and
                // segment 0 is rewritten in place, so "12AB" writes 12 here and leaves "AB" for
                // the loop. A text segment without leading digits writes nothing here.
                if (2 == uccText.getItem(0).first) {
                    int digitCount = SegmentParser.countDigits(uccText.getItem(0).second, 0);
                    if (0 != digitCount) {
                        if (uccText.getItem(0).second.length() != digitCount) {
                            String segment = StringHelper.substring(uccText.getItem(0).second, 0, digitCount);
                            uccText.getItem(0).second = StringHelper.substringFrom(uccText.getItem(0).second, digitCount);
                            codewords.addRange((Iterable) Pdf417Encoder.NumericCompaction.encode(segment, false, false));
                            startUccNumber = 0;
                        } else {
                            codewords.addRange((Iterable) Pdf417Encoder.NumericCompaction.encode(uccText.getItem(0).second, false, false));
                            startUccNumber = 1;
                        }
                    }
                } else if (1 == uccText.getItem(0).first) {
                    codewords.addRange((Iterable) Pdf417Encoder.NumericCompaction.encode(uccText.getItem(0).second, false, false));
                    startUccNumber = 1;
                }
            }
        }
        for (int i = startUccNumber; i < uccText.size(); ++i) {
            // An FNC1-marked segment gets its own mode codeword first: 905 before numeric data.
            // For text, it gets 904 with text argument 4 when the text starts with a digit, and
            // otherwise 903 with argument 1.
            if (uccText.getItem(i).third) {
                if (1 == uccText.getItem(i).first) {
                    codewords.addItem(Integer.valueOf(905));
                    codewords.addRange((Iterable) Pdf417Encoder.NumericCompaction.encode(uccText.getItem(i).second, false, false));
                }
                if (2 == uccText.getItem(i).first) {
                    int textModeId = 1;
                    if (uccText.getItem(i).second.length() > 0 && SegmentParser.isDigit(uccText.getItem(i).second.charAt(0))) {
                        codewords.addItem(Integer.valueOf(904));
                        textModeId = 4;
                    } else {
                        codewords.addItem(Integer.valueOf(903));
                    }

                    codewords.addRange((Iterable) Pdf417Encoder.TextCompaction.encode(uccText.getItem(i).second, false, false, textModeId));
                }
                continue;
            }
            // Unmarked segments continue in the current mode with no new mode codeword. The
            // compaction calls here pass true as the last flag, and text uses the three-argument
            // overload.
            if (1 == uccText.getItem(i).first) {
                codewords.addRange((Iterable) Pdf417Encoder.NumericCompaction.encode(uccText.getItem(i).second, false, true));
            } else if (2 == uccText.getItem(i).first) {
                codewords.addRange((Iterable) Pdf417Encoder.TextCompaction.encode(uccText.getItem(i).second, false, true));
            }

        }
    }

    /**
     * Prepare GS1 elements for encoding.
     *
     * @param value GS1 element
     * @param isLast Is Last element in sequence
     * @return Element values as one string
     */
    public static String elementToText(Element2 value, boolean isLast) {
        // AI and data are joined with no separator. FNC1 is added only for a non-last element
        // whose rule exists and is variable, so fixed-length or rule-less elements run straight
        // into the next AI.
        String curElem = StringHelper.concat6(new String[]{value.getAi(), value.getData()});
        // add FNC1 char for all but the last element
        if (!isLast) {
            if (value.getRule() != null) {
                if (value.getRule().variable) {
                    curElem = StringHelper.concat5(curElem, NumberUtil.charToString(FNC1_CHAR));
                }
            }
        }
        return curElem;
    }

    /**
     * Parse text for GS1 representation to identify numeric/text segments.
     *
     * @param text Text for parsing
     * @return List of segments
     */
    public static ObjectList<IntTriple<Integer /*s_encMode*/, String /*text*/, Boolean /*isFnc1Segment*/>> splitToNumericTextSegments(
            String text) {
        ObjectList<IntTriple<Integer /*s_encMode*/, String /*text*/, Boolean /*isFnc1Segment*/>> infoGroup =
                new ObjectList<IntTriple<Integer /*s_encMode*/, String /*text*/, Boolean /*isFnc1Segment*/>>();
        ObjectList<Pair2<Integer /*s_encMode*/, String>> baseInfoGroup;

        // parseSegments yields pairs of mode and text. Only mode 3 segments may hold FNC1, and
        // they are checked character by character.
        baseInfoGroup = SegmentParser.parseSegments(text);
        int index;
        index = 0;
        while (index < baseInfoGroup.size()) {
            if (3 == baseInfoGroup.getItem(index).first) {
                // Any character in a mode 3 run that is neither printable nor FNC1 throws
                // BarCodeException naming that character.
                for (int charIndex = 0; charIndex < baseInfoGroup.getItem(index).second.length(); ++charIndex) {
                    if ((!SegmentParser.isPrintable(baseInfoGroup.getItem(index).second.charAt(charIndex)))
                            && (FNC1_CHAR != baseInfoGroup.getItem(index).second.charAt(charIndex))) {
                        throw new BarCodeException(StringHelper.concat8(new Object[]{"SplitCodetextToNumericTextFNC1 unsupported char: ",
                                NumberUtil.charToString(baseInfoGroup.getItem(index).second.charAt(charIndex))}));
                    }
                }
                if (baseInfoGroup.getItem(index).second.length() > 0) {
                    // A mode 3 segment starting with FNC1 is not itself added. Instead, the next
                    // segment is copied with the FNC1 flag set, and both are skipped. If it is the
                    // last segment, an empty numeric segment flagged FNC1 is added, which
                    // encodeUccSegments turns into a lone 905.
                    if (FNC1_CHAR == baseInfoGroup.getItem(index).second.charAt(0)) {
                        if ((baseInfoGroup.size() - 1) == index) {
                            infoGroup.addItem(new IntTriple<Integer /*s_encMode*/, String /*text*/, Boolean /*isFnc1Segment*/>(
                                    1, "", true));
                            ++index;
                        } else {
                            int nextIndex = index + 1;
                            infoGroup.addItem(new IntTriple<Integer /*s_encMode*/, String /*text*/, Boolean /*isFnc1Segment*/>(
                                    baseInfoGroup.getItem(nextIndex).first, baseInfoGroup.getItem(nextIndex).second, true));
                            index += 2;
                        }
                        continue;
                    }
                }
            }
            // All other segments, including mode 3 segments that do not start with FNC1, are
            // copied with the flag false.
            infoGroup.addItem(new IntTriple<Integer /*s_encMode*/, String /*text*/, Boolean /*isFnc1Segment*/>(
                    baseInfoGroup.getItem(index).first, baseInfoGroup.getItem(index).second, false));
            ++index;
        }
        return infoGroup;
    }
}
