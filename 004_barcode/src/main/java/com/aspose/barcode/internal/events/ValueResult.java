/*
 * AsyncResult that carries its payload in value, with the inherited result set to null. getValue
 * rethrows a recorded error or cancellation before returning the value.
 */
package com.aspose.barcode.internal.events;

public class ValueResult extends AsyncResult {
    public Object value;

    public ValueResult(Object value, Exception error, boolean cancelled) {
        super(error, cancelled, (Object)null);
        this.value = value;
    }

    public Object getValue() {
        this.rethrowIfError();
        return this.value;
    }

    @Override
    public Object getResult() {
        return super.getResult();
    }
}
