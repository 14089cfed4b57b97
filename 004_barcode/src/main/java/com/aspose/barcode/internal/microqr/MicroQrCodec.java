/*
 * Recovers the format bits (error level and mask) and the version of a located symbol by sampling
 * small module grids around its three finder regions. selectMaskPattern drives the process: it
 * estimates a version from the average module size, then runs up to four sampling stages. Each
 * stage builds three corner templates, renders them into one 9x9 and two 11x11 bit matrices, reads
 * 15 format bits and 18 version bits at the fixed coordinates below, and matches them against code
 * tables by Hamming distance. Scores change only through pickBetterScore, and each later stage
 * runs only while a penalty stays above its threshold. The static coordinate lists are filled once
 * at class load and read by writeBits.
 */
package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.encoding2.BitUtils;
import com.aspose.barcode.internal.codetables.BarcodeTables;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.EditDistance;
import com.aspose.barcode.internal.tuples.Tuple;

/**
 * Reads the format and version information of a located symbol.
 */
public class MicroQrCodec {
    /**
     * Fifteen (x, y) cells in the 9x9 main matrix: along y=8 for x 0..8, then up x=8 for y 7..0,
     * skipping index 6 both times. List order fixes bit order in the candidate.
     */
    public static ObjectList<PointInt> formatCoordsMain = new ObjectList<PointInt>();
    /**
     * Seven cells down column x=8 of the row-side matrix, y from 10 to 4. They fill the first 7 of
     * the 15 side-format bits.
     */
    public static ObjectList<PointInt> formatCoordsRow = new ObjectList<PointInt>();
    /**
     * Eight cells along row y=8 of the column-side matrix, x from 3 to 10. They follow the seven
     * row-side bits, giving 7 + 8 = 15.
     */
    public static ObjectList<PointInt> formatCoordsCol = new ObjectList<PointInt>();
    /**
     * Eighteen cells in a 3-wide, 6-tall block (x 0..2, y 5..0) that is read from the column-side
     * matrix.
     */
    public static ObjectList<PointInt> versionCoordsA = new ObjectList<PointInt>();
    /**
     * Eighteen cells in a 6-wide, 3-tall block (x 5..0, y 0..2) that is read from the row-side
     * matrix.
     */
    public static ObjectList<PointInt> versionCoordsB = new ObjectList<PointInt>();

