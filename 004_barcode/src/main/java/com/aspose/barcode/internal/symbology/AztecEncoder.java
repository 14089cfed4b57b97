package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.AztecEncodeMode;
import com.aspose.barcode.generation.AztecSymbolMode;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.encoding2.EciEncoder;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.qrcode.BitBuffer;
import com.aspose.barcode.internal.qrcode.CodeTables;
import com.aspose.barcode.internal.qrcode.QrMatrix;
import com.aspose.barcode.internal.qrcode.Region;
import com.aspose.barcode.internal.qrcode.SegmentBuilder;
import com.aspose.barcode.internal.qrcode.SegmentEncoder;
import com.aspose.barcode.internal.qrcode.Token;
import com.aspose.barcode.internal.symbology2.AztecSettings;

public class AztecEncoder extends SymbologyBase {
    /**
     * Default ECI: joinSegments writes no marker when the first segment uses it, and BYTES and
     * BINARY modes always use it.
     */
    public static final int LATIN1_ECI = 3;
    
    /**
     * Percentage of the codewords that chooseLayout sets aside for error correction; always
     * between 5 and 95.
     */
    public final int eccPercent;
    public final AztecSymbolMode symbolMode;

    public int eci;
    public AztecEncodeMode encodeMode;
    public int structuredAppendIndex;
    public int structuredAppendCount;
    public String structuredAppendFileId;
    public boolean readerInit;
    /**
     * Zero lets chooseLayout pick the size; otherwise it must equal the layer count (getX) of the
     * chosen layout.
     */
    public int layers;

    /**
     * When false, preprocess returns the text unchanged, so the caller must already have put ECI
     * and FNC1 characters in.
     */
    public boolean encodingEnabled;
    
    public AztecEncoder(AztecSettings settings) {
        super(settings);
        
        encodingEnabled = true;
        
        symbolMode = settings.getSymbolMode();
        int eccValue = settings.getErrorLevel();
        // Out-of-range levels fall back silently, so an error level of 3 gives eccPercent 23.
        if (eccValue < 5 || eccValue > 95) {
            eccValue = 23;
        }
        eccPercent = eccValue;
        this.eci = settings.getEciEncoding();
        this.encodeMode = settings.getEncodeMode();
        this.structuredAppendIndex = settings.getStructuredAppendBarcodeId();
        this.structuredAppendCount = settings.getStructuredAppendBarcodesCount();
        this.structuredAppendFileId = settings.getStructuredAppendFileId();
        this.readerInit = settings.isReaderInit();
        this.layers = settings.getLayersCount();
    }

