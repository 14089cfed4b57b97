/*
 * Reads the 18-bit format field of a Micro QR symbol and turns the closest table match into a
 * FormatInfo. Up to three sampling strategies run in order; each yields a 12 by 7 grid, inverts
 * it, reads the cells listed in knownFormats and scores the bits with matchFormat. Scores are
 * merged through pickBetterScore. Later strategies run only while the penalty is above zero, and a
 * final penalty above 3 gives null.
 */
package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.codetables.BarcodeTables;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.detection2.ScanState;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.encoding2.BitUtils;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.EditDistance;

public class FormatInfoReader {
    /**
     * Eighteen cell positions, added by the static block, that writeBits reads; the count matches
     * the 18-byte buffers and the 18 passed to readFirstOr.
     */
    public static ObjectList<PointInt> knownFormats = new ObjectList<>();

    public static MicroQrSymbol.FormatInfo readFormat(ScanState originSource, Locator.CornerSet cornerSet, ByteBitmap matrix) {
        // Penalty Integer.MAX_VALUE makes the first strategy always run and lets any real match
        // replace this placeholder.
        MicroQrCodec.MaskScore format = new MicroQrCodec.MaskScore(0, Integer.MAX_VALUE);
        ByteBitmap cropSrc;
        ByteBitmap renderedMatrix;
        if (format.penalty > 0) {
            CellCorners renderSrc = Locator.refineCorners(matrix, originSource, cornerSet.cornerA, cornerSet.cornerB, cornerSet.cornerC, 12, 7);
            cropSrc = BitmapUtils.renderProcessed(renderSrc, matrix, 12, 7, 5, 1, 0, 0, false, true);
            renderedMatrix = QrDecoder.invertMatrix(cropSrc);
            byte[] bytes = new byte[18];
            MicroQrCodec.writeBits(renderedMatrix, knownFormats, 0, bytes);
            format = MicroQrCodec.pickBetterScore(format, matchFormat(bytes));
        }

        ByteBitmap renderSrc;
        if (format.penalty > 0) {
            // The second strategy uses all four corners, renders a 12 by 12 grid and crops the
            // rectangle with edges 0,0,12,7 out of it.
            CellCorners corners1 = Locator.buildCornersWithAngle(originSource, cornerSet.cornerA, cornerSet.cornerB, cornerSet.cornerC, cornerSet.cornerD, 11.0F, 11.0F);
            renderSrc = BitmapUtils.renderProcessed(corners1, matrix, 12, 12, 5, 1, 0, 0, false, true);
            cropSrc = BitmapUtils.cropBytes(renderSrc, IntRect.fromEdges(0, 0, 12, 7));
            renderedMatrix = QrDecoder.invertMatrix(cropSrc);
            byte[] corners = new byte[18];
            MicroQrCodec.writeBits(renderedMatrix, knownFormats, 0, corners);
            format = MicroQrCodec.pickBetterScore(format, matchFormat(corners));
        }

        if (format.penalty > 0) {
            CellCorners corners1 = Locator.buildCornersWithAngle(originSource, cornerSet.cornerA, cornerSet.cornerB, cornerSet.cornerC, cornerSet.cornerD, 11.0F, 11.0F);
            int attempts = 5;
            // Retry with the sampling grid shifted by one pixel in each direction.
            PointInt[] offsets = new PointInt[]{new PointInt(0, 0), new PointInt(-1, 0), new PointInt(1, 0), new PointInt(0, -1), new PointInt(0, 1)};

            // Offsets are tried in order, (0,0) first, and the loop stops at the first merged
            // score whose penalty is 0 or less.
            for(int i = 0; i < attempts; ++i) {
                PointInt offset = offsets[i];
                renderSrc = BitmapUtils.renderProcessed(corners1, matrix, 12, 12, 5, 1, offset.getX(), offset.getY(), true, true);
                cropSrc = BitmapUtils.cropBytes(renderSrc, IntRect.fromEdges(0, 0, 12, 7));
                renderedMatrix = QrDecoder.invertMatrix(cropSrc);
                byte[] corners = new byte[18];
                MicroQrCodec.writeBits(renderedMatrix, knownFormats, 0, corners);
                format = MicroQrCodec.pickBetterScore(format, matchFormat(corners));
                if (format.penalty <= 0) {
                    break;
                }
            }
        }

        // Up to 3 mismatched bits are accepted; 4 or more give no format.
        if (3 < format.penalty) {
            return null;
        } else {
            return toFormatInfo(format);
        }
    }

    /**
     * Compares the 18 bits with the first element of every weightPairs row by Hamming distance. It
     * returns the nearest row's second element as bits and the distance as penalty. Strict
     * comparison keeps the earliest row on ties, and the table needs at least one row.
     */
    public static MicroQrCodec.MaskScore matchFormat(byte[] src) {
        int value = BitUtils.readFirstOr(src, 18, -1);
        int hammingD = value, encoded = BarcodeTables.weightPairs[0][0];
        int tmpDistance = EditDistance.hammingInts(hammingD, encoded);
        int index = BarcodeTables.weightPairs[0][1];

        for(int i = 1; i < BarcodeTables.weightPairs.length; ++i) {
            int distance = EditDistance.hammingInts(value, BarcodeTables.weightPairs[i][0]);
            if (distance < tmpDistance) {
                index = BarcodeTables.weightPairs[i][1];
                tmpDistance = distance;
            }
        }

        return new MicroQrCodec.MaskScore(index, tmpDistance);
    }

    /**
     * Bit 5 of the matched index becomes variant and bits 0 to 4 become data, so index 43 (binary
     * 101011) gives variant 1 and data 11.
     */
    public static MicroQrSymbol.FormatInfo toFormatInfo(MicroQrCodec.MaskScore indexAndDistance) {
        int index = indexAndDistance.bits;
        int variant = index >> 5 & 1;
        boolean bit = false;
        if (variant != 0) {
            if (variant == 1) {
                bit = true;
            } else {
                bit = false;
            }
        }

        int data = index & 31;
        int errorCount = indexAndDistance.penalty;
        return new MicroQrSymbol.FormatInfo(data, bit ? 1 : 0, errorCount);
    }

    static {
        // Column 11 rows 3 to 1, then columns 10, 9 and 8 rows 5 to 1 each: 3 + 5 + 5 + 5 = 18
        // cells, in the order writeBits receives them.
        knownFormats.add(new PointInt(11, 3));
        knownFormats.add(new PointInt(11, 2));
        knownFormats.add(new PointInt(11, 1));
        knownFormats.add(new PointInt(10, 5));
        knownFormats.add(new PointInt(10, 4));
        knownFormats.add(new PointInt(10, 3));
        knownFormats.add(new PointInt(10, 2));
        knownFormats.add(new PointInt(10, 1));
        knownFormats.add(new PointInt(9, 5));
        knownFormats.add(new PointInt(9, 4));
        knownFormats.add(new PointInt(9, 3));
        knownFormats.add(new PointInt(9, 2));
        knownFormats.add(new PointInt(9, 1));
        knownFormats.add(new PointInt(8, 5));
        knownFormats.add(new PointInt(8, 4));
        knownFormats.add(new PointInt(8, 3));
        knownFormats.add(new PointInt(8, 2));
        knownFormats.add(new PointInt(8, 1));
    }
}
