/*
 * Reads, writes and measures the elements of a Java array held as a plain Object, whatever its
 * element type, by picking an accessor for the element class. forClass looks the class up in a
 * static map that the static block fills once, with one accessor for each of the eight primitive
 * types. Every other class, wrappers included, falls back to the shared object accessor. Primitive
 * getters return boxed values, and primitive setters turn any incoming value into the target type
 * through Converter before storing it.
 */
package com.aspose.barcode.internal.arrays;

import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.NumberStyle;

import java.util.HashMap;

/**
 * Each subclass casts the instance to one concrete array type, so passing an array of any other
 * type throws ClassCastException.
 */
public abstract class ArrayAccessor {
    public abstract int getLength(Object instance);
    public abstract Object get(Object instance, int index);
    public abstract void set(Object instance, int index, Object value);

    /**
     * Keyed by primitive class objects such as int.class, not by array classes or wrapper classes,
     * and filled in the static block below.
     */
    public static final HashMap<Class, ArrayAccessor> accessors = new HashMap<Class, ArrayAccessor>();
    public static final ArrayAccessor objectAccessor = new ObjectArrayAccessor();

    static {
        accessors.put(byte.class, new ByteArrayAccessor());
        accessors.put(short.class, new ShortArrayAccessor());
        accessors.put(int.class, new IntArrayAccessor());
        accessors.put(long.class, new LongArrayAccessor());
        accessors.put(char.class, new CharArrayAccessor());
        accessors.put(float.class, new FloatArrayAccessor());
        accessors.put(double.class, new DoubleArrayAccessor());
        accessors.put(boolean.class, new BooleanArrayAccessor());
    }

    /**
     * Takes the element class, not the array class: forClass(int.class) returns the int accessor,
     * while forClass(Integer.class) or forClass(int[].class) gets the object accessor.
     */
    public static ArrayAccessor forClass(Class elementClass) {
        ArrayAccessor result;
        result = accessors.get(elementClass);
        if (result == null) {
            // Non-primitive element types are handled as object arrays
            result = objectAccessor;
        }
        return result;
    }

    /**
     * Returns the same shared instance that forClass falls back to for non-primitive element
     * classes.
     */
    public static ArrayAccessor getDefault() {
        return objectAccessor;
    }

    public static class ObjectArrayAccessor extends ArrayAccessor  {
        @Override
        public int getLength(Object instance) {
            // Works for any array with reference elements, such as String[] or Integer[], because
            // Java reference arrays can be cast to Object[].
            return ((Object[]) instance).length;
        }
        @Override
        public Object get(Object instance, int index) {
            return ((Object[]) instance)[index];
        }
        @Override
        public void set(Object instance, int index, Object value) {
            // An ArrayBase value is stored as whatever ArrayBase.getData returns for it rather
            // than as the wrapper itself, so the slot holds the underlying data.
            if (value instanceof ArrayBase) {
                ((Object[]) instance)[index] = ArrayBase.getData((ArrayBase) value);
            }
            else {
                ((Object[]) instance)[index] = value;
            }
        }
    }

    public static class ByteArrayAccessor extends ArrayAccessor  {
        @Override
        public int getLength(Object instance) {
            return ((byte[]) instance).length;
        }
        @Override
        public Object get(Object instance, int index) {
            // The byte is autoboxed to a Byte, and the other primitive getters box their values
            // the same way.
            return ((byte[]) instance)[index];
        }
        @Override
        public void set(Object instance, int index, Object value) {
            ((byte[]) instance)[index] = Converter.toByte(value, null);
        }
    }

    public static class ShortArrayAccessor extends ArrayAccessor  {
        @Override
        public int getLength(Object instance) {
            return ((short[]) instance).length;
        }
        @Override
        public Object get(Object instance, int index) {
            return ((short[]) instance)[index];
        }
        @Override
        public void set(Object instance, int index, Object value) {
            ((short[]) instance)[index] = Converter.toInt16(value, null);
        }
    }

    public static class IntArrayAccessor extends ArrayAccessor  {
        @Override
        public int getLength(Object instance) {
            return ((int[]) instance).length;
        }
        @Override
        public Object get(Object instance, int index) {
            return ((int[]) instance)[index];
        }
        @Override
        public void set(Object instance, int index, Object value) {
            ((int[]) instance)[index] = Converter.toInt32(value, null);
        }
    }

    public static class LongArrayAccessor extends ArrayAccessor  {
        @Override
        public int getLength(Object instance) {
            return ((long[]) instance).length;
        }
        @Override
        public Object get(Object instance, int index) {
            return ((long[]) instance)[index];
        }
        @Override
        public void set(Object instance, int index, Object value) {
            ((long[]) instance)[index] = Converter.toInt64(value, null);
        }
    }

    public static class CharArrayAccessor extends ArrayAccessor  {
        @Override
        public int getLength(Object instance) {
            return ((char[]) instance).length;
        }
        @Override
        public Object get(Object instance, int index) {
            return ((char[]) instance)[index];
        }
        @Override
        public void set(Object instance, int index, Object value) {
            ((char[]) instance)[index] = Converter.toChar(value, null);
        }
    }



    public static class FloatArrayAccessor extends ArrayAccessor  {
        @Override
        public int getLength(Object instance) {
            return ((float[]) instance).length;
        }
        @Override
        public Object get(Object instance, int index) {
            return ((float[]) instance)[index];
        }
        @Override
        public void set(Object instance, int index, Object value) {
            // A Character is widened to its numeric code instead of going through Converter, so
            // 'A' is stored as 65.0f. The value must not be null here because getClass is called
            // on it.
            if (value.getClass().equals(Character.class)) {
                ((float[]) instance)[index] = (Character) value;
            }
            else {
                ((float[]) instance)[index] = Converter.toSingle(value, null);
            }
        }
    }

    public static class DoubleArrayAccessor extends ArrayAccessor  {
        @Override
        public int getLength(Object instance) {
            return ((double[]) instance).length;
        }
        @Override
        public Object get(Object instance, int index) {
            return ((double[]) instance)[index];
        }
        @Override
        public void set(Object instance, int index, Object value) {
            // Follows the same Character rule as the float accessor: a char is stored as its code
            // value in double form.
            if (value.getClass().equals(Character.class)) {
                ((double[]) instance)[index] = (Character) value;
            }
            else {
                ((double[]) instance)[index] = Converter.toDouble(value, null);
            }
        }
    }

    public static class BooleanArrayAccessor extends ArrayAccessor  {
        @Override
        public int getLength(Object instance) {
            return ((boolean[]) instance).length;
        }
        @Override
        public Object get(Object instance, int index) {
            return ((boolean[]) instance)[index];
        }
        /**
         * Casting null to NumberStyle selects the toBoolean overload that takes a NumberStyle
         * argument.
         */
        @Override
        public void set(Object instance, int index, Object value) {
            ((boolean[]) instance)[index] = Converter.toBoolean(value, (NumberStyle) null);
        }
    }


}