    static {
        formatCoordsMain.addItem(new PointInt(0, 8));
        formatCoordsMain.addItem(new PointInt(1, 8));
        formatCoordsMain.addItem(new PointInt(2, 8));
        formatCoordsMain.addItem(new PointInt(3, 8));
        formatCoordsMain.addItem(new PointInt(4, 8));
        formatCoordsMain.addItem(new PointInt(5, 8));
        formatCoordsMain.addItem(new PointInt(7, 8));
        formatCoordsMain.addItem(new PointInt(8, 8));
        formatCoordsMain.addItem(new PointInt(8, 7));
        formatCoordsMain.addItem(new PointInt(8, 5));
        formatCoordsMain.addItem(new PointInt(8, 4));
        formatCoordsMain.addItem(new PointInt(8, 3));
        formatCoordsMain.addItem(new PointInt(8, 2));
        formatCoordsMain.addItem(new PointInt(8, 1));
        formatCoordsMain.addItem(new PointInt(8, 0));
        formatCoordsRow.addItem(new PointInt(8, 10));
        formatCoordsRow.addItem(new PointInt(8, 9));
        formatCoordsRow.addItem(new PointInt(8, 8));
        formatCoordsRow.addItem(new PointInt(8, 7));
        formatCoordsRow.addItem(new PointInt(8, 6));
        formatCoordsRow.addItem(new PointInt(8, 5));
        formatCoordsRow.addItem(new PointInt(8, 4));
        formatCoordsCol.addItem(new PointInt(3, 8));
        formatCoordsCol.addItem(new PointInt(4, 8));
        formatCoordsCol.addItem(new PointInt(5, 8));
        formatCoordsCol.addItem(new PointInt(6, 8));
        formatCoordsCol.addItem(new PointInt(7, 8));
        formatCoordsCol.addItem(new PointInt(8, 8));
        formatCoordsCol.addItem(new PointInt(9, 8));
        formatCoordsCol.addItem(new PointInt(10, 8));
        versionCoordsA.addItem(new PointInt(2, 5));
        versionCoordsA.addItem(new PointInt(1, 5));
        versionCoordsA.addItem(new PointInt(0, 5));
        versionCoordsA.addItem(new PointInt(2, 4));
        versionCoordsA.addItem(new PointInt(1, 4));
        versionCoordsA.addItem(new PointInt(0, 4));
        versionCoordsA.addItem(new PointInt(2, 3));
        versionCoordsA.addItem(new PointInt(1, 3));
        versionCoordsA.addItem(new PointInt(0, 3));
        versionCoordsA.addItem(new PointInt(2, 2));
        versionCoordsA.addItem(new PointInt(1, 2));
        versionCoordsA.addItem(new PointInt(0, 2));
        versionCoordsA.addItem(new PointInt(2, 1));
        versionCoordsA.addItem(new PointInt(1, 1));
        versionCoordsA.addItem(new PointInt(0, 1));
        versionCoordsA.addItem(new PointInt(2, 0));
        versionCoordsA.addItem(new PointInt(1, 0));
        versionCoordsA.addItem(new PointInt(0, 0));
        versionCoordsB.addItem(new PointInt(5, 2));
        versionCoordsB.addItem(new PointInt(5, 1));
        versionCoordsB.addItem(new PointInt(5, 0));
        versionCoordsB.addItem(new PointInt(4, 2));
        versionCoordsB.addItem(new PointInt(4, 1));
        versionCoordsB.addItem(new PointInt(4, 0));
        versionCoordsB.addItem(new PointInt(3, 2));
        versionCoordsB.addItem(new PointInt(3, 1));
        versionCoordsB.addItem(new PointInt(3, 0));
        versionCoordsB.addItem(new PointInt(2, 2));
        versionCoordsB.addItem(new PointInt(2, 1));
        versionCoordsB.addItem(new PointInt(2, 0));
        versionCoordsB.addItem(new PointInt(1, 2));
        versionCoordsB.addItem(new PointInt(1, 1));
        versionCoordsB.addItem(new PointInt(1, 0));
        versionCoordsB.addItem(new PointInt(0, 2));
        versionCoordsB.addItem(new PointInt(0, 1));
        versionCoordsB.addItem(new PointInt(0, 0));
    }

    // Returns the 1-based index of the module pitch nearest to the value, scanning while the distance shrinks.
    public static int nearestIndex(float value) {
        float bestDistance = MathUtil.abs((value - BarcodeTables.modulePitches[0]));
        // nearest is 1-based, so 1 means table entry 0. The loop stops at the first pitch that is
        // not strictly closer, so the table is treated as having one minimum, and ties keep the
        // earlier entry. For example, with pitches {a, b, c}, if b is closer than a but c is not
        // closer than b, the result is 2.
        int nearest = 1;

        int index;
        float distance;
        for(index = nearest; index < BarcodeTables.modulePitches.length; ++index) {
            distance = MathUtil.abs((value - BarcodeTables.modulePitches[index]));
            if (!(distance < bestDistance)) {
                break;
            }

            nearest = index + 1;
            bestDistance = distance;
        }

        return nearest;
    }

