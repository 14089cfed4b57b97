/*
 * Turns a list of QR segments into the symbol's data bit stream and picks the version that holds
 * it. encode optionally grows the version from chooseInitialVersion through nextVersion until
 * calcTotalBits fits getDataCapacity, merges adjacent segments with optimizeSegments, emits bits
 * with encodeItems, and lets selectVersion shrink the version within its character-count band.
 * Each size estimator (getItemBits, calcDataBits) is paired with an emitter (encodeItem and the
 * encode* helpers) that must produce the same number of bits. Sizes such as mode, FNC1 and ECI
 * widths sit in protected methods so a subclass can change them without touching the flow.
 */
package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.QrStructuredAppendParameters;
import com.aspose.barcode.internal.bits.BitHelper;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.ms.System.ArrayUtils;
import com.aspose.barcode.internal.util.IntUtils;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.util.NumberUtils;
import com.aspose.barcode.internal.util.StringUtils;

import java.util.Iterator;
import java.util.List;

class QrDataEncoder {
    public QrMatrixEncoder.SymbolSpec encode(List<QrSegment> initialSegments, int fixedVersion, QRErrorLevel errorLevel) {
        prepare(fixedVersion, errorLevel);

        int selectedVersion;
        ElementList<QrSegment> optimizedSegments;
        // Used only to pick the starting version; every attempt rebuilds its list from
        // initialSegments because optimizeSegments edits the list in place, and the best merges
        // can differ per version since count field widths depend on it.
        final ElementList<QrSegment> sourceSegments = new ElementList<>(initialSegments);
        if (fixedVersion == QRVersion.AUTO.getValue()) {
            // The loop below ends either on a fitting version or when nextVersion throws after
            // version 40.
            selectedVersion = chooseInitialVersion(sourceSegments, errorLevel);
            // Increase to find version with sufficient size
            while (true) {
                // Optimize segments
                optimizedSegments = new ElementList<>(initialSegments);
                // Merging is redone for each candidate version, so the segment layout always
                // matches the count field widths of the version being tested.
                optimizeSegments(optimizedSegments, selectedVersion);

                int dataCapacityBits = getDataCapacity(selectedVersion, errorLevel);
                // The estimate counts mode indicators, count fields, headers and payload only, so
                // a fit here is a fit of that sum against the table's data bits.
                if (calcTotalBits(optimizedSegments, selectedVersion) <= dataCapacityBits) {
                    break;
                }

                selectedVersion = nextVersion(selectedVersion);
            }
        } else {
            // With a fixed version no search runs; an oversized payload is only rejected by the
            // capacity check after encoding.
            selectedVersion = fixedVersion;

            // Optimize segments
            optimizedSegments = new ElementList<>(initialSegments);
            optimizeSegments(optimizedSegments, selectedVersion);
        }

        // Now we have selected version and optimized segments. Encoding data into binary array
        ElementList<Byte> binaryData = encodeItems(optimizedSegments, selectedVersion);

        // Cannot choose version automatically when given version isn't auto
        QrMatrixEncoder.SymbolSpec symbolSpec = selectVersion(selectedVersion, fixedVersion == QRVersion.AUTO.getValue(), errorLevel, binaryData.size());
        // binaryData holds one element per bit, so its size is compared directly with the data bit
        // capacity of the version that selectVersion returned.
        if (symbolSpec.parent.getDataBits() < binaryData.size()) {
            throw new BarCodeException("Codetext is too big for selected barcode version.");
        } else {
            symbolSpec.data = binaryData;
            return symbolSpec;
        }
    }

    /**
     * Hook run before any sizing with the requested version and error level; it does nothing here.
     */
    protected void prepare(int version, QRErrorLevel errorLevel) {
    }

    /**
     * Capacity in bits comes from the shared lookup table keyed by symbology, version and error
     * level.
     */
    protected int getDataCapacity(int version, QRErrorLevel errorLevel) {
        return QrTables.QrCapacityLookup.getInstance().lookup(EncodeTypes.QR, version, errorLevel).getDataBits();
    }

    /**
     * Throws at version 40 so the automatic search cannot run past the largest symbol.
     */
    protected int nextVersion(int version) {
        if (version == QRVersion.VERSION_40.getValue()) {
            throw new BarCodeException("Data lenght is too big for QR code barcode.");
        }

        return ++version;
    }

