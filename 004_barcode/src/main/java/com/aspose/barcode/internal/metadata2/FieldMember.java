/*
 * Wraps a java.lang.reflect.Field as field metadata. Java modifiers are mapped to attribute bits
 * once, at creation. Reads and writes go through reflection, with Java exceptions translated into
 * the runtime's ArgumentException and FieldAccessException. Annotation queries go through
 * AnnotationUtils after a check that the requested type is a metadata2 RuntimeType.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.FieldAccessException;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.math.NumberUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class FieldMember extends FieldInfo {

    /**
     * The wrapped Java field used by every accessor.
     */
    public final Field field;
    /**
     * Returned by both getIndex and getBindingFlags.
     */
    public final int index;
    /**
     * Attribute bits from computeModifiers, returned by getAttributes.
     */
    public int modifiers;

    public FieldMember(Field field, int index) {
        this.field = field;
        this.index = index;
        this.modifiers = computeModifiers();
    }

    public int getIndex() {
        return index;
    }

    public int getBindingFlags() {
        return index;
    }


    @Override
    public Field getField() {
        return field;
    }

    // Maps the Java modifiers to the metadata attribute flags.
    private int computeModifiers() {
        // Public adds 6, private adds 1, protected adds 4 and static adds 0x10. A public static
        // field therefore gives 6 | 0x10 = 0x16, and a package-private instance field gives 0.
        int mods = field.getModifiers();
        int result = 0;
        if (Modifier.isPublic(mods))
            result |= 6;
        if (Modifier.isPrivate(mods))
            result |= 1;
        if (Modifier.isProtected(mods))
            result |= 4;
        if (Modifier.isStatic(mods))
            result |= 0x10;
        return result;
    }

    @Override
    public int getAttributes() {
        return modifiers;
    }

    @Override
    public RuntimeType getFieldType() {
        return NumberUtil.toRuntimeType(field.getType());
    }

    @Override
    public Object getValue(Object obj) {
        // Instance fields need a target object, while static fields ignore obj, so null is allowed
        // for them.
        if (isStatic() || obj != null) {
            try {
                // A field that is already accessible is read directly, and its accessibility is
                // left unchanged.
                if (field.isAccessible()) {
                    return field.get(obj);
                }
                // Otherwise access is enabled only for this read and switched off again in the
                // finally block, so the field is left as it was found even when get throws.
                field.setAccessible(true);
                try {
                    return field.get(obj);
                } finally {
                    field.setAccessible(false);
                }
            } catch (IllegalArgumentException iaEx) {
                // An IllegalArgumentException from Field.get, such as one caused by obj belonging
                // to an unrelated class, is reported as ArgumentException.
                throw new ArgumentException("The method is neither declared nor inherited by the class of obj");
            } catch (IllegalAccessException iauEx) {
                throw new FieldAccessException("The caller does not have permission to access this field");
            }
        } else {
            throw new InvalidTargetException("The field is non-static and obj is null");
        }
    }

    @Override
    public void setValue(Object obj, Object value, int invokeAttr, Binder binder, CultureInfo culture) {
        try {
            // Unlike getValue, this does not change accessibility, and it does not use invokeAttr,
            // binder or culture.
            field.set(obj, value);
        } catch (IllegalArgumentException iaEx) {
            throw new ArgumentException("");
        } catch (IllegalAccessException iauEx) {
            throw new FieldAccessException("The caller does not have permission to access this field");
        }
    }

    @Override
    public TypeInfoBase getDeclaringClass() {
        return null;
    }

    @Override
    public RuntimeType getReflectedType() {
        // The Java declaring class, converted to a RuntimeType.
        return NumberUtil.toRuntimeType(field.getDeclaringClass());
    }

    @Override
    public String getName() {
        return field.getName();
    }

    @Override
    public RuntimeType getValueType() {
        return null;
    }

    @Override
    public boolean isDefined(RuntimeType attributeType, boolean find_base) {
        // Null is rejected, and the type must resolve through getUnderlyingSystemType to the
        // metadata2 RuntimeType; find_base is ignored.
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        com.aspose.barcode.internal.metadata2.RuntimeType runtimeType = NumberUtil.tryCast(attributeType.getUnderlyingSystemType(),
                com.aspose.barcode.internal.metadata2.RuntimeType.class);
        if(runtimeType != null) {
            return AnnotationUtils.isAnnotationPresent(this, runtimeType);
        } else {
            throw new ArgumentException("Argument must be a Type", "attributeType");
        }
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
        com.aspose.barcode.internal.metadata2.RuntimeType runtimeType = NumberUtil.tryCast(attributeType.getUnderlyingSystemType(),
                com.aspose.barcode.internal.metadata2.RuntimeType.class);
        if(runtimeType != null) {
            return AnnotationUtils.getAnnotations(this, runtimeType);
        }
        else {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }
    }

    @Override
    public Annotation[] getAnnotations() {
        // Raw Java annotations of the field, bypassing AnnotationUtils.
        return field.getAnnotations();
    }

}
