/*
 * Builds objects from a RuntimeType by finding a constructor through the type's lookup methods and
 * invoking it. Primitive types skip the lookup and get their zero value from getPrimitiveDefault.
 * Argument lists are first turned into a RuntimeType array, from each argument's class or through
 * ObjectUtil.typeOf, so the lookup can pick an overload. The private variants make the found
 * constructor accessible before invoking it.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.metadata2.ConstructorInfoBase;
import com.aspose.barcode.internal.metadata2.FlagArray;

public class Activator {
    public static Object createInstance(RuntimeType type, boolean nonPublic) {
        Class cls = type.getRuntimeClass();
        // Primitive classes have no constructor to call, so their zero value is returned instead.
        if (cls.isPrimitive()) {
            return Activator.getPrimitiveDefault(cls);
        }

        // Starts from bit 4; nonPublic adds 48 (16 plus 32) rather than 16 alone, so true yields
        // 52 and false yields 20.
        int flags = 4;
        flags |= nonPublic ? 48 : 16;

        // Asks for a constructor with no parameters; when none matches the flags, control falls
        // through to the MethodAccessException below.
        ConstructorInfoBase ctor = type.getConstructorWith(flags, null, RuntimeType.emptyTypes, new FlagArray[]{});
        if (ctor != null) {
            return ctor.invoke(new Object[0]);
        }

        throw new MethodAccessException("Cannot access to constructor or parameterless constructor missing\n");
    }

    public static Object getPrimitiveDefault(Class cls) {
        // void.class is primitive too, so it reaches the final branch and gets null; any
        // non-primitive class throws ArgumentException.
        if (cls.isPrimitive()) {
            if (cls == java.lang.Boolean.class)
                return java.lang.Boolean.FALSE;
            else if (cls == boolean.class)
                return java.lang.Boolean.FALSE;
            else if (cls == double.class)
                return 0.0d;
            else if (cls == float.class)
                return 0.0f;
            else if (cls == int.class)
                return 0;
            else if (cls == short.class)
                return (short) 0;
            else if (cls == byte.class)
                return (byte) 0;
            else if (cls == long.class)
                return 0l;
            else if (cls == char.class)
                return '\0';
            else
                return null;
        }

        throw new ArgumentException(cls.getName() + " is not a primitive class!");
    }

    public static Object newInstance(RuntimeType type, Object... args) {
        RuntimeType[] types = new RuntimeType[args.length];
        for (int i = 0, n = types.length; i < n; i++) {
            Object arg = args[i];
            // A null argument has no class, so it is typed as Object for the constructor lookup.
            if (arg != null) {
                types[i] = NumberUtil.toRuntimeType(arg.getClass());
            } else {
                types[i] = NumberUtil.toRuntimeType(Object.class);
            }
        }

        ConstructorInfoBase ctor = type.getConstructorFor(types);
        return ctor.invoke(args);
    }

    public static Object invokeMethod(RuntimeType type, Object[] args, RuntimeType[] types) {
        ConstructorInfoBase ctor = type.getConstructorFor(types);
        return ctor.invoke(args);
    }

    public static Object createPrivateInstance(RuntimeType type) {
        // 52 is the same set of bits that createInstance builds when nonPublic is true.
        int flags = 52;

        ConstructorInfoBase ctor = type.getConstructorWith(flags, null, new RuntimeType[]{}, null);
        // The reflection constructor is made accessible first so that a non-public constructor can
        // be invoked.
        ctor.getReflectionConstructor().setAccessible(true);

        return ctor.invoke(new Object[0]);
    }

    public static Object newPrivateInstance(RuntimeType type, Object... args) {
        int flags = 52;

        RuntimeType[] types = new RuntimeType[args.length];
        for (int i = 0, n = types.length; i < n; i++) {
            types[i] = ObjectUtil.typeOf(args[i]);
        }

        ConstructorInfoBase ctor = type.getConstructorWith(flags, null, types, null);
        ctor.getReflectionConstructor().setAccessible(true);

        return ctor.invoke(args);
    }
}
