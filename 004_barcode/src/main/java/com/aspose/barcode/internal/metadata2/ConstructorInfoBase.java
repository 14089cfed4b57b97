/*
 * Base for constructor members: it reports MemberTypes.Constructor, builds a ConstructorMember
 * from a java.lang.reflect.Constructor, and adds an invoke that takes no target object. Concrete
 * subclasses must implement both this class's four-argument invokeWithBinder and the five-argument
 * one inherited from MethodBase.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.globalization.CultureInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

public abstract class ConstructorInfoBase extends MethodBase {

    /**
     * MethodBase.isConstructor compares a member's name against ctorName, so changing this value
     * changes which members count as constructors.
     */
    public static String ctorName = ".ctor";
    public static String cctorName = ".cctor";

    @Override
    public int getMemberType() {
        return MemberTypes.Constructor;
    }

    public abstract Constructor getReflectionConstructor();

    public static ConstructorInfoBase fromReflectionConstructor(Constructor constructor) {
        int modifiers = constructor.getModifiers();
        int attributes = RuntimeType.getBindingFlags(Modifier.isPublic(modifiers),
                false,
                Modifier.isStatic(modifiers));
        return new ConstructorMember(constructor, attributes);
    }

    @Override
    public com.aspose.barcode.internal.core.RuntimeType getValueType() {
        throw new NotImplementedException();
    }

    /**
     * Supplies default binding: zero flags, no binder and no culture.
     */
    public Object invoke(Object[] parameters) {
        return invokeWithBinder(0, null, parameters, null);
    }

    public abstract Object invokeWithBinder(int invokeAttr, Binder binder, Object[] parameters, CultureInfo culture);
}
