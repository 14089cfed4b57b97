/*
 * Collects codetext as an ordered list of segments, where a TextOperand holds plain text and a
 * PairOperand holds an ECI encoding code with its text. addPlainCodetext and addECICodetext append
 * to that list and merge into the last segment when it is the same kind and, for ECI, the same
 * encoding. Subclasses turn the list into a string in getExtendedCodetext, and can call
 * isNeedToShieldItemFromPrevECI to find text segments that directly follow an ECI segment. clear
 * starts a new empty list.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.parameters2.Operand;
import com.aspose.barcode.internal.parameters2.PairOperand;
import com.aspose.barcode.internal.parameters2.TextOperand;

/**
 * Base class for extended code text builders
 */
public abstract class ExtCodetextBuilder
{
    /**
     * Public and mutable; list order is output order, and subclasses read it by index.
     */
    public ObjectList<Operand> segments = new ObjectList<Operand>();

    /**
     * An item needs shielding when it is not an ECI segment and directly follows an ECI segment.
     */
    public boolean isNeedToShieldItemFromPrevECI(int Index)
    {
        // Index 0 has no predecessor, and an index past the end returns false instead of failing.
        if (Index <= 0)
        {
            return false;
        }

        if (segments.size()<= Index)
        {
            return false;
        }

        // ECI segments themselves are never shielded; only non-ECI items can be.
        if (NumberUtil.isInstance(segments.getItem(Index), PairOperand.class))
        {
            return false;
        }

        if (!NumberUtil.isInstance(segments.getItem(Index - 1), PairOperand.class))
        {
            return false;
        }

        return true;
    }

    public ExtCodetextBuilder()
    {
    }

    public void clear()
    {
    // Assigns a fresh list, so a reference to the old list taken earlier keeps its segments.
    segments = new ObjectList<Operand>();
    }

    public void addPlainCodetext(String codetext)
    {
        // Empty text adds no segment; null is not equal to "" and so passes this check.
        if ("".equals(codetext))
        {
            return ;
        }

        if (segments.size()<= 0)
        {
            segments.addItem(new TextOperand(codetext));
        }
        else
        {
            // Plain text following plain text is merged into the last segment
            Operand last;
            if (NumberUtil.isInstance(last = segments.getItem(segments.size()- 1), (TextOperand.class)))
            {
                // For example, adding "AB" and then "CD" leaves one text segment "ABCD".
                NumberUtil.cast(last, TextOperand.class).text = StringHelper.concat2(NumberUtil.cast(last, TextOperand.class).text, codetext);
            }
            else
            {
                segments.addItem(new TextOperand(codetext));
            }

        }
    }

    public void addECICodetext(int ECIEncoding, String codetext)
    {
        if ("".equals(codetext))
        {
            return ;
        }

        if (segments.size()<= 0)
        {
            segments.addItem(new PairOperand(ECIEncoding, codetext));
        }
        else
        {
            // Text with the same ECI encoding as the last segment is merged into it
            Operand last;
            if (NumberUtil.isInstance(last = segments.getItem(segments.size()- 1), (PairOperand.class)))
            {
                PairOperand pair;
                // For example, ECI 26 "A" followed by ECI 26 "B" becomes one segment "AB", while
                // ECI 26 followed by ECI 3 stays as two segments.
                if ((pair = NumberUtil.cast(last, PairOperand.class)).code == ECIEncoding)
                {
                    pair.label = StringHelper.concat2(pair.label, codetext);
                }
                else
                {
                    segments.addItem(new PairOperand(ECIEncoding, codetext));
                }

            }
            else
            {
                segments.addItem(new PairOperand(ECIEncoding, codetext));
            }

        }
    }

    /**
     * Each subclass defines the output format for the collected segments.
     */
    public abstract String getExtendedCodetext();
}
