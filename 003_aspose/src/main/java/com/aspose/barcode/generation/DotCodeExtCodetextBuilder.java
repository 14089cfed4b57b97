/*
 * Builds DotCode extended codetext from an ordered list of segments kept in the inherited items
 * list. Callers append segments through the add methods. getExtendedCodetext then walks the list
 * once, chooses an encode method by each item's runtime type, and joins the results. Control items
 * become angle-bracket tokens such as <FNC1>. Text has its backslashes doubled. ECI items become a
 * backslash plus a six-digit number. Reader initialization placement is checked when the item is
 * added, but structured append placement is checked only when the codetext is built.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.ms.System.Int32Extensions;
import com.aspose.barcode.internal.util.StringUtils;

public class DotCodeExtCodetextBuilder extends ExtCodetextBuilder {
    /**
     * Ignores the segment and returns "<FNC1>", prefixed with "\\000003" when needToShield is
     * true; that prefix has the same backslash-plus-six-digit form encodeEciItem writes for number
     * 3.
     */
    String encodeFnc1Item(ExtCodetextSegment segment, boolean needToShield) {
        String codeText = "";
        if (needToShield)
            codeText = StringUtils.concat(codeText, "\\000003");
        return StringUtils.concat(codeText, "<FNC1>");
    }

    /**
     * The reader-initialization and separator encoders produce identical text, "<FNC3>" with the
     * optional prefix.
     */
    String encodeFnc3ReaderInitItem(ExtCodetextSegment segment, boolean needToShield) {
        String codeText = "";
        if (needToShield)
            codeText = StringUtils.concat(codeText, "\\000003");
        return StringUtils.concat(codeText, "<FNC3>");
    }

    String encodeFnc3SeparatorItem(ExtCodetextSegment segment, boolean needToShield) {
        String codeText = "";
        if (needToShield)
            codeText = StringUtils.concat(codeText, "\\000003");
        return StringUtils.concat(codeText, "<FNC3>");
    }

    /**
     * Writes the optional prefix, one character for the id, one for the count, then <FNC2>. For
     * example, id 3 of 12 gives "3C<FNC2>", because 3+48 is '3' and 12-10+65 is 'C'.
     */
    String encodeStructuredAppendItem(ExtCodetextSegment segment, boolean needToShield) {
        StructuredAppendMode appendSegment = com.aspose.barcode.internal.runtime.Iterators.as(segment, StructuredAppendMode.class);
        String resultText = "";
        if (needToShield)
            resultText = StringUtils.concat(resultText, "\\000003");

        // Values 0-9 become digits, 10-35 become letters A-Z
        char addedChar;
        if (appendSegment.getBarcodeId() < 10)
            addedChar = (char) (appendSegment.getBarcodeId() + 48);
        else
            addedChar = (char) (appendSegment.getBarcodeId() - 10 + 65);
        resultText = StringUtils.concat(resultText, com.aspose.barcode.internal.runtime.Iterators.boxing(addedChar));
        if (appendSegment.getBarcodesCount() < 10)
            addedChar = (char) (appendSegment.getBarcodesCount() + 48);
        else
            addedChar = (char) (appendSegment.getBarcodesCount() - 10 + 65);
        resultText = StringUtils.concat(resultText, com.aspose.barcode.internal.runtime.Iterators.boxing(addedChar));
        return StringUtils.concat(resultText, "<FNC2>");
    }

    /**
     * Writes a backslash, the number zero-padded to six digits by "D6", then the text with each
     * backslash doubled. For example, number 26 with text a\b gives \000026a\\b, so a literal
     * backslash is not read as the start of another escape.
     */
    String encodeEciItem(ExtCodetextSegment segment) {
        NumericEscapeSegment numericSegment = com.aspose.barcode.internal.runtime.Iterators.as(segment, NumericEscapeSegment.class);
        return StringUtils.concat(StringUtils.concat(new String[]{"\\", Int32Extensions.toString(numericSegment.number, "D6")}), StringUtils.replace(numericSegment.text, "\\", "\\\\"));
    }

    /**
     * Doubles backslashes like encodeEciItem, after the optional prefix.
     */
    String encodeTextItem(ExtCodetextSegment segment, boolean needToShield) {
        TextValue textSegment = com.aspose.barcode.internal.runtime.Iterators.as(segment, TextValue.class);
        String resultText = "";
        if (needToShield)
            resultText = StringUtils.concat(resultText, "\\000003");

        return StringUtils.concat(resultText, StringUtils.replace(textSegment.text, "\\", "\\\\"));
    }

    public void addFNC1FormatIdentifier() {
        items.addItem(new Fnc1FormatIdentifier());
    }

    public void addFNC3SymbolSeparator() {
        items.addItem(new Fnc3SymbolSeparator());
    }

    /**
     * Precondition: the list is empty or ends with a symbol separator; otherwise BarCodeException
     * is thrown and nothing is added.
     */
    public void addFNC3ReaderInitialization() {
        if ((items.size() != 0) && !com.aspose.barcode.internal.runtime.Iterators.is(items.getItem(items.size() - 1), Fnc3SymbolSeparator.class))
            throw new BarCodeException("Reader initialization item must be first item in the message or must be after symbol separator item.");
        items.addItem(new Fnc3ReaderInitialization());
    }

    public void addStructuredAppendMode(int barcodeId, int barcodesCount) {
        items.addItem(new StructuredAppendMode(barcodeId, barcodesCount));
    }

    /**
     * Each item is tested against every known type, so an item of any other type adds nothing; an
     * empty list yields an empty string.
     */
    @Override
    public String getExtendedCodetext() {
        TextBuilder codeText = new TextBuilder();
        for (int index = 0; index < items.size(); index++) {
            // The inherited isNeedToShieldItemFromPrevECI decides this for each index;
            // encodeEciItem never takes the prefix.
            boolean needToShieldFNC3 = isNeedToShieldItemFromPrevECI(index);
            if (com.aspose.barcode.internal.runtime.Iterators.is(items.getItem(index), TextValue.class))
                codeText.append(encodeTextItem(items.getItem(index), needToShieldFNC3));
            if (com.aspose.barcode.internal.runtime.Iterators.is(items.getItem(index), NumericEscapeSegment.class))
                codeText.append(encodeEciItem(items.getItem(index)));
            if (com.aspose.barcode.internal.runtime.Iterators.is(items.getItem(index), Fnc1FormatIdentifier.class))
                codeText.append(encodeFnc1Item(items.getItem(index), needToShieldFNC3));
            if (com.aspose.barcode.internal.runtime.Iterators.is(items.getItem(index), Fnc3ReaderInitialization.class))
                codeText.append(encodeFnc3ReaderInitItem(items.getItem(index), needToShieldFNC3));
            if (com.aspose.barcode.internal.runtime.Iterators.is(items.getItem(index), Fnc3SymbolSeparator.class))
                codeText.append(encodeFnc3SeparatorItem(items.getItem(index), needToShieldFNC3));
            if (com.aspose.barcode.internal.runtime.Iterators.is(items.getItem(index), StructuredAppendMode.class)) {
                // Structured append must be last or directly followed by a symbol separator;
                // otherwise this throws and the partly built text is discarded.
                if ((index != items.size() - 1) && !com.aspose.barcode.internal.runtime.Iterators.is(items.getItem(index + 1), Fnc3SymbolSeparator.class))
                    throw new BarCodeException("Stuctured append mode item must be before FNC3 Symbol separator or in the end of message.");
                codeText.append(encodeStructuredAppendItem(items.getItem(index), needToShieldFNC3));
            }
        }
        return codeText.toString();
    }

    /**
     * The three FNC classes carry no data; only their runtime type selects the encoder.
     */
    static class Fnc1FormatIdentifier extends ExtCodetextSegment {
    }

    static class Fnc3ReaderInitialization extends ExtCodetextSegment {
    }

    static class Fnc3SymbolSeparator extends ExtCodetextSegment {
    }

    static class StructuredAppendMode extends ExtCodetextSegment {
        private int barcodeId = 0;
        private int barcodesCount = 0;

        /**
         * Goes through the setters, so out-of-range values fail at construction, before the item
         * reaches the list.
         */
        public StructuredAppendMode(int barcodeId, int barcodesCount) {
            this.setBarcodeId(barcodeId);
            this.setBarcodesCount(barcodesCount);
        }

        public int getBarcodeId() {
            return barcodeId;
        }

        /**
         * The range 1..35 keeps the id within the single characters '1'..'9' and 'A'..'Z'.
         */
        public void setBarcodeId(int barcodeId) {
            if ((barcodeId < 1) || (barcodeId > 35))
                throw new BarCodeException("ID must be value from 1 to 35.");
            this.barcodeId = barcodeId;
        }

        public int getBarcodesCount() {
            return barcodesCount;
        }

        /**
         * The same rule applies as for the id; the id and the count are not checked against each
         * other.
         */
        public void setBarcodesCount(int barcodesCount) {
            if ((barcodesCount < 1) || (barcodesCount > 35))
                throw new BarCodeException("Count must be value from 1 to 35.");
            this.barcodesCount = barcodesCount;
        }
    }
}
