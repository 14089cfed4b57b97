package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.RuntimeType;

/**
 * Supplies the custom attributes (annotations) of a member, either all of them or those of a given
 * type.
 */
public interface ValueProvider {

    boolean isDefined(RuntimeType type, boolean inherit);

    Object[] getCustomAttributes(boolean inherit);

    Object[] getCustomAttributes(RuntimeType type, boolean inherit);
}
