package com.aspose.barcode.model;

public enum ChecksumValidation {
    OFF("off"),
    ON("on");

    /**
     * Lowercase text each constant carries, off or on.
     */
    private final String checksumValidationValue;

    ChecksumValidation(String checksumValidationValue)
    {
        this.checksumValidationValue = checksumValidationValue;
    }

    /**
     * Overrides the enum default name, so ON yields on instead of ON.
     */
    public String toString()
    {
        return this.checksumValidationValue;
    }

}
