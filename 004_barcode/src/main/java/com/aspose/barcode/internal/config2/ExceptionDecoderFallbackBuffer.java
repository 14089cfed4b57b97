/*
 * Fallback buffer that never yields chars: fallback throws a DecoderFallbackException carrying the
 * unknown bytes, their index and a message listing the bytes, while the other members report an
 * empty buffer.
 */
package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.core.ByteUtils;
import com.aspose.barcode.internal.globalization.CultureInfo;

public final class ExceptionDecoderFallbackBuffer extends DecoderFallbackBuffer {
    @Override
    public boolean moveNext() {
        return false;
    }

    @Override
    public char getNextChar() {
        return 0;
    }

    @Override
    public int getRemaining() {
        return 0;
    }

    @Override
    public boolean fallback(byte[] bytesUnknown, int index) {
        // throwUnknownBytes always throws, so control never reaches the return below.
        throwUnknownBytes(bytesUnknown, index);
        return true;
    }

    public final void throwUnknownBytes(byte[] bytesUnknown, int index) {
        StringBuilder sb = new StringBuilder(bytesUnknown.length * 3);
        int bytesToPrint;
        // Lists up to 20 bytes, each wrapped in brackets with no separator; " ..." follows when
        // the loop stopped at 20, including for an input of exactly 20 bytes.
        for (bytesToPrint = 0; bytesToPrint < bytesUnknown.length && bytesToPrint < 20; bytesToPrint++) {
            sb.append('[');
            sb.append(ByteUtils.toString(bytesUnknown[bytesToPrint], "X2", CultureInfo.getCurrent()));
            sb.append(']');
        }
        if (bytesToPrint == 20)
            sb.append(" ...");
        // The exception keeps the original array and index, not the shortened text.
        throw new DecoderFallbackException(MessageFormatter.format("Unable to translate bytes {0} at index {1} from specified code page to Unicode.", sb, index), bytesUnknown, index);
    }
}
