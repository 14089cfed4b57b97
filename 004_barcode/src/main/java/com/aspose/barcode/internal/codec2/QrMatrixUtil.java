/*
 * Picks a mask pattern for a square module matrix. chooseBestMask tries patterns 0 to 3; for each
 * one it builds a masked copy, writes Reed-Solomon-encoded format bits over it, reduces it to 0/1
 * modules and scores it. The score adds 50 for each finder-like sequence with a light margin and 4
 * per module in each run of three or more equal modules. Only bitmap.width is read, so it serves
 * as both dimensions and inputs must be square. Module values other than 0 and 1 pass through the
 * mask unchanged; clearDataModules then turns 11 into 1 and every other such value into 0.
 */
package com.aspose.barcode.internal.codec2;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.encoding2.BitUtils;

public class QrMatrixUtil {
    // Tries all four mask patterns and returns the binarized matrix with the lowest penalty.
    public static ByteBitmap chooseBestMask(ByteBitmap bitmap, int errorCorrectionLevel, int version) {
        // Because the comparison is strict, a tie keeps the earlier mask pattern, so pattern 0
        // wins when all four scores are equal.
        int bestPenalty = Integer.MAX_VALUE;
        ByteBitmap bestBitmap = null;
        for (int i = 0; i < 4; i++) {
            ByteBitmap candidate = applyMaskWithFormat(bitmap, i, errorCorrectionLevel, version);
            // Scoring needs plain 0/1 modules, and the returned bitmap is this reduced copy rather
            // than the masked one.
            clearDataModules(candidate);
            int penalty = computePenalty(candidate);
            if (penalty < bestPenalty) {
                bestPenalty = penalty;
                bestBitmap = candidate;
            }
        }
        return bestBitmap;
    }

    public static ByteBitmap applyMaskWithFormat(ByteBitmap bitmap, int maskPattern, int errorCorrectionLevel, int version) {
        // Format bits are written after masking, so they overwrite masked modules and are never
        // inverted themselves.
        ByteBitmap masked = applyMaskPattern(bitmap, maskPattern);
        ObjectList<Byte> formatBits = buildFormatBits(maskPattern, errorCorrectionLevel, version);
        placeFormatBits(masked, formatBits);
        return masked;
    }

    // Modules valued 0 take the mask value, modules valued 1 take its inverse, all others are copied.
    public static ByteBitmap applyMaskPattern(ByteBitmap bitmap, int maskPattern) {
        // The result is allocated as width by width, so a non-square input would lose its extra
        // rows or columns.
        ByteBitmap maskBitmap = buildMaskPattern(bitmap.width, maskPattern);
        ByteBitmap result = new ByteBitmap(bitmap.width, bitmap.width);
        for (int i = 0; i < bitmap.width; i++) {
            for (int j = 0; j < bitmap.width; j++) {
                if ((bitmap.getPixel(i, j) & 255) == 0) {
                    result.setPixel(i, j, maskBitmap.getPixel(i, j));
                } else if ((bitmap.getPixel(i, j) & 255) == 1) {
                    result.setPixel(i, j, (byte) ((maskBitmap.getPixel(i, j) & 255) == 1 ? 0 : 1));
                } else {
                    result.setPixel(i, j, bitmap.getPixel(i, j));
                }
            }
        }
        return result;
    }

