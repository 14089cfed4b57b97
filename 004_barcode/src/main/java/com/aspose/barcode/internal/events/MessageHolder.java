/*
 * Event argument carrying one message string, fixed at construction and returned by getMessage.
 */
package com.aspose.barcode.internal.events;

import com.aspose.barcode.internal.core.Token;

public class MessageHolder extends Token {
    public final String message;

    public MessageHolder(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }
}
