/*
 * Groups an owner, value, base URI and ValidationState; reset nulls the owner, empties both
 * strings and resets the existing state object in place.
 */
package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.schema.ValidationState;
import com.aspose.barcode.internal.core.StringHelper;

public class ParseContext
{
    public Object owner;
    public String value;
    public String baseUri;
    public ValidationState state = new ValidationState();

    public final void reset() {
        this.owner = null;
        this.value = this.baseUri = StringHelper.empty;
        this.state.reset();
    }
}
