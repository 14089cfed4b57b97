/*
 * Holds one GS1 element as an application identifier and its value, kept in two public mutable
 * fields with matching getters and setters. The static validate method passes an identifier and
 * value pair straight to Gs1Validator.validateElement without building an element.
 */
package com.aspose.barcode.common;

import com.aspose.barcode.internal.gs1.Gs1Validator;

public final class GS1Element {
    public String applicationIdentifier;
    public String value;

    /**
     * Stores both arguments through the setters without any check, so a null or malformed
     * identifier is accepted here; call validate first when a checked pair is needed.
     */
    public GS1Element(String applicationIdentifier, String value) {
        setApplicationIdentifier(applicationIdentifier);
        setValue(value);
    }

    /// <summary>
    /// Validates one GS1 element.
    /// </summary>
    /// <param name="applicationIdentifier">Application identifier.</param>
    /// <param name="value">Element value.</param>
    /// <returns>Validation result.</returns>
    public static GS1ValidationResult validate(String applicationIdentifier, String value) {
        return Gs1Validator.validateElement(applicationIdentifier, value);
    }

    public final String getApplicationIdentifier() {
        return applicationIdentifier;
    }

    public final String getValue() {
        return value;
    }

    public final void setApplicationIdentifier(String value) {
        applicationIdentifier = value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
