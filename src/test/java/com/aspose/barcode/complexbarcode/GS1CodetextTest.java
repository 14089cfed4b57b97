/*
 * GS1Codetext and GS1Element validation are checked without any image: each malformed element
 * string maps to one GS1ValidationErrorCode, and the constructed text escapes parentheses and
 * parses back. onlyIssue asserts that a result failed with exactly one issue and hands that issue
 * over for its code and AI to be checked.
 */
package com.aspose.barcode.complexbarcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aspose.barcode.common.GS1Element;
import com.aspose.barcode.common.GS1ValidationErrorCode;
import com.aspose.barcode.common.GS1ValidationException;
import com.aspose.barcode.common.GS1ValidationIssue;
import com.aspose.barcode.common.GS1ValidationResult;
import org.junit.Test;

public class GS1CodetextTest {
    private static GS1ValidationIssue onlyIssue(GS1ValidationResult result) {
        assertFalse(result.isValid());
        assertEquals(1, result.getIssues().size());
        return result.getIssues().get(0);
    }

    @Test
    public void aBadCheckDigitIsNamedByItsIssue() {
        // The digits 1234567890123, weighted 3 and 1 alternately from the right, sum to 109, so
        // the check digit is 10 − 9 = 1; ending in 4 instead fails.
        assertTrue(GS1Codetext.validate("(01)12345678901231(10)ABC").isValid());
        GS1ValidationIssue issue = onlyIssue(GS1Codetext.validate("(01)12345678901234(10)ABC"));
        assertEquals(GS1ValidationErrorCode.INVALID_CHECKSUM, issue.getCode());
        assertEquals("01", issue.getApplicationIdentifier());
        assertEquals(GS1ValidationErrorCode.INVALID_CHECKSUM,
                onlyIssue(GS1Element.validate("01", "12345678901234")).getCode());
    }

    @Test
    public void syntaxAndLengthErrorsHaveTheirCodes() {
        // An empty string, a missing "(" or ")", AI 14 unknown to the validator, a three-digit
        // value for AI 01 and a letter in a numeric value each give exactly one issue.
        assertEquals(GS1ValidationErrorCode.EMPTY_ELEMENT_STRING, onlyIssue(GS1Codetext.validate("")).getCode());
        assertEquals(GS1ValidationErrorCode.MISSING_OPENING_PARENTHESIS, onlyIssue(GS1Codetext.validate("01)1")).getCode());
        assertEquals(GS1ValidationErrorCode.MISSING_CLOSING_PARENTHESIS, onlyIssue(GS1Codetext.validate("(01")).getCode());
        assertEquals(GS1ValidationErrorCode.UNKNOWN_APPLICATION_IDENTIFIER, onlyIssue(GS1Codetext.validate("(14)123456")).getCode());
        assertEquals(GS1ValidationErrorCode.VALUE_TOO_SHORT, onlyIssue(GS1Codetext.validate("(01)123")).getCode());
        assertEquals(GS1ValidationErrorCode.INVALID_CHARACTER, onlyIssue(GS1Codetext.validate("(01)1234567890123A")).getCode());
    }

    @Test
    public void constructedTextEscapesParenthesesAndParsesBack() {
        GS1Codetext codetext = new GS1Codetext();
        codetext.add("01", "12345678901231");
        codetext.add("10", "A(B)");
        String text = codetext.getConstructedCodetext();
        // Parentheses inside a value are escaped with a backslash so they are not taken as AI
        // delimiters.
        assertEquals("(01)12345678901231(10)A\\(B\\)", text);

        GS1Codetext back = GS1Codetext.parse(text);
        assertArrayEquals(new String[] {"A(B)"}, back.getAll("10"));
        assertEquals("12345678901231", back.getFirst("01"));
        // add validates first: the bad check digit throws and, as the last assertion shows, leaves
        // the codetext unchanged.
        try {
            codetext.add("01", "12345678901234");
            fail();
        } catch (GS1ValidationException e) {
            assertEquals(GS1ValidationErrorCode.INVALID_CHECKSUM, e.getValidationResult().getIssues().get(0).getCode());
        }
        assertEquals(text, codetext.getConstructedCodetext());
    }
}