    /**
     * Mode indicator width; fixed at 4 bits here whatever the version.
     */
    protected int getModeBits(int version) {
        return 4;
    }

    /**
     * Versions 1–9, 10–26 and 27–40 share count field widths (see getCharCountBits), so bits
     * encoded for one version stay valid for any version in its band; the automatic path searches
     * that band for the smallest one that fits requiredDataSize.
     */
    protected QrMatrixEncoder.SymbolSpec selectVersion(int version, boolean shouldChooseAutomatically, QRErrorLevel errorLevel, int requiredDataSize) {
        if (shouldChooseAutomatically) {
            if (version <= QRVersion.VERSION_09.getValue()) {
                version = findMinVersion(9, 1, errorLevel, requiredDataSize);
            } else if (version <= QRVersion.VERSION_26.getValue()) {
                version = findMinVersion(26, 10, errorLevel, requiredDataSize);
            } else {
                version = findMinVersion(40, 27, errorLevel, requiredDataSize);
            }
        }

        return new QrMatrixEncoder.SymbolSpec(EncodeTypes.QR, version, errorLevel);
    }

    /**
     * Walks down from maxVersion, remembering each version whose data bits reach requiredDataSize,
     * and stops at the first that does not; for example, if versions 4 to 9 fit and 3 does not, it
     * returns 4. If maxVersion itself does not fit, it returns -1.
     */
    private int findMinVersion(int maxVersion, int minVersion, QRErrorLevel errorLevel, int requiredDataSize) {
        int tempMinVersion = -1;
        for (int version = maxVersion; minVersion <= version; --version) {
            if (QrTables.QrCapacityLookup.getInstance().lookup(EncodeTypes.QR, version, errorLevel).getDataBits() >= requiredDataSize) {
                tempMinVersion = version;
            } else {
                break;
            }
        }

        return tempMinVersion;
    }

    /**
     * Starting point of the automatic search; always version 1 here.
     */
    protected int chooseInitialVersion(ElementList<QrSegment> segments, QRErrorLevel errorLevel) {
        return QRVersion.VERSION_01.getValue();
    }

    /**
     * First pass merges neighbouring pairs and drops redundant ECI terminators; the second pass
     * (mergeSegmentsGreedy) looks further ahead for runs that pay off only when merged together.
     */
    protected void optimizeSegments(ElementList<QrSegment> segments, int version) {
        // QR code can contain segmetns with different encoding modes (it even can be different characterModes).
        // We merge two segments to one and compare the merged segment length with two of them,
        // and use the merged segment variuant when the size is not worse.

        // Let's first to try to merge two segments with equal mode
        boolean containsFnc1 = containsFnc1(segments);
        // After a merge the merged segment stays at index i, so it is tried again with its new
        // right neighbour.
        for (int i = 0; i < segments.size() - 1; /*we must not increase i in case when we merged two segments */) {
            QrSegment first = segments.get(i);
            QrSegment second = segments.get(i + 1);

            // Both segments must be numeric, alphanumeric or bytes (bytes only when no FNC1
            // segment is present) and share an encoder before sizes are compared.
            if (isSingleModeCompatible(first.getCharacterMode(), containsFnc1)
                    && isSingleModeCompatible(second.getCharacterMode(), containsFnc1) && first.isSameEncoder(second)) {
                // Try to merge two segments with equal mode
                int separateSize = calcSegmentsSize(segments, version, i, 2);
                // Merged cost is one header plus all payload in the combined mode; for two numeric
                // segments "12" and "3" the payload alone goes from 7+4 = 11 bits to 10, and one
                // header is saved as well.
                int mergedSize = calcSegmentsSizeWithMode(segments, version, getCombinedMode(segments, i, 2), i, 2);
                if (mergedSize <= separateSize) {
                    mergeSegments(segments, i, 2);
                    continue;
                }
            } else if (first.getMode() == SegmentType.EciTerminator && second.getMode() == SegmentType.EciHeader) {
                // A terminator directly followed by another ECI header is removed; the header then
                // sits at index i and is stepped over by the increment below.
                segments.remove(i);
            }

            ++i;
        }

        // Let's now try to merge couple of segments with different mode
        mergeSegmentsGreedy(segments, version);
    }

