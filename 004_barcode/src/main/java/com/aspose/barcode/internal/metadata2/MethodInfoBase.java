/*
 * Base for method members that reports MemberTypes.Method and builds a MethodMember from a
 * java.lang.reflect.Method. Generic-method queries, the return parameter and getGenericArguments
 * throw NotSupportedException, and the varargs, synchronized and generic checks return false.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.core.ObjectUtil;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public abstract class MethodInfoBase extends MethodBase {

    @Override
    public int getMemberType() {
        return MemberTypes.Method;
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public com.aspose.barcode.internal.core.RuntimeType getReturnType2() {
        return null;
    }

    public abstract Method getReflectionMethod();

    /**
     * Only the public and static modifiers are read from the Java modifiers, the middle argument
     * to getBindingFlags is the literal false, and the resulting flags go straight to
     * MethodMember.
     */
    public static MethodInfoBase fromReflectionMethod(Method method) {
        int modifiers = method.getModifiers();
        int attributes = RuntimeType.getBindingFlags(Modifier.isPublic(modifiers),
                false,
                Modifier.isStatic(modifiers));
        return new MethodMember(method, attributes);
    }

    public abstract MethodInfoBase getBaseDefinition();

    public abstract ValueProvider getReturnTypeCustomAttributes();

    public MethodInfoBase getGenericMethodDefinition() {
        throw new NotSupportedException();
    }

    /**
     * The exception message is the runtime type of this object, which names the concrete subclass.
     */
    public MethodInfoBase makeGenericMethod(com.aspose.barcode.internal.core.RuntimeType... typeArguments) {
        throw new NotSupportedException(ObjectUtil.getType(this).toString());
    }

    @Override
    public com.aspose.barcode.internal.core.RuntimeType[] getGenericArguments() {
        throw new NotSupportedException();
    }

    @Override
    public boolean isVarArgs() {
        return false;
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    @Override
    public boolean isGenericMethod() {
        return false;
    }

    public ParameterInfo getReturnParameter() {
        throw new NotSupportedException();
    }

}