    // Mask pattern 0 (and any unknown value) leaves every module at 0.
    public static ByteBitmap buildMaskPattern(int width, int maskPattern) {
        ByteBitmap mask = new ByteBitmap(width, width);
        // Pattern 1 sets a module where i + j is even, since adding 1 to both indices keeps the
        // parity; for example, (0,0) gives 1 and (0,1) gives 0.
        if (maskPattern != 1) {
            if (maskPattern == 2) {
                for (int i = 0; i < width; i++) {
                    for (int j = 0; j < width; j++) {
                        int row = i + 1;
                        // At i = 0, j = 0: row is 1, (1 + 0 + 1) % 3 is 2, and 2 + 1 % 3 gives 3,
                        // which is odd, so the module is 0.
                        mask.setPixel(i, j, (byte)((((row + j + 1) % 3 + row % 3) % 2 == 0 ? 1 : 0)));
                    }
                }
            } else if (maskPattern == 3) {
                for (int i =0;i < width; i++) {
                    for (int j = 0;j < width;j = j + 1) {
                        int row = i + 1;
                        int col = j + 1;
                        // Both row and col start at 1, so the modulo never divides by zero; at i =
                        // 0, j = 0 the sum is 0 + 0 + 1 + 1 = 2, which is even, so the module is
                        // 1.
                        mask.setPixel(i, j, (byte)(((row % col + col % row + row % 3 + col % 3) % 2 == 0 ? 1 : 0)));
                    }
                }
            }
        } else {
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < width; j++) {
                    mask.setPixel(i, j, (byte)((((j + 1) + (i + 1)) % 2 == 0 ? 1 : 0)));
                }
            }
        }
        return mask;
    }

    // Builds the format bit sequence, encodes it in 4-bit groups and pads it with six zero bits.
    public static ObjectList<Byte> buildFormatBits(int maskPattern, int errorCorrectionLevel, int version) {
        ObjectList<Byte> bits = new ObjectList<>();
        // The error correction level is offset by 20 before conversion, so level 1 is converted as
        // 21; the 8, 2 and 2 bit groups give 12 bits in all.
        bits.addRange(ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(errorCorrectionLevel + 20, 8))));
        bits.addRange(ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(version, 2))));
        bits.addRange(ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(maskPattern, 2))));
        ObjectList<Byte> formatBits = ReedSolomonEncoder.encode(BitUtils.unpackBytesBoxed(bits.toArray(new Byte[0]), 4));
        // placeFormatBits reads indices 0 through 33, so the encoder output plus these six zeros
        // must hold at least 34 entries.
        formatBits.addRange(ArrayBase.toList(ArrayBase.wrapArray(new byte[]{0, 0, 0, 0, 0, 0})));
        return formatBits;
    }

    // Writes each format bit twice, once near the top-left and once near the opposite corners.
    public static void placeFormatBits(ByteBitmap bitmap, ObjectList<Byte> formatBits) {
        // Every coordinate stays in range only when width is at least 9, because width - 9 is used
        // as a coordinate.
        int width = bitmap.width;
        int last = width - 1;
        // Indices 0 to 8 go here, 9 to 16 in the next loop, 17 to 25 and then 26 to 33 after that.
        // With width 21 this loop writes (0..8, 8) and (20..12, 12).
        for (int i = 0; i < 9; i++) {
            bitmap.setPixel(i, 8, formatBits.getItem(i));
            bitmap.setPixel(last - i, width - 9, formatBits.getItem(i));
        }
        for (int i = 0; i < 8; i++) {
            int index = i + 9;
            bitmap.setPixel(8, 7 - i, formatBits.getItem(index));
            // With width 21 the second copy lands at (12, 13..20), while the first goes to (8,
            // 7..0).
            bitmap.setPixel(width - 9, (width - 8) + i, formatBits.getItem(index));
        }
        for (int i = 0; i < 9; i++) {
            int index = i + 17;
            bitmap.setPixel(width - 9, i, formatBits.getItem(index));
            bitmap.setPixel(8, last - i, formatBits.getItem(index));
        }
        for (int i = 0; i < 8; i++) {
            int index = i + 26;
            bitmap.setPixel((width - 8) + i, 8, formatBits.getItem(index));
            bitmap.setPixel(7 - i, width - 9, formatBits.getItem(index));
        }
    }

    // Reduces the matrix to 0/1: values 1 and 11 become 1, everything else 0.
    public static void clearDataModules(ByteBitmap bitmap) {
        for (int i = 0; i < bitmap.width; i++) {
            for (int j = 0; j < bitmap.width; j++) {
                // Format bits placed earlier are already 0 or 1, so they survive unchanged; any
                // other marker value besides 11 ends up light.
                if ((bitmap.getPixel(i, j) & 255) == 11 || (bitmap.getPixel(i, j) & 255) == 1) {
                    bitmap.setPixel(i, j, (byte) 1);
                } else {
                    bitmap.setPixel(i, j, (byte) 0);
                }
            }
        }
    }

    public static int computePenalty(ByteBitmap bitmap) {
        return computeFinderPenalty(bitmap) + computeRunPenalty(bitmap);
    }

    // Counts occurrences of the two finder-like patterns at every scale, in both directions.
    public static int computeFinderPenalty(ByteBitmap bitmap) {
        int penalty = 0;
        ObjectList<ObjectList<Byte>> basePatterns = new ObjectList<>();
        ObjectList<Byte> pattern1 = new ObjectList<>();
        pattern1.addItem((byte) 1);
        pattern1.addItem((byte) 0);
        pattern1.addItem((byte) 1);
        pattern1.addItem((byte) 0);
        pattern1.addItem((byte) 1);
        pattern1.addItem((byte) 1);
        pattern1.addItem((byte) 1);
        basePatterns.addItem(pattern1);
        ObjectList<Byte> pattern2 = new ObjectList<>();
        pattern2.addItem((byte) 1);
        pattern2.addItem((byte) 1);
        pattern2.addItem((byte) 1);
        pattern2.addItem((byte) 0);
        pattern2.addItem((byte) 1);
        pattern2.addItem((byte) 0);
        pattern2.addItem((byte) 1);
        basePatterns.addItem(pattern2);
        ObjectList<ObjectList<Byte>> scaledPatterns = new ObjectList<>();
        // For width 21 this gives (21 - 3) / 7 = 2, so each base pattern is tried at scale 1 (7
        // modules) and scale 2 (14 modules).
        int maxScale = (bitmap.width - 3) / basePatterns.getItem(0).size();
        for (int i = 1; i < maxScale + 1; i++) {
            for (int p = 0; p < 2; p++) {
                ObjectList<Byte> scaled = new ObjectList<>();
                for (int k = 0; k < basePatterns.getItem(0).size(); k++) {
                    for (int r = 0; r < i; r++) {
                        // Scaling repeats each module i times, so scale 2 of pattern1 starts
                        // 1,1,0,0,1,1 and the list alternates pattern1 and pattern2 per scale.
                        scaled.addItem(basePatterns.getItem(p).getItem(k));
                    }
                }
                scaledPatterns.addItem(scaled);
            }
        }
        for (int i = 0; i < scaledPatterns.size(); i++) {
            ObjectList<Byte> pattern = scaledPatterns.getItem(i);
            for (int y = 0; y < bitmap.width; y++) {
                // x stops where the pattern still fits in the row, so matchesFinderPattern never
                // reads past the edge while comparing modules.
                for (int x = 0; x < (bitmap.width - pattern.size()) + 1; x++) {
                    if (matchesFinderPattern(bitmap, x, y, pattern, true)) {
                        penalty += 50;
                    }
                }
            }
            // The same scaled pattern is then searched down each column, so a match can count once
            // per direction.
            for (int x = 0; x < bitmap.width; x++) {
                for (int y = 0; y < (bitmap.width - pattern.size()) + 1; y++) {
                    if (matchesFinderPattern(bitmap, x, y, pattern, false)) {
                        penalty += 50;
                    }
                }
            }
        }
        return penalty;
    }

    // The pattern must match and have three light modules before or after it.
    public static boolean matchesFinderPattern(ByteBitmap bitmap, int x, int y, ObjectList<Byte> pattern, boolean horizontal) {
        boolean matches = true;
        if (horizontal) {
            for (int i = 0; i < pattern.size(); i++) {
                // In horizontal mode the first coordinate moves along the row, matching the way
                // computeRunPenalty's first loop reads getPixel(j, i).
                if ((bitmap.getPixel(x + i, y) & 255) != (pattern.getItem(i).byteValue() & 255)) {
                    return false;
                }
                // The margin test depends only on x and y, so each iteration gives the same value;
                // short-circuiting on x > 2 keeps x - 3 in range.
                boolean quietBefore = x > 2 && (bitmap.getPixel(x - 1, y) & 255) == 0 && (bitmap.getPixel(x - 2, y) & 255) == 0 && (bitmap.getPixel(x - 3, y) & 255) == 0;
                // x < width - size - 2 ensures x + size + 2 is still inside the matrix before
                // those modules are read.
                boolean quietAfter = x < (bitmap.width - pattern.size()) - 2 && (bitmap.getPixel(x + pattern.size(), y) & 255) == 0 && (bitmap.getPixel(x + pattern.size() + 1, y) & 255) == 0 && (bitmap.getPixel(x + pattern.size() + 2, y) & 255) == 0;
                matches = matches && (quietBefore || quietAfter);
            }
        } else {
            for (int i = 0; i < pattern.size(); i++) {
                if ((bitmap.getPixel(x, y + i) & 255) != (pattern.getItem(i).byteValue() & 255)) {
                    return false;
                }
                boolean quietBefore = y > 2 && (bitmap.getPixel(x, y - 1) & 255) == 0 && (bitmap.getPixel(x, y - 2) & 255) == 0 && (bitmap.getPixel(x, y - 3) & 255) == 0;
                boolean quietAfter = y < (bitmap.width - pattern.size()) - 2 && (bitmap.getPixel(x, y + pattern.size()) & 255) == 0 && (bitmap.getPixel(x, y + pattern.size() + 1) & 255) == 0 && (bitmap.getPixel(x, y + pattern.size() + 2) & 255) == 0;
                matches = matches && (quietBefore || quietAfter);
            }
        }
        // The result is true only when every module matches and the pattern has three light
        // modules on at least one side.
        return matches;
    }

    // Penalizes runs of three or more equal modules along both axes.
    public static int computeRunPenalty(ByteBitmap bitmap) {
        int penalty = 0;
        for (int i = 0; i < bitmap.width; i++) {
            // Starting at -1 makes the first module always begin a new run, since pixel values
            // masked with 255 are never negative.
            int previous = -1;
            int runLength = 0;
            for (int j = 0; j < bitmap.width; j++) {
                if (previous == (bitmap.getPixel(j, i) & 255)) {
                    // On the first repeat runLength goes from 0 to 2, counting the module that
                    // began the run, so afterwards it equals the run's true length.
                    if (runLength == 0) {
                        runLength++;
                    }
                    runLength++;
                } else {
                    previous = bitmap.getPixel(j, i) & 255;
                    if (runLength >= 3) {
                        // Example: the row 1,1,1,0 reaches runLength 3 at the third module and
                        // adds 12 when the 0 arrives.
                        penalty += 4 * runLength;
                    }
                    runLength = 0;
                }
            }
            // A run that reaches the end of the row is never closed by a differing module, so it
            // is added here.
            if (runLength >= 3) {
                penalty += 4 * runLength;
            }
        }
        // This pass swaps the coordinates to scan the other axis with the same counting rules.
        for (int i = 0;  i < bitmap.width; i++) {
            int previous = -1;
            int runLength = 0;
            for (int j = 0; j < bitmap.width; j++) {
                if (previous == (bitmap.getPixel(i, j) & 255)) {
                    if (runLength == 0) {
                        runLength++;
                    }
                    runLength++;
                } else {
                    previous = bitmap.getPixel(i, j) & 255;
                    if (runLength >= 3) {
                        penalty += 4 * runLength;
                    }
                    runLength = 0;
                }
            }
            if (runLength >= 3) {
                penalty += 4 * runLength;
            }
        }
        return penalty;
    }
}
