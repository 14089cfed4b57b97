/*
 * Turns a message into a symbol matrix in fixed stages. HanXinEncoder2 produces the data bits,
 * either as GS1 or driven by the encode mode. A version is then chosen from the bit count and
 * error level, and the bits are padded, given Reed-Solomon correction and interleaved by block.
 * Finally the matrix is drawn and masked. encode is the non-GS1 entry point and only forwards to
 * encodeMatrix. Each failure along the way throws InvalidCodeException.
 */
package com.aspose.barcode.internal.codec2;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.HanXinEncodeMode;
import com.aspose.barcode.generation.HanXinErrorLevel;
import com.aspose.barcode.generation.HanXinVersion;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.tables.CodeTables;

/**
 * Encodes text into a Han Xin code matrix.
 */
public class HanXinEncoder {

    public static ByteBitmap encode(String msg, HanXinEncodeMode encodeMode, HanXinErrorLevel ecLevel, HanXinVersion version, int eciMode)
    {
        return encodeMatrix(msg, encodeMode, ecLevel, version, eciMode, false);
    }

    public static ByteBitmap encodeMatrix(String msg, HanXinEncodeMode encodeMode, HanXinErrorLevel ecLevel, HanXinVersion version, int eciMode, boolean gs1)
    {
        int ecLevelValue = ecLevel.getValue();
        
        if (msg == null || "".equals(msg))
        {
            throw new InvalidCodeException("Error: empty message");
        }
        
        ObjectList<Byte> dataBits;

        if (gs1)
        {
            dataBits = HanXinEncoder2.encodeGs1(msg);
        }
        else
        {
            dataBits = HanXinEncoder2.encodeWithMode(msg, encodeMode, eciMode);
        }
        
        if (dataBits == null || dataBits.size() == 0)
        {
            throw new InvalidCodeException("Error during encoding");
        }

        // indexFor returns the version needed for this bit count at this error level, or -1 when
        // the data fits no version.
        int detectedVersion = CodeTables.indexFor(dataBits.size(), ecLevelValue);

        if (detectedVersion == -1)
        {
            throw new InvalidCodeException("The codetext is too long. Stream length: " +
                Int32Helper.toText(dataBits.size()) + " bits, ecLevel (0-3): " + Int32Helper.toText(ecLevelValue));
        }

        // A fixed version smaller than the needed one is rejected. A larger one is accepted and
        // passed on to padToCapacity along with the error level.
        int chosenVersion = version == HanXinVersion.AUTO ? detectedVersion : version.getValue();

        if (chosenVersion < detectedVersion)
        {
            throw new InvalidCodeException("Chosen version is too small, minimum version for this error correction level is " + Int32Helper.toText(detectedVersion));
        }
        
        ObjectList<Byte> filledDataBits = QrCodewords.padToCapacity(dataBits, chosenVersion, ecLevelValue);
        ObjectList<Byte> correctedDataBits = ReedSolomonEncoder.encode(filledDataBits, chosenVersion, ecLevelValue);
        // The interleaved codewords replace the padded list, and only this result is placed in the
        // matrix.
        filledDataBits = QrCodewords.interleaveBlocks(correctedDataBits);

        // The side length grows by 2 per version: version 1 gives 23 modules and version 10 gives
        // 41.
        ByteBitmap encodedMatrix = new ByteBitmap(chosenVersion * 2 + 21, chosenVersion * 2 + 21);
        // Function patterns are drawn before the data bits are placed, and the mask is chosen
        // last, on the filled matrix.
        QrMatrixBuilder.drawFunctionPatterns(encodedMatrix, chosenVersion);
        QrMatrixBuilder.placeDataBits(encodedMatrix, filledDataBits);
        return QrMatrixUtil.chooseBestMask(encodedMatrix, chosenVersion, ecLevelValue);
    }
}