    /**
     * Picks the CharacterMode with the largest value across the run, using the mode values as a
     * ranking.
     */
    protected static CharacterMode getCombinedMode(ElementList<QrSegment> segments, int startIndex, int count) {
        CharacterMode mode = segments.get(startIndex).getCharacterMode();

        for (int i = 1; i < count; ++i) {
            QrSegment innerSegment = segments.get(startIndex + i);
            mode = CharacterMode.fromValue(MathUtils.max(mode.getValue(), innerSegment.getCharacterMode().getValue()));
        }

        return mode;
    }

    /**
     * Cost if the run stays separate: each segment pays its own mode indicator and count field
     * plus its payload.
     */
    protected int calcSegmentsSize(ElementList<QrSegment> segments, int version, int startIndex, int count) {
        int result = 0;

        for (int i = 0; i < count; ++i) {
            QrSegment innerSegment = segments.get(startIndex + i);
            result += calcDataBits(version, innerSegment.getCharacterMode(), innerSegment.getBytes().size());
        }

        return result;
    }

    /**
     * Cost if the run becomes one segment: a single header plus the payload for the total byte
     * count in the given mode.
     */
    protected int calcSegmentsSizeWithMode(ElementList<QrSegment> segments, int version, CharacterMode mode, int startIndex, int count) {
        int bytesCount = 0;

        for (int i = 0; i < count; ++i) {
            bytesCount += segments.get(startIndex + i).getBytes().size();
        }

        return calcDataBits(version, mode, bytesCount);
    }

    /**
     * Concatenates the run left to right, removes it by deleting at startIndex count times (the
     * list shifts down after each removal) and inserts the merged segment in its place.
     */
    protected static void mergeSegments(ElementList<QrSegment> segments, int startIndex, int count) {
        QrSegment result = segments.get(startIndex);

        for (int i = 1; i < count; ++i) {
            result = result.concat(segments.get(startIndex + i));
        }

        for (int i = 0; i < count; ++i) {
            segments.remove(startIndex);
        }

        segments.add(startIndex, result);
    }

    // Merges a run of following compatible segments into the current one when the merged form is not longer
    protected void mergeSegmentsGreedy(ElementList<QrSegment> segments, int version) {
        // Caps the lookahead: once the bytes of the examined following segments exceed 20, the
        // scan for a profitable run stops.
        int maxLength = 20;
        boolean containsFnc1 = containsFnc1(segments);

        // The index stays put after a merge so the merged segment can absorb further neighbours.
        for (int i = 0; i < segments.size() - 1; /*we must not increase i in case when we merged two segments */) {
            QrSegment first = segments.get(i);

            int startMergingSegment = -1;
            int length = 0;

            if (isSingleModeCompatible(first.getCharacterMode(), containsFnc1)) {
                for (int j = i + 1; j < segments.size(); ++j) {
                    QrSegment second = segments.get(j);
                    // Number of segments in the candidate run i..j, the current one included.
                    int count = j - i + 1;

                    // A run ends at the first segment with an incompatible mode or a different
                    // encoder; nothing past it is merged.
                    if (!isSingleModeCompatible(second.getCharacterMode(), containsFnc1)
                            || !first.isSameEncoder(second)) {
                        break;
                    }

                    int separateSize = calcSegmentsSize(segments, version, i, count);
                    int mergedSize = calcSegmentsSizeWithMode(segments, version, getCombinedMode(segments, i, count), i, count);
                    // The first j where merging i..j is not longer than keeping the parts separate
                    // is taken, so the shortest profitable run wins.
                    if (mergedSize <= separateSize) {
                        startMergingSegment = j;
                        break;
                    }

                    // Only segments that did not yet make a merge pay off count toward the
                    // lookahead limit.
                    length += second.getBytes().size();

                    if (0 < startMergingSegment || maxLength < length) {
                        break;
                    }
                }
            }

            // j is always greater than i, which is at least 0, so a positive value means a run was
            // found.
            if (0 < startMergingSegment) {
                mergeSegments(segments, i, startMergingSegment - i + 1);
                continue;
            }

            ++i;
        }
    }