    // Tries several sampling strategies until the format and version bits match with few errors; null if none is good enough.
    public static SymbolLayout.Span selectMaskPattern(SymbolLayout layout, ByteBitmap image) {
        int estimatedVersion = nearestIndex(Locator.estimateModuleSizes(layout.finderA, layout.finderB, layout.finderC).average);
        // Both scores start at penalty Integer.MAX_VALUE, so any decoded candidate replaces them.
        // This also means stage 1 always runs.
        MicroQrCodec.MaskScore formatScore = new MicroQrCodec.MaskScore(0, Integer.MAX_VALUE);
        MicroQrCodec.MaskScore versionScore = new MicroQrCodec.MaskScore(0, Integer.MAX_VALUE);
        // An estimate of 5 or less is taken as the version with penalty 0, so no stage ever
        // decodes version bits for it.
        if (estimatedVersion <= 5) {
            versionScore = new MicroQrCodec.MaskScore(estimatedVersion, 0);
        }

        // An estimate of 6 gets penalty 1. Stages 1 and 2 may replace it only with a penalty-0
        // read, and stages 3 and 4 leave it alone because they need a penalty above 1. Any larger
        // estimate keeps penalty MAX and must be read from the symbol.
        if (estimatedVersion == 6) {
            versionScore = new MicroQrCodec.MaskScore(estimatedVersion, 1);
        }

        // Stage 1 samples grey levels without inversion, so each bit row is Otsu-binarized and
        // inverted in binarizeRows. The later stages sample already-inverted binary matrices
        // and skip that step.
        if (formatScore.penalty > 0 || versionScore.penalty > 0) {
            // Stage 1 templates take their corners from sampleCorners reading the image itself,
            // rather than from geometry alone.
            Tuple templates = buildTemplatesFromMatrix(image, layout);
            Tuple sampled = applyMask(templates, image, 5, 0, 0, false);
            ObjectList formatCandidates = extractFormatCandidates(sampled);
            formatScore = pickBetterScore(formatScore, bestFormatCandidate(binarizeRows(formatCandidates)));
            if (versionScore.penalty > 0) {
                ObjectList versionCandidates = extractVersionCandidates(sampled);
                versionScore = pickBetterScore(versionScore, bestVersionCandidate(binarizeRows(versionCandidates)));
            }
        }

        // Stage 2 uses templates built purely from finder and corner geometry, rendered through
        // the inverting path, and runs while either penalty is still nonzero.
        if (formatScore.penalty > 0 || versionScore.penalty > 0) {
            Tuple templates = buildTemplates(layout);
            Tuple sampled = applyMaskWithFallback(templates, image, 5, 0, 0, false);
            ObjectList formatCandidates = extractFormatCandidates(sampled);
            formatScore = pickBetterScore(formatScore, bestFormatCandidate(formatCandidates));
            if (versionScore.penalty > 0) {
                ObjectList versionCandidates = extractVersionCandidates(sampled);
                versionScore = pickBetterScore(versionScore, bestVersionCandidate(versionCandidates));
            }
        }

        // Stages 3 and 4 tolerate one bit error: they run only when a penalty exceeds 1. Stage 3
        // sizes the grid from the module pitch of the estimated version.
        if (1 < formatScore.penalty || 1 < versionScore.penalty) {
            Tuple templates = buildTemplatesForVersion(layout);
            Tuple sampled = applyMaskWithFallback(templates, image, 5, 0, 0, false);
            ObjectList formatCandidates = extractFormatCandidates(sampled);
            formatScore = pickBetterScore(formatScore, bestFormatCandidate(formatCandidates));
            if (1 < versionScore.penalty) {
                ObjectList versionCandidates = extractVersionCandidates(sampled);
                versionScore = pickBetterScore(versionScore, bestVersionCandidate(versionCandidates));
            }
        }

        if (1 < formatScore.penalty || 1 < versionScore.penalty) {
            Tuple templates = buildTemplates(layout);
            // Stage 4 reuses the stage-2 templates but samples at five shifts: none, then one unit
            // left, right, up and down. It is the only stage that passes shifted as true.
            PointInt[] offsets = new PointInt[]{new PointInt(0, 0), new PointInt(-1, 0), new PointInt(1, 0), new PointInt(0, -1), new PointInt(0, 1)};
            int offsetIndex = 0;

            for(int offsetCount = offsets.length; offsetIndex < offsetCount; ++offsetIndex) {
                PointInt offset = offsets[offsetIndex];
                Tuple sampled = applyMaskWithFallback(templates, image, 5, offset.getX(), offset.getY(), true);
                ObjectList formatCandidates = extractFormatCandidates(sampled);
                // The format result is held in candidate so the pair can be tested before the loop
                // exits. formatScore receives it on both paths, so the best format score is
                // carried from offset to offset.
                MicroQrCodec.MaskScore candidate = pickBetterScore(formatScore, bestFormatCandidate(formatCandidates));
                if (1 < versionScore.penalty) {
                    ObjectList versionCandidates = extractVersionCandidates(sampled);
                    versionScore = pickBetterScore(versionScore, bestVersionCandidate(versionCandidates));
                }

                // Stops at the first offset where both penalties are at most 1; otherwise all five
                // offsets run and the best scores are kept.
                if (candidate.penalty <= 1 && versionScore.penalty <= 1) {
                    formatScore = candidate;
                    break;
                }

                formatScore = candidate;
            }
        }

        // Final acceptance allows up to 3 format bit errors and 4 version bit errors. A penalty
        // still at Integer.MAX_VALUE always fails.
        if (3 < formatScore.penalty || 4 < versionScore.penalty) {
            return null;
        } else {
            return buildResult(formatScore, versionScore);
        }
    }

