/*
 * Turns the inherited segment list into MaxiCode extended codetext. An ECI segment becomes a
 * backslash and its six-digit encoding followed directly by its text, and plain text is written as
 * is. A text segment that directly follows an ECI segment first gets the fixed "\000003" marker,
 * so the text is not joined onto the preceding ECI text.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.parameters2.Operand;
import com.aspose.barcode.internal.parameters2.PairOperand;
import com.aspose.barcode.internal.parameters2.TextOperand;

/**
 * Builds an extended codetext from the mixed plain text and ECI segments for Maxicode barcodes<br>
 */
public class MaxiCodeExtCodetextBuilder extends ExtCodetextBuilder
{

    public String toPlainCodetext(Operand segment, boolean isNeedToShieldItem)
    {
        TextOperand textSegment = (TextOperand)segment;
        String result = "";
        if (isNeedToShieldItem)
        {
            // Added only when isNeedToShieldItemFromPrevECI marked this text segment.
            result = result + "\\000003";
        }

        return result + textSegment.text;
    }

    public String toEciCodetext(Operand segment)
    {
        PairOperand pair = NumberUtil.cast(segment, PairOperand.class);
        // Unlike the Han Xin format there is no colon: code 26 with label "abc" gives
        // "\000026abc".
        return StringHelper.concat2("\\" + Int32Helper.format(pair.code, "D6"), pair.label);
    }

    /**
     * Returns built extended codetext
     */
    @Override
    public String getExtendedCodetext()
    {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < segments.size(); ++index)
        {
            // Each segment is checked against both types, so an Operand of any other kind adds
            // nothing to the output.
            boolean needToShield = isNeedToShieldItemFromPrevECI(index);
            if (segments.get(index) instanceof TextOperand)
            {
                builder.append(toPlainCodetext(segments.get(index), needToShield));
            }

            if (segments.get(index) instanceof PairOperand)
            {
                builder.append(toEciCodetext(segments.get(index)));
            }

        }
        return builder.toString();
    }

    public MaxiCodeExtCodetextBuilder()
    {
    }
}