    /**
     * Only numeric, alphanumeric and bytes take part in merging; bytes are also excluded when the
     * flag is true, and callers pass whether any FNC1 segment exists.
     */
    protected static boolean isSingleModeCompatible(CharacterMode mode, boolean isNonAscii) {
        boolean isCompatibleMode = mode == CharacterMode.Numeric
                || mode == CharacterMode.AlphaNumeric
                || mode == CharacterMode.Bytes;

        if (mode == CharacterMode.Bytes && isNonAscii) {
            isCompatibleMode = false;
        }

        return isCompatibleMode;
    }

    /**
     * Header plus payload for a segment of count characters; Kanji and other modes throw, which
     * matches the merge passes only sizing compatible modes. Example: 5 numeric digits cost 4 +
     * count bits + 10 + 7.
     */
    protected int calcDataBits(int version, CharacterMode mode, int count) {
        int dataBits = 0;
        dataBits += (getModeBits(version) + getCharCountBits(version, mode));
        switch (mode) {
            case Numeric:
                dataBits += getNumericBits(count);
                break;

            case AlphaNumeric:
                dataBits += getAlphaNumericBits(count);
                break;

            case Bytes:
                dataBits += getByteBits(count);
                break;

            case Kanji:
            default:
                throw new BarCodeException("Size of appended items cannot be detected");
        }

        return dataBits;
    }

    /**
     * Total of getItemBits over all segments, used by the automatic version search.
     */
    protected int calcTotalBits(ElementList<QrSegment> segments, int version) {
        int result = 0;

        for (int i = 0; i < segments.size(); ++i) {
            result += getItemBits(version, segments.get(i));
        }

        return result;
    }

    protected ElementList<Byte> encodeItems(ElementList<QrSegment> segments, int version) {
        ElementList<Byte> data = new ElementList<>();

        for (int i = 0; i < segments.size(); ++i) {
            data.addRange(encodeItem(version, segments.get(i)));
        }

        return data;
    }

    /**
     * Must agree with encodeItem for every segment type, otherwise version selection would accept
     * a payload that later fails the capacity check or overflows.
     */
    protected int getItemBits(int version, QrSegment segment) {
        int bitSize;

        switch (segment.getMode()) {
            case EciHeader:

                bitSize = getEciHeaderBits(segment.getEci());
                break;

            case EciTerminator:
                // A terminator is written as an ECI header for ECI 0: 4 indicator bits plus one
                // byte, 12 bits in all.
                bitSize = getEciHeaderBits(0);
                break;

            case FNC1_FirstPos:
                // Only the mode indicator is written for FNC1 in first position.
                bitSize = getFnc1FirstBits();
                break;

            case FNC1_SecondPos:
                // 12 bits: the 4-bit indicator from encodeFnc1Second plus the 8-bit code from
                // encodeFnc1SecondData.
                bitSize = getFnc1SecondBits();
                break;

            case UtfWithBomHeader:
                // Writes no bits; encodeItem also emits nothing for this header.
                bitSize = 0;
                break;

            case StructuredAppendHeader:
                // 20 bits: indicator, sequence and total count in 4 bits each, plus the 8-bit
                // parity byte, as encodeStructuredAppend writes them.
                bitSize = 20;
                break;

            case Data: {
                bitSize = getModeBits(version) + getCharCountBits(version, segment.getCharacterMode());

                switch (segment.getCharacterMode()) {
                    case Numeric:
                        bitSize += getNumericBits(segment.getBytes().size());
                        break;

                    case AlphaNumeric:
                        bitSize += getAlphaNumericBits(segment.getBytes().size());
                        break;

                    case Bytes:
                        bitSize += getByteBits(segment.getBytes().size());
                        break;

                    case Kanji:
                        // Kanji is sized by the length of the segment's text, while encodeItem
                        // counts byte pairs, so both rely on one character per pair.
                        bitSize += getKanjiBits(segment.getData().length());
                        break;

                    default:
                        break;
                }
            }
            break;

            default:
                throw new BarCodeException("Imposible to get item size");
        }

        return bitSize;
    }

