/*
 * Converts code text into an ordered list of QrSegment items according to a QREncodeMode. Each
 * mode first builds its own list: checked single-byte text, ECI runs, a BOM charset pair, extended
 * text with ECI escapes and FNC1 markers, or raw bytes. buildSegments then passes every list
 * through splitByCharacterMode. That step first rewrites EciData segments as Latin1Encoder Data
 * segments holding their encoded bytes, then cuts each untyped Data segment into runs of a single
 * character mode. In the default mode, splitByEci groups characters into ECI runs, and chooseEci
 * and shouldSwitchEci decide when to leave or return to DEFAULT_ECI.
 */
package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.eci.EciEncoder;
import com.aspose.barcode.internal.text.Encoding;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * QR segment encoder.
 */
class QrSegmentEncoder {
    /**
     * A run in this ECI gets no header when it comes first, and its text is encoded with
     * Latin1Encoder instead of an EciByteEncoder.
     */
    private static final int DEFAULT_ECI = 3;

    public static List<QrSegment> buildSegments(QREncodeMode encodingMode, int preferredEci, String codeText) {
        List<QrSegment> segments;
        switch (encodingMode) {
        case BINARY:
            segments = buildBinarySegments(codeText);
            break;
        case ECI:
        // Both ECI modes put the whole text under preferredEci as one run, without checking each
        // character.
        case ECI_ENCODING:
            List<EciEncoder.Segment> eciSegments = new ArrayList<>();
            eciSegments.add(new EciEncoder.Segment(preferredEci, codeText));
            segments = QrSegmentEncoder.buildEciSegments(eciSegments);
            break;
        case UTF_16_BEBOM:
            segments = buildCharsetSegments(Encoding.getBigEndianUnicode(), codeText);
            break;
        case UTF_8_BOM:
            segments = buildCharsetSegments(Encoding.getUTF8(), codeText);
            break;
        case EXTENDED:
        case EXTENDED_CODETEXT:
            segments = buildExtendedSegments(codeText);
            break;
        case BYTES:
            segments = buildByteSegments(codeText);
            break;
        default:
            // Each character is placed in DEFAULT_ECI or in preferredEci. A preferredEci of 0
            // means there is no alternative, so any character that isSingleCharacter rejects makes
            // chooseEci throw.
            List<EciEncoder.Segment> eciList = splitByEci(codeText, DEFAULT_ECI, preferredEci);
            segments = buildEciSegments(eciList);
            break;
        }

        // This runs for every mode. Segments that already have a character mode, such as extended
        // or charset data, pass through unchanged apart from EciData being rewritten.
        return splitByCharacterMode(segments);
    }

    private static List<QrSegment> buildBinarySegments(String codeText) {
        // The text is rejected on the first char above 255, whereas the BYTES mode accepts such
        // chars by writing them as two bytes.
        for (int i = 0; i < codeText.length(); i++) {
            if (255 < (int) codeText.charAt(i)) {
                throw new InvalidCodeException(StringUtils.format(
                        "CodeText \"{0}\" cannot be encoded in Binary encode mode. " +
                        "Char '{1}' cannot be converted to single byte.",
                        new Object[]{codeText, Iterators.formatChar(codeText.charAt(i))}));
            }
        }

        List<QrSegment> segments = new ArrayList<>();
        segments.add(new QrSegment(SegmentType.Data, codeText, new Latin1Encoder()));
        return segments;
    }

