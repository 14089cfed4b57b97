/*
 * Turns code text into the ordered list of QR segments for a chosen encode mode. buildSegments
 * picks a builder for each mode, and each builder produces ECI, BOM, FNC1 and data headers. Every
 * path ends in splitByMode, which rewrites ECI data as plain byte text and cuts each data segment
 * that has no mode into runs of one encoding mode. Several helpers edit the list they are given in
 * place, so callers should pass a list they own.
 */
package com.aspose.barcode.internal.qr;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SegmentBuilder {
    /**
     * Passed to splitByEci as its first ECI, so single-byte symbols land in ECI 3 (ISO-8859-1),
     * which toSegments handles without an ECI header.
     */
    public static final int CHUNK_LIMIT = 3;

    /**
     * The default clause appears first, but Java still matches the explicit cases; any other mode
     * splits the text into ECI chunks through splitByEci. The data segments of the extended path
     * already carry modes, so the final splitByMode leaves them as they are.
     */
    public static List<SegmentHeader> buildSegments(QREncodeMode mode, int defaultEci, String codeText) {
        List<SegmentHeader> segments = null;
        List<com.aspose.barcode.internal.encoding2.EciEncoder.Segment> eciSegments;
        switch (mode) {
            default:
                eciSegments = splitByEci(codeText, CHUNK_LIMIT, defaultEci);
                segments = toSegments(eciSegments);
                break;
            case UTF_8_BOM:
                segments = buildUtfSegments(CharsetCodec.utf8(), codeText);
                break;
            case UTF_16_BEBOM:
                segments = buildUtfSegments(CharsetCodec.utf16Be(), codeText);
                break;
            case BYTES:
                segments = buildLatin1Segments(codeText);
                break;
            case BINARY:
                segments = buildBinarySegments(codeText);
                break;
            case ECI:
            case ECI_ENCODING:
                segments = toSegments(Collections.singletonList(
                        new com.aspose.barcode.internal.encoding2.EciEncoder.Segment(defaultEci, codeText)));
                break;
            case EXTENDED:
            case EXTENDED_CODETEXT:
                segments = buildExtendedSegments(codeText);
        }

        return splitByMode(segments);
    }

    public static List<SegmentHeader> buildBinarySegments(String codeText) {
        // Any char above U+00FF aborts with an InvalidCodeException naming that char; empty text
        // fails in the SegmentHeader constructor instead.
        for (int i = 0; i < codeText.length(); i++) {
            if ('\u00FF' < codeText.charAt(i)) {
                throw new InvalidCodeException(StringHelper.format(
                        "CodeText \"{0}\" cannot be encoded in Binary encode mode. Char '{1}' cannot be converted to single byte.",
                        new Object[]{codeText, NumberUtil.charToString(codeText.charAt(i))}));
            }
        }
        List<SegmentHeader> segments = new ArrayList<>();
        segments.add(new SegmentHeader(HeaderType.Data, codeText, new AsciiEncoder()));
        return segments;
    }

    /**
     * Each ECI chunk is cut on FNC1 markup. Flagged pieces become FNC1 headers, with an empty
     * value for first position and the value for second position. Plain pieces are unescaped and
     * split by mode right away.
     */
    public static List<SegmentHeader> buildExtendedSegments(String codeText) {
        List<SegmentHeader> segments = new ArrayList<>();
        List<com.aspose.barcode.internal.encoding2.EciEncoder.Segment> eciSegments =
                com.aspose.barcode.internal.encoding2.EciEncoder.splitEciSegments(codeText, CHUNK_LIMIT);
        for (int i = 0; i < eciSegments.size(); i++) {
            List<SegmentInfo> fnc1Segments = Fnc1Parser.splitFnc1(eciSegments.get(i).text);
            for (int j = 0; j < fnc1Segments.size(); j++) {
                SegmentInfo fnc1Segment;
                if ((fnc1Segment = fnc1Segments.get(j)).flag) {
                    if (StringHelper.isNullOrEmpty(fnc1Segment.value)) {
                        segments.add(new SegmentHeader(HeaderType.FNC1_FirstPos));
                    } else {
                        segments.add(new SegmentHeader(HeaderType.FNC1_SecondPos, fnc1Segment.value, new AsciiEncoder()));
                    }

                } else {
                    // Unescaping comes after splitFnc1, so an escaped <\FNC1> is never taken as a
                    // tag; it becomes a literal <FNC1>, and a doubled backslash becomes a single
                    // one.
                    String unescaped = StringHelper.replace(fnc1Segment.value.replace("<\\FNC1>", "<FNC1>"), "\\\\", "\\");
                    List<SegmentHeader> dataSegment = new ArrayList<>();
                    dataSegment.add(new SegmentHeader(HeaderType.Data, unescaped, new AsciiEncoder()));
                    segments.addAll(splitByMode(dataSegment));
                }
            }
        }
        handleFnc1(segments);
        return segments;
    }

    /**
     * Does nothing unless some FNC1 header is present.
     */
    public static void handleFnc1(List<SegmentHeader> segments) {
        boolean isExtended = false;
        SegmentHeader flag;
        for (int i = 0; i < segments.size(); i++) {
            flag = segments.get(i);
            if (flag.getType() == HeaderType.FNC1_FirstPos || flag.getType() == HeaderType.FNC1_SecondPos) {
                isExtended = true;
                break;
            }
        }
        if (isExtended) {
            for (int i = 0; i < segments.size(); i++) {
                flag = segments.get(i);
                // In FNC1 mode an alphanumeric '%' stands for the group separator, so a literal
                // '%' is doubled; for example "5%" becomes "5%%".
                if (flag.getMode() == EncodingMode.AlphaNumeric) {
                    flag.setData(flag.getData().replace("%", "%%"));
                }
            }
            // This runs after the doubling so the inserted '%' stays single. Only a segment whose
            // whole text is the 0x1D char is replaced, not a 0x1D inside longer text.
            for (int i = 0; i < segments.size(); i++) {
                flag = segments.get(i);
                if (flag.getData() != null && flag.getData().length() == 1 && flag.getData().charAt(0) == (char) 0x1D) {
                    segments.remove(i);
                    segments.add(i, new SegmentHeader(HeaderType.Data, "%", new AsciiEncoder(), EncodingMode.AlphaNumeric));
                }
            }
        }
    }

    public static List<SegmentHeader> buildLatin1Segments(String codeText) {
        List<SegmentHeader> segments = new ArrayList<>();
        segments.add(new SegmentHeader(HeaderType.Data, codeText, new Latin1Encoder()));
        return segments;
    }

    public static List<SegmentHeader> buildUtfSegments(CharsetCodec cs, String codeText) {
        List<SegmentHeader> segments = new ArrayList<>();
        segments.add(new SegmentHeader(cs));
        // The data segment is given Bytes mode up front so splitByMode leaves it whole, and it
        // follows the BOM header.
        segments.add(new SegmentHeader(HeaderType.Data, codeText, new Utf8BomEncoder(cs), EncodingMode.Bytes));
        return segments;
    }

    /**
     * Chunks are built per symbol, so a surrogate pair never straddles two chunks. currentEci
     * starts at eciChunkLimit, so leading single-byte text joins that chunk without a flush. A
     * chunk is emitted whenever the chosen ECI changes, and empty text yields an empty list.
     */
    public static List<com.aspose.barcode.internal.encoding2.EciEncoder.Segment> splitByEci(String codeText,
            int eciChunkLimit, int eiCode) {
        List<com.aspose.barcode.internal.encoding2.EciEncoder.Segment> segments = new ArrayList<>();
        List<String> symbols = splitChars(codeText);
        int currentEci = eciChunkLimit;
        com.aspose.barcode.internal.config2.StringBuilder currentText = new com.aspose.barcode.internal.config2.StringBuilder();
        for (int i = 0; i < symbols.size(); i++) {
            int targetEci = chooseEci(symbols, i, eciChunkLimit, currentEci, eiCode);
            if (currentEci != targetEci) {
                if (currentText.getLength() > 0) {
                    segments.add(new com.aspose.barcode.internal.encoding2.EciEncoder.Segment(currentEci, currentText.toString()));
                }
                currentText = new com.aspose.barcode.internal.config2.StringBuilder();
                currentEci = targetEci;
            }
            currentText.append(symbols.get(i));
        }
        if (currentText.getLength() > 0) {
            segments.add(new com.aspose.barcode.internal.encoding2.EciEncoder.Segment(currentEci, currentText.toString()));
        }
        return segments;
    }

    /**
     * A symbol that is neither single-byte encodable nor encodable in eci throws, and eci 0 counts
     * as not encodable. If only one side fits, that side wins. If both fit, it stays on the
     * current non-default ECI unless shouldSwitchEci finds returning to the default worth it; when
     * already on the default, it stays there.
     */
    public static int chooseEci(List<String> symbols, int pos, int defaultEci, int currentEci, int eci) {
        String symbol = symbols.get(pos);
        boolean singleByteEnc = Fnc1Parser.isSingleCharEncodable(symbol);
        boolean eciEnc = eci == 0 ? false : com.aspose.barcode.internal.encoding2.EciEncoder.canEncode(eci, symbol);
        if (singleByteEnc || eciEnc) {
            if (singleByteEnc && eciEnc) {
                if (currentEci != defaultEci && !shouldSwitchEci(symbols, pos, eci)) {
                    return currentEci;
                }

                return defaultEci;
            } else {
                return singleByteEnc ? defaultEci : eci;
            }
        } else {
            throw new InvalidCodeException(
                    StringHelper.format("Symbol '{0}' cannot be encoded with selected {1} ECI encoding.",
                            new Object[]{symbol, eci}));
        }
    }

    /**
     * Scans ahead from pos and sums the bits the ECI costs over single-byte encoding: eight per
     * extra ECI byte, with Kanji measured against 13 bits. It returns true once the surplus
     * reaches 20 or a symbol cannot go in the ECI. It returns false if a symbol is not single-byte
     * encodable or the text ends first. Example: non-Kanji symbols taking two ECI bytes add 8
     * each, so the third reaches 24 and triggers a switch.
     */
    public static boolean shouldSwitchEci(List<String> symbols, int pos, int eci) {
        int expectedSize = 0;
        for (int i = pos; i < symbols.size(); i++) {
            String symbol = symbols.get(i);
            boolean singleByteEnc = Fnc1Parser.isSingleCharEncodable(symbol);
            if (!singleByteEnc) {
                return false;
            }

            List<Byte> eciBytes = eci == 0 ? null
                    : com.aspose.barcode.internal.encoding2.EciEncoder.encodeToBytes(eci, symbol);
            if (eciBytes == null) {
                return true;
            }

            if (KanjiEncoder.isKanjiChar(symbols.get(i).charAt(0))) {
                expectedSize += eciBytes.size() * 8 - 13;
            } else {
                expectedSize += eciBytes.size() * 8 - 8;
            }
            if (expectedSize >= 20) {
                return true;
            }
        }
        return false;
    }

    public static List<SegmentHeader> toSegments(List<com.aspose.barcode.internal.encoding2.EciEncoder.Segment> segments) {
        List<SegmentHeader> seg = new ArrayList<>();
        for (int i = 0; i < segments.size(); i++) {
            // Only a leading ECI 3 chunk skips its header; a later one still needs a header to
            // switch back.
            if (seg.size() > 0 || segments.get(i).eci != 3) {
                seg.add(new SegmentHeader(segments.get(i).eci));
            }

            // ECI 3 text is stored as plain Data with AsciiEncoder; any other ECI keeps its number
            // in an EciEncoder for the later byte conversion.
            if (segments.get(i).eci != 3) {
                seg.add(new SegmentHeader(HeaderType.EciData, segments.get(i).text,
                        new EciEncoder(segments.get(i).eci)));
            } else {
                seg.add(new SegmentHeader(HeaderType.Data, segments.get(i).text, new AsciiEncoder()));
            }
        }
        return seg;
    }

    /**
     * Each entry is one char, or a high surrogate together with the next char. If any extraction
     * throws, the list is rebuilt with one entry per char.
     */
    public static List<String> splitChars(String text) {
        List<String> symbols = new ArrayList<>();
        try {
            for (int i = 0; i < text.length(); i++) {
                char ch = text.charAt(i);
                if (CharHelper.isHighSurrogate(ch)) {
                    symbols.add(StringHelper.substring(text, i, 2));
                    i++;
                } else {
                    symbols.add(StringHelper.substring(text, i, 1));
                }
            }
        } catch (RuntimeException e) {
            // incorrect strings
            symbols = new ArrayList<>();
            for (int i = 0; i < text.length(); i++) {
                symbols.add(CharHelper.toStringChar(text.charAt(i)));
            }

        }
        return symbols;
    }

    /**
     * Walks backward so replacing an entry never shifts the ones still to visit. Each EciData
     * segment is encoded, and its bytes are turned one per char into a Data segment with
     * AsciiEncoder. The input list itself is changed and returned.
     */
    public static List<SegmentHeader> decodeEciSegments(List<SegmentHeader> query) {
        for (int i = query.size() - 1; i >= 0; i--) {
            SegmentHeader seg = query.get(i);
            if (seg.getType() == HeaderType.EciData) {
                List<Byte> data = seg.encode();
                com.aspose.barcode.internal.config2.StringBuilder text = new com.aspose.barcode.internal.config2.StringBuilder();
                for (Byte aByte : data) {
                    text.append((char) aByte.byteValue());
                }

                SegmentHeader segment = new SegmentHeader(HeaderType.Data, text.toString(), new AsciiEncoder());
                query.remove(i);
                query.add(i, segment);
            }
        }
        return query;
    }

    /**
     * Only Data segments still in mode None are split, so segments given a mode earlier pass
     * through. Chars are grouped into runs of equal charMode; Kanji runs get a KanjiEncoder, and
     * other runs keep the segment's encoder. Example: four digits followed by two chars classed as
     * Bytes become a Numeric segment and a Bytes segment.
     */
    public static List<SegmentHeader> splitByMode(List<SegmentHeader> segments) {
        List<SegmentHeader> result = decodeEciSegments(segments);
        for (int i = result.size() - 1; i >= 0; i--) {
            SegmentHeader segment = result.get(i);
            if (segment.getType() != HeaderType.Data || segment.getMode() != EncodingMode.None) {
                continue;
            }

            EncodingMode oldMode = EncodingMode.None;
            String text = segment.getData();
            List<SegmentHeader> query = new ArrayList<>();
            StringBuilder tempText = new StringBuilder();
            for (char item : text.toCharArray()) {
                EncodingMode newMode = Fnc1Parser.charMode(item);
                if (oldMode != EncodingMode.None && oldMode != newMode) {
                    query.add(new SegmentHeader(HeaderType.Data, tempText.toString(),
                            oldMode == EncodingMode.Kanji ? new KanjiEncoder() : segment.encoder, oldMode));
                    tempText = new StringBuilder();
                }
                oldMode = newMode;
                tempText.append(item);
            }
            query
                    .add(new SegmentHeader(HeaderType.Data, tempText.toString(),
                            oldMode == EncodingMode.Kanji ? new KanjiEncoder() : segment.encoder, oldMode));
            // The run segments replace the original at the same index; iterating backward keeps
            // the earlier indices valid.
            result.remove(i);
            result.addAll(i, query);
        }
        return result;
    }
}