    /**
     * Emits the bits counted by getItemBits; unknown segment types and character modes produce an
     * empty list.
     */
    protected ElementList<Byte> encodeItem(int version, QrSegment segment) {
        ElementList<Byte> result = new ElementList<>();

        switch (segment.getMode()) {
            case EciHeader:
                result = encodeEciHeader(segment.getEci());
                break;

            case EciTerminator:
                result = encodeEciHeader(0);
                break;

            case FNC1_FirstPos:
                result = encodeFnc1First();
                break;

            case FNC1_SecondPos:
                result = encodeFnc1Second();
                result.addRange(encodeFnc1SecondData(segment.getBytes()));
                break;

            case UtfWithBomHeader: //ignore for QR
                break;

            case StructuredAppendHeader:
                result = encodeStructuredAppend(segment.getStructuredAppendParameters());
                break;

            case Data: {
                switch (segment.getCharacterMode()) {
                    case Numeric:
                        result = encodeSegmentPrefix(version, segment.getCharacterMode(), segment.getBytes().size());
                        result.addRange(encodeNumeric(segment.getBytes()));
                        break;

                    case AlphaNumeric:
                        result = encodeSegmentPrefix(version, segment.getCharacterMode(), segment.getBytes().size());
                        result.addRange(encodeAlphaNumeric(segment.getBytes()));
                        break;

                    case Bytes:
                        result = encodeSegmentPrefix(version, segment.getCharacterMode(), segment.getBytes().size());
                        result.addRange(encodeBytes(segment.getBytes()));
                        break;

                    case Kanji:
                        // The Kanji count field holds characters, and each character occupies two
                        // bytes.
                        result = encodeSegmentPrefix(version, segment.getCharacterMode(), segment.getBytes().size() / 2);
                        result.addRange(encodeKanji(segment.getBytes()));
                        break;

                    default:
                        break;
                }
            }
            break;

            default:
                break;
        }

        return result;
    }

    /**
     * Count field width by version band: rows 1, 2 and 3 of the table cover versions 1–9, 10–26
     * and 27–40, indexed by the mode value; versions outside 1–40 throw.
     */
    protected int getCharCountBits(int version, CharacterMode mode) {
        if (version >= 1 && version <= 9) {
            return QrTables.CharacterCounts[1][mode.getValue()];
        } else if (version >= 10 && version <= 26) {
            return QrTables.CharacterCounts[2][mode.getValue()];
        } else if (version >= 27 && version <= 40) {
            return QrTables.CharacterCounts[3][mode.getValue()];
        }

        throw new BarCodeException("Unsupported QR version");
    }

    /**
     * True when any segment is an FNC1 marker in first or second position; this turns off
     * byte-mode merging.
     */
    protected static boolean containsFnc1(ElementList<QrSegment> segments) {
        for (Iterator<QrSegment> i = segments.getEnumerator(); i.hasNext(); ) {
            QrSegment item = i.next();

            if (item.getMode() == SegmentType.FNC1_FirstPos || item.getMode() == SegmentType.FNC1_SecondPos) {
                return true;
            }
        }

        return false;
    }

    /**
     * ECI values below 128 take 1 byte, below 16384 take 2, below 1000000 take 3; negative values
     * or 1000000 and above throw. For example 26 needs 1 byte and 899 needs 2.
     */
    protected static int getEciLengthBytes(int eci) {
        if (eci < 0) {
            throw new BarCodeException(StringUtils.concat(new String[]{"Impossible ECI ID:", IntUtils.format(eci)}));
        }

        if (1000000 <= eci) {
            throw new BarCodeException(StringUtils.concat(new String[]{"Impossible ECI ID:", IntUtils.format(eci)}));
        }
        if (eci < 128) {
            return 1;
        }
        if (eci < 16384) {
            return 2;
        }
        return 3;
    }

    /*
     Symbols are encoded: every three characters are encoded as a 10-bit numeric value.
     If the number of characters is not a multiple of three, the
     encoding of the final one or two characters is a 7-bit or 4-bit numeric value,
     respectively.
    */
    protected static int getNumericBits(int charsCount) {
        // Bits for charsCount digits: 10 per full triple, plus 4 when one digit is left and 7 when
        // two are left; for example 8 digits give 2*10 + 7 = 27.
        int bitSize = 0;

        int tripleCount = charsCount / 3;
        int rest = charsCount % 3;

        bitSize += tripleCount * 10;
        if (rest == 1) {
            bitSize += 4;
        }

        if (rest == 2) {
            bitSize += 7;
        }

        return bitSize;
    }

