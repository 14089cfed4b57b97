/*
 * Turns bracketed GS1 text such as "(01)…(10)…" into an encoded string in which the caller's FNC1
 * character leads the data and separates elements. tryParseElements does the work: it splits the
 * text on parentheses into Element2 pairs, looks each AI up in Gs1Parser.aiTable, validates and
 * converts it, and then appends the AI and its data. The public wrappers return results through
 * one-element arrays and turn a false return into a BarCodeException. buildResult also builds the
 * parenthesized human-readable form.
 */
package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.util.StringUtil;

import java.util.List;

public class Gs1Encoder {
    public static ObjectList<Element2> parseElements(String data, String errorMessage) {
        String[] textRef = new String[] {null};
        ObjectList<Element2>[] elementsRef = new ObjectList[] {null};
        String[] errorMessageRef = new String[] {errorMessage};
        if (!tryParseElements(data, '\u00FF', textRef, elementsRef, errorMessageRef)) {
            throw new BarCodeException(errorMessageRef[0]);
        } else {
            return elementsRef[0];
        }
    }

    public static String encode(String data, char fnc1, String errorMessage) {
        ObjectList<Element2> elements = null;
        return encode(data, fnc1, new ObjectList[] {elements}, errorMessage);
    }

    public static String encode(String data, char fnc1, ObjectList<Element2>[] elements, String errorMessage) {
        String[] textRef = new String[] {null};
        String[] errorMessageRef = new String[] {errorMessage};
        if (!tryParseElements(data, fnc1, textRef, elements, errorMessageRef)) {
            throw new BarCodeException(errorMessageRef[0]);
        } else {
            return textRef[0];
        }
    }

    public static Gs1Result buildResult(String data, char fnc1, String errorMessage) {
        Gs1Result result = new Gs1Result();
        ObjectList<Element2>[] elementsRef = new ObjectList[] {null};
        result.setText(encode(data, fnc1, elementsRef, errorMessage));
        ObjectList<Element2> elements = elementsRef[0];

        // Appends "(ai)data" for each element. getHumanText starts as null, so the first pass uses
        // an empty prefix; AIs 01 and 10 give "(01)<data>(10)<data>".
        for(int i = 0; i < elements.size(); ++i) {
            result.setHumanText(
                    (new StringBuilder())
                            .append(result.getHumanText() == null ? "" : result.getHumanText()).append("(")
                            .append((elements.get(i)).getAi()).append(")")
                            .append((elements.get(i)).getData()).toString());
        }

        return result;
    }

    /**
     * Returns false instead of throwing. ret and result are reset on entry, so after a false
     * return they may hold partly built values.
     */
    public static boolean tryParseElements(String data, char fnc1, String[] result, List<Element2>[] ret, String[] errorMessageRef) {
        ret[0] = new ObjectList<>();
        result[0] = StringHelper.EMPTY;

        try {
            int openParensCount = 0;
            int closeParensCount = 0;

            for (char ch : StringHelper.toCharArray(data)) {
                if (ch == '(') ++openParensCount;
                if (ch == ')') ++closeParensCount;
            }
            // Unbalanced parentheses fail before any splitting, and the caller's error message is
            // left unchanged.
            if (closeParensCount != openParensCount) {
                return false;
            }

            // Any RuntimeException raised while splitting or building elements makes the method
            // return false.
            ObjectList<String> elements = StringUtil.splitToList(data, '(');
            for (String element : elements) {
                ObjectList<String> values = StringUtil.splitToList(element, ')');
                ret[0].add(new Element2(values.getItem(0), values.getItem(1)));
            }
        } catch (RuntimeException ex) {
            return false;
        }

        int i = 0;
        for (Element2 element : ret[0]) {
            ApplicationIdentifier rule = null;
            // The first matching entry in table order wins; an AI with no match fails the whole
            // parse.
            for (ApplicationIdentifier aiSpec : Gs1Parser.aiTable) {
                if (aiSpec.matches(element.getAi())) {
                    rule = aiSpec;
                    break;
                }
            }
            if (rule == null) {
                return false;
            }
            element.setRule(rule);

            // validateLength receives errorMessageRef, so the message callers throw is whatever it
            // leaves there.
            if (!rule.validateLength(element, errorMessageRef)) {
                return false;
            }
            rule.convert(element);

            // FNC1 is written once, before the first element.
            if (i == 0) {
                result[0] += CharHelper.toStringChar(fnc1);
            }
            result[0] += StringHelper.concat(new String[]{element.getAiString(), element.getDataString()});

            // A separator follows an element only when another element comes after it and its rule
            // is variable or not fixed-length, so the last element never gets one. A fixed,
            // non-variable element has the next AI written directly after its data.
            boolean appendFnc1 = (i < ret[0].size() - 1) && (rule.variable || !rule.isFixedLength());
            if (appendFnc1) {
                result[0] += CharHelper.toStringChar(fnc1);
            }
            ++i;
        }

        return true;
    }
}
