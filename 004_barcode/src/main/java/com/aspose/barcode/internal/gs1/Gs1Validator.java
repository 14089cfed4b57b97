/*
 * Parses and checks GS1 element strings written as "(AI)value" pairs, using checkElement for each
 * element against the rules in Gs1Parser.aiTable. validate scans the text once, undoing '\'
 * escapes in values, and stops at the first syntax error. Element-level issues are collected and
 * scanning goes on. parse and requireValid turn a result that is not valid into a
 * GS1ValidationException. appendValue writes the escapes that validate undoes, so text it builds
 * parses back to the same values.
 */
package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.common.GS1Element;
import com.aspose.barcode.common.GS1ValidationErrorCode;
import com.aspose.barcode.common.GS1ValidationException;
import com.aspose.barcode.common.GS1ValidationIssue;
import com.aspose.barcode.common.GS1ValidationResult;
import com.aspose.barcode.generation.GS1ValidationLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * Validates ordered GS1 text "(AI)value(AI)value..." and single elements against the parser's AI
 * table: syntax (parentheses, AI, escapes), lengths and characters, and at content level the
 * check digits. In a value, '(', ')' and '\' are written escaped with '\'.
 */
public class Gs1Validator {
    /**
     * Validates the text; the parsed elements go into elements[0] (those read before a syntax error
     * when there is one).
     */
    public static GS1ValidationResult validate(String text, GS1ValidationLevel level, List[] elements) {
        List<GS1ValidationIssue> issues = new ArrayList<GS1ValidationIssue>();
        List<GS1Element> parsed = new ArrayList<GS1Element>();
        // The list is published before any parsing, so the caller gets it even on an early return;
        // for empty text it stays empty.
        elements[0] = parsed;
        if (text.length() == 0) {
            issues.add(new GS1ValidationIssue(GS1ValidationErrorCode.EMPTY_ELEMENT_STRING, "", "Empty element string."));
            return new GS1ValidationResult(issues);
        }
        int pos = 0;
        // Each pass reads one "(AI)value" element and leaves pos on the next '(' or at the end of
        // the text.
        while (pos < text.length()) {
            // Text not starting with '(' (for example "01)5") ends the scan; elements read so far
            // stay in parsed.
            if (text.charAt(pos) != '(') {
                issues.add(new GS1ValidationIssue(GS1ValidationErrorCode.MISSING_OPENING_PARENTHESIS, "",
                        "Missing opening parenthesis at position " + pos + "."));
                break;
            }
            // The AI runs to the first ')' after pos, so it can never contain ')'; for "(01)123",
            // close is 3 and ai is "01".
            int close = text.indexOf(')', pos);
            if (close < 0) {
                issues.add(new GS1ValidationIssue(GS1ValidationErrorCode.MISSING_CLOSING_PARENTHESIS, "",
                        "Missing closing parenthesis after position " + pos + "."));
                break;
            }
            String ai = text.substring(pos + 1, close);
            StringBuilder value = new StringBuilder();
            pos = close + 1;
            boolean badEscape = false;
            // The value ends at the next unescaped '('. An escaped one is consumed by ++pos, so
            // "(10)A\(B(21)x" gives "A(B" for AI 10.
            while (pos < text.length() && text.charAt(pos) != '(') {
                char ch = text.charAt(pos);
                if (ch == '\\') {
                    // A backslash before any other character, or at the end of the text, is kept
                    // as a literal character but marks the element as bad.
                    if (pos + 1 < text.length() && "()\\".indexOf(text.charAt(pos + 1)) >= 0) {
                        ch = text.charAt(++pos);
                    } else {
                        badEscape = true;
                    }
                }
                value.append(ch);
                pos++;
            }
            // This element is not added to parsed, and no later element is read.
            if (badEscape) {
                issues.add(new GS1ValidationIssue(GS1ValidationErrorCode.INVALID_ESCAPE_SEQUENCE, ai,
                        "Invalid escape sequence in the value of AI " + ai + "."));
                break;
            }
            // An element issue does not stop the scan, and the element is still added to parsed,
            // so elements[0] can hold invalid elements.
            GS1ValidationIssue issue = checkElement(ai, value.toString(), level);
            if (issue != null) {
                issues.add(issue);
            }
            parsed.add(new GS1Element(ai, value.toString()));
        }
        return new GS1ValidationResult(issues);
    }