    /**
     * Segment header: the mode's indicator from the table in getModeBits bits, then the character
     * count in the version band's count width.
     */
    protected ElementList<Byte> encodeSegmentPrefix(int version, CharacterMode mode, int charCount) {
        ElementList<Byte> prefix = new ElementList<>();

        prefix.addRange(ArrayUtils.toList(ArrayUtils.box(BitHelper.toBits(QrTables.ModeIndicators[mode.getValue()], getModeBits(version)))));
        prefix.addRange(ArrayUtils.toList(ArrayUtils.box(BitHelper.toBits(charCount, getCharCountBits(version, mode)))));

        return prefix;
    }

    /*
     Every 3 digits (000 to 999) will be encoded into 10-bit binary (00 0000 0000 to
     11 1110 0111), and then unite them together with exception on the last 1 or 2
     digits. i.e. The last 1 or 2 digits, if there are, will be changed into 4- or 7-bit
     binary directly at the end of the segment.
     Look at the example: data '000 123 45'
     000 -> 00 0000 0000
     123 -> 00 0111 1011
     45  -> 010 1101
    */
    protected static ElementList<Byte> encodeNumeric(List<Byte> bytes) {
        // Each byte is read unsigned and turned into its digit value by subtracting '0'; for
        // example the leftover "45" becomes 4*10 + 5 = 45, written in 7 bits.
        ElementList<Byte> result = new ElementList<>();

        int tripleCount = bytes.size() / 3;
        int rest = bytes.size() % 3;

        for (int i = 0; i < tripleCount; ++i) {
            result.addRange(ArrayUtils.toList(ArrayUtils.box(BitHelper.toBits(((bytes.get(i * 3) & 0xFF) - '0') * 100
                            + ((bytes.get(i * 3 + 1) & 0xFF) - '0') * 10
                            + ((bytes.get(i * 3 + 2) & 0xFF) - '0'), 10))
            ));
        }

        if (rest == 2) {
            result.addRange(ArrayUtils.toList(ArrayUtils.box(BitHelper.toBits(((bytes.get(tripleCount * 3) & 0xFF) - '0') * 10
                            + ((bytes.get(tripleCount * 3 + 1) & 0xFF) - '0'), 7))
            ));
        }

        if (rest == 1) {
            result.addRange(ArrayUtils.toList(ArrayUtils.box(BitHelper.toBits(((bytes.get(tripleCount * 3) & 0xFF) - '0'), 4))
            ));
        }

        return result;
    }

    /**
     * 11 bits per character pair and 6 for a leftover; for example 5 characters give 2*11 + 6 =
     * 28.
     */
    protected static int getAlphaNumericBits(int charsCount) {
        int bitSize = 0;

        int pairCount = charsCount / 2;
        int rest = charsCount % 2;

        bitSize += pairCount * 11;
        if (rest == 1) {
            bitSize += 6;
        }

        return bitSize;
    }

    /*
     Encoding is identical to numeric except that two characters rather than three
     are encoded into 11 bits and a single character left over at the end of the string
     is encoded into six bits. The value of the first character of a pair is
     multiplied by 45 and the value of the second character is added.
    */
    protected static ElementList<Byte> encodeAlphaNumeric(List<Byte> bytes) {
        // Each byte is mapped through the AlphaNumeric table before the pair value first*45 +
        // second is written in 11 bits.
        ElementList<Byte> result = new ElementList<>();

        int pairCount = bytes.size() / 2;
        int rest = bytes.size() % 2;

        for (int i = 0; i < pairCount; ++i) {
            result.addRange(ArrayUtils.toList(ArrayUtils.box(BitHelper.toBits(QrTables.AlphaNumeric[bytes.get(i * 2) & 0xFF] * 45
                            + QrTables.AlphaNumeric[bytes.get(i * 2 + 1) & 0xFF], 11))
            ));
        }

        if (rest == 1) {
            result.addRange(ArrayUtils.toList(ArrayUtils.box(BitHelper.toBits(QrTables.AlphaNumeric[bytes.get(pairCount * 2) & 0xFF], 6))
            ));
        }

        return result;
    }

