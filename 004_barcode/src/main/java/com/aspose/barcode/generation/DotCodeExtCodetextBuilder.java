/*
 * Builds the extended codetext for a DotCode barcode from an ordered list of segments. Segments
 * can be plain text, ECI pairs, FNC1, FNC3 reader initialization, FNC3 symbol separators and
 * structured append markers. The add methods below push marker items onto the inherited segments
 * list, and reader initialization has its position checked as it is added. getExtendedCodetext
 * walks the list in order, asks isNeedToShieldItemFromPrevECI about each position and renders each
 * item by its type. It also checks that a structured append item is last or directly before a
 * symbol separator, and throws otherwise.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.ms.lang.Operators;
import com.aspose.barcode.internal.parameters2.Operand;
import com.aspose.barcode.internal.parameters2.PairOperand;
import com.aspose.barcode.internal.parameters2.TextOperand;

public class DotCodeExtCodetextBuilder extends ExtCodetextBuilder {

    /**
     * Emits <FNC1>, preceded by the \000003 escape when addShiftToECI is set.
     */
    public String fnc1Codetext(Operand o, boolean addShiftToECI) {
        String result = "";
        if (addShiftToECI)
            result += "\\000003";

        result += "<FNC1>";
        return result;
    }

    public String readerInitCodetext(Operand o, boolean addShiftToECI) {
        String result = "";
        if (addShiftToECI)
            result += "\\000003";

        result += "<FNC3>";
        return result;
    }

    /**
     * Emits the same <FNC3> token as readerInitCodetext; the two items differ only in where
     * getExtendedCodetext and addFNC3ReaderInitialization allow them.
     */
    public String symbolSeparatorCodetext(Operand o, boolean addShiftToECI) {
        String result = "";
        if (addShiftToECI)
            result += "\\000003";

        result += "<FNC3>";
        return result;
    }

    public String structuredAppendCodetext(Operand item, boolean addShiftToECI) {
        StructuredAppendItem sa = Operators.cast(item, StructuredAppendItem.class);

        String result = "";

        if (addShiftToECI)
            result += "\\000003";

        // Maps 1 to 9 onto the digits 1 to 9 and 10 to 35 onto the letters A to Z, so barcode 3 of
        // 12 renders as 3C<FNC2>. The setters keep both values in 1 to 35, so each one is always a
        // single digit or capital letter.
        char firstSymbol;
        if (sa.getBarcodeId() < 10)
            firstSymbol = (char) (sa.getBarcodeId() + '0');
        else
            firstSymbol = (char) (sa.getBarcodeId() + 'A' - 10);

        char secondSymbol;
        if (sa.getBarcodesCount() < 10)
            secondSymbol = (char) (sa.getBarcodesCount() + '0');
        else
            secondSymbol = (char) (sa.getBarcodesCount() + 'A' - 10);

        result += firstSymbol + "" + secondSymbol + "<FNC2>";

        return result;
    }

    public String eciCodetext(Operand item) {
        PairOperand eci = Operators.cast(item, PairOperand.class);
        // Writes a six-digit D6 escape, then the label with backslashes doubled, the same form the
        // Data Matrix builder uses.
        return StringHelper.concat(StringHelper.concat(new String[]{"\\", Int32Helper.format(eci.code, "D6")}), StringHelper.replace(eci.label, "\\", "\\\\"));
    }

    public String plainCodetext(Operand o, boolean addShiftToECI) {
        TextOperand text = Operators.cast(o, TextOperand.class);

        String result = "";
        if (addShiftToECI)
            result += "\\000003";

        // Backslashes are doubled so that text such as a\b cannot start an escape; it comes out as
        // a\\b.
        return result + StringHelper.replace(text.text, "\\", "\\\\");
    }

    /** 
     Adds an FNC1 format identifier.
     */
    public void addFNC1FormatIdentifier() {
        segments.addItem(new Fnc1Item());
    }

    /** 
     Adds an FNC3 symbol separator.
     */
    public void addFNC3SymbolSeparator() {
        segments.addItem(new SymbolSeparatorItem());
    }

    /** 
     Adds an FNC3 reader initialization. It must be the first item of the message
     or follow a symbol separator.
     */
    public void addFNC3ReaderInitialization() {
        // Passes when the list is empty or its last item is a symbol separator. After any other
        // item, such as plain text, it throws BarCodeException and leaves the list unchanged.
        if (segments.size() != 0 && !Operators.is(segments.getItem(segments.size() - 1), SymbolSeparatorItem.class))
            throw new BarCodeException("Reader initialization item must be first item in the message or must be after symbol separator item.");

        segments.addItem(new ReaderInitItem());
    }

    /** 
     Adds structure append mode.
     <param name="barcodeId">ID (1 - 35)</param>
     <param name="barcodesCount">Count (1 - 35)</param>
     */
    public void addStructuredAppendMode(int barcodeId, int barcodesCount) {
        // Position is not checked here; getExtendedCodetext enforces it when the text is built.
        segments.addItem(new StructuredAppendItem(barcodeId, barcodesCount));
    }

    @Override
    public String getExtendedCodetext() {

        StringBuilder result = new StringBuilder();

        for (int i = 0; i < segments.size(); i++) {
            boolean addShiftToECI = isNeedToShieldItemFromPrevECI(i);

            if (Operators.is(segments.getItem(i), TextOperand.class))
                result.append(plainCodetext(segments.getItem(i), addShiftToECI));

            if (Operators.is(segments.getItem(i), PairOperand.class))
                result.append(eciCodetext(segments.getItem(i)));

            if (Operators.is(segments.getItem(i), Fnc1Item.class))
                result.append(fnc1Codetext(segments.getItem(i), addShiftToECI));

            if (Operators.is(segments.getItem(i), ReaderInitItem.class))
                result.append(readerInitCodetext(segments.getItem(i), addShiftToECI));

            if (Operators.is(segments.getItem(i), SymbolSeparatorItem.class))
                result.append(symbolSeparatorCodetext(segments.getItem(i), addShiftToECI));

            if (Operators.is(segments.getItem(i), StructuredAppendItem.class)) {
                // Accepted only as the last item or right before a symbol separator; otherwise the
                // exception aborts the whole build and the partial text is discarded.
                if (i == segments.size() - 1 || Operators.is(segments.getItem(i + 1), SymbolSeparatorItem.class))
                    result.append(structuredAppendCodetext(segments.getItem(i), addShiftToECI));
                else
                    throw new BarCodeException("Stuctured append mode item must be before FNC3 Symbol separator or in the end of message.");
            }
        }

        return result.toString();
    }

    /**
     * Carries no data; getExtendedCodetext recognises it by type alone, as with the other marker
     * items.
     */
    public static class Fnc1Item extends Operand {
        public Fnc1Item() {
        }
    }

    public static class SymbolSeparatorItem extends Operand {
        public SymbolSeparatorItem() {
        }
    }

    public static class ReaderInitItem extends Operand {
        public ReaderInitItem() {
        }
    }

    public static class StructuredAppendItem extends Operand {
        public int barcodeId = 0;
        public int barcodesCount = 0;

        /**
         * Going through the setters means an out-of-range ID or count fails at construction, so
         * addStructuredAppendMode(0, 5) throws before anything is added.
         */
        public StructuredAppendItem(int id, int count) {
            setBarcodeId(id);
            setBarcodesCount(count);
        }

        /** 
         ID (1 - 35)
         */
        public int getBarcodeId() {
            return barcodeId;
        }

        public void setBarcodeId(int value) {
            if (value < 1 || value > 35)
                throw new BarCodeException("ID must be value from 1 to 35.");
            barcodeId = value;
        }

        /** 
         Count (1 - 35)
         */
        public int getBarcodesCount() {
            return barcodesCount;
        }

        public void setBarcodesCount(int value) {
            if (value < 1 || value > 35)
                throw new BarCodeException("Count must be value from 1 to 35.");
            barcodesCount = value;
        }
    }
}