    /**
     * Wraps each raw grey-level row in a one-row bitmap, with the input array assigned as its
     * pixel buffer, then Otsu-thresholds and inverts it. Output rows keep input order.
     */
    public static ObjectList<byte[]> binarizeRows(ObjectList<byte[]> rows) {
        ObjectList blocks = new ObjectList();

        for(int index = 0; index < rows.size(); ++index) {
            ByteBitmap row = new ByteBitmap(rows.get(index).length, 1);
            row.pixels = rows.get(index);
            ByteBitmap binarized = Binarizer.otsuBinarize(row);
            ByteBitmap inverted = QrDecoder.invertMatrix(binarized);
            blocks.add(inverted.pixels);
        }

        return blocks;
    }

    /**
     * Copies the pixel at each listed coordinate into target from offset on, in list order. target
     * needs room for offset + coords.size() bytes.
     */
    public static void writeBits(ByteBitmap bitmap, ObjectList<PointInt> coords, int offset, byte[] target) {
        for(int index = 0; index < coords.size(); ++index) {
            int position = index;
            int x = coords.getItem(index).getX();
            int y = coords.getItem(index).getY();
            int pixel = bitmap.getPixel(x, y);
            target[offset + position] = (byte)pixel;
        }

    }

    /**
     * Builds the main 9x9 template at finderA and 11x11 side templates at finderC and finderB,
     * passing the four corners in a different order for each. The side templates are then rotated
     * one step, the row side with flag true and the column side with false. The tuple order (main,
     * row side, column side) is what the extract methods index.
     */
    public static Tuple<CellCorners, CellCorners, CellCorners> buildTemplates(SymbolLayout layout) {
        CellCorners main = Locator.buildCornersWithAngle(layout.finderA, layout.cornerTopLeft, layout.cornerTopRight, layout.cornerBottomRight, layout.cornerBottomLeft, 9.0F, 9.0F);
        CellCorners rowSide = Locator.buildCornersWithAngle(layout.finderC, layout.cornerBottomRight, layout.cornerTopLeft, layout.cornerBottomLeft, layout.cornerTopRight, 11.0F, 11.0F);
        CellCorners colSide = Locator.buildCornersWithAngle(layout.finderB, layout.cornerTopRight, layout.cornerBottomLeft, layout.cornerTopLeft, layout.cornerBottomRight, 11.0F, 11.0F);
        CellCorners rotatedRow = Locator.rotateCorners(rowSide, 1, true);
        CellCorners rotatedCol = Locator.rotateCorners(colSide, 1, false);
        return new Tuple<>(main, rotatedRow, rotatedCol);
    }

    /**
     * Same three templates and rotations as buildTemplates, but the corners come from
     * sampleCorners reading the image. Only stage 1 uses this.
     */
    public static Tuple<CellCorners, CellCorners, CellCorners> buildTemplatesFromMatrix(ByteBitmap image, SymbolLayout layout) {
        CellCorners main = Locator.sampleCorners(image, layout.finderA, layout.cornerTopLeft, layout.cornerTopRight, layout.cornerBottomRight, 9, 9);
        CellCorners rowSide = Locator.sampleCorners(image, layout.finderC, layout.cornerBottomRight, layout.cornerTopLeft, layout.cornerBottomLeft, 11, 11);
        CellCorners colSide = Locator.sampleCorners(image, layout.finderB, layout.cornerTopRight, layout.cornerBottomLeft, layout.cornerTopLeft, 11, 11);
        CellCorners rotatedRow = Locator.rotateCorners(rowSide, 1, true);
        CellCorners rotatedCol = Locator.rotateCorners(colSide, 1, false);
        return new Tuple<>(main, rotatedRow, rotatedCol);
    }

    /**
     * Same three templates built from the four corner points and the pitch of the estimated
     * version instead of the finders. The version index is 1-based, hence the -1 into
     * modulePitches.
     */
    public static Tuple<CellCorners, CellCorners, CellCorners> buildTemplatesForVersion(SymbolLayout layout) {
        int estimatedVersion = nearestIndex(Locator.estimateModuleSizes(layout.finderA, layout.finderB, layout.finderC).average);
        float pitch = BarcodeTables.modulePitches[estimatedVersion - 1];
        CellCorners main = Locator.buildCornersFromPoints(layout.cornerTopLeft, layout.cornerTopRight, layout.cornerBottomRight, layout.cornerBottomLeft, pitch, 9.0F);
        CellCorners rowSide = Locator.buildCornersFromPoints(layout.cornerBottomRight, layout.cornerTopLeft, layout.cornerBottomLeft, layout.cornerTopRight, pitch, 11.0F);
        CellCorners colSide = Locator.buildCornersFromPoints(layout.cornerTopRight, layout.cornerBottomLeft, layout.cornerTopLeft, layout.cornerBottomRight, pitch, 11.0F);
        CellCorners rotatedRow = Locator.rotateCorners(rowSide, 1, true);
        CellCorners rotatedCol = Locator.rotateCorners(colSide, 1, false);
        return new Tuple<>(main, rotatedRow, rotatedCol);
    }

