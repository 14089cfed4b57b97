/*
 * Base type description implementing ValueProvider, whose annotation lookups go through
 * AnnotationUtils with this object as the source.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.math.NumberUtil;

public class TypeInfoBase implements ValueProvider {

    public RuntimeAssembly getDeclaringType() {
        throw new NotImplementedException();
    }

    public String getFullName() {
        throw new NotImplementedException();
    }

    public String getNamespace() {
        throw new NotImplementedException();
    }

    public com.aspose.barcode.internal.core.RuntimeType[] getGenericParameters() {
        throw new NotImplementedException();
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        // Looks up annotations with the runtime type obtained for Object rather than with a type
        // the caller chooses.
        return AnnotationUtils.getAnnotations(this, NumberUtil.typeOf(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(com.aspose.barcode.internal.core.RuntimeType attributeType, boolean inherit) {
        // A null attributeType fails fast with ArgumentNullException before any lookup.
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        } else {
            // The caller's type is unwrapped to its underlying system type and cast to this
            // package's RuntimeType; when the cast yields null because the type is not such a
            // runtime type, ArgumentException is thrown instead of searching.
            RuntimeType type = NumberUtil.safeCast(attributeType.getUnderlyingSystemType(), RuntimeType.class);
            if (type != null) {
                return AnnotationUtils.getAnnotations(this, type);
            } else {
                throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
            }
        }
    }

    /**
     * Always throws, even though getCustomAttributes works.
     */
    @Override
    public boolean isDefined(com.aspose.barcode.internal.core.RuntimeType attributeType, boolean inherit) {
        throw new NotSupportedException();
    }
}
