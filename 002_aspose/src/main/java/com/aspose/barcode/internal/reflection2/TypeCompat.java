/*
 * Reports whether a value of one class can be used where another class is expected, beyond plain
 * Java assignability. isAssignable tries, in order: ordinary subtyping, boxing a primitive source,
 * unboxing into a primitive target, treating arrays and MemoryStream as interchangeable, and
 * finally primitive widening through isConvertible. Two static maps, filled once when the class
 * loads, pair each primitive with its wrapper in both directions. Widening uses a table indexed by
 * primitiveIndex.
 */
package com.aspose.barcode.internal.reflection2;

import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.System.ObjectHelper;

import java.util.HashMap;
import java.util.Map;

public final class TypeCompat {

    /**
     * Row is the source type and column the target, both in primitiveIndex order (char, byte,
     * short, int, long, double, float); for example, row int and column long is true.
     */
    private static boolean[][] WIDENING_TABLE = {
            {true, false, false, true, true, true, true},  // from char
            {false, true, true, true, true, true, true},   // from byte
            {false, false, true, true, true, true, true},   // from short
            {false, false, false, true, true, true, true},  // from int
            {false, false, false, false, true, true, true},  // from long
            {false, false, false, false, false, true, false},// from double
            {false, false, false, false, false, true, true} // from float
    };

    private static final HashMap<Class, Class> PRIMITIVE_TO_WRAPPER
            = new HashMap<Class, Class>();
    private static final HashMap<Class, Class> WRAPPER_TO_PRIMITIVE
            = new HashMap<Class, Class>();

    static {
        PRIMITIVE_TO_WRAPPER.put(byte.class, Byte.class);
        PRIMITIVE_TO_WRAPPER.put(short.class, Short.class);
        PRIMITIVE_TO_WRAPPER.put(int.class, Integer.class);
        PRIMITIVE_TO_WRAPPER.put(long.class, Long.class);
        PRIMITIVE_TO_WRAPPER.put(float.class, Float.class);
        PRIMITIVE_TO_WRAPPER.put(double.class, Double.class);
        PRIMITIVE_TO_WRAPPER.put(boolean.class, Boolean.class);
        PRIMITIVE_TO_WRAPPER.put(char.class, Character.class);
        PRIMITIVE_TO_WRAPPER.put(void.class, Void.class);

        for (Map.Entry<Class, Class> entry : PRIMITIVE_TO_WRAPPER
                .entrySet()) {
            WRAPPER_TO_PRIMITIVE.put(entry.getValue(), entry.getKey());
        }
    }
    /**
     * Example: from int and to Number fails plain subtyping, but int boxes to Integer, which
     * Number accepts, so the result is true. An array and any MemoryStream type match in either
     * direction.
     */
    public static boolean isAssignable(Class<?> from, Class<?> to) {
        return to.isAssignableFrom(from) ||
                from.isPrimitive() && to.isAssignableFrom(getWrapper(from)) ||
                to.isPrimitive() && isBoxedAssignable(from, to) ||
                to.isArray() && MemoryStream.class.isAssignableFrom(from) ||
                from.isArray() && MemoryStream.class.isAssignableFrom(to) ||
                isConvertible(from, to);
    }

    /**
     * Gives the row or column in WIDENING_TABLE; boolean, void and any non-primitive give -1.
     */
    private static byte primitiveIndex(Class<?> type) {
        if (type.equals(char.class))    return 0;
        if (type.equals(byte.class))    return 1;
        if (type.equals(short.class))   return 2;
        if (type.equals(int.class))     return 3;
        if (type.equals(long.class))    return 4;
        if (type.equals(double.class))  return 5;
        if (type.equals(float.class))   return 6;
        return -1;
    }

    /**
     * A reference target only matches the identical class. A wrapper source is unboxed first, so
     * Integer to long reads row int and column long and gives true. A non-wrapper such as String
     * finds no primitive and gives false.
     */
    public static boolean isConvertible(Class<?> from, Class<?> to) {
        if (!to.isPrimitive()) {
            return to.equals(from);
        }

        if (!from.isPrimitive()) {
            from = getPrimitive(from);
        }

        if (from == null) {
            return false;
        }

        byte toIndex = TypeCompat.primitiveIndex(to);
        byte fromIndex = TypeCompat.primitiveIndex(from);

        // Boolean is not in the table, so a boolean on either side always ends here as false.
        if (toIndex == -1 || fromIndex == -1) {
            return false;
        } else {
            return WIDENING_TABLE[fromIndex][toIndex];
        }
    }
    public static boolean isAssignableByLibrary(Class<?> from, Class<?> to) {
        return ObjectHelper.valueEquals(from, to);
    }
    /**
     * Null when the argument is not a primitive.
     */
    public static Class getWrapper(Class<?> type) {
        return PRIMITIVE_TO_WRAPPER.get(type);
    }
    public static Class getPrimitive(Class<?> type) {
        return WRAPPER_TO_PRIMITIVE.get(type);
    }
    public static boolean isBoxedAssignable(Class<?> from, Class<?> to) {
        return ObjectHelper.valueEquals(from, getWrapper(to));
    }

    public static boolean canAssign(Class<?> from, Class<?> to) {
        return isAssignable(from, to);
    }

    /**
     * The primitive type a wrapper stands for, e.g. int for Integer; null for any other class.
     * Such values are immutable, so one instance may be shared.
     */
    public static Class getValueType(Class<?> type) {
        return getPrimitive(type);
    }

    /**
     * True when System.arraycopy can copy from an array of from into an array of to: the same
     * primitive type, or reference types with from assignable to to.
     */
    public static boolean canCopyDirectly(Class<?> from, Class<?> to) {
        if (from.isPrimitive() || to.isPrimitive()) {
            return from.equals(to);
        }
        return to.isAssignableFrom(from);
    }
}