    /**
     * Renders each template into a 9x9 or 11x11 cell matrix at the given scale and offset with the
     * last flag true, then inverts it. Stages 2 to 4 feed this output straight to the readers
     * without binarizeRows.
     */
    public static Tuple<ByteBitmap, ByteBitmap, ByteBitmap> applyMaskWithFallback(Tuple<CellCorners, CellCorners, CellCorners> templates, ByteBitmap image, int scale, int offsetX, int offsetY, boolean shifted) {
        ByteBitmap main = QrDecoder.invertMatrix(BitmapUtils.renderProcessed(templates.first, image, 9, 9, scale, 1, offsetX, offsetY, shifted, true));
        ByteBitmap rowSide = QrDecoder.invertMatrix(BitmapUtils.renderProcessed(templates.second, image, 11, 11, scale, 1, offsetX, offsetY, shifted, true));
        ByteBitmap colSide = QrDecoder.invertMatrix(BitmapUtils.renderProcessed(templates.third, image, 11, 11, scale, 1, offsetX, offsetY, shifted, true));
        return new Tuple<>(main, rowSide, colSide);
    }

    /**
     * Same renders with the last flag false and no inversion. This is stage 1 output, whose bit
     * rows still need binarizeRows.
     */
    public static Tuple<ByteBitmap, ByteBitmap, ByteBitmap> applyMask(Tuple<CellCorners, CellCorners, CellCorners> templates, ByteBitmap image, int scale, int offsetX, int offsetY, boolean shifted) {
        ByteBitmap main = BitmapUtils.renderProcessed(templates.first, image, 9, 9, scale, 1, offsetX, offsetY, shifted, false);
        ByteBitmap rowSide = BitmapUtils.renderProcessed(templates.second, image, 11, 11, scale, 1, offsetX, offsetY, shifted, false);
        ByteBitmap colSide = BitmapUtils.renderProcessed(templates.third, image, 11, 11, scale, 1, offsetX, offsetY, shifted, false);
        return new Tuple<>(main, rowSide, colSide);
    }

    /**
     * Builds two 15-bit candidates. The first comes from the main matrix. The second comes from
     * the row side (7 bits) followed by the column side (8 bits), written after them by using
     * formatCoordsRow.size() as the offset.
     */
    public static ObjectList<byte[]> extractFormatCandidates(Tuple<ByteBitmap, ByteBitmap, ByteBitmap> sampled) {
        byte[] mainBits = new byte[15];
        byte[] sideBits = new byte[15];
        writeBits(sampled.first, formatCoordsMain, 0, mainBits);
        writeBits(sampled.second, formatCoordsRow, 0, sideBits);
        writeBits(sampled.third, formatCoordsCol, formatCoordsRow.size(), sideBits);
        ObjectList candidates = new ObjectList();
        candidates.addItem(mainBits);
        candidates.addItem(sideBits);
        return candidates;
    }

    /**
     * Decodes every candidate and keeps the lowest Hamming distance. Because only a strictly lower
     * distance replaces the best, ties go to the main-matrix read. At least one candidate is
     * required.
     */
    public static MicroQrCodec.MaskScore bestFormatCandidate(ObjectList<byte[]> candidates) {
        MicroQrCodec.MaskScore best = decodeFormatBits(candidates.getItem(0));

        for(int index = 1; index < candidates.size(); ++index) {
            MicroQrCodec.MaskScore score = decodeFormatBits(candidates.getItem(index));
            if (score.penalty < best.penalty) {
                best = score;
            }
        }

        return best;
    }

