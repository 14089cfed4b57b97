/*
 * Wraps a java.lang.reflect.Method as method metadata. Construction first resolves a display name
 * from the Java name and the MethodName and MethodDescription annotations. It then computes
 * attribute bits, which also classifies the method by name as a getter, setter, adder or remover.
 * Invocation checks the argument count and substitutes type defaults for null value-type
 * arguments. It then calls the method either directly, under a lock on the Method, or through a
 * caller-supplied DelegateInvoker, and wraps failures in TargetInvocationException. Parameter
 * descriptors, the return parameter and the base definition are computed lazily and cached.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.math.MethodDescription;
import com.aspose.barcode.internal.math.MethodName;
import com.aspose.barcode.internal.math.NumberUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

public final class MethodMember extends MethodInfoBase {

    public final Method method;
    /**
     * Display name from resolveName, used in place of the Java name by getName, classifyAccessor
     * and getBaseDefinition.
     */
    public String name;
    public final int index;
    public final int modifiers;
    /**
     * Lazy cache for ensureParameters; it may already be filled during construction when
     * classifyAccessor inspects the parameters.
     */
    public ParameterInfo[] parameters;
    public ParameterInfo returnParameter;
    /**
     * Cache for getBaseDefinition, where null means the search has not run yet.
     */
    public MethodInfoBase overridden = null;
    /**
     * Set by classifyAccessor for names of at least four characters that start with "get" and take
     * no parameters.
     */
    public boolean isGetter;
    /**
     * Set by classifyAccessor for "set" names with exactly one parameter and a void return type.
     */
    public boolean isSetter;
    /**
     * Set by classifyAccessor whenever a name of at least four characters starts with "add",
     * whatever the signature.
     */
    public boolean isAdder;
    public boolean isRemover = false;

    public MethodMember(Method method, int index) {
        this.method = method;
        // The name must be resolved before computeModifiers runs, because classifyAccessor reads
        // it through getName.
        this.name = resolveName();
        this.index = index;
        this.modifiers = computeModifiers();
    }

    public final String resolveName() {
        String result = method.getName();
        MethodName methodName = method.getAnnotation(MethodName.class);
        if (methodName != null) {
            String name = methodName.value();
            // Each occurrence of the annotation value gets an underscore prefix, so "getType" with
            // the value "Type" becomes "get_Type".
            result = StringHelper.replace(result, name, "_" + name);
        }

        MethodDescription methodDescription = method.getAnnotation(MethodDescription.class);
        if (methodDescription != null) {
            String description = methodDescription.value();
            // Keeps the first four characters and appends the description, so "get_Type" with the
            // description "Kind" becomes "get_Kind".
            result = StringHelper.substring(result, 0, 4) + description;
        }
        return result;
    }

    @Override
    public ParameterInfo[] getParameters() {
        return ensureParameters();
    }

    public ParameterInfo[] ensureParameters() {
        if (parameters == null) {
            parameters = ParameterInfo.getParameters(this, this);
        }
        return parameters;
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        // Unlike the constructor and field wrappers, this passes the inherit flag on to
        // AnnotationUtils.
        return AnnotationUtils.getAnnotations(this, NumberUtil.toRuntimeType(Object.class), inherit);
    }

    @Override
    public Object[] getCustomAttributes(RuntimeType attributeType, boolean inherit) {
        if (attributeType == null)
            throw new ArgumentNullException("attributeType");

        // The type must resolve through getUnderlyingSystemType to the metadata2 RuntimeType; null
        // and other types are rejected with exceptions.
        com.aspose.barcode.internal.metadata2.RuntimeType type =
                NumberUtil.tryCast(attributeType.getUnderlyingSystemType(),
                        com.aspose.barcode.internal.metadata2.RuntimeType.class);

        if (type == null) {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }

        return AnnotationUtils.getAnnotations(this, type, inherit);
    }

    @Override
    public boolean isDefined(RuntimeType attributeType, boolean inherit) {

        if (attributeType == null)
            throw new ArgumentNullException("attributeType");

        com.aspose.barcode.internal.metadata2.RuntimeType type =
                NumberUtil.tryCast(attributeType.getUnderlyingSystemType(),
                        com.aspose.barcode.internal.metadata2.RuntimeType.class);

        if(type == null) {
            throw new ArgumentException("Argument must be a Type", "attributeType");
        }

        return AnnotationUtils.isAnnotationPresent(this, type, inherit);
    }

    public final Object[] fillDefaults(Object[] parameters, Binder binder, int invokeAttr, CultureInfo culture, Method method) {
        for (int i = 0; i < parameters.length; i++) {
            Class[] types = method.getParameterTypes();
            // A null argument for a value-type parameter is replaced in place with
            // NumberUtil.defaultValue for that Java type, while nulls for reference types stay
            // null. Binder, invokeAttr and culture are not used.
            if (parameters[i] == null && (NumberUtil.toRuntimeType(types[i])).isValueType())
            {
                parameters[i] = NumberUtil.defaultValue(types[i]);
            }
        }
        // The caller's own array is returned, already modified.
        return parameters;
    }

    public final Object invokeMethod(Object obj, Object[] args) {
        try {
            // Accessibility is a flag on the shared Method object. The lock stops one thread's
            // temporary true-then-false toggle from interleaving with another thread's call on the
            // same method.
            synchronized (method) {
                if (method.isAccessible()) {
                    return method.invoke(obj, args);
                } else {
                    method.setAccessible(true);
                    try {
                        return method.invoke(obj, args);
                    } finally {
                        // Restored in the finally block, so the method is left as it was found
                        // even when invoke throws.
                        method.setAccessible(false);
                    }
                }
            }
        } catch (Exception ex) {
            // Every failure, including an exception thrown by the method body, becomes a
            // TargetInvocationException that carries the original message and cause.
            throw new TargetInvocationException(ex.getMessage(), ex);
        }
    }

    public final Object invokeWith(MethodBase.DelegateInvoker invoker, Object obj, Object[] args) {
        try {
            // The call is left entirely to the invoker; unlike invokeMethod, there is no lock and
            // no accessibility change here.
            return invoker.invoke(method, obj, args);
        } catch (Exception ex) {
            throw new TargetInvocationException(ex.getMessage(), ex);
        }
    }

    @Override
    public Object invokeWithBinder(Object obj, int invokeAttr, Binder binder, Object[] parameters, CultureInfo culture) {

        Class[] parameterTypes = method.getParameterTypes();
        // A null array counts as zero arguments and so matches only a parameterless method; any
        // other length mismatch throws ParameterCountException.
        int count = ((parameters != null) ? parameters.length : 0);
        if (parameterTypes.length == count) {
            if (count > 0) {
                Object[] pars = fillDefaults(parameters, binder, invokeAttr, culture, method);
                Object result = invokeMethod(obj, pars);
                // In-Out parameters copy
                System.arraycopy(pars, 0, parameters, 0, count);
                return result;
            } else {
                // No parameters
                return invokeMethod(obj, null);
            }
        } else {
            throw new ParameterCountException("parameters do not match signature");
        }
    }

    @Override
    public Object invokeDelegate(MethodBase.DelegateInvoker invoker, Object obj, int invokeAttr, Binder binder, Object[] parameters,
                                 CultureInfo culture) {

        // Uses the same count check and default filling as invokeWithBinder, but makes the call
        // through the supplied invoker.
        Class[] parameterTypes = method.getParameterTypes();
        int count = ((parameters != null) ? parameters.length : 0);
        if (parameterTypes.length == count) {
            if (count > 0) {
                Object[] pars = fillDefaults(parameters, binder, invokeAttr, culture, method);
                Object result = invokeWith(invoker, obj, pars);
                // In-Out parameters copy
                System.arraycopy(pars, 0, parameters, 0, count);
                return result;
            } else {
                // No parameters
                return invokeWith(invoker, obj, null);
            }
        } else {
            throw new ParameterCountException("parameters do not match signature");
        }
    }

    // Maps the Java modifiers to the metadata attribute flags.
    private int computeModifiers() {
        // Public adds 6, private 1, protected 4, static 0x10, final 0x20 and abstract 0x400, and
        // accessor-like names add 0x800. A public static getCount() therefore gives 6 | 0x10 |
        // 0x800 = 0x816.
        int mods = method.getModifiers();
        int result = 0;
        if (Modifier.isPublic(mods)) {
            result |= 6;
        }
        if (Modifier.isPrivate(mods)) {
            result |= 1;
        }
        if (Modifier.isProtected(mods)) {
            result |= 4;
        }
        if (Modifier.isStatic(mods)) {
            result |= 0x10;
        }
        // classifyAccessor also sets the four accessor flags as a side effect, so they are ready
        // by the time the constructor returns.
        if (classifyAccessor()) {
            result |= 0x800;
        }
        if (Modifier.isFinal(mods)) {
            result |= 0x20;
        }
        if (Modifier.isAbstract(mods)) {
            result |= 0x400;
        }
        return result;
    }

    public final boolean classifyAccessor() {
        String name = getName();
        // Names shorter than four characters, such as "get" or "add", are never accessors, and the
        // flags keep their default of false.
        if (name.length() < 4) {
            return false;
        }
        // When evaluated, getParameterInfos and getReturnType2 fill the parameter and
        // return-parameter caches here, during construction.
        this.isGetter = StringHelper.startsWith(name, "get") && getParameterInfos().length == 0;
        this.isSetter = StringHelper.startsWith(name, "set") && getParameterInfos().length == 1 && (NumberUtil.toRuntimeType(Void.TYPE)).isSameClass(getReturnType2());
        this.isAdder = StringHelper.startsWith(name, "add");
        this.isRemover = StringHelper.startsWith(name, "remove");
        // Any one of the four matches sets the accessor bit, so "addListener" counts even with no
        // parameters.
        return isGetter || isSetter || isAdder || isRemover;
    }

    public int getSlot() {
        return index;
    }

    public int getBindingFlags() {
        return index;
    }

    @Override
    public Method getReflectionMethod() {
        return method;
    }

    @Override
    public ValueProvider getReturnTypeCustomAttributes() {
        return null;
    }

    @Override
    public MethodInfoBase getBaseDefinition() {
        // The search runs once, and its result, which may be this method itself, is cached in
        // overridden.
        if (overridden == null) {
            MethodInfoBase result = this;
            RuntimeType baseType = getReflectedType().getBaseType();
            // Walks up the superclass chain until it ends or reaches an interface type, looking
            // for a method with the same display name and parameter types.
            for (; baseType != null && !baseType.isInterface(); baseType = baseType.getBaseType()) {
                Class[] types = method.getParameterTypes();
                RuntimeType[] metaTypes = new RuntimeType[types.length];
                for (int i = 0; i < metaTypes.length; i++) {
                    metaTypes[i] = NumberUtil.toRuntimeType(types[i]);
                }
                MethodInfoBase test = baseType.getMethodWithTypes(getName(), metaTypes);
                if (test != null) {
                    // Later matches overwrite earlier ones, so the farthest ancestor wins. If C
                    // extends B extends A and both A and B declare foo(int), C's foo resolves to
                    // A's.
                    result = test;
                }
            }
            overridden = result;
        }
        return overridden;
    }

    @Override
    public MethodInfoBase getGenericMethodDefinition() {
        return null;
    }

    @Override
    public int getAttributes() {
        return modifiers;
    }

    @Override
    public RuntimeType getReturnType2() {
        // Taken from the cached return parameter's type rather than from the Java generic return
        // type.
        return getReturnParameter().getParameterType();
    }

    @Override
    public ParameterInfo getReturnParameter() {
        return ensureReturnParameter();
    }

    public ParameterInfo ensureReturnParameter() {
        if (returnParameter == null) {
            returnParameter = ParameterInfo.getParameter(this, this);
        }
        return returnParameter;
    }

    @Override
    public int getCallingConvention() {
        return super.getCallingConvention();
    }

    @Override
    public Type[] getParameterTypes() {
        return method.getGenericParameterTypes();
    }

    @Override
    public Type getReturnType() {
        return method.getGenericReturnType();
    }

    @Override
    public RuntimeType getReflectedType() {
        // The Java declaring class, converted to a RuntimeType.
        return NumberUtil.toRuntimeType(method.getDeclaringClass());
    }

    @Override
    public RuntimeType[] getGenericArguments() {
        return null;
    }

    @Override
    public String getName() {
        // The resolved display name, which differs from method.getName() when the naming
        // annotations are present.
        return name;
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
        return super.isGenericMethod();
    }

    @Override
    public TypeInfoBase getDeclaringClass() {
        return null;
    }

    @Override
    public RuntimeType getValueType() {
        return null;
    }

    @Override
    public Annotation[] getAnnotations() {
        return method.getAnnotations();
    }

    @Override
    public ParameterInfo[] getParameterInfos() {
        ParameterInfo[] result = getParameters();
        // Empty arrays are returned as is; others are copied so that callers cannot alter the
        // cache.
        if(result.length == 0) return result;
        ParameterInfo[] copy = new ParameterInfo[result.length];
        ArrayBase.copy(result, 0, copy, 0, result.length);
        return copy;
    }
}
