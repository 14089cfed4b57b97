package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.config2.EncoderExceptionFallback;
import com.aspose.barcode.internal.config2.EncoderFallbackBuffer;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * Encoder fallback that replaces an unencodable character with a hex character reference, e.g. 'é'
 * (0xE9) becomes "&#xE9;". entityPos is -1 when no replacement is pending; otherwise it is the
 * read position in entityText.
 */
public class HexEntityWriter extends EncoderFallbackBuffer {

    public FallbackHandler fallbackHandler;

    public String entityText = StringHelper.empty;

    public int entityPos = -1;

    public HexEntityWriter(FallbackHandler fallbackHandler) {
        this.fallbackHandler = fallbackHandler;
    }

    @Override
    public boolean fallback(char ch, int index) {
        // A fallback that arrives while a replacement is still pending is passed to an exception
        // fallback buffer.
        if (entityPos >= 0)
            new EncoderExceptionFallback().createBuffer().fallback(ch, index);
        // If the handler refuses this index, the character goes to an exception fallback buffer
        // and false is returned.
        if (fallbackHandler.canEncode(index)) {
            // Uppercase hex with no padding, so 0x3C becomes "&#x3C;".
            entityText = StringHelper.formatWith(CultureInfo.getCurrentCulture(), "&#x{0:X};", new Object[] { (int) ch });
            entityPos = 0;
            return true;
        } else {
            new EncoderExceptionFallback().createBuffer().fallback(ch, index);
            return false;
        }
    }

    @Override
    public boolean fallback(char high, char low, int index) {
        // Only a valid high/low pair becomes one reference, e.g. U+1F600 becomes "&#x1F600;". Any
        // other pair throws.
        if (CharHelper.isSurrogatePair(high, low)) {
            if (entityPos >= 0) {
                new EncoderExceptionFallback().createBuffer().fallback(high, low, index);
            }
            if (fallbackHandler.canEncode(index)) {
                entityText = StringHelper.formatWith(CultureInfo.getCurrentCulture(), "&#x{0:X};", new Object[] { toCodePoint(high, low) });
                entityPos = 0;
                return true;
            } else {
                new EncoderExceptionFallback().createBuffer().fallback(high, low, index);
                return false;
            }
        } else
            throw ExceptionFactory.invalidSurrogatePair(high, low);
    }

    @Override
    public char getNextChar() {
        // Once the last character has been handed out, the buffer returns to idle. Later calls
        // return 0.
        if (entityPos == entityText.length())
            entityPos = -1;
        final int pos;
        return (pos = entityPos) == -1 ? 0 : entityText.charAt(entityPos++);
    }

    @Override
    public boolean movePrevious() {
        final int pos;
        // Stepping back works only while a replacement is active and something has been read from
        // it.
        return ((pos = entityPos) == -1) ? false
                                            : (pos > 0) ? ((entityPos = pos - 1) >= 0) : false;
    }

    @Override
    public int getRemaining() {
        return entityPos == -1 ? 0 : entityText.length() - entityPos;
    }

    @Override
    public void reset() {
        entityPos = -1;
    }

    public final int toCodePoint(char high, char low) {
        return SurrogateUtil.toCodePoint(low, high);
    }

}
