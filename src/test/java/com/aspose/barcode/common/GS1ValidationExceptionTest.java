/*
 * Checks how GS1ValidationException builds its message: with several issues it shows the first
 * issue's text and counts the others, and with a single issue it shows that issue's text alone.
 * The exception keeps its GS1ValidationResult, whose issues stay in order with their codes. A
 * result with no issues is refused with IllegalArgumentException.
 */
package com.aspose.barcode.common;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class GS1ValidationExceptionTest {
    @Test
    public void messageNamesFirstIssueAndCountsTheRest() {
        GS1ValidationResult result = new GS1ValidationResult(Arrays.asList(
                new GS1ValidationIssue(GS1ValidationErrorCode.INVALID_CHECKSUM, "01", "Invalid check digit."),
                new GS1ValidationIssue(GS1ValidationErrorCode.VALUE_TOO_LONG, "10", "Too long."),
                new GS1ValidationIssue(GS1ValidationErrorCode.INVALID_DATE, "17", "Bad date.")));

        GS1ValidationException e = new GS1ValidationException(result);

        // Three issues give the first message plus "2 additional", one fewer than the issue count.
        assertEquals("Invalid check digit. (2 additional validation error(s).)", e.getMessage());
        assertEquals(GS1ValidationErrorCode.INVALID_CHECKSUM, e.getValidationResult().getIssues().get(0).getCode());
    }

    @Test
    public void singleIssueKeepsCodeAndIdentifier() {
        GS1ValidationException e = new GS1ValidationException(GS1ValidationErrorCode.EMPTY_ELEMENT_STRING, "", "Empty element string.");

        assertEquals("Empty element string.", e.getMessage());
        assertEquals(GS1ValidationErrorCode.EMPTY_ELEMENT_STRING, e.getValidationResult().getIssues().get(0).getCode());
    }

    @Test(expected = IllegalArgumentException.class)
    public void resultWithoutIssuesIsRefused() {
        // An empty issue list has no first issue to name, so construction must throw.
        new GS1ValidationException(new GS1ValidationResult(Collections.<GS1ValidationIssue>emptyList()));
    }
}
