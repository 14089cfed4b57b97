package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.DotCodeEncodeMode;
import com.aspose.barcode.internal.common.TextUtils;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.encoding2.EciEncoder;
import com.aspose.barcode.internal.galois.GaloisField;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.barcode.internal.symbology2.DotCodeSettings;

import java.util.Collections;
import java.util.List;

/**
 * Produces a DotCode symbol as text rows of '0'/'1', each row ending in '\n', where '1' is a dot.
 * The codetext is turned into codewords by dotcode.DotCodeEncoder, padded to the symbol size, and
 * given a mask codeword and Reed-Solomon check words over GF(113). Of the four masks the one
 * whose dots best mark the edges is kept, and the dots are placed as the DotCode standard lays
 * them out.
 */
public class DotCodeEncoder extends SymbologyBase {
    /**
     * ECI 3 (ISO 8859-1) is what a reader assumes when the symbol names no ECI.
     */
    public static final int DEFAULT_ECI = 3;

    /**
     * The 9-dot pattern of each codeword value 0..112; every pattern has five dots.
     */
    public static final int[] DOT_PATTERNS = {
            0x155, 0x0ab, 0x0ad, 0x0b5, 0x0d5, 0x156, 0x15a, 0x16a, 0x1aa, 0x0ae,
            0x0b6, 0x0ba, 0x0d6, 0x0da, 0x0ea, 0x12b, 0x12d, 0x135, 0x14b, 0x14d,
            0x153, 0x159, 0x165, 0x169, 0x195, 0x1a5, 0x1a9, 0x057, 0x05b, 0x05d,
            0x06b, 0x06d, 0x075, 0x097, 0x09b, 0x09d, 0x0a7, 0x0b3, 0x0b9, 0x0cb,
            0x0cd, 0x0d3, 0x0d9, 0x0e5, 0x0e9, 0x12e, 0x136, 0x13a, 0x14e, 0x15c,
            0x166, 0x16c, 0x172, 0x174, 0x196, 0x19a, 0x1a6, 0x1ac, 0x1b2, 0x1b4,
            0x1ca, 0x1d2, 0x1d4, 0x05e, 0x06e, 0x076, 0x07a, 0x09e, 0x0bc, 0x0ce,
            0x0dc, 0x0e6, 0x0ec, 0x0f2, 0x0f4, 0x117, 0x11b, 0x11d, 0x127, 0x133,
            0x139, 0x147, 0x163, 0x171, 0x18b, 0x18d, 0x193, 0x199, 0x1a3, 0x1b1,
            0x1c5, 0x1c9, 0x1d1, 0x02f, 0x037, 0x03b, 0x03d, 0x04f, 0x067, 0x073,
            0x079, 0x08f, 0x0c7, 0x0e3, 0x0f1, 0x11e, 0x13c, 0x178, 0x18e, 0x19c,
            0x1b8, 0x1c6, 0x1cc
    };

    /**
     * Mask n adds n's weight times the codeword's index to each data codeword, modulo 113.
     */
    public static final int[] MASK_WEIGHTS = {0, 3, 7, 17};

    public static final int UNLIT_EDGE_SCORE = -99999;

    public final DotCodeEncodeMode encodeMode;
    public final int eci;
    public final boolean readerInit;
    public final int rows;
    public final int columns;

    /**
     * While set, the codetext gets the base handling: it becomes bytes as the encode mode and ECI
     * say, and data starting with two digits gets FNC1 first, since a reader would otherwise take
     * it for GS1 element strings. The GS1 encoder clears it, its text being GS1 data already.
     */
    public boolean gs1Mode = true;

    public DotCodeEncoder(DotCodeSettings settings) {
        super(settings);
        encodeMode = settings.getEncodeMode() == null ? DotCodeEncodeMode.AUTO : settings.getEncodeMode();
        eci = settings.eciEncoding;
        readerInit = settings.readerInitialization;
        rows = settings.getRowCount();
        columns = settings.getColumnCount();
    }

