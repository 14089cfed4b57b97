/*
 * Records one GS1 validation problem as an error code, an application identifier and a message.
 * All three stay in public mutable fields behind plain getters and setters.
 */
package com.aspose.barcode.common;

/**
 * One structured GS1 validation issue.
 */
public final class GS1ValidationIssue {
	public GS1ValidationErrorCode code;
	public String applicationIdentifier;
	public String message;

    {
        // The instance initializer runs before the constructor body, so code briefly holds
        // EMPTY_ELEMENT_STRING until the constructor replaces it with the argument.
        code = GS1ValidationErrorCode.EMPTY_ELEMENT_STRING;
    }

    public GS1ValidationIssue(GS1ValidationErrorCode code, String applicationIdentifier, String message) {
        // Only message is required to be non-null; code and applicationIdentifier are stored even
        // when null.
        if (message != null) {
            setCode(code);
            setApplicationIdentifier(applicationIdentifier);
            setMessage(message);
        } else {
            throw new NullPointerException("message");
        }
    }

	public final GS1ValidationErrorCode getCode() {
        return code;
    }

	public final String getApplicationIdentifier() {
        return applicationIdentifier;
    }

	public final String getMessage() {
        return message;
    }

    public final void setCode(GS1ValidationErrorCode value) {
        code = value;
    }

    public final void setApplicationIdentifier(String value) {
        applicationIdentifier = value;
    }

    public final void setMessage(String value) {
        message = value;
    }
}
