/*
 * An Encoder that passes all conversion to a ScanPassDecoder, giving itself as the last argument.
 * Each entry point checks its arguments, then records the flush flag and whether the call is
 * getByteCount/getBytes (inProgress true) or convertChars (inProgress false). convertChars sets
 * completedChars to zero before the call and afterwards reports its value as the chars used, so
 * that count is whatever the field holds when the converter returns. pendingChar holds a char
 * carried between calls, and zero means none; reset clears it and resets any fallback buffer.
 */
package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;

public class WidePattern extends Encoder
{
    public ScanPassDecoder converter;
    /**
     * This is true after getByteCount and getBytes, and false after convertChars.
     */
    public boolean inProgress; 
    /**
     * A char carried over between calls; zero means nothing is pending, which is the test
     * hasPendingChar uses.
     */
    public char pendingChar;
    public boolean flushing;
    /**
     * Set to zero by convertChars and then read back as the chars consumed.
     */
    public int completedChars;
    
    
    
    @Override 
    public void reset() 
    {
        pendingChar = 0;
        // The fallback buffer is reset only when one exists.
        if (fallbackBuffer != null) fallbackBuffer.reset();
    }

    @Override
    public int getByteCount(char[] chars, int index, int count, boolean flush) 
    {
        if (chars == null)
            throw new ArgumentNullException("chars", "Array cannot be null.");
        if (chars.length - index < count)
            throw new ArgumentOutOfRangeException("chars", "Index and count must refer to a location within the buffer.");
        if (index < 0 || count < 0)
            throw new ArgumentOutOfRangeException((index < 0) ? "index" : "count", "Non-negative number required.");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        // The flags are stored on this encoder before the converter is called with it.
        flushing = flush;
        inProgress = true;
        return converter.getByteCount(chars, index, count, this);
    }    

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) 
    {
        if (chars == null || bytes == null)
            throw new ArgumentNullException((chars == null) ? "chars" : "bytes", "Array cannot be null.");
        if (charIndex < 0 || charCount < 0)
            throw new ArgumentOutOfRangeException((charIndex < 0) ? "charIndex" : "charCount", "Non-negative number required.");
        if (chars.length - charIndex < charCount)
            throw new ArgumentOutOfRangeException("chars", "Index and count must refer to a location within the buffer.");
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
        // The available space is everything from byteIndex to the end of the array.
        return getBytes(chars, charIndex, charCount, bytes, byteIndex, bytes.length - byteIndex, flush);
    }

    @Override 
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount, boolean flush) 
    {
        if (chars == null || bytes == null)
            throw new ArgumentNullException((chars == null) ? "chars" : "bytes", "Array cannot be null.");
        if (byteCount < 0 || charCount < 0)
            throw new ArgumentOutOfRangeException((byteCount < 0) ? "byteCount" : "charCount", "Non-negative number required.");
        flushing = flush;
        inProgress = true;
        return converter.convertChars(chars, charIndex, charCount, bytes, byteIndex, byteCount, this);
    }    

    /**
     * charsUsed, bytesUsed and completed are one-element arrays that carry the results back to the
     * caller.
     */
    @Override 
    public void convertChars(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount, boolean flush, int[] charsUsed, int[] bytesUsed, boolean[] completed) 
    {
        if (chars == null || bytes == null)
            throw new ArgumentNullException((chars == null) ? "chars" : "bytes", "Array cannot be null.");
        if (charIndex < 0 || charCount < 0)
            throw new ArgumentOutOfRangeException((charIndex < 0) ? "charIndex" : "charCount", "Non-negative number required.");
        if (byteIndex < 0 || byteCount < 0)
            throw new ArgumentOutOfRangeException((byteIndex < 0) ? "byteIndex" : "byteCount", "Non-negative number required.");
        if (chars.length - charIndex < charCount)
            throw new ArgumentOutOfRangeException("chars", "Index and count must refer to a location within the buffer.");
        if (bytes.length - byteIndex < byteCount)
            throw new ArgumentOutOfRangeException("bytes", "Index and count must refer to a location within the buffer.");
        if (charCount < 0 || byteCount < 0)
            throw new ArgumentOutOfRangeException((charCount < 0) ? "charCount" : "byteCount", "Non-negative number required.");
        flushing = flush;
        inProgress = false;
        completedChars = 0;
        bytesUsed[0] = converter.convertChars(chars, charIndex, charCount, bytes, byteIndex, byteCount, this);
        charsUsed[0] = completedChars;
        // The result is true only when all input was consumed, no char is pending when flushing,
        // and any fallback buffer is empty; for example, charCount 10 with completedChars 10,
        // flush true, pendingChar 0 and no fallback buffer gives true.
        completed[0] = (completedChars == charCount && (!flush || !hasPendingChar())) && (fallbackBuffer == null || fallbackBuffer.getRemaining() == 0);
    }    
    
    public final ScanPassDecoder getConverter()
    {
        return converter;
    }

    public final boolean isFlushing()
    {
        return flushing;
    }
        
    public WidePattern(ScanPassDecoder converter) 
    {
        this.converter = converter;
        // The fallback is taken from the converter, so both share the same fallback settings.
        this.fallback = converter.getFallback();
        reset();
    }

    public WidePattern()
    {
        this.converter = null;            
        reset();
    }
    
    public boolean hasPendingChar()
    {
        // Zero marks the empty state, so a pending NUL char cannot be told apart from no pending
        // char.
        return pendingChar != 0;
    }

    public final void clearFlush()
    {
        flushing = false;
    }
}