    /**
     * Breaks up the code text into QR segments. The code text can contain
     * the following:
     *
     * <ul> <li>ECI</li> <li><c>"<FNC1>"</c> (in first position)</li> <li><c>"<FNC1>(01)123"</c> (in second position)</li> </ul>
     *
     * For second position FNC1, it must be represented as shown above, such as:
     * <code>'<FNC1>(' + 'p' + '3' + '2' + ')'</code>.
     *
     * @param codeText CodeText to encode
     */
    protected static List<QrSegment> buildExtendedSegments(String codeText) {
        List<QrSegment> segments = new ArrayList<>();

        // FNC1 markers are searched for within each escape-delimited run's text. Only the text of
        // each run is used after this point.
        List<EciEncoder.Segment> eciSegments = EciEncoder.parseEciEscapes(codeText, DEFAULT_ECI);
        for (int i = 0; i < eciSegments.size(); i++) {
            List<TextSegment> fnc1List = QrTextUtils.splitFnc1(eciSegments.get(i).text);
            for (int j = 0; j < fnc1List.size(); j++) {
                TextSegment textSegment = fnc1List.get(j);

                // A marker with empty data is first-position FNC1. With data it is second-position
                // FNC1, and its data is the AI, for example "01" from "<FNC1>(01)".
                if (textSegment.isFnc1) {
                    if (StringUtils.isNullOrEmpty(textSegment.data)) {
                        segments.add(new QrSegment(SegmentType.FNC1_FirstPos));
                    }
                    else {
                        segments.add(new QrSegment(
                                SegmentType.FNC1_SecondPos,
                                textSegment.data,
                                new Latin1Encoder()));
                    }
                } else {
                    // the segment keeps the unescaped text
                    String unescaped = StringUtils.replace(
                            textSegment.data.replace(QrTextUtils.ESCAPED_FNC1, QrTextUtils.FNC1_MARKER),
                            "\\\\",
                            "\\");

                    // Example: "a<\FNC1>b" is stored as "a<FNC1>b", and a doubled backslash
                    // becomes a single one.
                    List<QrSegment> tempSegments = new ArrayList<>();
                    tempSegments.add(new QrSegment(
                            SegmentType.Data,
                            unescaped,
                            new Latin1Encoder()));

                    // Splitting here gives each data piece its character mode before
                    // fixFnc1Segments checks for AlphaNumeric segments.
                    segments.addAll(splitByCharacterMode(tempSegments));
                }
            }
        }

        // Works in place on the list built above.
        fixFnc1Segments(segments);
        return segments;
    }

    /**
     * Does nothing unless an FNC1 segment is present. When one is, it first doubles every '%' in
     * AlphaNumeric segments. It then swaps each segment whose text is exactly char 29 for an
     * AlphaNumeric "%" segment. This order keeps the inserted "%" from being doubled.
     */
    protected static void fixFnc1Segments(List<QrSegment> segments) {
        boolean fnc1First = false;
        for (int seg = 0; seg < segments.size(); seg++) {
            if (segments.get(seg).getMode() == SegmentType.FNC1_FirstPos
                    || segments.get(seg).getMode() == SegmentType.FNC1_SecondPos) {
                fnc1First = true;
                break;
            }
        }

        // only when FNC1 markers are present.
        if (!fnc1First) {
            return;
        }

        // replace every '%' by "%%" in alphanumeric segments.
        for (int segIndex = 0; segIndex < segments.size(); segIndex++) {
            QrSegment segment = segments.get(segIndex);
            if(segment.getCharacterMode() == CharacterMode.AlphaNumeric){
                segment.setData(segment.getData().replace("%","%%"));
            }
        }

        // need to replace "Group Separator" (29) with "%".
        for (int index = 0; index < segments.size(); index++) {
            QrSegment segment = segments.get(index);
            // Only a segment whose whole text is that one char is replaced. A char 29 inside
            // longer text is left as it is.
            if (segment.getData() != null && segment.getData().length() == 1 && segment.getData().charAt(0) == 29) {
                // Removing and inserting at the same index keeps the list size and order, so the
                // loop index stays valid.
                segments.remove(index);
                segments.add(index, new QrSegment(
                        SegmentType.Data, "%", new Latin1Encoder(), CharacterMode.AlphaNumeric));
            }
        }
    }

    /**
     * Creates one Data segment with mode None, so splitByCharacterMode later cuts it into mode
     * runs. Kanji runs get a KanjiEncoder, and the other runs keep the ByteSegmentEncoder.
     */
    protected static List<QrSegment> buildByteSegments(String codeText) {
        List<QrSegment> segments = new ArrayList<>();
        segments.add(new QrSegment(
                SegmentType.Data,
                codeText,
                new ByteSegmentEncoder()));
        return segments;
    }

    /**
     * A UtfWithBomHeader segment is followed by a Data segment that is already marked Bytes, so
     * splitByCharacterMode keeps the text whole under the charset encoder.
     */
    protected static List<QrSegment> buildCharsetSegments(Encoding charset, String codeText) {
        List<QrSegment> segments = new ArrayList<>();
        segments.add(new QrSegment(charset));
        segments.add(new QrSegment(
                SegmentType.Data,
                codeText,
                new Utf8BomEncoder(charset),
                CharacterMode.Bytes));
        return segments;
    }

