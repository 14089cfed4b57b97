/*
 * Builds Data Matrix extended codetext from segments kept in the inherited items list. The add
 * methods append ECI or encode-mode segments, merging text into the last segment when its kind,
 * ECI value and mode match. getExtendedCodetext then walks the items in order and formats each
 * one. Escapes start with a backslash followed by either a six-digit number or a mode name ending
 * in a colon, so every backslash inside user text is doubled.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.ms.System.Integers;

public class DataMatrixExtCodetextBuilder extends ExtCodetextBuilder {
    /**
     * Writes a backslash, then the code padded to six digits, then the text with backslashes
     * doubled. For example, code 5 with text a\b gives \000005a\\b.
     */
    String formatNumericEscape(ExtCodetextSegment segment) {
        NumericEscapeSegment seg = Iterators.cast(segment, NumericEscapeSegment.class);
        return StringUtils.concat(StringUtils.concatAll(new String[]{"\\", Integers.format(seg.code, "D6")}),
                StringUtils.replace(seg.codetext, "\\", "\\\\"));
    }

    /**
     * Adds the \000003 shield when asked, then a backslash and the mode name, then the escaped
     * text. For example, TEXT mode with AB gives \text:AB.
     */
    String formatCodetextSegment(ExtCodetextSegment segment, boolean needToShield) {
        CodetextSegment seg = Iterators.cast(segment, CodetextSegment.class);

        String retval = "";
        if (needToShield) {
            retval = StringUtils.concat(retval, "\\000003");
        }

        return StringUtils.concat(StringUtils.concat(retval, StringUtils.concatAll(new String[]{"\\",
                        getEncodeModeName(seg.encodeMode)})),
                StringUtils.replace(seg.codetext, "\\", "\\\\"));
    }

    /**
     * Takes no shield flag: an ECI segment always opens with its own six-digit ECI escape and then
     * a mode escape. For example, ECI value 7 in AUTO mode with text x gives \000007\auto:x.
     */
    String formatEciSegment(ExtCodetextSegment segment) {
        EciCodetextSegment seg = Iterators.cast(segment, EciCodetextSegment.class);
        return StringUtils.concat(StringUtils.concatAll(new String[]{"\\",
                Integers.format(Integer.valueOf(seg.eciEncoding).intValue(), "D6"), "\\",
                getEncodeModeName(seg.encodeMode)}),
                StringUtils.replace(seg.codetext, "\\", "\\\\"));
    }

    /**
     * Plain text is prefixed with \auto: only when isModeChangeNeeded found a preceding codetext
     * or ECI segment whose mode is not AUTO. Backslashes are doubled with String.replace.
     */
    String formatPlainSegment(ExtCodetextSegment segment, boolean needToShield, boolean modeChangeNeeded) {
        TextValue s = Iterators.cast(segment, TextValue.class);

        String retval = "";
        if (needToShield) {
            retval = StringUtils.concat(retval, "\\000003");
        }

        if (modeChangeNeeded) {
            retval = StringUtils.concat(retval, "\\" + getEncodeModeName(DataMatrixEncodeMode.AUTO));
        }

        return StringUtils.concat(retval, s.text.replace("\\", "\\\\"));
    }


    /**
     * Empty text is ignored. The text joins the last segment only if that segment is also ECI with
     * the same ECI value and mode. Adding (7, ASCII, ab) and then (7, ASCII, cd) leaves one
     * segment, abcd. A different value, mode or segment kind starts a new segment.
     */
    public void addECICodetextWithEncodeMode(int ECIEncoding, DataMatrixEncodeMode encodeMode, String codetext) {
        if ("".equals(codetext)) {
            return;
        }

        if (items.size() <= 0) {
            items.add(new EciCodetextSegment(ECIEncoding, codetext, encodeMode));
        } else {
            ExtCodetextSegment lastSeg = items.get(items.size() - 1);

            if (Iterators.isInstance(lastSeg, EciCodetextSegment.class)) {
                EciCodetextSegment eciSeg = Iterators.cast(lastSeg, EciCodetextSegment.class);
                if (eciSeg.eciEncoding == ECIEncoding && eciSeg.encodeMode == encodeMode) {
                    eciSeg.codetext = StringUtils.concat(eciSeg.codetext, codetext);
                } else {
                    items.add(new EciCodetextSegment(ECIEncoding, codetext, encodeMode));
                }
            } else {
                items.add(new EciCodetextSegment(ECIEncoding, codetext, encodeMode));
            }
        }
    }


    /**
     * EXTENDED_CODETEXT is rejected with BarCodeException before the list changes. Consecutive
     * calls with the same mode merge into one CodetextSegment, while a new mode or a preceding
     * segment of another kind adds a new one.
     */
    public void addCodetextWithEncodeMode(DataMatrixEncodeMode encodeMode, String codetext) {
        if ("".equals(codetext)) {
            return;
        }

        if (encodeMode == DataMatrixEncodeMode.EXTENDED_CODETEXT) {
            throw new BarCodeException("ExtendedCodetext mode cannot be used inside ExtentedCodetext mode.");
        }

        if (items.size() <= 0) {
            items.add(new CodetextSegment(codetext, encodeMode));
        } else {
            ExtCodetextSegment lastSeg = items.get(items.size() - 1);

            if (Iterators.isInstance(lastSeg, CodetextSegment.class)) {
                CodetextSegment codeSeg = Iterators.cast(lastSeg, CodetextSegment.class);
                if (codeSeg.encodeMode == encodeMode) {
                    codeSeg.codetext = StringUtils.concat(codeSeg.codetext, codetext);
                } else {
                    items.add(new CodetextSegment(codetext, encodeMode));
                }
            } else {
                items.add(new CodetextSegment(codetext, encodeMode));
            }

        }

    }

    @Override
    public String getExtendedCodetext() {
        // An empty items list yields an empty string. Both flags are computed from each item's
        // position before formatting, and the numeric-escape and ECI formatters ignore them.
        TextBuilder sb = new TextBuilder();

        for (int i = 0; i < this.items.size(); i++) {
            boolean needToShield = isNeedToShieldItemFromPrevECI(i);
            boolean modeChangeNeeded = isModeChangeNeeded(i);

            // The type checks are separate ifs, so an item of none of these types adds nothing to
            // the output.
            if (Iterators.isInstance(this.items.get(i), TextValue.class)) {
                sb.append(formatPlainSegment(this.items.get(i), needToShield, modeChangeNeeded));
            }

            if (Iterators.isInstance(this.items.get(i), CodetextSegment.class)) {
                sb.append(formatCodetextSegment(this.items.get(i), needToShield));
            }

            if (Iterators.isInstance(this.items.get(i), NumericEscapeSegment.class)) {
                sb.append(formatNumericEscape(this.items.get(i)));
            }

            if (Iterators.isInstance(this.items.get(i), EciCodetextSegment.class)) {
                sb.append(formatEciSegment(this.items.get(i)));
            }
        }

        return sb.toString();
    }

    /**
     * Only a plain TextValue at index 1 or later can need \auto:. The result is false after a
     * numeric escape or plain text, and true after any other segment kind. After a codetext or ECI
     * segment it is true only when that segment's mode is not AUTO. For items [C40 codetext AB,
     * plain cd], index 1 gives true, so the output is \c40:AB\auto:cd when no shield is added.
     */
    private boolean isModeChangeNeeded(int i) {
        if (i <= 0) {
            return false;
        }

        if (items.size() <= i) {
            return false;
        }

        if (Iterators.isInstance(items.get(i), NumericEscapeSegment.class)
                || Iterators.isInstance(items.get(i), EciCodetextSegment.class)
                || Iterators.isInstance(items.get(i), CodetextSegment.class)) {
            return false;
        }

        if (Iterators.isInstance(items.get(i - 1), NumericEscapeSegment.class)
                || Iterators.isInstance(items.get(i - 1), TextValue.class)) {
            return false;
        }

        if (Iterators.isInstance(items.get(i - 1), CodetextSegment.class)) {
            return Iterators.cast(items.get(i - 1), CodetextSegment.class).encodeMode != DataMatrixEncodeMode.AUTO;
        } else if (Iterators.isInstance(items.get(i - 1), EciCodetextSegment.class)) {
            return Iterators.cast(items.get(i - 1), EciCodetextSegment.class).encodeMode != DataMatrixEncodeMode.AUTO;
        }

        return true;
    }

    /**
     * Maps each mode to its lowercase escape name with a trailing colon. AUTO and any mode not
     * listed, such as EXTENDED_CODETEXT, become auto:.
     */
    private String getEncodeModeName(DataMatrixEncodeMode encodeMode) {
        switch (encodeMode) {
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
            case AUTO:
            default:
                return "auto:";
        }
    }

    /**
     * The fields are public and mutable so that the add methods can append to the last segment's
     * codetext in place.
     */
    static class CodetextSegment extends ExtCodetextSegment {
        public String codetext;
        public DataMatrixEncodeMode encodeMode;

        public CodetextSegment(String codetext, DataMatrixEncodeMode encodeMode) {
            this.codetext = codetext;
            this.encodeMode = encodeMode;
        }

    }

    static class EciCodetextSegment extends ExtCodetextSegment {
        public int eciEncoding = 0;
        public String codetext;
        public DataMatrixEncodeMode encodeMode;

        public EciCodetextSegment(int eciEncoding, String codetext, DataMatrixEncodeMode encodeMode) {
            this.eciEncoding = eciEncoding;
            this.codetext = codetext;
            this.encodeMode = encodeMode;
        }
    }
}
