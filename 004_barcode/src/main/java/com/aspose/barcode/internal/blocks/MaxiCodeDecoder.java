package com.aspose.barcode.internal.blocks;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.config2.CharsetSettings;
import com.aspose.barcode.internal.config2.DecoderOptions;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.decoderesult.BasicResult;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.ResultGeometry;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.encoding2.EciEncoder;
import com.aspose.barcode.internal.grid.GridSampler;
import com.aspose.barcode.internal.reedsolomon.ErrorCorrectionDecoder;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.tables4.StateTable;
import com.aspose.barcode.internal.threshold.Histogram;
import com.aspose.barcode.internal.threshold.Corners;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Decodes a MaxiCode symbol: fits the 33 x 30 module grid around a located bull's-eye and samples
 * it, reads the 144 six-bit codewords through the placement table the encoder uses, corrects the
 * primary block (10 data + 10 check) and the two interleaved secondary blocks over GF(64), and
 * expands modes 2 to 6 into the codetext. Modes 2 and 3 give the postal code, country and service
 * class, each followed by GS, in front of the secondary message (after its "[)>RS01GS" header and
 * year when it has them).
 */
public class MaxiCodeDecoder {
    private static final int ECI = -1, PAD = -2, NS = -3, LATCH_A = -4, LATCH_B = -5, LOCK = -6,
            TWO_SHIFT_A = -7, THREE_SHIFT_A = -8, SHIFT_A = -10;
    // SHIFT_A - n shifts to code set n (A = 0 .. E = 4) for one character.
    private static final int[][] SETS = new int[5][64];

    static {
        for (int i = 0; i < 27; i++) {
            SETS[0][i] = i == 0 ? '\r' : 'A' + i - 1;
            SETS[1][i] = '`' + i;
            SETS[2][i] = 192 + i;
            SETS[3][i] = 224 + i;
            SETS[4][i] = i;
        }
        for (int s = 0; s < 5; s++) {
            SETS[s][27] = ECI;
            SETS[s][28] = 28;
            SETS[s][29] = 29;
            SETS[s][30] = 30;
            SETS[s][31] = NS;
            SETS[s][63] = s == 1 ? LATCH_A : LATCH_B;
        }
        SETS[0][32] = ' ';
        SETS[0][33] = PAD;
        for (int i = 34; i <= 58; i++) {
            SETS[0][i] = i;
        }
        set(0, 59, SHIFT_A - 1, SHIFT_A - 2, SHIFT_A - 3, SHIFT_A - 4);
        set(1, 32, '{', PAD, '}', '~', 127, ';', '<', '=', '>', '?', '[', '\\', ']', '^', '_', ' ', ',', '.', '/',
                ':', '@', '!', '|', PAD, TWO_SHIFT_A, THREE_SHIFT_A, PAD, SHIFT_A, SHIFT_A - 2, SHIFT_A - 3, SHIFT_A - 4);
        set(2, 32, 219, 220, 221, 222, 223, 170, 172, 177, 178, 179, 181, 185, 186, 188, 189, 190);
        set(3, 32, 251, 252, 253, 254, 255, 161, 168, 171, 175, 176, 180, 183, 184, 187, 191);
        set(4, 28, PAD, PAD, 27, NS, 28, 29, 30, 31, 159, 160, 162, 163, 164, 165, 166, 167, 169, 173, 174, 182);
        for (int i = 0; i < 10; i++) {
            SETS[2][48 + i] = 128 + i;
            SETS[4][48 + i] = 149 + i;
        }
        for (int i = 0; i < 11; i++) {
            SETS[3][47 + i] = 138 + i;
        }
        set(2, 58, LATCH_A, ' ', LOCK, SHIFT_A - 3, SHIFT_A - 4);
        set(3, 58, LATCH_A, ' ', SHIFT_A - 2, LOCK, SHIFT_A - 4);
        set(4, 58, LATCH_A, ' ', SHIFT_A - 2, SHIFT_A - 3, LOCK);
    }

    // GridSampler's model of the symbol: cell pitch, row pitch and the rectangle they fill.
    private static final float STEP_X = 8.446667F, STEP_Y = 7.2000003F, WIDTH = 253.4F, HEIGHT = 237.6F;
    // The bull's-eye is centred on cell (16, 14).
    private static final float CENTER_X = cellX(16, 14), CENTER_Y = cellY(16);
    // Cells of fixed colour outside the bull's-eye (orientation modules and the right edge):
    // {row, col, 1 if dark}.
    private static final List<int[]> FIXED_CELLS = new ArrayList<>();

