package com.aspose.barcode.complexbarcode;

import java.util.Objects;

/**
 * Represents code-text construction parameters for standard secondary message.
 */
public class MaxiCodeStandartSecondMessage extends MaxiCodeSecondMessage {
    /**
     * Message text
     */
    public String message;

    /**
     * Set message
     *
     * @param value Message
     */
    public void setMessage(String value) {
        message = value;
    }

    @java.lang.Override
    public String getMessage() {
        return message;
    }

    /**
     * Checks whether input object  is equal to an object
     *
     * @param obj input object
     */
    @java.lang.Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (!(obj instanceof MaxiCodeStandartSecondMessage))
            return false;

        MaxiCodeStandartSecondMessage instance = (MaxiCodeStandartSecondMessage) obj;

        // Null-safe comparison, so two null messages count as equal.
        return Objects.equals(this.message, instance.getMessage());
    }

    /**
     * Gets hash code
     */
    public int getHashCode() {
        // A null message contributes 0, as equals accepts that case.
        return Objects.hashCode(this.message);
    }
}