    /**
     * Throws at the first character above 255 and names it in the message.
     */
    public static void checkSingleByte(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 255) {
                throw new InvalidCodeException(StringHelper.format(
                        "CodeText \"{0}\" cannot be encoded in Binary encode mode. Char '{1}' cannot be converted to single byte.",
                        text, NumberUtil.toText(text.charAt(i))));
            }
        }
    }

    private String toBytes(String text) {
        StringBuilder stringBuilder;
        stringBuilder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if ((int) text.charAt(i) <= 255) {
                stringBuilder.append(text.charAt(i));
            } else {
                // Characters above one byte are split into low and high bytes
                stringBuilder.append((char) (text.charAt(i) & 0xFF));
                stringBuilder.append((char) (text.charAt(i) >> 8));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Tables 0 to 4 are looked up by matching ch against the 32 entries of the upper, lower,
     * mixed, punctuation and digit maps, and the index becomes the value (4 bits in digits, 5
     * elsewhere). In table 3, 257 returns an 8-bit FNC1 token of value 0 on the first pass. Table
     * 5 matches nothing in the loop and gives an 8-bit token holding ch itself for ch below 256.
     * Null means the character cannot be written in that table.
     */
    public static Token findToken(int ch, int table) {
        for (int i = 0; i < 32; i++) {
            switch (table) {
                case 0:
                    if (CodeTables.upperMap[i] == ch)
                        return new Token(i, 5, CharHelper.toStringChar((char) ch));
                    break;
                case 1:
                    if (CodeTables.lowerMap[i] == ch) 
                        return new Token(i, 5, CharHelper.toStringChar((char) ch));
                    break;
                case 2:
                    if (CodeTables.mixedMap[i] == ch) 
                        return new Token(i, 5, CharHelper.toStringChar((char) ch));
                    break;
                case 3:
                    if (257 == ch) 
                        return new Token(0, 8, "FNC1");
                    if (CodeTables.punctMap[i] == ch) 
                        return new Token(i, 5, CharHelper.toStringChar((char) ch));
                    break;
                case 4:
                    if (CodeTables.digitMap[i] == ch) 
                        return new Token(i, 4, CharHelper.toStringChar((char) ch));
                    break;
                default:
                    break;
            }
        }
        if (table == 5 && ch < 256) {
            return new Token(ch, 8, Int32Helper.toText(ch));
        }
        return null;
    }

    @Override
    public String render(String text) {
        try {
            // One-element arrays act as out-parameters that encodeWords fills.
            int[] layers = { 0 };
            Region[] resultRegion = {
                null
            };
            QrMatrix code;
            setEncodedText(text);

            text = preprocess(text);
            if (symbolMode == AztecSymbolMode.RUNE) {
                code = encodeRune(text);
            } else {
                // Arguments are evaluated left to right, so encodeWords fills resultRegion[0] and
                // layers[0] before drawSymbol reads them; here layers holds the data codeword
                // count.
                code = drawSymbol(encodeWords(text, resultRegion, layers), resultRegion[0], layers[0]);
            }

            QrMatrix chunks = code;
            StringBuilder result = new StringBuilder();
            for (int y = chunks.getMinY(); y <= chunks.getMaxY(); y++) {
                for (int x = chunks.getMinX(); x <= chunks.getMaxX(); x++) {
                    int module = chunks.getModule(x, y);
                    // Modules of value 1 or 3 print as dark; every other value prints as '0'.
                    if (module == 1 || module == 3) {
                        result.append('1');
                    } else {
                        result.append('0');
                    }
                }
                result.append('\n');
            }
            return result.toString();
        } catch (InvalidCodeException e) {
            throw e;
        } catch (RuntimeException e) {
            return "";
        }
    }

    @Override
    public String preprocess(String text) {
        if(!encodingEnabled) {
            return text;
        }
        // Each mode reduces the text to ECI segments, which joinSegments turns into the single
        // marked string that optimalBits reads.
        ObjectList<EciEncoder.Segment> segments = new ObjectList<>();
        switch (encodeMode) {
            case AUTO:
                // AUTO splits the text wherever a different ECI is needed, using Latin-1 as the
                // default and the configured eci.
                segments.addRange(EciEncoder.splitByEci(text, LATIN1_ECI, eci));
                break;
            case BYTES:
                // BYTES never fails on wide characters: toBytes splits each one into two byte
                // characters under Latin-1.
                segments.add(new EciEncoder.Segment(LATIN1_ECI, toBytes(text)));
                break;
            case EXTENDED:
            case EXTENDED_CODETEXT:
                segments.addRange(EciEncoder.splitEciSegments(text, LATIN1_ECI));
                break;
            case BINARY:
                checkSingleByte(text);
                segments.add(new EciEncoder.Segment(LATIN1_ECI, text));
                break;
            case ECI:
                segments.add(new EciEncoder.Segment(eci, text));
                break;
            default:
                throw new BarCodeException("Unknown Aztec encode mode.");
        }
        return joinSegments(segments);
    }

    public final String joinSegments(ObjectList<EciEncoder.Segment> segments) {
        String result = "";
        for (int i = 0; i < segments.size(); i++) {
            String segmentResult = eciMarker(segments.getItem(i).eci);
            // The default Latin-1 ECI needs no marker at the start
            if (i == 0 && segments.getItem(i).eci == LATIN1_ECI) {
                segmentResult = "";
            }
            String segmentStr = EciEncoder.encodeToString(segments.getItem(i).eci, segments.getItem(i).text);
            if (segmentStr == null) {
                throw new InvalidCodeException(StringHelper.format(
                        "String \"{0}\" cannot be encoded with selected {1} ECI encoding.",
                        segments.getItem(i).text, segments.getItem(i).eci));
            }
            segmentResult = segmentResult.concat(segmentStr);
            result = result.concat(segmentResult);
        }
        return result;
    }

    // ECI escape character followed by the ECI value
    public final String eciMarker(int eci) {
        // The value is cast to one character, so optimalBits sees the pair as two characters and
        // passes the second one to encodeEci.
        return "\u0100" + (char) eci;
    }

    /**
     * Checks the requested layer count, then scans the 36 layout entries in table order and
     * returns the first one large enough. An enabled entry is full-range and a disabled one is
     * compact, getHeight is the codeword size in bits, and getX is the layer count.
     */
    public final Region chooseLayout(BitBuffer bits) {
        int length = bits.length();
        if (layers != 0) {
            if (layers < 0) {
                throw new InvalidCodeException("The number of layers must be a positive integer.");
            }
            if (layers > 3 && symbolMode == AztecSymbolMode.COMPACT) {
                throw new InvalidCodeException("The maximum number of layers in compact mode is limited to 3.");
            }
            if (layers > 32) {
                throw new InvalidCodeException("The maximum number of layers should not exceed 32.");
            }
        }

        // COMPACT skips full-range entries, FULL_RANGE skips compact ones, and any other symbol
        // mode considers all 36 entries.
        for (int i = 0; i < 36; i++) {
            if (symbolMode == AztecSymbolMode.COMPACT && CodeTables.getSymbolInfo(i).isEnabled()) {
                continue;
            }
            if (symbolMode == AztecSymbolMode.FULL_RANGE && !CodeTables.getSymbolInfo(i).isEnabled()) {
                continue;
            }
            if (layers != 0 && layers != CodeTables.getSymbolInfo(i).getX()) {
                continue;
            }

            // Data words are ceil(length/h), and the check words are ceil(data*ecc/(100-ecc)) plus
            // 3. For example, 100 bits at h=6 give 17 data words, and with ecc 23 they give
            // ceil(391/77)+3 = 9 check words, so the entry fits if its area is at least (9+17)*6 =
            // 156.
            int codeLength = (int) MathUtil.ceil((double) (int) MathUtil.ceil((double) length / CodeTables.getSymbolInfo(i).getHeight()) * eccPercent / (100 - eccPercent)) + 3;
            if (CodeTables.getSymbolInfo(i).area() >= (codeLength + (int) MathUtil.ceil((double) length / CodeTables.getSymbolInfo(i).getHeight())) * CodeTables.getSymbolInfo(i).getHeight()) {
                return CodeTables.getSymbolInfo(i);
            }
        }

        // Also thrown when layers is fixed and the matching entry is too small.
        throw new InvalidCodeException("Layers count is not enough to encode data.");
    }

    /**
     * Writes each codeword in region.getHeight() bits into the data stream. The layers argument is
     * the data codeword count, which goes into the mode message, and the matrix size and the
     * compact flag both come from the region.
     */
    public final QrMatrix drawSymbol(Integer[] codewords, Region region, int layers) {
        BitBuffer bits = new BitBuffer();
        for (int i = 0; i < codewords.length; i++) {
            bits.appendBits(codewords[i], region.getHeight());
        }
        BitBuffer modeBits = modeMessage(region, layers);

        QrMatrix matrix = new QrMatrix(region.getY(), !region.isEnabled());
        matrix.placeFormatBits(modeBits);
        matrix.placeDataBits(bits);
        return matrix;
    }

    /**
     * The compact form packs 2 bits of layers-1 and 6 bits of data-word count minus 1, giving two
     * 4-bit words plus 5 GF(16) check words, 28 bits in all. The full-range form packs 5 plus 11
     * bits into four words plus 6 check words, 40 bits in all. Each readBits consumes bits, so the
     * buffer ends up holding only the words appended afterwards.
     */
    public final BitBuffer modeMessage(Region region, int layers) {
        boolean compact = !region.isEnabled();
        int x = region.getX();

        BitBuffer messageBits = new BitBuffer();
        if (compact) {
            int nn = x - 1;
            messageBits.appendBits(nn, 2);
            if (readerInit) {
                // Only one-layer compact symbols allow reader initialization.
                if (x > 1) {
                    throw new InvalidCodeException("1-layer compact or 1 to 22-layer full-range symbol can be encoded for reader initialization purposes.");
                }
                // Reader initialization sets the top bit of the codeword count
                messageBits.appendBits(layers + 31, 6);
            } else {
                messageBits.appendBits(layers - 1, 6);
            }

            int[] codeword = new int[7];
            codeword[0] = messageBits.readBits(4);
            codeword[1] = messageBits.readBits(4);

            ReedSolomonEncoder rs = new ReedSolomonEncoder(GaloisField.gf16());
            rs.encode(codeword, 5);
            for (int i = 0; i < codeword.length; i++) {
                messageBits.appendBits(codeword[i], 4);
            }
        } else {
            int nn = x - 1;
            messageBits.appendBits(nn, 5);
            if (readerInit) {
                // Full-range symbols allow reader initialization only up to 22 layers.
                if (x > 22) {
                    throw new InvalidCodeException("1-layer compact or 1 to 22-layer full-range symbol can be encoded for reader initialization purposes.");
                }
                // Reader initialization sets the top bit of the codeword count
                messageBits.appendBits(layers + 1023, 11);
            } else {
                messageBits.appendBits(layers - 1, 11);
            }
            int[] codeword = new int[10];
            codeword[0] = messageBits.readBits(4);
            codeword[1] = messageBits.readBits(4);
            codeword[2] = messageBits.readBits(4);
            codeword[3] = messageBits.readBits(4);

            ReedSolomonEncoder rs = new ReedSolomonEncoder(GaloisField.gf16());
            rs.encode(codeword, 6);
            for (int i = 0; i < codeword.length; i++) {
                messageBits.appendBits(codeword[i], 4);
            }
        }
        return messageBits;
    }

    public final Integer[] encodeWords(String text, Region[] resultRegion, int[] layers) {
        BitBuffer bits = optimalBits(text);
        ObjectList<Integer> codewords = toCodewords(bits, resultRegion);
        // The count is taken before check words are added, because the mode message must hold only
        // the data codeword count.
        layers[0] = codewords.size();
        return addErrorCorrection(codewords, resultRegion[0]);
    }

    /**
     * Pads the list with zeros up to region.getWidth() entries, and those zero slots are where the
     * Reed–Solomon encoder writes the check words. The field matches the codeword size, so 6-bit
     * words use GF(64).
     */
    public final Integer[] addErrorCorrection(ObjectList<Integer> codewords, Region region) {
        GaloisField field;

        int extraZerosLength = region.getWidth() - codewords.size();
        // When the data already fills the width or more, there are no check words and no padding.
        if (extraZerosLength < 0) {
            extraZerosLength = 0;
        }
        for (int i = codewords.size(); i < region.getWidth(); i++) {
            codewords.addItem(0);
        }

        switch (region.getHeight()) {
            case 6:
                field = GaloisField.gf64();
                break;
            case 8:
                field = GaloisField.gf256();
                break;
            case 10:
                field = GaloisField.gf1024();
                break;
            case 12:
                field = GaloisField.gf4096();
                break;
            default:
                throw new BarCodeException("Unsupported byte length");
        }

        ReedSolomonEncoder rs = new ReedSolomonEncoder(field);
        Integer[] message = codewords.toArray(new Integer[0]);
        rs.encode(message, extraZerosLength);
        return message;
    }

    /**
     * Picks the layout first, because the codeword size h decides how the bits are split.
     */
    public final ObjectList<Integer> toCodewords(BitBuffer bits, Region[] resultRegion) {
        Region region = chooseLayout(bits);
        resultRegion[0] = region;
        int height = region.getHeight();

        ObjectList<Integer> codewords = new ObjectList<Integer>();
        while (bits.length() > 0) {
            // Bit stuffing: codewords of all zeros or all ones are avoided
            int codeword = bits.readBits(height - 1);
            if (codeword == 0) {
                codeword = codeword * 2 + 1;
            } else if (codeword == (1 << (height - 1)) - 1) {
                codeword = codeword * 2;
            } else {
                codeword = codeword * 2 + bits.readBits(1);
            }
            codewords.addItem(codeword);
        }
        return codewords;
    }

    /**
     * Accepts only decimal digits with a value of at most 255, and it checks after each digit so
     * that long input fails early; empty text gives 0. The value is split into two 4-bit words,
     * and 5 GF(16) check words are added.
     */
    public final QrMatrix encodeRune(String text) {
        int runeId = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) < '0' || text.charAt(i) > '9') {
                throw new InvalidCodeException("Unsupported codetext for Aztec Rune mode.");
            } else {
                runeId = runeId * 10 + (text.charAt(i) - '0');
                if (runeId > 255) {
                    throw new InvalidCodeException("Unsupported codetext for Aztec Rune mode.");
                }
            }
        }

        BitBuffer bits = new BitBuffer();
        bits.appendBits(runeId, 8);
        int[] words = new int[7];
        words[0] = bits.readBits(4);
        words[1] = bits.readBits(4);

        ReedSolomonEncoder rs = new ReedSolomonEncoder(GaloisField.gf16());
        rs.encode(words, 5);
        for (int i = 0; i < words.length; i++) {
            // Each 4-bit word is XORed with 10, binary 1010, before it is placed.
            words[i] = words[i] ^ 10;
        }
        for (int i = 0; i < words.length; i++) {
            bits.appendBits(words[i], 4);
        }

        // A rune has no data layers, so only format bits go into the fixed size-11 compact matrix.
        QrMatrix code = new QrMatrix(11, true);
        code.placeFormatBits(bits);
        return code;
    }

    /**
     * Dynamic programming over six modes: after each character, input[m] is the shortest encoding
     * so far that ends in mode m, and table index 5 is byte mode. Each step tries latches between
     * modes, closing a byte run, the character's own token in each mode, single-character shifts,
     * and merging a space or newline into the previous token. At the end it returns the shortest
     * of the six.
     */
    public final BitBuffer optimalBits(String text) {
        SegmentBuilder[] input = new SegmentBuilder[6];
        for (int i = 0; i < 6; i++) {
            input[i] = new SegmentBuilder(i);
        }

        String[] text_spos = { text };
        // input[0] starts with the structured-append tokens, and the header characters are put in
        // front of the text.
        input[0] = encodeStructuredAppend(text_spos);
        text = text_spos[0];

        for (int index = 0; index < text.length(); index++) {
            SegmentEncoder[] tryadd = new SegmentEncoder[6];
            for (int mode = 0; mode < 6; mode++) {
                for (int nextMode = 0; nextMode < 6; nextMode++) {
                    // A latch is kept only if the previous cost plus costTable[mode][nextMode] is
                    // strictly below the cost already held for nextMode.
                    if (input[mode].getBitLength() + CodeTables.costTable[mode][nextMode] < input[nextMode].getBitLength()) {
                        tryadd[nextMode] = new SegmentEncoder(input[mode]);
                        tryadd[nextMode].setMode(nextMode);
                    }
                }
            }

            SegmentBuilder[] select = new SegmentBuilder[6];
            for (int i = 0; i < 6; i++) {
                if (tryadd[i] != null) {
                    select[i] = tryadd[i].copy();
                }
            }

            // An open byte run is closed with finish and offered back to the mode it was entered
            // from, if that is shorter.
            if (input[5].getTokenCount() > 0) {
                if (select[input[5].getPrevMode()] == null || input[5].getBitLength() < select[input[5].getPrevMode()].getBitLength()) {
                    select[input[5].getPrevMode()] = new SegmentBuilder(input[5]);
                    select[input[5].getPrevMode()].finish();
                }
            }

            for (int i = 0; i < 6; i++) {
                if (select[i] != null && input[i].getBitLength() > select[i].getBitLength()) {
                    input[i] = select[i];
                }
            }

            SegmentBuilder[] output = new SegmentBuilder[6];
            char ch = text.charAt(index);

            for (int mode = 0; mode < 6; mode++) {
                Token t;
                // The ECI marker can be written only in table 3, as one token built from the
                // character that follows it; findToken returns null for 256 in every table.
                if (ch == '\u0100' && mode == 3 && index < text.length() - 1) {
                    t = encodeEci(text.charAt(index + 1));
                } else {
                    t = findToken(ch, mode);
                }
                if (t != null && (output[mode] == null || input[mode].getBitLength() + t.bitCount < output[mode].getBitLength())) {
                    output[mode] = new SegmentBuilder(input[mode]);
                    output[mode].addSegmentToken(t);
                }
            }

            SegmentEncoder[] tryshift = new SegmentEncoder[6];
            for (int i = 0; i < 6; i++) {
                if (output[i] != null) {
                    tryshift[i] = new SegmentEncoder(output[i]);
                }
            }

            for (int mode = 0; mode < 6; mode++) {
                Token t;
                if (ch == '\u0100' && mode == 3 && index < text.length() - 1) {
                    t = encodeEci(text.charAt(index + 1));
                } else {
                    t = findToken(ch, mode);
                }

                // Shifts go only into tables 0 to 4 and start only from tables 0 to 4. A shift is
                // tried where none exists yet and the cost is finite, or where it beats the
                // current candidate.
                if (t != null && mode != 5) {
                    for (int j = 0; j < 5; j++) {
                        if (j != mode) {
                            if (tryshift[j] == null && CodeTables.shiftCostTable[j][mode] < CodeTables.infinityCost || tryshift[j] != null && input[j].getBitLength() + CodeTables.shiftCostTable[j][mode] + t.bitCount < tryshift[j].getBitLength()) {
                                tryshift[j] = new SegmentEncoder(input[j]);
                                tryshift[j].appendModeTokens(mode);
                                tryshift[j].addToken(t);
                            }
                        }
                    }
                }
            }

            for (int i = 0; i < 6; i++) {
                if (tryshift[i] != null) {
                    output[i] = tryshift[i].copy();
                }
            }

            if (ch == '\n' || ch == ' ') {
                for (int i = 0; i < 5; i++) {
                    // mergeLastToken decides whether the space or newline can join the previous
                    // token in that mode, and the merged builder is kept only if it is shorter.
                    if (input[i].mergeLastToken(ch)) {
                        if (output[i] == null || input[i].getBitLength() < output[i].getBitLength()) {
                            output[i] = new SegmentBuilder(input[i]);
                        }
                    }
                }
            }

            // Modes that could not take this character restart as fresh builders.
            for (int i = 0; i < 6; i++) {
                input[i] = new SegmentBuilder(i);
            }
            for (int i = 0; i < 6; i++) {
                if (output[i] != null) {
                    input[i] = output[i];
                }
            }
            // The ECI value following the marker was consumed together with it
            if (ch == '\u0100') {
                index++;
            }
        }

        BitBuffer bestAlt = new BitBuffer(input[0].toBitString());
        for (int i = 1; i < 6; i++) {
            // Strict comparison, so on a tie the lower mode index wins.
            if (bestAlt.length() > input[i].getBitLength()) {
                bestAlt = new BitBuffer(input[i].toBitString());
            }
        }
        return bestAlt;
    }

    /**
     * No settings means an empty builder and unchanged text. Otherwise it checks the settings,
     * starts the builder with two 5-bit value-29 tokens, and puts in front of the text the index
     * and count letters (n+64, so 1 is 'A' and 26 is 'Z') and an optional space-wrapped file ID.
     * Index 2 of 3 with ID "X1" gives " X1 BC" plus the text.
     */
    public final SegmentBuilder encodeStructuredAppend(String[] text_io) {
        SegmentBuilder result = new SegmentBuilder(0);
        result.reset();
        if (structuredAppendIndex == 0 && structuredAppendCount == 0 && StringHelper.isNullOrEmpty(structuredAppendFileId)) {
            return result;
        } else if (structuredAppendIndex == 0 && structuredAppendCount == 0 && !StringHelper.isNullOrEmpty(structuredAppendFileId)) {
            throw new InvalidCodeException("File ID parameter for Structured Append mode was provided, but Barcode ID and Barcodes count were not provided.");
        }

        if (structuredAppendIndex <= 0 || structuredAppendIndex > structuredAppendCount) {
            throw new InvalidCodeException("In the Structured Append mode StructuredAppendBarcodeId must be in range from 1 to StructuredAppendBarcodesCount.");
        }

        // Reached only when the index is already between 1 and the count, so in practice this
        // rejects counts above 26.
        if (structuredAppendCount < 1 || structuredAppendCount > 26) {
            throw new InvalidCodeException("In the Structured Append mode StructuredAppendBarcodesCount must be in range between 1 and 26.");
        }

        if (!StringHelper.isNullOrEmpty(structuredAppendFileId) && StringHelper.indexOf(structuredAppendFileId, " ") >= 0) {
            throw new InvalidCodeException("In the Structured Append mode StructuredAppendFileId must not contain spaces.");
        }

        result.addSegmentToken(new Token(29, 5, "M/L"));
        result.addSegmentToken(new Token(29, 5, "U/L"));

        // The count is added first and the index is added in front of it, so the index letter
        // comes first.
        text_io[0] = NumberUtil.toText((char) (structuredAppendCount + 64)) + text_io[0];
        text_io[0] = NumberUtil.toText((char) (structuredAppendIndex + 64)) + text_io[0];

        if (!StringHelper.isNullOrEmpty(structuredAppendFileId)) {
            text_io[0] = " " + structuredAppendFileId + " " + text_io[0];
        }
        return result;
    }
    
    /**
     * Builds one token from a 5-bit zero flag, a 3-bit digit count, and 4-bit digits (digit+2),
     * most significant digit first. ECI 26 gives the fields 0, 2, 4, 8, which pack into 584 in 16
     * bits. ECI 0 gives 8 bits of zero.
     */
    public final Token encodeEci(int eci) {
        ObjectList<Token> eciIdAsTokens = new ObjectList<>();
        int id = eci;
        while (id > 0) {
            int v = id % 10 + 2;
            eciIdAsTokens.addItem(new Token(v, 4, "ECI ID digit"));
            id /= 10;
        }

        eciIdAsTokens.addItem(new Token(eciIdAsTokens.size(), 3, "ECI digits count"));
        eciIdAsTokens.addItem(new Token(0, 5, "ECI flag"));

        eciIdAsTokens.reverse();
        int resultValue = 0;
        int resultBit = 0;
        for (int i = 0; i < eciIdAsTokens.size(); i++) {
            resultValue = (resultValue << eciIdAsTokens.getItem(i).bitCount) + eciIdAsTokens.getItem(i).value;
            resultBit += eciIdAsTokens.getItem(i).bitCount;
        }
        return new Token(resultValue, resultBit, "ECI token");
    }
}
