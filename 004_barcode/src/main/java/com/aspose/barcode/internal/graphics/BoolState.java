/*
 * Wraps one boolean flag used as render state. CanvasRenderer copies it at construction and calls
 * validate when it first obtains a renderer, and validate requires that renderer to be non-null.
 */
package com.aspose.barcode.internal.graphics;

import com.aspose.barcode.internal.core.BooleanHelper;
import com.aspose.barcode.internal.diagnostics.Contract;
import com.aspose.barcode.internal.drawing.TextRenderer;
import com.aspose.barcode.internal.ms.lang.Operators;

public class BoolState {
    public boolean value;

    public BoolState(boolean value) {
        this.value = value;
    }

    public BoolState(BoolState boolState) {
        this.value = boolState.value;
    }

    public static void checkRenderer(TextRenderer textRenderer, boolean value) {
        Contract.requires(textRenderer != null);
    }

    public boolean getValue() {
        return this.value;
    }

    public void validate(TextRenderer renderer) {
        checkRenderer(renderer, this.value);
    }

    @Override
    public boolean equals(Object obj) {
        // Null is never equal; otherwise only the two boolean values are compared.
        if (obj != null)
            return this.value == Operators.castAs(obj, BoolState.class).getValue();

        return false;
    }

    @Override
    public int hashCode() {
        return BooleanHelper.hashOf(this.value);
    }
}
