/*
 * Describes a property built from a getter and setter method pair, where either accessor may be
 * absent but at least one must exist. The name, type, index parameters, declaring type,
 * annotations and metadata token come from the getter when present, and otherwise from the setter.
 * Reads invoke the getter with the index arguments. Writes invoke the setter with the index
 * arguments followed by the value, either through a binder or through a delegate invoker.
 * Attribute queries are answered by AnnotationUtils for runtime-provided types only.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.math.NumberUtil;

import java.lang.annotation.Annotation;

public class RuntimePropertyInfo extends RuntimeProperty {
    public String propertyName;
    public final int attributes;
    public MethodMember getter;
    public MethodMember setter;

    public RuntimePropertyInfo(MethodMember getter, MethodMember setter, int attributes) {
        this.getter = getter;
        this.setter = setter;
        this.attributes = attributes;
        // Drops the first three characters of the accessor name, so getWidth or setWidth yields
        // Width; the getter's name wins when both exist. This line reads setter.getName() when
        // there is no getter, so at least one accessor must be non-null.
        this.propertyName = StringHelper.substringFrom(getter == null ? setter.getName() : getter.getName(), 3);
    }

    public int getAttributes() {
        return attributes;
    }

    public int getBindingFlags() {
        return attributes;
    }

    @Override
    public int getMetadataToken() {
        // The token is the accessor's getAttributes result, taken from the getter first and the
        // setter otherwise.
        return (getter != null) ? getter.getAttributes() : setter.getAttributes();
    }

    @Override
    public boolean canRead() {
        return getter != null;
    }

    @Override
    public boolean canWrite() {
        return setter != null;
    }


    @Override
    public RuntimeType getPropertyType() {
        if (getter != null) {
            return getter.getReturnType2();
        } else {
            // Without a getter, the type is that of the setter's last parameter, because the value
            // follows any index parameters; for example, set(int i, Color c) gives Color. A setter
            // with no parameters falls back to its return type.
            ParameterInfo[] pinfos = setter.getParameterInfos();
            if (pinfos.length > 0) {
                return pinfos[pinfos.length - 1].getParameterType();
            } else {
                return setter.getReturnType2();
            }
        }
    }

    @Override
    public MethodInfoBase[] getAccessors(boolean nonPublic) {
        ObjectList<MethodInfoBase> lst = new ObjectList<>();
        if (getter != null) {
            // The nonPublic argument has no effect, since getGetMethod and getSetMethod ignore it.
            // The array holds zero to two entries, with the getter first.
            lst.add(getGetMethod(nonPublic));
        }
        if (setter != null) {
            lst.add(getSetMethod(nonPublic));
        }
        return lst.toArray(new MethodInfoBase[0]);
    }

    @Override
    public MethodInfoBase getGetMethod(boolean nonPublic) {
        return getter;
    }

    @Override
    public ParameterInfo[] getIndexParameters() {
        // Taken from the getter's parameters when there is a getter, otherwise from the setter's
        // complete parameter list.
        return (getter != null) ? getter.getParameterInfos() : setter.getParameterInfos();
    }

    @Override
    public MethodInfoBase getSetMethod(boolean nonPublic) {
        return setter;
    }

    @Override
    public TypeInfoBase getDeclaringTypeInfo() {
        // Returns null here and in getReflectedType; only getDeclaringType reports an owner, using
        // the accessor's reflected type.
        return null;
    }

    @Override
    public RuntimeType getDeclaringType() {
        return (getter != null) ? getter.getReflectedType() : setter.getReflectedType();
    }

    @Override
    public String getName() {
        return this.propertyName;
    }

    @Override
    public RuntimeType getReflectedType() {
        return null;
    }

    @Override
    public boolean isDefined(RuntimeType type, boolean b) {
        if (type == null)
            throw new ArgumentNullException("attributeType");

        // Only an underlying type of this package's RuntimeType class is accepted. A null cast
        // result is reported as an ArgumentException naming attributeType.
        com.aspose.barcode.internal.metadata2.RuntimeType attributeClass = NumberUtil.castTo(type.getUnderlyingSystemType(), com.aspose.barcode.internal.metadata2.RuntimeType.class);
        if(attributeClass == null)
            throw new ArgumentException( "Argument must be a Type", "attributeType");

        return AnnotationUtils.isAnnotationPresent(this, attributeClass);
    }

    @Override
    public Object[] getCustomAttributes(boolean b) {
        // Passes Object as the attribute type, and the boolean argument is not used.
        return AnnotationUtils.getAnnotations(this, NumberUtil.toRuntimeType(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(RuntimeType type, boolean b) {
        if (type == null)
            throw new ArgumentNullException("attributeType");

        com.aspose.barcode.internal.metadata2.RuntimeType attributeClass = NumberUtil.castTo(type.getUnderlyingSystemType(), com.aspose.barcode.internal.metadata2.RuntimeType.class);
        if(attributeClass == null)
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");

        return AnnotationUtils.getAnnotations(this, attributeClass);
    }

    @Override
    public Object getValue(Object obj, Object[] index) {
        // Passes 60 as invokeAttr, with no binder and no culture.
        return getValue(obj, 60, null, index, null);
    }

    @Override
    public Object getValue(Object obj, int invokeAttr, Binder binder, Object[] index, CultureInfo culture) {
        MethodBase mi = getGetMethod(true);
        if (mi != null) {
            return mi.invokeWithBinder(obj, invokeAttr, binder, index, culture);
        }
        throw new ArgumentException("Property Get method was not found.");
    }

    @Override
    public void setValue(Object obj, Object value, Object[] index) {
        setValue(obj, value, 60, null, index, null);
    }

    @Override
    public void setValue(Object obj, Object value, int i, Binder binder, Object[] index, CultureInfo culture) {
        MethodBase mi = getSetMethod(true);
        if (mi != null) {
            Object[] atts;
            // The setter receives the index values in order followed by the value; for example,
            // index {2, 3} and value v give {2, 3, v}. A null index gives just {v}.
            if (index != null) {
                atts = new Object[index.length + 1];

                for (int ii = 0; ii < index.length; ++ii) {
                    atts[ii] = index[ii];
                }
                atts[index.length] = value;
            } else {
                atts = new Object[]{value};
            }

            mi.invokeWithBinder(obj, i, binder, atts, culture);
            return;
        }

        throw new ArgumentException("Property set method not found.");
    }

    @Override
    public void setValue(MethodBase.DelegateInvoker delegateInvoker, Object obj, Object value, int i, Binder binder, Object[] index, CultureInfo culture) {
        MethodBase mi = getSetMethod(true);
        if (mi != null) {
            Object[] atts;
            if (index != null) {
                atts = new Object[index.length + 1];

                for (int ii = 0; ii < index.length; ++ii) {
                    atts[ii] = index[ii];
                }
                atts[index.length] = value;
            } else {
                atts = new Object[]{value};
            }

            mi.invokeDelegate(delegateInvoker, obj, i, binder, atts, culture);
            return;
        }

        throw new ArgumentException("Property set method not found.");
    }

    @Override
    public Annotation[] getAnnotations() {
        // The property's annotations are those of its getter, or of the setter when there is no
        // getter.
        return (getter != null) ? getter.getAnnotations() : setter.getAnnotations();
    }
}
