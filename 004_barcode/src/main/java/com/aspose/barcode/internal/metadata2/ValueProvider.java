package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.RuntimeType;

/**
 * Supplies default arguments, either for a whole call or for a given type.
 */
public interface ValueProvider {

    boolean hasDefaultArg(RuntimeType type, boolean useDefaultAsNull);

    Object[] getDefaultArgs(boolean useDefaultAsNull);

    Object[] getDefaultArgsFor(RuntimeType type, boolean useDefaultAsNull);
}
