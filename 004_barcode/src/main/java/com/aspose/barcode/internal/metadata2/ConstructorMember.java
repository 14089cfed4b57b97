/*
 * Wraps a java.lang.reflect.Constructor as constructor metadata. The Java modifiers are mapped to
 * attribute bits once, at creation. Parameter descriptors are built lazily, and annotation queries
 * go through AnnotationUtils. Both invokeWithBinder overloads check the argument count against the
 * Java signature and pass non-empty argument arrays through checkArguments. They then call
 * construct, which creates the instance by reflection and wraps any failure in
 * TargetInvocationException.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.j7.ReflectionHelper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

public final class ConstructorMember extends ConstructorInfoBase {

    /**
     * The wrapped Java constructor; every query and invocation reads from it.
     */
    public final Constructor constructor;
    /**
     * Stored at creation and returned by both getIndex and getBindingFlags.
     */
    public final int index;
    /**
     * Lazy cache for getParameters; it stays null until parameters are first requested.
     */
    public ParameterInfo[] parameters;
    /**
     * Attribute bits computed once from the Java modifiers and returned by getAttributes.
     */
    public int modifiers;

    public ConstructorMember(Constructor constructor, int index) {
        this.constructor = constructor;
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
    public String getName() {
        // Chooses cctorName when isStatic() reports true and ctorName otherwise.
        return isStatic() ? cctorName : ctorName;
    }

    // Maps the Java modifiers to the metadata attribute flags.
    private int computeModifiers() {
        // Public adds 6, private adds 1 and protected adds 4, while package-private adds nothing.
        // The 0x1000 bit is always added, so a public constructor yields 6 | 0x1000 = 0x1006 and a
        // package-private one yields 0x1000.
        int mods = constructor.getModifiers();
        int result = 0;
        if (Modifier.isPublic(mods))
            result |= 6;
        if (Modifier.isPrivate(mods))
            result |= 1;
        if (Modifier.isProtected(mods))
            result |= 4;
        return result | 0x1000;
    }

    @Override
    public RuntimeType getReflectedType() {
        // The Java declaring class, converted to a RuntimeType.
        return NumberUtil.toRuntimeType(constructor.getDeclaringClass());
    }

    @Override
    public int getAttributes() {
        return this.modifiers;
    }

    @Override
    public Type[] getParameterTypes() {
        // Generic types are returned, so a parameter declared as List<String> keeps its type
        // argument.
        return constructor.getGenericParameterTypes();
    }

    @Override
    public Type getReturnType() {
        // Constructors have no return type, so null is returned.
        return null;
    }

    @Override
    public ParameterInfo[] getParameters() {
        // Built on the first call and reused afterwards; getParameterInfos copies from this cache.
        if (parameters == null) {
            parameters = ParameterInfo.getParameters(this, this);
        }
        return parameters;
    }

    @Override
    public Object[] getCustomAttributes(boolean find_base) {
        // The find_base flag is ignored, and Object's runtime type is passed as the filter.
        return AnnotationUtils.getAnnotations(this, NumberUtil.toRuntimeType(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(RuntimeType attributeType, boolean find_base) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        // The given type must resolve through getUnderlyingSystemType to the metadata2
        // RuntimeType; any other type is rejected with ArgumentException rather than producing an
        // empty result.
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
    public boolean isDefined(RuntimeType attributeType, boolean find_base) {
        // Unlike getCustomAttributes, the type is passed on without a null or runtime-type check,
        // and find_base is ignored.
        return AnnotationUtils.isAnnotationPresent(this, attributeType);
    }

    @Override
    public Object invokeWithBinder(Object obj, int invokeAttr, Binder binder, Object[] parameters, CultureInfo culture) {
        // A constructor has no target instance, so a non-null obj is rejected with
        // InvalidTargetException.
        if (obj == null) {
            Class[] parameterTypes = constructor.getParameterTypes();
            // A null argument array counts as zero arguments, so it matches only a parameterless
            // constructor.
            int count = ((parameters != null) ? parameters.length : 0);
            if (parameterTypes.length == count) {
                if (count > 0) {
                    // Non-empty arguments must be accepted by
                    // ReflectionHelper.ctorAcceptsValueArgs; otherwise checkArguments throws
                    // ArgumentException.
                    Object[] pars = checkArguments(parameters, binder, invokeAttr, culture, constructor);
                    Object result = construct(pars);
                    // In-Out parameters copy
                    System.arraycopy(pars, 0, parameters, 0, count);
                    return result;
                }
                else {
                    // No parameters
                    return construct(null);
                }
            }
            else {
                // For example, two arguments for a three-parameter constructor end here.
                throw new ParameterCountException("parameters do not match signature");
            }
        }
        else {
            throw new InvalidTargetException();
        }
    }

    @Override
    public Object invokeWithBinder(int invokeAttr, Binder binder, Object[] parameters, CultureInfo culture) {
        // Same flow as the other overload, but without the target check, because no target is
        // taken.
        Class[] parameterTypes = constructor.getParameterTypes();
        int count = ((parameters != null) ? parameters.length : 0);
        if (parameterTypes.length == count) {
            if (count > 0) {
                Object[] pars = checkArguments(parameters, binder, invokeAttr, culture, constructor);
                Object result = construct(pars);
                // In-Out parameters copy
                System.arraycopy(pars, 0, parameters, 0, count);
                return result;
            } else {
                // No parameters
                return construct(parameters);
            }
        } else {
            throw new ParameterCountException("parameters do not match signature");
        }
    }

    @Override
    public Constructor getReflectionConstructor() {
        return constructor;
    }

    @Override
    public Object invokeDelegate(MethodBase.DelegateInvoker invoker, Object obj, int invokeAttr, Binder binder, Object[] parameters, CultureInfo culture) {
        // Delegate-based invocation is not supported for constructors and always throws
        // NotImplementedException.
        throw new NotImplementedException();
    }

    public final Object[] checkArguments(Object[] arguments, Binder binder, int invokeAttr,
                                    CultureInfo culture, Constructor constructor) {
        // The same array is returned when it is accepted, so nothing is converted or copied;
        // binder, invokeAttr and culture are not consulted.
        if (ReflectionHelper.ctorAcceptsValueArgs(constructor, arguments)) {
            return arguments;
        } else
            throw new ArgumentException();
    }

    public final Object construct(Object[] args) {
        try {
            // Access is enabled on every call so that non-public constructors can be used, and it
            // is not switched back afterwards.
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (Exception e) {
            // Every failure, whether from access, an argument mismatch or an exception thrown by
            // the constructor itself, surfaces as TargetInvocationException.
            throw new TargetInvocationException(e);
        }
    }

    @Override
    public TypeInfoBase getDeclaringClass() {
        // No declaring metadata type is provided; the owning class is only available through
        // getReflectedType.
        return null;
    }

    @Override
    public ParameterInfo[] getParameterInfos() {
        ParameterInfo[] result = getParameters();
        // An empty array has no elements to protect, so it is returned as is.
        if(result.length == 0) return result;
        // Other results are copied so that callers cannot change the cached parameters array.
        ParameterInfo[] copy = new ParameterInfo[result.length];
        ArrayBase.copy(result, 0, copy, 0, result.length);
        return copy;
    }

    @Override
    public Annotation[] getAnnotations() {
        // Raw Java annotations taken straight from the constructor, bypassing the AnnotationUtils
        // path used by getCustomAttributes.
        return constructor.getAnnotations();
    }
}