    @Override
    public String encode(String text) {
        if (gs1Mode) {
            text = preprocess(text);
        }
        if (readerInit) {
            // FNC3 in first position marks reader initialization.
            text = com.aspose.barcode.internal.dotcode.DotCodeEncoder.ESCAPE_ECI + text;
        } else if (gs1Mode && text.length() >= 2 && TextUtils.isDigit(text.charAt(0)) && TextUtils.isDigit(text.charAt(1))) {
            text = com.aspose.barcode.internal.dotcode.DotCodeEncoder.ESCAPE_FNC1 + text;
        }
        boolean[] binaryEnd = new boolean[1];
        String encoded = new com.aspose.barcode.internal.dotcode.DotCodeEncoder().encode(text, binaryEnd);
        int dataLength = encoded.length();

        // Area and dots needed for the data, its check words and the two mask dots
        int minDots = 9 * (dataLength + 3 + dataLength / 2) + 2;
        int minArea = minDots * 2;
        int width = columns > 0 ? columns : 0;
        int height = rows > 0 ? rows : 0;
        if (width == 0 && height == 0) {
            // Width to height about 3:2, the smallest such size that holds the data
            float h = (float) Math.sqrt(minArea * 0.666);
            float w = (float) Math.sqrt(minArea * 1.5);
            height = (int) h;
            width = (int) w;
            if (((width + height) & 1) == 1) {
                if (width * height < minArea) {
                    width++;
                    height++;
                }
            } else if (h * width < w * height) {
                width++;
                if (width * height < minArea) {
                    width--;
                    height++;
                    if (width * height < minArea) {
                        width += 2;
                    }
                }
            } else {
                height++;
                if (width * height < minArea) {
                    width++;
                    height--;
                    if (width * height < minArea) {
                        height += 2;
                    }
                }
            }
        } else if (height == 0) {
            height = (minArea + width - 1) / width;
            if (((width + height) & 1) == 0) {
                height++;
            }
        } else if (width == 0) {
            width = (minArea + height - 1) / height;
            if (((width + height) & 1) == 0) {
                width++;
            }
        }
        if (((width + height) & 1) == 0) {
            throw new BarCodeException("DotCode - the sum of rows and columns must be odd.");
        }
        if (width < 5 || height < 5) {
            throw new BarCodeException("DotCode - the symbol must have at least 5 rows and 5 columns.");
        }
        int dots = width * height / 2;
        if (dots < minDots) {
            throw new BarCodeException("DotCode - the codetext does not fit into the given rows and columns.");
        }

        // Spare dots take pad codewords; every second codeword also adds a check word.
        int[] data = new int[dots / 9];
        for (int i = 0; i < dataLength; i++) {
            data[i] = encoded.charAt(i);
        }
        int padding = dots - minDots;
        boolean first = true;
        while (padding >= 9) {
            if (padding < 18 && dataLength % 2 == 0) {
                padding -= 9;
            } else if (padding >= 18) {
                padding -= dataLength % 2 == 0 ? 9 : 18;
            } else {
                break;
            }
            // Data that ends in binary mode is closed by latching to code set A first.
            data[dataLength++] = first && binaryEnd[0] ? 109 : 106;
            first = false;
        }
        int checkLength = 3 + dataLength / 2;

        char[][] best = null;
        int bestScore = 0;
        for (int i = 0; i < 8; i++) {
            // Masks 4..7 are masks 0..3 with the six corner dots forced on; they are tried only
            // when no plain mask marks the edges well.
            if (i == 4 && bestScore > width * height / 2) {
                break;
            }
            char[][] dotArray = placeDots(maskCodewords(data, dataLength, checkLength, i % 4), dots, width, height);
            if (i >= 4) {
                forceCorners(dotArray, width, height);
            }
            int score = scoreArray(dotArray, width, height);
            if (best == null || score >= bestScore) {
                bestScore = score;
                best = dotArray;
            }
        }

        StringBuilder builder = new StringBuilder();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                builder.append(best[y][x] == '1' ? '1' : '0');
            }
            builder.append('\n');
        }
        return builder.toString();
    }

    /**
     * Turns the codetext into chars 0..255 as the encode mode says, with an FNC2 ECI designator
     * before each segment that is not in the default ECI.
     */
    @Override
    public String preprocess(String text) {
        List<EciEncoder.Segment> segments;
        switch (encodeMode) {
            case AUTO:
                segments = EciEncoder.splitByEci(text, DEFAULT_ECI, eci);
                break;
            case BYTES:
                StringBuilder bytes = new StringBuilder();
                for (int i = 0; i < text.length(); i++) {
                    // Chars above one byte are split into low and high bytes
                    bytes.append((char) (text.charAt(i) & 0xFF));
                    if (text.charAt(i) > 0xFF) {
                        bytes.append((char) (text.charAt(i) >> 8));
                    }
                }
                segments = Collections.singletonList(new EciEncoder.Segment(DEFAULT_ECI, bytes.toString()));
                break;
            case EXTENDED:
            case EXTENDED_CODETEXT:
                segments = EciEncoder.splitEciSegments(text, DEFAULT_ECI);
                break;
            case BINARY:
                AztecEncoder.checkSingleByte(text);
                segments = Collections.singletonList(new EciEncoder.Segment(DEFAULT_ECI, text));
                break;
            case ECI:
                segments = Collections.singletonList(new EciEncoder.Segment(eci, text));
                break;
            default:
                throw new BarCodeException("Unknown DotCode encode mode.");
        }

        StringBuilder result = new StringBuilder();
        for (int i = 0; i < segments.size(); i++) {
            EciEncoder.Segment segment = segments.get(i);
            if (i != 0 || segment.eci != DEFAULT_ECI) {
                result.append(com.aspose.barcode.internal.dotcode.DotCodeEncoder.ESCAPE_FNC2);
                if (segment.eci < 40) {
                    result.append((char) segment.eci);
                } else {
                    // ECI 40 and above take three codewords: 40 + the 113^2 digit, then the 113 and
                    // units digits of (eci - 40).
                    int value = segment.eci - 40;
                    result.append((char) (40 + value / 12769)).append((char) (value / 113 % 113)).append((char) (value % 113));
                }
            }
            String segmentText = EciEncoder.encodeToString(segment.eci, segment.text);
            if (segmentText == null) {
                throw new InvalidCodeException(StringHelper.format("String \"{0}\" cannot be encoded with selected {1} ECI encoding.",
                        segment.text, NumberUtil.box(segment.eci)));
            }
            if (encodeMode == DotCodeEncodeMode.EXTENDED || encodeMode == DotCodeEncodeMode.EXTENDED_CODETEXT) {
                // Function characters written as tags by DotCodeExtCodetextBuilder
                segmentText = StringHelper.replace(segmentText, "<FNC1>", NumberUtil.charToString(com.aspose.barcode.internal.dotcode.DotCodeEncoder.ESCAPE_FNC1));
                segmentText = StringHelper.replace(segmentText, "<FNC2>", NumberUtil.charToString(com.aspose.barcode.internal.dotcode.DotCodeEncoder.ESCAPE_FNC2));
                segmentText = StringHelper.replace(segmentText, "<FNC3>", NumberUtil.charToString(com.aspose.barcode.internal.dotcode.DotCodeEncoder.ESCAPE_ECI));
            }
            result.append(segmentText);
        }
        return result.toString();
    }

    /**
     * Returns the mask codeword, the masked data and the check words. Above 112 codewords the
     * check words are computed in interleaved blocks: codeword p belongs to block p mod blocks.
     */
    public static int[] maskCodewords(int[] data, int dataLength, int checkLength, int mask) {
        int[] codewords = new int[dataLength + 1 + checkLength];
        codewords[0] = mask;
        for (int i = 0; i < dataLength; i++) {
            codewords[i + 1] = (data[i] + i * MASK_WEIGHTS[mask]) % 113;
        }
        int blocks = (codewords.length + 111) / 112;
        ReedSolomonEncoder rs = new ReedSolomonEncoder(GaloisField.getField113());
        for (int start = 0; start < blocks; start++) {
            int blockData = (dataLength + 1 - start + blocks - 1) / blocks;
            int[] block = new int[(codewords.length - start + blocks - 1) / blocks];
            for (int i = 0; i < blockData; i++) {
                block[i] = codewords[start + i * blocks];
            }
            rs.encode(block, block.length - blockData);
            for (int i = blockData; i < block.length; i++) {
                codewords[start + i * blocks] = block[i];
            }
        }
        return codewords;
    }

    /**
     * Folds the dot stream (two mask dots, nine per codeword, then '1' up to the symbol's dot
     * count) into the array, indexed [row][column]. Only places with an even row + column sum hold
     * a dot. An odd height is filled row by row from the bottom, an even one column by column from
     * the left; the six corner places are skipped and take the last six dots.
     */
    public static char[][] placeDots(int[] codewords, int dots, int width, int height) {
        char[] stream = new char[dots];
        int length = 0;
        stream[length++] = (codewords[0] & 2) != 0 ? '1' : '0';
        stream[length++] = (codewords[0] & 1) != 0 ? '1' : '0';
        for (int i = 1; i < codewords.length; i++) {
            for (int bit = 8; bit >= 0; bit--) {
                stream[length++] = ((DOT_PATTERNS[codewords[i]] >> bit) & 1) != 0 ? '1' : '0';
            }
        }
        while (length < dots) {
            stream[length++] = '1';
        }

        char[][] dotArray = new char[height][width];
        int position = 0;
        if ((height & 1) == 1) {
            for (int row = 0; row < height; row++) {
                for (int column = 0; column < width; column++) {
                    if (((column + row) & 1) == 0 && !isCorner(column, row, width, height)) {
                        dotArray[height - row - 1][column] = stream[position++];
                    }
                }
            }
            dotArray[0][width - 2] = stream[position++];
            dotArray[height - 1][width - 2] = stream[position++];
            dotArray[1][width - 1] = stream[position++];
            dotArray[height - 2][width - 1] = stream[position++];
            dotArray[0][0] = stream[position++];
            dotArray[height - 1][0] = stream[position];
        } else {
            for (int column = 0; column < width; column++) {
                for (int row = 0; row < height; row++) {
                    if (((column + row) & 1) == 0 && !isCorner(column, row, width, height)) {
                        dotArray[row][column] = stream[position++];
                    }
                }
            }
            dotArray[height - 2][width - 1] = stream[position++];
            dotArray[height - 2][0] = stream[position++];
            dotArray[height - 1][width - 2] = stream[position++];
            dotArray[height - 1][1] = stream[position++];
            dotArray[0][width - 1] = stream[position++];
            dotArray[0][0] = stream[position];
        }
        return dotArray;
    }

    public static boolean isCorner(int column, int row, int width, int height) {
        if (column == 0 && row == 0) {
            return true;
        }
        if ((height & 1) == 1) {
            if ((column == width - 2 && row == 0) || (column == width - 1 && row == 1) || (column == 0 && row == height - 1)) {
                return true;
            }
        } else if ((column == width - 1 && row == 0) || (column == 0 && row == height - 2) || (column == 1 && row == height - 1)) {
            return true;
        }
        return (column == width - 2 && row == height - 1) || (column == width - 1 && row == height - 2);
    }

    public static void forceCorners(char[][] dotArray, int width, int height) {
        dotArray[0][0] = '1';
        dotArray[height - 1][width - 2] = '1';
        dotArray[height - 2][width - 1] = '1';
        if ((height & 1) == 1) {
            dotArray[0][width - 2] = '1';
            dotArray[1][width - 1] = '1';
            dotArray[height - 1][0] = '1';
        } else {
            dotArray[0][width - 1] = '1';
            dotArray[height - 2][0] = '1';
            dotArray[height - 1][1] = '1';
        }
    }

    /**
     * Scores a placed symbol; higher is better. The weakest of the four edges counts (its dots
     * plus their spread, times the other side), less the square of the number of empty crosses
     * and lone dots, less a penalty for runs of empty rows or columns in small symbols. An edge
     * with no dot gives UNLIT_EDGE_SCORE.
     */
    public static int scoreArray(char[][] dotArray, int width, int height) {
        int penalty = 0;
        int localPenalty = 0;
        int run = 0;
        boolean byColumn = (height & 1) == 1;
        int side = byColumn ? height : width;
        if (side < 12) {
            int count = byColumn ? width : height;
            for (int line = 1; line < count - 1; line++) {
                boolean clear = true;
                for (int i = line & 1; i < (byColumn ? height : width); i += 2) {
                    if (byColumn ? isDot(dotArray, width, height, line, i) : isDot(dotArray, width, height, i, line)) {
                        clear = false;
                        break;
                    }
                }
                if (!clear) {
                    run = 0;
                    penalty += localPenalty;
                    localPenalty = 0;
                } else {
                    run++;
                    localPenalty = run == 1 ? side : localPenalty * side;
                }
            }
        }

        int worstEdge = Integer.MAX_VALUE;
        for (int edge = 0; edge < 4; edge++) {
            int sum = 0;
            int first = -1;
            int last = -1;
            boolean horizontal = edge < 2;
            int start = edge == 0 || edge == 2 ? 0 : (horizontal ? width & 1 : height & 1);
            for (int i = start; i < (horizontal ? width : height); i += 2) {
                boolean dot;
                if (horizontal) {
                    dot = isDot(dotArray, width, height, i, edge == 0 ? 0 : height - 1);
                } else {
                    dot = isDot(dotArray, width, height, edge == 2 ? 0 : width - 1, i);
                }
                if (dot) {
                    if (first < 0) {
                        first = i;
                    }
                    last = i;
                    sum++;
                }
            }
            if (sum == 0) {
                return UNLIT_EDGE_SCORE;
            }
            worstEdge = Math.min(worstEdge, (sum + last - first) * (horizontal ? height : width));
        }

        int lonely = 0;
        for (int y = 0; y < height; y++) {
            for (int x = y & 1; x < width; x += 2) {
                if (!isDot(dotArray, width, height, x - 1, y - 1) && !isDot(dotArray, width, height, x + 1, y - 1)
                        && !isDot(dotArray, width, height, x - 1, y + 1) && !isDot(dotArray, width, height, x + 1, y + 1)
                        && (!isDot(dotArray, width, height, x, y)
                        || (!isDot(dotArray, width, height, x - 2, y) && !isDot(dotArray, width, height, x, y - 2)
                        && !isDot(dotArray, width, height, x + 2, y) && !isDot(dotArray, width, height, x, y + 2)))) {
                    lonely++;
                }
            }
        }
        return worstEdge - lonely * lonely - penalty;
    }

    public static boolean isDot(char[][] dotArray, int width, int height, int x, int y) {
        return x >= 0 && x < width && y >= 0 && y < height && dotArray[y][x] == '1';
    }
}