    /**
     * Walks the characters, keeping surrogate pairs together, and groups consecutive ones that
     * chooseEci assigns to the same ECI, starting in userEci. Example: "ab", then a char only
     * forcedEci can encode, then "c" gives "ab" under userEci and the char under forcedEci. "c"
     * joins that forcedEci run if forcedEci encodes it in one byte, because the switch cost is 0,
     * which is below 20.
     */
    public static List<EciEncoder.Segment> splitByEci(String codeText, int userEci, int forcedEci) {
        List<EciEncoder.Segment> result = new ArrayList<>();
        List<String> characters = splitCharacters(codeText);
        int currentSegmentEci = userEci;
        com.aspose.barcode.internal.config2.StringBuilder currentText =
                new com.aspose.barcode.internal.config2.StringBuilder();
        for (int i = 0; i < characters.size(); i++) {
            int segmentEci = chooseEci(characters, i, userEci, currentSegmentEci, forcedEci);

            if (currentSegmentEci != segmentEci) {
                // Empty text is not flushed. This happens when the first character already picks
                // an ECI other than userEci.
                if (currentText.getLength() > 0) {
                    result.add(new EciEncoder.Segment(currentSegmentEci, currentText.toString()));
                }

                currentSegmentEci = segmentEci;
                currentText = new com.aspose.barcode.internal.config2.StringBuilder();
            }

            String currentCharacter = characters.get(i);
            currentText.append(currentCharacter);
        }

        if (currentText.getLength() > 0) {
            result.add(new EciEncoder.Segment(currentSegmentEci, currentText.toString()));
        }

        return result;
    }

    /**
     * Decisions are made in this order. A string isSingleCharacter rejects, such as a surrogate
     * pair, must go to forcedEci or the method throws. A char forcedEci cannot encode goes to
     * userEci. Otherwise a userEci run stays in userEci, and a forcedEci run returns to userEci
     * only when shouldSwitchEci agrees.
     */
    private static int chooseEci(List<String> characters, int offset, int userEci,
                                 int currentSegmentEci, int forcedEci) {
        String c = characters.get(offset);

        boolean singleCharacter = QrTextUtils.isSingleCharacter(c);
        // A forcedEci of 0 means no forced ECI, so nothing counts as forced-encodable.
        boolean forcedEciEncodable = (forcedEci == 0 ? false : EciEncoder.canEncode(forcedEci, c));

        if (!singleCharacter && !forcedEciEncodable) {
            throw new InvalidCodeException(StringUtils.format(
                    "Symbol '{0}' cannot be encoded with selected {1} ECI encoding.",
                    new Object[]{c, forcedEci}));
        }
        if (!singleCharacter && forcedEciEncodable) {
            return forcedEci;
        }
        if (singleCharacter && !forcedEciEncodable) {
            return userEci;
        }
        if (currentSegmentEci == userEci) {
            return userEci;
        }
        if (shouldSwitchEci(characters, offset, forcedEci)) {
            return userEci;
        }

        return currentSegmentEci;
    }

