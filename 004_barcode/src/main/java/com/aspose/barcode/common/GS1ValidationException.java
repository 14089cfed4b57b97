/*
 * Exception derived from BarCodeException that carries a GS1ValidationResult. One constructor
 * takes a whole result and derives its message through buildMessage. The other wraps one error
 * code, identifier and message into a result holding a single issue. The result stays reachable
 * through a public mutable field.
 */
package com.aspose.barcode.common;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.StringHelper;
import java.util.ArrayList;

/**
 * Exception carrying a GS1 validation result.
 */
public final class GS1ValidationException extends BarCodeException {
	public GS1ValidationResult validationResult;

    public GS1ValidationException(GS1ValidationResult validationResult) {
        // buildMessage is static because it runs as the argument to super, before the instance
        // exists; a null result or one without issues throws there, so no exception object is
        // built.
        super(buildMessage(validationResult));

        setValidationResult(validationResult);
    }

    public GS1ValidationException(GS1ValidationErrorCode validationErrorCode,
                                  String applicationIdentifier, String validationMessage) {
        // The message is used unchanged as the exception text, and a null validationMessage makes
        // the GS1ValidationIssue constructor throw NullPointerException.
        super(validationMessage);

        ArrayList<GS1ValidationIssue> tempIssues = new ArrayList<GS1ValidationIssue>();
        tempIssues.add(new GS1ValidationIssue(validationErrorCode, applicationIdentifier,
                validationMessage));
        setValidationResult(new GS1ValidationResult(tempIssues));
    }

    public static String buildMessage(GS1ValidationResult validationResult) {
        if (validationResult != null) {
            if (!validationResult.isValid()) {
                String tempMessage = validationResult.getIssues().get(0).getMessage();
                // Only the first issue's message is shown in full and the rest are counted: with
                // three issues and first message "X" the text becomes "X (2 additional validation
                // error(s).)".
                if (validationResult.getIssues().size() > 1) {
                    tempMessage = StringHelper.concat(new String[]{
                            tempMessage,
                            " (",
                            validationResult.getIssues().size() - 1 + " additional validation error(s).)"});
                }

                return tempMessage;
            }

            // A result with no issues counts as valid, and a valid result has no message to
            // report, so it is rejected.
            throw new IllegalArgumentException("A validation exception requires at least one issue. validationResult " + validationResult);
        } else {
            throw new NullPointerException("validationResult");
        }
    }

	public final GS1ValidationResult getValidationResult() {
        return validationResult;
    }

    public final void setValidationResult(GS1ValidationResult value) {
        validationResult = value;
    }
}
