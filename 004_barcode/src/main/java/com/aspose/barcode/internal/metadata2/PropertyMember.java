/*
 * Holds a property as public fields set by other code: its name, position, modifier bits and its
 * reader, writer and resetter methods. The find methods return these fields unchanged, whatever
 * the find_base flag. Annotation queries pass this member to AnnotationUtils after the same
 * runtime-type check the other member wrappers use, while getAnnotations reports no Java
 * annotations.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.math.NumberUtil;

import java.lang.annotation.Annotation;

public class PropertyMember extends MemberBase {

    /**
     * Returned by both getModifiers and getBindingFlags.
     */
    public int modifiers;
    /**
     * The reader accessor, which is also the first choice for getReflectedType.
     */
    public MethodMember reader;
    public MethodMember writer;
    public MethodMember resetter;
    public String name;
    /**
     * Returned by getPosition.
     */
    public int position;

    @Override
    public int getModifiers() {
        return modifiers;
    }

    @Override
    public MethodInfoBase findReader(boolean b) {
        // The flag is ignored, and the stored reader, possibly null, is returned.
        return reader;
    }

    @Override
    public MethodInfoBase findWriter(boolean b) {
        return writer;
    }

    @Override
    public MethodInfoBase findResetter(boolean b) {
        return resetter;
    }

    @Override
    public TypeInfoBase getDeclaringClass() {
        return null;
    }

    /**
     * At least one of reader or writer must be set; with both null, the call fails with a
     * NullPointerException.
     */
    @Override
    public RuntimeType getReflectedType() {
        // Taken from the reader, or from the writer when there is no reader.
        return (reader != null ? reader : writer).getReflectedType();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public RuntimeType getValueType() {
        return null;
    }

    public int getPosition() {
        return position;
    }

    public int getBindingFlags() {
        return modifiers;
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        // The inherit flag is ignored, and Object's runtime type is passed as the filter.
        return AnnotationUtils.getAnnotations(this, NumberUtil.toRuntimeType(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(RuntimeType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        // The given type must resolve through getUnderlyingSystemType to the metadata2
        // RuntimeType; otherwise ArgumentException is thrown.
        final com.aspose.barcode.internal.metadata2.RuntimeType runtimeType =
                NumberUtil.tryCast(attributeType.getUnderlyingSystemType(),
                com.aspose.barcode.internal.metadata2.RuntimeType.class);
        if(runtimeType != null) {
            return AnnotationUtils.getAnnotations(this, runtimeType);
        }
        else {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }
    }

    /**
     * Same acceptance rule as getCustomAttributes; only the exception message differs.
     */
    @Override
    public boolean isDefined(RuntimeType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        final com.aspose.barcode.internal.metadata2.RuntimeType runtimeType =
                NumberUtil.tryCast(attributeType.getUnderlyingSystemType(),
                        com.aspose.barcode.internal.metadata2.RuntimeType.class);
        if(runtimeType != null) {
            return AnnotationUtils.isAnnotationPresent(this, runtimeType);
        }
        else {
            throw new ArgumentException("Argument must be a Type", "attributeType");
        }
    }

    @Override
    public Annotation[] getAnnotations() {
        // No Java annotations are reported for a property, and a fresh empty array is returned on
        // every call.
        return new Annotation[0];
    }
}