    static {
        for (int row = 0; row < 33; row++) {
            for (int col = 0; col < 30; col++) {
                int t = StateTable.transitions[row][col];
                boolean outsideBullsEye = Math.hypot(cellX(row, col) - CENTER_X, cellY(row) - CENTER_Y) > 46;
                if (t == StateTable.emptyMarker || (t == StateTable.errorMarker && outsideBullsEye)) {
                    FIXED_CELLS.add(new int[]{row, col, t == StateTable.emptyMarker ? 1 : 0});
                }
            }
        }
    }

    private static float cellX(int row, int col) {
        return (row % 2 == 0 ? STEP_X / 2 : STEP_X) + STEP_X * col + 0.5F;
    }

    private static float cellY(int row) {
        return STEP_Y / 2 + STEP_Y * row + 0.5F;
    }

    /**
     * Fits the symbol around the bull's-eye at center, samples and decodes it. Returns null when
     * no fit gives correctable codewords.
     */
    public static DecodeResult decode(ByteBitmap image, PointInt center) {
        byte threshold = (byte) Histogram.otsuIndex(Histogram.countPixels(image));
        for (Corners corners : locate(image, center, threshold)) {
            BitMatrix grid = GridSampler.sampleGrid(image, corners, new PointFloat(0, 0), threshold);
            String text = grid == null ? null : decode(grid);
            if (text != null) {
                DecodeResult result = new BasicResult(DecodeType.MAXI_CODE, text);
                result.geometry = corners;
                result.angle = ResultGeometry.computeAngle(corners);
                result.quality = 100.0F;
                return result;
            }
        }
        return null;
    }

    /**
     * The outer edge of the third dark ring, measured along 16 rays from the centre, gives the
     * scale; the angle and a refined scale are those whose fixed cells best match the image. The
     * best fit is returned first, then the best one at least 30 degrees away from it.
     */
    public static List<Corners> locate(ByteBitmap image, PointInt center, byte threshold) {
        List<Float> radii = new ArrayList<>();
        for (int ray = 0; ray < 16; ray++) {
            double dx = Math.cos(ray * Math.PI / 8), dy = Math.sin(ray * Math.PI / 8);
            boolean dark = false;
            int edges = 0;
            for (int r = 0; ; r++) {
                int x = (int) Math.round(center.getX() + r * dx), y = (int) Math.round(center.getY() + r * dy);
                if (x < 0 || y < 0 || x >= image.width || y >= image.height) {
                    break;
                }
                if (isDark(image, x, y, threshold) != dark) {
                    dark = !dark;
                    if (++edges == 6) {
                        radii.add((float) r);
                        break;
                    }
                }
            }
        }
        List<Corners> fits = new ArrayList<>();
        if (radii.size() < 8) {
            return fits;
        }
        Collections.sort(radii);
        float ring = radii.get(radii.size() / 2);
        // Score of the best scale for each whole degree; the outer ring lies 34 to 50 units out.
        int[] scores = new int[360];
        float[] scales = new float[360];
        for (int angle = 0; angle < 360; angle++) {
            for (int k = 0; k <= 32; k++) {
                float scale = ring / (34 + k * 0.5F);
                int score = score(image, center, angle, scale, threshold);
                if (score > scores[angle]) {
                    scores[angle] = score;
                    scales[angle] = scale;
                }
            }
        }
        int first = 0;
        for (int angle = 1; angle < 360; angle++) {
            if (scores[angle] > scores[first]) {
                first = angle;
            }
        }
        int second = -1;
        for (int angle = 0; angle < 360; angle++) {
            int distance = Math.abs(angle - first);
            if (Math.min(distance, 360 - distance) >= 30 && (second < 0 || scores[angle] > scores[second])) {
                second = angle;
            }
        }
        for (int angle : new int[]{first, second}) {
            // Many fits around the true one match all fixed cells; the middle of them is taken.
            float angleSum = 0, scaleSum = 0;
            int best = -1, count = 0;
            for (int i = -16; i <= 16; i++) {
                for (int k = -16; k <= 16; k++) {
                    float a = angle + i * 0.25F, scale = scales[angle] * (1 + k * 0.005F);
                    int score = score(image, center, a, scale, threshold);
                    if (score > best) {
                        best = score;
                        angleSum = scaleSum = count = 0;
                    }
                    if (score == best) {
                        angleSum += a;
                        scaleSum += scale;
                        count++;
                    }
                }
            }
            float bestAngle = angleSum / count, bestScale = scaleSum / count;
            fits.add(new Corners(map(center, bestAngle, bestScale, 0, 0), map(center, bestAngle, bestScale, WIDTH, 0),
                    map(center, bestAngle, bestScale, WIDTH, HEIGHT), map(center, bestAngle, bestScale, 0, HEIGHT)));
        }
        return fits;
    }

