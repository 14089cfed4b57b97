/*
 * Turns an ordered list of Data Matrix segments into one extended codetext string, using backslash
 * escapes to mark ECI codes and encode modes. The add methods append to the inherited segments
 * list. When the last segment has the same ECI and mode, they merge the new text into it, so
 * repeated calls with the same settings give a single segment. getExtendedCodetext then walks the
 * list in order. For each position it decides whether an ECI shift or an explicit auto mode prefix
 * is needed, and passes the item to the formatter for its type. Literal backslashes in every text
 * are doubled so they cannot be read as an escape.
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

public class DataMatrixExtCodetextBuilder extends ExtCodetextBuilder {
    /**
     * Renders an ECI pair as a backslash, then the code zero-padded to six digits by the D6
     * pattern, then the label with its backslashes doubled; code 26 with label x gives \000026x.
     */
    public String eciCodetext(Operand item) {
        PairOperand eci = Operators.cast(item, PairOperand.class);
        return StringHelper.concat(StringHelper.concat(new String[]{"\\", Int32Helper.format(eci.code, "D6")}), StringHelper.replace(eci.label, "\\", "\\\\"));
    }

    /**
     * Renders a moded text segment as an optional \000003 escape, then the mode prefix, then the
     * escaped text; C40 mode with text AB and no shift gives \c40:AB.
     */
    public String codetextSegment(Operand item, boolean addShiftToECI) {
        EncodedText text = Operators.cast(item, EncodedText.class);

        String result = "";
        if (addShiftToECI)
            result += "\\000003";
        result += "\\" + getModePrefix(text.encodeMode);

        return result + StringHelper.replace(text.codetext, "\\", "\\\\");
    }

    /**
     * Unlike codetextSegment, this writes its own six-digit ECI escape before the mode prefix and
     * never adds the \000003 shift; ECI 26, TEXT mode and text x give \000026\text:x.
     */
    public String modedEciCodetext(Operand item) {
        EciEncodedText text = Operators.cast(item, EciEncodedText.class);

        return "\\".concat(Int32Helper.format(((java.lang.Integer) (text.eciEncoding)).intValue(), "D6"))
                .concat("\\").concat(getModePrefix(text.encodeMode))
                .concat(StringHelper.replace(text.codetext, "\\", "\\\\"));
    }

    /**
     * Plain text gets the shift escape first, then \auto: when addModeToECI is set (see
     * isEncodeModeSwitchNeeded); text a\b with both flags false comes out as a\\b.
     */
    public String encodedCodetext(Operand item, boolean addShiftToECI, boolean addModeToECI) {
        TextOperand text = Operators.cast(item, TextOperand.class);

        String result = "";
        if (addShiftToECI)
            result += "\\000003";
        if (addModeToECI)
            result += "\\" + getModePrefix(DataMatrixEncodeMode.AUTO);

        return result + text.text.replace("\\", "\\\\");
    }

    /**
     * Any mode not listed, AUTO among them, falls to the default and yields auto:.
     */
    public final String getModePrefix(DataMatrixEncodeMode mode) {
        switch (mode) {
            case ASCII:
                return "ascii:";
            case C40:
                return "c40:";
            case TEXT:
                return "text:";
            case ANSIX12:
                return "ansix12:";
            case EDIFACT:
                return "edifact:";
            case BASE_256:
                return "base256:";
            default:
                return "auto:";
        }
    }

    /**
     * Empty text is ignored. Text whose ECI and mode both match the last segment is appended to it
     * in place; otherwise a new segment is added. So (26, TEXT, ab) then (26, TEXT, cd) leaves one
     * segment abcd, while (26, C40, cd) would add a second.
     */
    public void addECICodetextWithEncodeMode(int ECIEncoding, DataMatrixEncodeMode encodeMode, String codetext) {
        if ("".equals(codetext))
            return;

        if (segments.size() > 0 && Operators.is(segments.get(segments.size() - 1), EciEncodedText.class)) {
            EciEncodedText eci = Operators.cast(segments.get(segments.size() - 1), EciEncodedText.class);
            if (eci.eciEncoding == ECIEncoding && eci.encodeMode == encodeMode)
                eci.codetext = StringHelper.concat(eci.codetext, codetext);
            else
                segments.add(new EciEncodedText(ECIEncoding, codetext, encodeMode));
        } else
            segments.add(new EciEncodedText(ECIEncoding, codetext, encodeMode));
    }

    public void addCodetextWithEncodeMode(DataMatrixEncodeMode encodeMode, String codetext) {
        if ("".equals(codetext))
            return;

        // This check runs after the empty-text return, so an empty string passed with this mode is
        // silently ignored rather than rejected.
        if (encodeMode == DataMatrixEncodeMode.EXTENDED_CODETEXT)
            throw new BarCodeException("ExtendedCodetext mode cannot be used inside ExtentedCodetext mode.");

        // Merging happens only onto an EncodedText tail with the same mode; an EciEncodedText tail
        // fails the type test and never absorbs plain moded text.
        if (segments.size() > 0 && Operators.is(segments.get(segments.size() - 1), EncodedText.class)) {
            EncodedText tail = Operators.cast(segments.get(segments.size() - 1), EncodedText.class);
            if (tail.encodeMode == encodeMode)
                tail.codetext = StringHelper.concat(tail.codetext, codetext);
            else
                segments.add(new EncodedText(codetext, encodeMode));
        } else
            segments.add(new EncodedText(codetext, encodeMode));
    }

    @Override
    public String getExtendedCodetext() {
        StringBuilder result = new StringBuilder();
        // Each position is tested against all four segment types in turn; only plain text uses
        // addModeToECI, and the two ECI formatters take no shift flag.
        for (int i = 0; i < segments.size(); i++) {
            boolean addShiftToECI = isNeedToShieldItemFromPrevECI(i);
            boolean addModeToECI = isEncodeModeSwitchNeeded(i);

            if (Operators.is(segments.get(i), TextOperand.class))
                result.append(encodedCodetext(segments.get(i), addShiftToECI, addModeToECI));
            if (Operators.is(segments.get(i), EncodedText.class))
                result.append(codetextSegment(segments.get(i), addShiftToECI));
            if (Operators.is(segments.get(i), PairOperand.class))
                result.append(eciCodetext(segments.get(i)));
            if (Operators.is(segments.get(i), EciEncodedText.class))
                result.append(modedEciCodetext(segments.get(i)));
        }
        return result.toString();
    }

    // A plain text item needs an explicit auto mode prefix when the previous item switched to another encode mode.
    public final boolean isEncodeModeSwitchNeeded(int currentItemNumber) {
        if (currentItemNumber <= 0)
            return false;

        if (segments.size() <= currentItemNumber)
            return false;

        if (
                Operators.is(segments.get(currentItemNumber), PairOperand.class) ||
                        Operators.is(segments.get(currentItemNumber), EciEncodedText.class) ||
                        Operators.is(segments.get(currentItemNumber), EncodedText.class)
        )
            return false;

        // Reached only when the current item is none of the three types above and sits at index
        // one or more.
        int prevItemNumber = currentItemNumber - 1;

        if (Operators.is(segments.get(prevItemNumber), PairOperand.class) || Operators.is(segments.get(prevItemNumber), TextOperand.class))
            return false;

        if (Operators.is(segments.get(prevItemNumber), EncodedText.class))
            return ((EncodedText) segments.get(prevItemNumber)).encodeMode != DataMatrixEncodeMode.AUTO;

        if (Operators.is(segments.get(prevItemNumber), EciEncodedText.class))
            return ((EciEncodedText) segments.get(prevItemNumber)).encodeMode != DataMatrixEncodeMode.AUTO;

        // A previous item of any other type counts as needing the switch.
        return true;
    }

    /**
     * Fields are mutable because the add methods extend the tail segment's codetext in place.
     */
    public static class EncodedText extends Operand {
        public EncodedText(String codetext, DataMatrixEncodeMode encodeMode) {
            this.codetext = codetext;
            this.encodeMode = encodeMode;
        }

        public DataMatrixEncodeMode encodeMode;
        public String codetext;
    }

    public static class EciEncodedText extends Operand {
        public EciEncodedText(int eciEncoding, String codetext, DataMatrixEncodeMode encodeMode) {
            this.eciEncoding = eciEncoding;
            this.codetext = codetext;
            this.encodeMode = encodeMode;
        }

        public DataMatrixEncodeMode encodeMode;
        public int eciEncoding;
        public String codetext;
    }
}
