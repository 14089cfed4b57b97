/*
 * Builds a Han Xin symbol as a BitMatrix. The text is encoded to a stream, raw for GS1 and
 * otherwise with the given mode and ECI. The smallest version that fits the error level is found,
 * or a requested version is checked against it. Codewords are built and error-corrected, function
 * patterns and data are placed in a square matrix, and the mask is applied last. Empty input, an
 * empty stream or a version that is too small each throw InvalidCodeException.
 */
package com.aspose.barcode.internal.hanxin;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.HanXinEncodeMode;
import com.aspose.barcode.generation.HanXinErrorLevel;
import com.aspose.barcode.generation.HanXinVersion;
import com.aspose.barcode.internal.tables.CapacityTable;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.util.Numbers;
import com.aspose.barcode.internal.ms.System.StringExtensions;

public class HanXinEncoder
{
    /**
     * Same as the full overload with GS1 formatting turned off.
     */
    static BitMatrix encode(String contents, HanXinEncodeMode mode, HanXinErrorLevel errorLevel, HanXinVersion symbolVersion, int eci)
    {
        return encode(contents, mode, errorLevel, symbolVersion, eci, false);
    }
    
    public static BitMatrix encode(String contents, HanXinEncodeMode mode, HanXinErrorLevel errorLevel, HanXinVersion symbolVersion, int eci, boolean isGS1Format)
    {
        int eccLevel = errorLevel.getValue();

        if (contents == null || "".equals(contents))
            throw new InvalidCodeException("Error: empty message");

        ElementList<Byte>stream = isGS1Format ? TextEncoder.encodeRaw(contents) : TextEncoder.encode(contents, mode, eci);

        if (stream == null || !(stream.size() != 0))
            throw new InvalidCodeException("Error during encoding");

        // Returns -1 when no version can hold the stream at this level, which is reported as
        // codetext that is too long.
        int minVersion = CapacityTable.minVersion(stream.size(), eccLevel);

        if (minVersion == -1)
            throw new InvalidCodeException(StringExtensions.concat(new String[]{"The codetext is too long. Stream length: ", Numbers.toText(stream.size()), " bits, ecLevel (0-3): ", Numbers.toText(eccLevel)}));

        // AUTO takes the minimum version. An explicit version may be larger than the minimum but
        // not smaller.
        int symbolVersionValue = symbolVersion == HanXinVersion.AUTO ? minVersion : symbolVersion.getValue();

        if (symbolVersionValue < minVersion)
            throw new InvalidCodeException(StringExtensions.concat(new String[]{"Chosen version is too small, minimum version for this error correction level is ", Numbers.toText(minVersion)}));

        // The side grows by two modules per version: version 1 gives 23 and version 10 gives 41.
        int moduleSize = 21 + symbolVersionValue * 2;

        // The stream becomes codewords for the chosen version and level. Error correction is added
        // per block, and the result is flattened into the bit stream that placeData consumes.
        ElementList<Byte> finalCodeword = CodewordBuilder.toBitStream(ErrorCorrection.encodeBlocks(CodewordBuilder.buildCodewords(stream, symbolVersionValue, eccLevel), symbolVersionValue, eccLevel));
        BitMatrix bitcode = new BitMatrix(moduleSize, moduleSize);
        // Function patterns are set before data is placed, and the mask is applied only after
        // both.
        PatternPlacer.placeFunctionPatterns(bitcode, symbolVersionValue);
        PatternPlacer.placeData(bitcode, finalCodeword);
        return MaskApplier.applyMask(bitcode, symbolVersionValue, eccLevel);
    }
}