    /**
     * Byte mode costs 8 bits per byte.
     */
    protected static int getByteBits(int charsCount) {
        int bitSize = 0;

        bitSize += charsCount * 8;

        return bitSize;
    }

    /**
     * Each byte is written unsigned in 8 bits; the list is presized for the 8 bits per byte.
     */
    protected static ElementList<Byte> encodeBytes(List<Byte> bytes) {
        ElementList<Byte> result = new ElementList<>(bytes.size() * 8);

        for (int i = 0; i < bytes.size(); ++i) {
            result.addRange(ArrayUtils.toList(ArrayUtils.box(BitHelper.toBits(bytes.get(i) & 0xFF, 8))));
        }

        return result;
    }

    protected static ElementList<Byte> stringToBytes(String source) {
        // Each char is truncated to its low byte
        ElementList<Byte> result = new ElementList<>(source.length());

        for (int i = 0; i < source.length(); ++i) {
            result.addItem((byte) source.charAt(i));
        }

        return result;
    }

    /*
     Kanji characters are given as Shift JIS byte pairs. The base of the range the pair
     belongs to is subtracted, then the high byte is multiplied by 0xC0 and the low byte
     is added. The result is written as a 13-bit value.
    */
    protected static int getKanjiBits(int charsCount) {
        int bitSize = 0;

        bitSize = charsCount * 13;

        return bitSize;
    }

    /**
     * Reads the bytes two at a time as a 16-bit word; the word must lie in one of the two table
     * ranges or the whole segment is rejected.
     */
    protected static ElementList<Byte> encodeKanji(List<Byte> bytes) {
        int pairCount = bytes.size() / 2;
        ElementList<Byte> result = new ElementList<>(pairCount * 13);

        for (int i = 0; i < bytes.size(); i += 2) {
            int word = ((bytes.get(i) & 0xFF) << 8) + (bytes.get(i + 1) & 0xFF);
            if ((QrTables.KanjiOffset[0] <= word && word <= QrTables.KanjiOffset[1])
                    || (QrTables.KanjiUpperOffset[0] <= word && word <= QrTables.KanjiUpperOffset[1])) {
                int subtractedWord;
                if (QrTables.KanjiOffset[0] <= word && word <= QrTables.KanjiOffset[1]) {
                    // For example, if 0x935F passes the range check it becomes 0x935F - 0x8140 =
                    // 0x121F, then 0x12*0xC0 + 0x1F = 3487, written in 13 bits.
                    subtractedWord = word - 0x8140;
                } else {
                    subtractedWord = word - 0xC140;
                }

                // MSB is high part, LSB is low part
                int adjustedIntegerValue = ((subtractedWord >> 8) & 0xFF) * 0xC0 + (subtractedWord & 0xFF);

                result.addRange(ArrayUtils.toList(ArrayUtils.box(BitHelper.toBits(adjustedIntegerValue, 13))));
            } else {
                throw new BarCodeException("Non Kanji Character");
            }
        }

        return result;
    }

    /**
     * 4 indicator bits plus the body bytes from getEciLengthBytes; ECI 26 costs 4 + 8 = 12 bits.
     */
    protected int getEciHeaderBits(int eci) {
        int bitSize = 0;

        bitSize += getEciModeBits() + getEciLengthBytes(eci) * 8;

        return bitSize;
    }

    /**
     * Writes indicator 7 and a body whose leading bits give its length: 0 and 7 value bits for one
     * byte, 10 and 14 bits for two, 110 and 21 bits for three. For example ECI 899 needs two
     * bytes, so 0x8000 | 899 = 0x8383 is written in 16 bits.
     */
    protected ElementList<Byte> encodeEci(int eci) {
        ElementList<Byte> result = new ElementList<>();

        // Mode indicator for ECI
        result.addRange(ArrayUtils.toList(ArrayUtils.box(BitHelper.toBits(7, getEciModeBits()))));


        int eciSize = getEciLengthBytes(eci);

        int eciBody = 0;

        switch (eciSize) {
            case 1:
                eciBody = 0 | (eci & 0x7F);
                break;

            case 2:
                eciBody = 0x8000;
                eciBody |= (eci & 0x3FFF);
                break;

            case 3:
                eciBody = 0xC00000;
                eciBody |= (eci & 0x1FFFFF);
                break;

            default:
                throw new BarCodeException("Unknown ECI Size");
        }

        result.addRange(ArrayUtils.toList(ArrayUtils.box(BitHelper.toBits(eciBody, eciSize * 8))));

        return result;
    }

