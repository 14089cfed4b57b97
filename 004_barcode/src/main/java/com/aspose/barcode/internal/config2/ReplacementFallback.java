/*
 * Holds the replacement text for an encoder fallback, and checks when it is built that every
 * UTF-16 surrogate in that text is paired. It returns a CharSequenceCursor built from itself as
 * its fallback buffer. It reports the replacement's length as the most characters one fallback can
 * produce. Equality and hashing depend only on the replacement text.
 */
package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

public final class ReplacementFallback extends CharsetSettings
{
    public String replacement; 
    
    public final String getReplacement() {
        return replacement; 
    }
    
    // Constructor 
    public ReplacementFallback() { this("?"); }
    
    public ReplacementFallback(String replacement)
    {
        if (replacement == null)
        {
            throw new ArgumentNullException("replacement");
        }
      
        // Check for valid replacement string
        boolean bFoundHigh = false;
        // bFoundHigh stays true while a high surrogate waits for its low partner, and every break
        // leaves it true so the check after the loop throws. For example, a high surrogate
        // followed by a plain letter breaks at the letter, while a high surrogate followed by a
        // low one clears the flag.
        for (int i = 0; i < replacement.length(); i++)
        {
            if (CharHelper.isSurrogateAt(replacement, i))
            {
                if (CharHelper.isHighSurrogateAt(replacement, i))
                {
                    // High Surrogate
                    if (bFoundHigh)
                    {
                        break; // Only found another high surrogate
                    }
                    bFoundHigh = true;
                }
                else
                {
                    // Low Surrogate
                    if (bFoundHigh)
                    {
                        bFoundHigh = false;
                        continue; // OK
                    }
                    // The flag is set before breaking so that a low surrogate with no high
                    // surrogate before it fails the same check after the loop.
                    bFoundHigh = true;
                    break; // Unmatched low surrogate
                }
            }
            else if (bFoundHigh)
            {
                break; // Didn't have low surrogate
            }
        }

        // This also catches a string that ends with a high surrogate, because the loop finishes
        // with the flag still set.
        if (bFoundHigh)
        {
            throw new ArgumentException("String contains invalid Unicode code points.", "replacement");
        }

        this.replacement = replacement;
    }
    
    @Override
    public EncoderFallbackBuffer createBuffer()
    {
        return new CharSequenceCursor(this);
    }

    // Max. characters that we might output
    @Override
    public int getMaxCharCount()
    {
        return replacement.length();
    }

    @Override
    public boolean equals(Object o)
    {
        ReplacementFallback that; 
        
        // The replacement texts are compared only when the cast returns non-null; otherwise the
        // result is false.
        if ((that= NumberUtil.tryCast(o, ReplacementFallback.class)) != null)
        {
            return StringHelper.isEqual(this.replacement, that.replacement);
        }
        return false;
    }
    
    @Override
    public int hashCode()
    {
        // The hash comes from the same field that equals compares, so equal instances get equal
        // hashes.
        return replacement.hashCode();
    }
}