    // Matches the 15 format bits against the table by Hamming distance.
    public static MicroQrCodec.MaskScore decodeFormatBits(byte[] bits) {
        int bitCount = 15;
        int value = BitUtils.readFirstOr(bits, bitCount, -1);
        // Each pairTableB row holds an encoded word at [0] and its data bits at [1]. Scanning
        // keeps the first row at the smallest distance.
        int bestDistance = EditDistance.hammingInts(value, BarcodeTables.pairTableB[0][0]);
        int bestBits = BarcodeTables.pairTableB[0][1];

        for(int index = 1; index < BarcodeTables.pairTableB.length; ++index) {
            int distance = EditDistance.hammingInts(value, BarcodeTables.pairTableB[index][0]);
            if (distance < bestDistance) {
                bestBits = BarcodeTables.pairTableB[index][1];
                bestDistance = distance;
            }
        }

        return new MicroQrCodec.MaskScore(bestBits, bestDistance);
    }

    /**
     * Two 18-bit candidates: the row-side matrix read through versionCoordsB and the column-side
     * matrix through versionCoordsA. The main matrix supplies no version bits.
     */
    public static ObjectList<byte[]> extractVersionCandidates(Tuple<ByteBitmap, ByteBitmap, ByteBitmap> sampled) {
        byte[] rowBits = new byte[18];
        byte[] colBits = new byte[18];
        writeBits(sampled.second, versionCoordsB, 0, rowBits);
        writeBits(sampled.third, versionCoordsA, 0, colBits);
        ObjectList candidates = new ObjectList();
        candidates.addItem(rowBits);
        candidates.addItem(colBits);
        return candidates;
    }

    /**
     * Same strict-less choice as bestFormatCandidate, so the row-side read wins ties.
     */
    public static MicroQrCodec.MaskScore bestVersionCandidate(ObjectList<byte[]> candidates) {
        MicroQrCodec.MaskScore best = decodeVersionBits(candidates.getItem(0));

        for(int index = 1; index < candidates.size(); ++index) {
            MicroQrCodec.MaskScore score = decodeVersionBits(candidates.getItem(index));
            if (score.penalty < best.penalty) {
                best = score;
            }
        }

        return best;
    }

    // Matches the 18 version bits against the table by Hamming distance; the version sits in bits 12..17.
    public static MicroQrCodec.MaskScore decodeVersionBits(byte[] bits) {
        int bitCount = 18;
        int value = BitUtils.readFirstOr(bits, bitCount, -1);
        int bestDistance = EditDistance.hammingInts(value, BarcodeTables.sequenceValues[0]);
        int bestValue = BarcodeTables.sequenceValues[0];

        for(int index = 1; index < BarcodeTables.sequenceValues.length; ++index) {
            int distance = EditDistance.hammingInts(value, BarcodeTables.sequenceValues[index]);
            if (distance < bestDistance) {
                bestValue = BarcodeTables.sequenceValues[index];
                bestDistance = distance;
            }
        }

        // Only the matched table word is used, never the read bits. For example, a word whose bits
        // 12..17 are 000011 gives version 3.
        return new MicroQrCodec.MaskScore(bestValue >> 12 & 63, bestDistance);
    }

    /**
     * Returns candidate only when its penalty is strictly lower, so an equal read never displaces
     * an earlier stage. If one side is null, the other is returned.
     */
    public static MicroQrCodec.MaskScore pickBetterScore(MicroQrCodec.MaskScore current, MicroQrCodec.MaskScore candidate) {
        if (current != null && candidate != null) {
            return candidate.penalty < current.penalty ? candidate : current;
        } else if (current != null) {
            return current;
        } else if (candidate != null) {
            return candidate;
        } else {
            return null;
        }
    }

    /**
     * Bits 3..4 of the format data give a two-bit level code and bits 0..2 give the mask. The code
     * is remapped 0→1, 1→0, 2→3, 3→2. For example, bits 0b10101 give levelBits 2, so level 3, and
     * mask 5.
     */
    public static SymbolLayout.Span buildResult(MicroQrCodec.MaskScore formatScore, MicroQrCodec.MaskScore versionScore) {
        int levelBits = formatScore.bits >> 3 & 3;
        int mask = formatScore.bits & 7;
        int level;
        switch(levelBits) {
            case 0:
                level = 1;
                break;
            case 1:
            default:
                level = 0;
                break;
            case 2:
                level = 3;
                break;
            case 3:
                level = 2;
        }

        return new SymbolLayout.Span(versionScore.bits, level, mask);
    }

    /**
     * Pairs a decoded value (format data bits or version number) with its Hamming distance to the
     * chosen table entry. A lower penalty is better.
     */
    public static class MaskScore {
        public int bits;
        public int penalty;

        public MaskScore(int bits, int penalty) {
            this.bits = bits;
            this.penalty = penalty;
        }
    }
}