    /**
     * Parses the text into elements; invalid text raises GS1ValidationException.
     */
    public static List<GS1Element> parse(String text, GS1ValidationLevel level) {
        // A one-slot array serves as the out parameter through which validate returns the parsed
        // list.
        List[] elements = new List[1];
        GS1ValidationResult result = validate(text, level, elements);
        if (!result.isValid()) {
            throw new GS1ValidationException(result);
        }
        return elements[0];
    }

    /**
     * Validates one element at content level.
     */
    public static GS1ValidationResult validateElement(String applicationIdentifier, String value) {
        List<GS1ValidationIssue> issues = new ArrayList<GS1ValidationIssue>();
        GS1ValidationIssue issue = checkElement(applicationIdentifier, value, GS1ValidationLevel.CONTENT);
        if (issue != null) {
            issues.add(issue);
        }
        return new GS1ValidationResult(issues);
    }

    /**
     * Raises GS1ValidationException when the element is not valid.
     */
    public static void requireValid(String applicationIdentifier, String value) {
        GS1ValidationResult result = validateElement(applicationIdentifier, value);
        if (!result.isValid()) {
            throw new GS1ValidationException(result);
        }
    }

    /**
     * Appends a value to constructed text, escaping the characters that the parser reads as syntax.
     */
    public static void appendValue(StringBuilder buffer, String value) {
        // Each '(', ')' or '\' gets a '\' in front, so "A(B" becomes "A\(B", which validate reads
        // back as "A(B".
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (ch == '(' || ch == ')' || ch == '\\') {
                buffer.append('\\');
            }
            buffer.append(ch);
        }
    }

    /**
     * The first issue of one element, or null.
     */
    public static GS1ValidationIssue checkElement(String ai, String value, GS1ValidationLevel level) {
        // The AI must be 2 to 4 ASCII digits, so "1", "12345" and "()"'s empty AI are rejected
        // before any table lookup.
        if (ai.length() < 2 || ai.length() > 4 || !isDigits(ai)) {
            return new GS1ValidationIssue(GS1ValidationErrorCode.INVALID_APPLICATION_IDENTIFIER, ai,
                    "Invalid application identifier " + ai + ".");
        }
        ApplicationIdentifier rule = null;
        // The first table entry whose matches accepts the AI is used, so table order decides
        // between overlapping entries.
        for (ApplicationIdentifier aiSpec : Gs1Parser.aiTable) {
            if (aiSpec.matches(ai)) {
                rule = aiSpec;
                break;
            }
        }
        if (rule == null) {
            return new GS1ValidationIssue(GS1ValidationErrorCode.UNKNOWN_APPLICATION_IDENTIFIER, ai,
                    "Unknown application identifier " + ai + ".");
        }
        // An empty value is reported as missing rather than as too short.
        if (value.length() == 0) {
            return new GS1ValidationIssue(GS1ValidationErrorCode.MISSING_VALUE, ai, "Missing value for AI " + ai + ".");
        }
        Element2 element = new Element2(ai, value);
        String[] error = new String[1];
        // validateLength puts its message in error[0]. The code is picked by comparing the length
        // with the rule's bounds: with minLength and maxLength 14, a 13-character value gives
        // VALUE_TOO_SHORT. A length inside the bounds is reported as INVALID_CHARACTER.
        if (!rule.validateLength(element, error)) {
            GS1ValidationErrorCode code = value.length() < rule.minLength ? GS1ValidationErrorCode.VALUE_TOO_SHORT
                    : value.length() > rule.maxLength ? GS1ValidationErrorCode.VALUE_TOO_LONG
                    : GS1ValidationErrorCode.INVALID_CHARACTER;
            return new GS1ValidationIssue(code, ai, error[0]);
        }
        // Check digits are checked only at CONTENT level and only for rules with a converter;
        // other levels stop after length and characters.
        if (level == GS1ValidationLevel.CONTENT && rule.converter != null) {
            // The rule's converter puts the right check digit in place of the last one.
            rule.convert(element);
            // Any difference between the converted data string and the input is reported as a bad
            // check digit.
            if (!element.getDataString().equals(value)) {
                return new GS1ValidationIssue(GS1ValidationErrorCode.INVALID_CHECKSUM, ai,
                        "Invalid check digit for AI " + ai + ".");
            }
        }
        return null;
    }

    /**
     * Only '0' to '9' count as digits; an empty string passes, but checkElement has already
     * rejected lengths below 2.
     */
    private static boolean isDigits(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) < '0' || text.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }
}
