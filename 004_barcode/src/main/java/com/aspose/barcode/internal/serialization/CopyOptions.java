package com.aspose.barcode.internal.serialization;

/**
 * Describes where a copied (serialised) object comes from or goes to: a state code and an
 * optional context object, both given by the caller.
 */
public class CopyOptions {
    public final int state;
    public final Object context;

    public CopyOptions(int state, Object context) {
        this.state = state;
        this.context = context;
    }
}
