/*
 * Builds extended codetext for QR-type barcodes from the ordered segment list inherited from
 * ExtCodetextBuilder. The add methods append FNC1 segments, and getExtendedCodetext walks the list
 * once, rendering each segment by its type. Text and FNC1 segments get a "\000000" prefix when
 * isNeedToShieldItemFromPrevECI reports true for their index, while ECI segments are written as a
 * six-digit escape followed by their text.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.util.IntExtensions;
import com.aspose.barcode.internal.arrays.IntParser;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * ExtCodetextBuilder implementation for QR-type barcodes
 */
public class QrExtCodetextBuilder extends ExtCodetextBuilder {
    /**
     * Output is "\000000<FNC1>" when shielded, otherwise just "<FNC1>".
     */
    String renderFirstFnc1(ExtCodetextSegment segment, boolean shield) {
        String res = "";
        if (shield) res = StringUtils.concat(res, "\\000000");
        res = StringUtils.concat(res, "<FNC1>");
        return res;
    }

    String renderSecondFnc1(ExtCodetextSegment segment, boolean shield) {
        SecondPositionFnc1 item = Iterators.castTo(segment, SecondPositionFnc1.class);
        String res = "";
        if (shield) res = StringUtils.concat(res, "\\000000");
        // For indicator "10" this appends "<FNC1>(10)".
        res = StringUtils.concat(res, StringUtils.concat(new String[]{"<FNC1>(", item.value, ")"}));
        return res;
    }

    /**
     * Never shielded. The encoding is zero-padded to six digits, so 26 becomes "\000026", and each
     * backslash in the text is doubled.
     */
    String renderEci(ExtCodetextSegment segment) {
        NumericEscapeSegment item = Iterators.castTo(segment, NumericEscapeSegment.class);
        String res = StringUtils.concat(new String[]{"\\", IntExtensions.format(item.encoding, "D6")});
        res = StringUtils.concat(res, StringUtils.replace(item.codetext, "\\", "\\\\"));
        return res;
    }

    String renderText(ExtCodetextSegment segment, boolean shield) {
        TextValue item = Iterators.castTo(segment, TextValue.class);
        String res = "";
        if (shield) res = StringUtils.concat(res, "\\000000");
        String str = item.text;
        // Doubling backslashes keeps literal text from reading as a "\nnnnnn" escape, and a
        // literal "<FNC1>" becomes "</FNC1>" so it differs from the marker renderFirstFnc1 emits.
        str = StringUtils.replace(str, "\\", "\\\\");
        str = StringUtils.replace(str, "<FNC1>", "</FNC1>");
        res = StringUtils.concat(res, str);
        return res;
    }

    /**
     * Adds segment of Fnc1 first position. In combination with AIMSymbology to GS1 barcode.
     */
    public void addFNC1FirstPosition() {
        items.addItem(new FirstPositionFnc1());
    }

    /**
     * Adds segment of Fnc1 second position. In combination with AIMSymbology to GS1 barcode.
     *
     * @param codetext Applications Indicator
     */
    public void addFNC1SecondPosition(String codetext) {
        boolean isAlpha = true;
        try {
            // A numeric indicator passes only when it is at most 99, so "10" is accepted and "100"
            // reaches the exception below.
            isAlpha = 99 >= IntParser.parse(codetext);
        } catch (RuntimeException e) {
            // not a number: a single Latin letter is accepted
            isAlpha = 1 == codetext.length() && ((codetext.charAt(0) >= 'a' && codetext.charAt(0) <= 'z') || (codetext.charAt(0) >= 'A' && codetext.charAt(0) <= 'Z'));
        }
        if (!isAlpha)
            throw new BarCodeException(StringUtils.concat(new String[]{"Incorrect value of FNC1 in second position:", codetext}));

        items.addItem(new SecondPositionFnc1(codetext));
    }

    /**
     * Adds group separator ("\u001D").
     */
    public void addFNC1GroupSeparator() {
        addPlainCodetext("\u001D");
    }

    /**
     * Returns x-code string in extended format.
     *
     * @return extended x-code string.
     */
    @Override
    public String getExtendedCodetext() {
        String res;

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            // Shielding is worked out per index before the type checks; renderEci ignores it, and
            // segments matching none of the four types add nothing.
            boolean shield = isNeedToShieldItemFromPrevECI(i);
            if (Iterators.isInstanceOf(items.getItem(i), TextValue.class))
                builder.append(renderText(items.getItem(i), shield));

            if (Iterators.isInstanceOf(items.getItem(i), NumericEscapeSegment.class))
                builder.append(renderEci(items.getItem(i)));

            if (Iterators.isInstanceOf(items.getItem(i), FirstPositionFnc1.class))
                builder.append(renderFirstFnc1(items.getItem(i), shield));

            if (Iterators.isInstanceOf(items.getItem(i), SecondPositionFnc1.class))
                builder.append(renderSecondFnc1(items.getItem(i), shield));
        }

        res = builder.toString();
        return res;
    }

    /**
     * Holds the indicator validated by addFNC1SecondPosition, which renderSecondFnc1 wraps in
     * parentheses.
     */
    static class SecondPositionFnc1 extends ExtCodetextSegment {
        public SecondPositionFnc1(String aim) {
            value = aim;
        }

        public String value;
    }

    /**
     * Carries no data; its type alone makes getExtendedCodetext emit an FNC1 marker.
     */
    static class FirstPositionFnc1 extends ExtCodetextSegment {
    }


}