    protected int getEciModeBits() {
        return 4;
    }

    /**
     * ECI headers and terminators share this path; a terminator passes ECI 0.
     */
    protected ElementList<Byte> encodeEciHeader(int eci) {
        ElementList<Byte> result = new ElementList<>();

        result.addRange(encodeEci(eci));

        return result;
    }

    protected int getFnc1FirstBits() {
        return 4;
    }

    /**
     * FNC1 in first position is the indicator 5 alone, with no data.
     */
    protected ElementList<Byte> encodeFnc1First() {
        ElementList<Byte> result = new ElementList<>();

        // Mode indicator for Fnc1 first position
        result.addRange(ArrayUtils.toList(ArrayUtils.box(BitHelper.toBits(5, getFnc1FirstBits()))));

        return result;
    }

    protected int getFnc1SecondBits() {
        return 12;
    }

    protected ElementList<Byte> encodeFnc1Second() {
        ElementList<Byte> result = new ElementList<>();

        // Mode indicator for Fnc1 second position is 1001
        result.addRange(ArrayUtils.toList(ArrayUtils.box(BitHelper.toBits(9, 4))));

        return result;
    }

    /**
     * A single ASCII letter is coded as its value plus 100, so 'A' becomes 165; anything else is
     * parsed as a number that must not exceed 99. The code is written in 8 bits, and empty data
     * throws.
     */
    private ElementList<Byte> encodeFnc1SecondData(List<Byte> bytes) {
        final ElementList<Byte> result = new ElementList<>();

        if (bytes.size() < 1) {
            throw new BarCodeException("FNC1 data must be at least one symbol.");
        }

        int code;
        if ((((bytes.get(0)) & 0xFF) >= 'a' && ((bytes.get(0)) & 0xFF) <= 'z'
                || ((bytes.get(0)) & 0xFF) >= 'A' && ((bytes.get(0)) & 0xFF) <= 'Z') && bytes.size() == 1) {
            code = ((bytes.get(0)) & 0xFF) + 100;
        } else {
            String text = bytesToString(bytes);
            code = NumberUtils.parseInt(text);
            if (99 < code) {
                throw new BarCodeException("FNC1 numbers must be at less then 100.");
            }
        }

        result.addRange(ArrayUtils.toList(ArrayUtils.box(BitHelper.toBits(code, 8))));

        return result;
    }

    /**
     * Structured append header: indicator 3, then sequence number, total count minus one (3
     * symbols are written as 2), each in 4 bits, then the parity byte in 8 bits, 20 bits in all.
     */
    protected ElementList<Byte> encodeStructuredAppend(QrStructuredAppendParameters parameters) {
        ElementList<Byte> result = new ElementList<>();

        // Mode indicator for structured append
        result.addRange(ArrayUtils.toList(ArrayUtils.box(BitHelper.toBits(
                3,
                4))));

        result.addRange(ArrayUtils.toList(ArrayUtils.box(BitHelper.toBits(
                parameters.getSequenceIndicator(),
                4))));

        result.addRange(ArrayUtils.toList(ArrayUtils.box(BitHelper.toBits(
                parameters.getTotalCount() - 1,
                4))));

        result.addRange(ArrayUtils.toList(ArrayUtils.box(BitHelper.toBits(
                parameters.getParityByte() & 0xFF,
                8))));

        return result;
    }

    /**
     * Returns null for null or empty input; each byte becomes one char, and because the cast from
     * byte to char sign-extends, bytes 0x80 and above turn into chars 0xFF80 to 0xFFFF.
     */
    protected static String bytesToString(List<Byte> bytes) {
        if (bytes == null || bytes.size() == 0) {
            return null;
        }

        String str = "";
        for (int i = 0; i < bytes.size(); ++i) {
            str += (char) (byte) bytes.get(i);
        }

        return str;
    }
}