    private static boolean isDark(ByteBitmap image, int x, int y, byte threshold) {
        return (image.getPixel(x, y) & 0xFF) <= (threshold & 0xFF);
    }

    private static int score(ByteBitmap image, PointInt center, float angle, float scale, byte threshold) {
        int score = 0;
        for (int[] cell : FIXED_CELLS) {
            PointInt p = map(center, angle, scale, cellX(cell[0], cell[1]), cellY(cell[0]));
            if (p.getX() >= 0 && p.getY() >= 0 && p.getX() < image.width && p.getY() < image.height
                    && isDark(image, p.getX(), p.getY(), threshold) == (cell[2] == 1)) {
                score++;
            }
        }
        return score;
    }

    /** Maps a model point to the image: rotated by angle degrees and scaled about the centre. */
    private static PointInt map(PointInt center, float angle, float scale, float x, float y) {
        double a = Math.toRadians(angle), dx = (x - CENTER_X) * scale, dy = (y - CENTER_Y) * scale;
        return new PointInt((int) Math.round(center.getX() + dx * Math.cos(a) - dy * Math.sin(a)),
                (int) Math.round(center.getY() + dx * Math.sin(a) + dy * Math.cos(a)));
    }

    private static void set(int set, int from, int... values) {
        System.arraycopy(values, 0, SETS[set], from, values.length);
    }

    /**
     * Returns the codetext of the sampled grid (a set bit is a dark module, row first), or null
     * when the codewords cannot be corrected.
     */
    public static String decode(BitMatrix grid) {
        int[] codewords = correct(readCodewords(grid));
        return codewords == null ? null : decodeMessage(codewords);
    }

    /**
     * Collects the 864 bits the placement table assigns to the grid cells into 144 codewords, the
     * first bit of each being its most significant.
     */
    public static int[] readCodewords(BitMatrix grid) {
        int[] codewords = new int[144];
        for (int row = 0; row < 33; row++) {
            for (int col = 0; col < 30; col++) {
                int bit = StateTable.transitions[row][col] - 1;
                if (bit >= 0 && grid.get(row, col)) {
                    codewords[bit / 6] |= 1 << (5 - bit % 6);
                }
            }
        }
        return codewords;
    }

    /**
     * Corrects the primary block, then the even and odd halves of the secondary block, whose
     * check length (20 or, in mode 5, 28 per half) follows from the corrected mode. Returns null
     * when a block has more errors than its check codewords can correct.
     */
    public static int[] correct(int[] codewords) {
        ErrorCorrectionDecoder rs = new ErrorCorrectionDecoder(GaloisField.getField6BitInternal());
        int[] primary = new int[20];
        System.arraycopy(codewords, 0, primary, 0, 20);
        primary = rs.decode(primary, 10);
        if (primary == null) {
            return null;
        }
        int[] result = new int[144];
        System.arraycopy(primary, 0, result, 0, 20);
        int checkLength = (primary[0] & 0x0F) == 5 ? 28 : 20;
        for (int half = 0; half < 2; half++) {
            int[] block = new int[62];
            for (int i = 0; i < 62; i++) {
                block[i] = codewords[20 + i * 2 + half];
            }
            block = rs.decode(block, checkLength);
            if (block == null) {
                return null;
            }
            for (int i = 0; i < 62; i++) {
                result[20 + i * 2 + half] = block[i];
            }
        }
        return result;
    }