    /**
     * Scans from offset to the end. A char that is not single-character returns false, and a char
     * that switchedEci cannot encode returns true. Each char adds its switchedEci byte length
     * times 8, minus 13 for Kanji or minus 8 otherwise, and a total of 20 or more returns true.
     * Example: non-Kanji chars of 2 bytes each add 8 apiece, so the third one reaches 24 and
     * returns true.
     */
    private static boolean shouldSwitchEci(List<String> characters, int offset, int switchedEci) {
        int totalSwitchCost = 0;

        for (int i = offset; i < characters.size(); i++) {
            String c = characters.get(i);
            if (!QrTextUtils.isSingleCharacter(c)) {
                return false;
            }

            // A null result, which includes the case where switchedEci is 0, is treated as not
            // encodable.
            List<Byte> encoded = (switchedEci == 0 ? null : EciEncoder.encodeToBytes(switchedEci, c));
            if (encoded == null) {
                return true;
            }

            boolean isKanji = KanjiEncoder.isKanji(characters.get(i).charAt(0));
            if (isKanji) {
                totalSwitchCost += encoded.size() * 8 - 13;
            } else {
                totalSwitchCost += encoded.size() * 8 - 8;
            }

            if (totalSwitchCost >= 20) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only a leading DEFAULT_ECI run goes without a header, and every later run gets an EciHeader,
     * including a return to DEFAULT_ECI. Example: runs [3:"ab", E:"x", 3:"c"] give Data "ab",
     * header E, EciData "x", header 3, Data "c".
     */
    protected static List<QrSegment> buildEciSegments(List<EciEncoder.Segment> segments) {
        List<QrSegment> output = new ArrayList<>();
        for (int i = 0; i < segments.size(); i++) {
            if (output.size() > 0
                    || segments.get(i).eci != DEFAULT_ECI) {
                output.add(new QrSegment(segments.get(i).eci));
            }

            if (segments.get(i).eci != DEFAULT_ECI) {
                output.add(new QrSegment(SegmentType.EciData, segments.get(i).text, new EciByteEncoder(segments.get(i).eci)));
            } else {
                output.add(new QrSegment(SegmentType.Data, segments.get(i).text, new Latin1Encoder()));
            }
        }

        return output;
    }

    /**
     * A high surrogate is kept with the following char as one string, so chooseEci sees the pair
     * as a unit. If anything throws, the split restarts with one string per char and pairs are no
     * longer kept together.
     */
    private static List<String> splitCharacters(String codeText) {
        List<String> result = new ArrayList<>();

        try {
            for (int i = 0; i < codeText.length(); i++) {
                if (CharHelper.isHighSurrogate(codeText.charAt(i))) {
                    result.add(StringUtils.substring(codeText, i, 2));
                    i++;
                } else {
                    result.add(StringUtils.substring(codeText, i, 1));
                }
            }
        } catch (RuntimeException e) {
            result = new ArrayList<>();

            for (int i = 0; i < codeText.length(); i++) {
                result.add(CharHelper.toText(codeText.charAt(i)));
            }
        }

        return result;
    }

    /**
     * Each EciData segment is replaced by a Latin1Encoder Data segment whose chars are the
     * ECI-encoded bytes, so later steps see plain byte data. Walking backwards and swapping items
     * at the same index keeps the indices valid. The list is changed in place and returned.
     */
    protected static List<QrSegment> decodeEciSegments(List<QrSegment> qrSegments) {
        for (int i = qrSegments.size() - 1; i >= 0; i--) {
            QrSegment segment = qrSegments.get(i);
            if (segment.getMode() == SegmentType.EciData) {
                List<Byte> bytes = segment.getBytes();
                com.aspose.barcode.internal.config2.StringBuilder chars =
                        new com.aspose.barcode.internal.config2.StringBuilder();
                for (byte b : bytes) {
                    chars.append((char) b);
                }
                QrSegment dataSegment = new QrSegment(
                        SegmentType.Data,
                        chars.toString(),
                        new Latin1Encoder());

                qrSegments.remove(i);
                qrSegments.add(i, dataSegment);
            }
        }

        return qrSegments;
    }

    /**
     * Each Data segment with mode None is cut into maximal runs of one mode as given by
     * QrTextUtils.getCharacterMode. For example, "12" followed by chars of another mode M gives a
     * Numeric "12" segment and an M segment. Walking from the end lets several pieces be inserted
     * at i without shifting items not yet visited.
     */
    protected static List<QrSegment> splitByCharacterMode(List<QrSegment> segments) {
        List<QrSegment> newSegments = decodeEciSegments(segments);
        for (int i = newSegments.size() - 1; i >= 0; i--) {
            QrSegment segment = newSegments.get(i);

            if (segment.getMode() == SegmentType.Data && segment.getCharacterMode() == CharacterMode.None) {
                String data = segment.getData();
                List<QrSegment> splittedSegments = new ArrayList<>();
                CharacterMode mode = CharacterMode.None;
                StringBuilder builder = new StringBuilder();

                for (char c : data.toCharArray()) {
                    CharacterMode characterMode = QrTextUtils.getCharacterMode(c);
                    // The mode is None only before the first char, so the first char never flushes
                    // an empty builder.
                    if (mode != CharacterMode.None
                            && mode != characterMode) {
                        splittedSegments.add(new QrSegment(
                                SegmentType.Data,
                                builder.toString(),
                                mode == CharacterMode.Kanji ? new KanjiEncoder() : segment.encoder,
                                mode));

                        builder = new StringBuilder();
                    }

                    mode = characterMode;
                    builder.append(c);
                }

                splittedSegments.add(new QrSegment(
                        SegmentType.Data,
                        builder.toString(),
                        mode == CharacterMode.Kanji ? new KanjiEncoder() : segment.encoder,
                        mode));

                newSegments.remove(i);
                newSegments.addAll(i, splittedSegments);
            }
        }

        return newSegments;
    }
}