    /**
     * Expands corrected codewords (primary data first, check codewords still in place) into the
     * codetext; null for a mode this symbology does not define.
     */
    public static String decodeMessage(int[] codewords) {
        // Data codewords in order: the 10 primary ones, then the secondary data of each half.
        int mode = codewords[0] & 0x0F;
        int dataLength = mode == 5 ? 78 : 94;
        int[] data = new int[dataLength];
        System.arraycopy(codewords, 0, data, 0, 10);
        System.arraycopy(codewords, 20, data, 10, dataLength - 10);
        switch (mode) {
            case 2:
            case 3: {
                String postcode;
                if (mode == 2) {
                    int length = bits(data, 39, 40, 41, 42, 31, 32);
                    int value = bits(data, 33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24,
                            13, 14, 15, 16, 17, 18, 7, 8, 9, 10, 11, 12, 1, 2);
                    postcode = length == 0 ? "" : String.format("%0" + length + "d", value);
                } else {
                    int[] order = {39, 40, 41, 42, 31, 32, 33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20,
                            21, 22, 23, 24, 13, 14, 15, 16, 17, 18, 7, 8, 9, 10, 11, 12, 1, 2};
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < 6; i++) {
                        int v = 0;
                        for (int j = 0; j < 6; j++) {
                            v = (v << 1) | bit(data, order[i * 6 + j]);
                        }
                        sb.append((char) SETS[0][v]);
                    }
                    postcode = sb.toString().replaceAll(" +$", "");
                }
                int country = bits(data, 53, 54, 43, 44, 45, 46, 47, 48, 37, 38);
                int service = bits(data, 55, 56, 57, 58, 59, 60, 49, 50, 51, 52);
                String primary = postcode + '\u001d' + String.format("%03d", country) + '\u001d'
                        + String.format("%03d", service) + '\u001d';
                String message = decodeText(data, 10, dataLength - 10);
                // The header is followed by a two-digit year, and the primary fields come after it.
                if (message.startsWith("[)>\u001e01\u001d") && message.length() >= 9) {
                    return message.substring(0, 9) + primary + message.substring(9);
                }
                return primary + message;
            }
            case 4:
            case 5:
            case 6:
                return decodeText(data, 1, dataLength - 1);
            default:
                return null;
        }
    }

    private static int bit(int[] data, int position) {
        position--;
        return (data[position / 6] >> (5 - position % 6)) & 1;
    }

    private static int bits(int[] data, int... positions) {
        int value = 0;
        for (int p : positions) {
            value = (value << 1) | bit(data, p);
        }
        return value;
    }

    /**
     * Decodes codewords through code sets A to E with their shifts, latches and locks, numeric
     * shifts (five codewords to nine digits) and ECI designators: the characters are bytes in the
     * ECI in force, 3 (ISO 8859-1) until one is given. A PAD at the start opens a structured append
     * header, whose position codeword is skipped.
     */
    public static String decodeText(int[] data, int start, int length) {
        StringBuilder sb = new StringBuilder();
        StringBuilder text = new StringBuilder();
        int eci = 3;
        int end = start + length;
        int set = 0;
        int lastSet = 0;
        int shift = -1;
        for (int i = start; i < end; i++) {
            int value = SETS[set][data[i]];
            switch (value) {
                case LATCH_A:
                    set = 0;
                    shift = -1;
                    break;
                case LATCH_B:
                    set = 1;
                    shift = -1;
                    break;
                case LOCK:
                    shift = -1;
                    break;
                case TWO_SHIFT_A:
                case THREE_SHIFT_A:
                    lastSet = set;
                    set = 0;
                    shift = value == TWO_SHIFT_A ? 2 : 3;
                    break;
                case NS:
                    if (i + 5 < end) {
                        int number = (data[i + 1] << 24) | (data[i + 2] << 18) | (data[i + 3] << 12)
                                | (data[i + 4] << 6) | data[i + 5];
                        sb.append(String.format("%09d", number));
                    }
                    i += 5;
                    break;
                case ECI: {
                    // The first codeword's leading one bits tell how many codewords follow it:
                    // 0xxxxx alone, 10xxxx + 1, 110xxx + 2, 1110xx + 3.
                    int first = i + 1 < end ? data[i + 1] : 0;
                    int count = (first & 0x20) == 0 ? 0 : (first & 0x10) == 0 ? 1 : (first & 0x08) == 0 ? 2 : 3;
                    int designator = first & (0x3F >> (count == 0 ? 0 : count + 1));
                    for (int k = 0; k < count; k++) {
                        designator = (designator << 6) | (i + 2 + k < end ? data[i + 2 + k] : 0);
                    }
                    text.append(toText(sb, eci));
                    sb.setLength(0);
                    eci = designator;
                    i += count + 1;
                    break;
                }
                case PAD:
                    if (i == start) {
                        i++;
                    }
                    break;
                default:
                    if (value <= SHIFT_A) {
                        lastSet = set;
                        set = SHIFT_A - value;
                        shift = 1;
                    } else {
                        sb.append((char) value);
                    }
                    break;
            }
            if (shift-- == 0) {
                set = lastSet;
            }
        }
        return text.append(toText(sb, eci)).toString();
    }

    private static String toText(StringBuilder chars, int eci) {
        byte[] bytes = new byte[chars.length()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) chars.charAt(i);
        }
        try {
            return EciEncoder.getEncoding(eci, CharsetSettings.defaults(), DecoderOptions.defaults()).getString(bytes);
        } catch (ArgumentException e) {
            // An ECI with no known character set leaves the bytes as ISO 8859-1 characters.
            return chars.toString();
        }
    }
}
