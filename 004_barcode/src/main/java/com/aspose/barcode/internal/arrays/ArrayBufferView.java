/*
 * Copies a byte-addressed slice of a Java array, primitive or boxed, into a little-endian
 * ByteBuffer, and can copy that buffer back into the same array slice. The constructor takes a
 * byte offset and a byte count and checks them against the array's size in bytes. It then widens
 * them to the whole elements they touch, allocates a buffer of exactly that many bytes and fills
 * it through writeToBuffer. ElementKind maps the array's component class to one of seventeen
 * kinds, and elementSizeOf gives each kind's width. Callers may edit the buffer from getBuffer,
 * then call copyFromBuffer to write the changed values back over elements startIndex to endIndex.
 */
package com.aspose.barcode.internal.arrays;

import com.aspose.barcode.internal.core.ArgumentException;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;

public class ArrayBufferView {
    /**
     * Holds one constant per primitive type and one per matching wrapper class, plus Object for
     * everything else. javaType keeps the class each constant was built from.
     */
    public enum ElementKind {
        Object(Object.class),
        BooleanPrimitive(Boolean.TYPE),
        BooleanObject(Boolean.class),
        BytePrimitive(Byte.TYPE),
        ByteObject(Byte.class),
        ShortPrimitive(Short.TYPE),
        ShortObject(Short.class),
        CharPrimitive(Character.TYPE),
        CharObject(Character.class),
        IntPrimitive(Integer.TYPE),
        IntObject(Integer.class),
        FloatPrimitive(Float.TYPE),
        FloatObject(Float.class),
        LongPrimitive(Long.TYPE),
        LongObject(Long.class),
        DoublePrimitive(Double.TYPE),
        DoubleObject(Double.class);

        public Class<?> javaType;
        ElementKind(Class<?> javaType) {
            this.javaType = javaType;
        }

        /**
         * Compares against each primitive TYPE and wrapper class in turn. Any other class, such as
         * String or a nested array class, yields Object, which elementSizeOf later rejects.
         */
        public static ElementKind fromClass(Class<?> componentClass) {
            if (componentClass.equals(Boolean.TYPE))
                return BooleanPrimitive;
            else if (componentClass.equals(Boolean.class))
                return BooleanObject;
            else if (componentClass.equals(Byte.TYPE))
                return BytePrimitive;
            else if (componentClass.equals(Byte.class))
                return ByteObject;
            else if (componentClass.equals(Short.TYPE))
                return ShortPrimitive;
            else if (componentClass.equals(Short.class))
                return ShortObject;
            else if (componentClass.equals(Character.TYPE))
                return CharPrimitive;
            else if (componentClass.equals(Character.class))
                return CharObject;
            else if (componentClass.equals(Integer.TYPE))
                return IntPrimitive;
            else if (componentClass.equals(Integer.class))
                return IntObject;
            else if (componentClass.equals(Float.TYPE))
                return FloatPrimitive;
            else if (componentClass.equals(Float.class))
                return FloatObject;
            else if (componentClass.equals(Long.TYPE))
                return LongPrimitive;
            else if (componentClass.equals(Long.class))
                return LongObject;
            else if (componentClass.equals(Double.TYPE))
                return DoublePrimitive;
            else if (componentClass.equals(Double.class))
                return DoubleObject;
            return Object;
        }

        /**
         * Builds a fresh array on every call, listing the constants in declaration order, so a
         * caller may modify it without affecting other callers.
         */
        public static ElementKind[] allValues() {
            return new ElementKind[]  {
                    Object,
                    BooleanPrimitive,
                    BooleanObject,
                    BytePrimitive,
                    ByteObject,
                    ShortPrimitive,
                    ShortObject,
                    CharPrimitive,
                    CharObject,
                    IntPrimitive,
                    IntObject,
                    FloatPrimitive,
                    FloatObject,
                    LongPrimitive,
                    LongObject,
                    DoublePrimitive,
                    DoubleObject
            };
        }
    }

    /**
     * The array the view was built from. copyFromBuffer writes back into this same object, so the
     * view shares it rather than copying it.
     */
    public final Object array;
    public final ElementKind elementKind;
    /**
     * Index of the first element touched by the byte range, inclusive.
     */
    public final int startIndex;
    /**
     * Index of the last element touched, also inclusive, so the element count is endIndex -
     * startIndex + 1.
     */
    public final int endIndex;
    public final int elementSize;
    /**
     * Holds exactly getByteLength bytes in little-endian order. Kinds wider than one byte are
     * written into it through typed views.
     */
    public final ByteBuffer buffer;

    /**
     * Returns the component class of the array, e.g. int.class for an int[] or Integer.class for
     * an Integer[]. An object that is not an array raises ArgumentException.
     */
    public static Class<?> componentTypeOf(Object array) {
        Class<?> instanceClass = array.getClass();
        if (!instanceClass.isArray())
            throw new ArgumentException("Object must be an array.");
        return instanceClass.getComponentType();
    }

    /**
     * Delegates to ElementKind.fromClass, so an unknown class comes back as the Object kind rather
     * than failing here.
     */
    public static ElementKind elementKindOf(Class<?> componentClass) {
        return ElementKind.fromClass(componentClass);
    }

    /**
     * Gives the same width for the primitive and boxed form of each kind, and booleans take one
     * byte each in the buffer. The Object kind has no width and raises ArgumentException, which is
     * how arrays of other reference types are refused.
     */
    public static int elementSizeOf(ElementKind kind) {
        switch (kind) {
            case BooleanPrimitive :
            case BooleanObject :
            case BytePrimitive :
            case ByteObject :
                return 1;
            case ShortPrimitive :
            case ShortObject :
            case CharPrimitive :
            case CharObject :
                return 2;
            case IntPrimitive :
            case IntObject :
            case FloatPrimitive :
            case FloatObject :
                return 4;
            case LongPrimitive :
            case LongObject :
            case DoublePrimitive :
            case DoubleObject :
                return 8;
            default:
                throw new ArgumentException("Object must be an array of primitive.");
        }
    }

    /**
     * offset and count are in bytes, and the range passes when offset + count does not exceed the
     * array's byte size. For an int[4] (16 bytes), offset 6 with count 8 passes because 6 <= 16 -
     * 8, while offset 10 with count 8 fails.
     */
    public static void checkRange(Object array, int offset, int count, int elementSize) {
        if (offset > Array.getLength(array) * elementSize - count)
            throw new ArgumentException("Offset or count were out of bounds");
    }

    public ArrayBufferView(Object array, int offset, int count) {
        // Derives the kind from the array's runtime component type.
        this(array, offset, count, elementKindOf(componentTypeOf(array)));
    }

    public ArrayBufferView(Object array, int offset, int count, ElementKind elementKind) {
        // Uses the standard width for the kind, so the Object kind fails here with
        // ArgumentException before any range check.
        this(array, offset, count, elementKind, elementSizeOf(elementKind));
    }

    public ArrayBufferView(Object array, int offset, int count, ElementKind elementKind, int elementSize) {
        this.array = array;
        this.elementKind = elementKind;
        // elementSize must be assigned before the buffer is allocated, because getByteLength reads
        // it along with the two indices.
        this.elementSize = elementSize;
        checkRange(array, offset, count, elementSize);
        // Byte offset/count are mapped to the range of whole elements they touch
        this.startIndex = offset / elementSize;
        // Both ends round outward to element boundaries. For an int array, offset 6 with count 8
        // covers bytes 6 to 13, so startIndex is 6 / 4 = 1 and endIndex is 13 / 4 = 3, and the
        // buffer holds 12 bytes for elements 1 through 3.
        this.endIndex = (offset + count - 1) / elementSize;
        this.buffer = ByteBuffer.allocate(getByteLength());
        // The byte order must be set before writeToBuffer runs, because each typed view it creates
        // takes the buffer's order when it is made. Without this line, wider values would be laid
        // out big-endian, which is the ByteBuffer default.
        this.buffer.order(ByteOrder.LITTLE_ENDIAN);
        writeToBuffer(array, elementKind);
    }

    /**
     * Factory equivalent to the three-argument constructor, where the kind comes from the array's
     * component type.
     */
    public static ArrayBufferView wrap(Object array, int offset, int count) {
        return new ArrayBufferView(array, offset, count);
    }

    /**
     * Lets the caller choose the kind and element size directly, bypassing both lookups.
     */
    public static ArrayBufferView wrap(Object array, int offset, int count, ElementKind elementKind, int elementSize) {
        return new ArrayBufferView(array, offset, count, elementKind, elementSize);
    }

    /**
     * Copies elements startIndex to endIndex of the array into the buffer in order, and booleans
     * become 1 or 0. Single-byte kinds put through the ByteBuffer itself and so advance its
     * position to the end. Wider kinds write through a short, char, int, float, long or double
     * view, which moves its own position and leaves the buffer's position where it was.
     */
    public final void writeToBuffer(Object array, ElementKind elementKind) {
        switch (elementKind) {
            case BooleanPrimitive: {
                boolean[] a = (boolean[])array;
                for (int i = startIndex; i <= endIndex; ++i)
                    buffer.put((byte)(a[i] ? 1 : 0));
                break;
            }
            case BooleanObject: {
                // Boxed elements are unboxed as they are read, and every wrapper branch below does
                // the same.
                Boolean[] a = (Boolean[])array;
                for (int i = startIndex; i <= endIndex; ++i)
                    buffer.put((byte)(a[i] ? 1 : 0));
                break;
            }
            case BytePrimitive: {
                byte[] a = (byte[])array;
                for (int i = startIndex; i <= endIndex; ++i)
                    buffer.put(a[i]);
                break;
            }
            case ByteObject: {
                Byte[] a = (Byte[])array;
                for (int i = startIndex; i <= endIndex; ++i)
                    buffer.put(a[i]);
                break;
            }
            case ShortPrimitive: {
                // The view starts at the buffer's current position, which is zero right after
                // allocation, and writes two little-endian bytes per short.
                ShortBuffer shortBuffer = buffer.asShortBuffer();
                short[] a = (short[])array;
                for (int i = startIndex; i <= endIndex; ++i)
                    shortBuffer.put(a[i]);
                break;
            }
            case ShortObject: {
                ShortBuffer shortBuffer = buffer.asShortBuffer();
                Short[] a = (Short[])array;
                for (int i = startIndex; i <= endIndex; ++i)
                    shortBuffer.put(a[i]);
                break;
            }
            case CharPrimitive: {
                CharBuffer charBuffer = buffer.asCharBuffer();
                char[] a = (char[])array;
                for (int i = startIndex; i <= endIndex; ++i)
                    charBuffer.put(a[i]);
                break;
            }
            case CharObject: {
                CharBuffer charBuffer = buffer.asCharBuffer();
                Character[] a = (Character[])array;
                for (int i = startIndex; i <= endIndex; ++i)
                    charBuffer.put(a[i]);
                break;
            }
            case IntPrimitive: {
                IntBuffer intBuffer = buffer.asIntBuffer();
                int[] a = (int[])array;
                for (int i = startIndex; i <= endIndex; ++i)
                    intBuffer.put(a[i]);
                break;
            }
            case IntObject: {
                IntBuffer intBuffer = buffer.asIntBuffer();
                Integer[] a = (Integer[])array;
                for (int i = startIndex; i <= endIndex; ++i)
                    intBuffer.put(a[i]);
                break;
            }
            case FloatPrimitive: {
                FloatBuffer floatBuffer = buffer.asFloatBuffer();
                float[] a = (float[])array;
                for (int i = startIndex; i <= endIndex; ++i)
                    floatBuffer.put(a[i]);
                break;
            }
            case FloatObject: {
                FloatBuffer floatBuffer = buffer.asFloatBuffer();
                Float[] a = (Float[])array;
                for (int i = startIndex; i <= endIndex; ++i)
                    floatBuffer.put(a[i]);
                break;
            }
            case LongPrimitive: {
                LongBuffer longBuffer = buffer.asLongBuffer();
                long[] a = (long[])array;
                for (int i = startIndex; i <= endIndex; ++i)
                    longBuffer.put(a[i]);
                break;
            }
            case LongObject: {
                LongBuffer longBuffer = buffer.asLongBuffer();
                Long[] a = (Long[])array;
                for (int i = startIndex; i <= endIndex; ++i)
                    longBuffer.put(a[i]);
                break;
            }
            case DoublePrimitive: {
                DoubleBuffer doubleBuffer = buffer.asDoubleBuffer();
                double[] a = (double[])array;
                for (int i = startIndex; i <= endIndex; ++i)
                    doubleBuffer.put(a[i]);
                break;
            }
            case DoubleObject: {
                DoubleBuffer doubleBuffer = buffer.asDoubleBuffer();
                Double[] a = (Double[])array;
                for (int i = startIndex; i <= endIndex; ++i)
                    doubleBuffer.put(a[i]);
                break;
            }
            // Reached only for the Object kind, since every other constant has a case above.
            default:
                throw new ArgumentException("Object must be an array of primitive.");
        }
    }

    /**
     * Writes the buffer's contents back into the array over the same element range, reversing
     * writeToBuffer. For booleans, any nonzero byte reads back as true.
     */
    public void copyFromBuffer() {
        // Rewinds first, because single-byte writes left the position at the end, and the typed
        // views made below start reading at the buffer's current position.
        buffer.position(0);
        switch (this.elementKind) {
            case BooleanPrimitive: {
                boolean[] a = (boolean[])this.array;
                for (int i = startIndex; i <= endIndex; ++i)
                    a[i] = buffer.get() != 0;
                break;
            }
            case BooleanObject: {
                Boolean[] a = (Boolean[])this.array;
                for (int i = startIndex; i <= endIndex; ++i)
                    a[i] = buffer.get() != 0;
                break;
            }
            case BytePrimitive: {
                byte[] a = (byte[])this.array;
                for (int i = startIndex; i <= endIndex; ++i)
                    a[i] = buffer.get();
                break;
            }
            case ByteObject: {
                Byte[] a = (Byte[])this.array;
                for (int i = startIndex; i <= endIndex; ++i)
                    a[i] = buffer.get();
                break;
            }
            case ShortPrimitive: {
                // Reads two bytes per element from byte zero, using the buffer's little-endian
                // order.
                ShortBuffer shortBuffer = buffer.asShortBuffer();
                short[] a = (short[])this.array;
                for (int i = startIndex; i <= endIndex; ++i)
                    a[i] = shortBuffer.get();
                break;
            }
            case ShortObject: {
                ShortBuffer shortBuffer = buffer.asShortBuffer();
                Short[] a = (Short[])this.array;
                for (int i = startIndex; i <= endIndex; ++i)
                    a[i] = shortBuffer.get();
                break;
            }
            case CharPrimitive: {
                CharBuffer charBuffer = buffer.asCharBuffer();
                char[] a = (char[])this.array;
                for (int i = startIndex; i <= endIndex; ++i)
                    a[i] = charBuffer.get();
                break;
            }
            case CharObject: {
                CharBuffer charBuffer = buffer.asCharBuffer();
                Character[] a = (Character[])this.array;
                for (int i = startIndex; i <= endIndex; ++i)
                    a[i] = charBuffer.get();
                break;
            }
            case IntPrimitive: {
                IntBuffer intBuffer = buffer.asIntBuffer();
                int[] a = (int[])this.array;
                for (int i = startIndex; i <= endIndex; ++i)
                    a[i] = intBuffer.get();
                break;
            }
            case IntObject: {
                IntBuffer intBuffer = buffer.asIntBuffer();
                Integer[] a = (Integer[])this.array;
                for (int i = startIndex; i <= endIndex; ++i)
                    a[i] = intBuffer.get();
                break;
            }
            case FloatPrimitive: {
                FloatBuffer floatBuffer = buffer.asFloatBuffer();
                float[] a = (float[])this.array;
                for (int i = startIndex; i <= endIndex; ++i)
                    a[i] = floatBuffer.get();
                break;
            }
            case FloatObject: {
                FloatBuffer floatBuffer = buffer.asFloatBuffer();
                Float[] a = (Float[])this.array;
                for (int i = startIndex; i <= endIndex; ++i)
                    a[i] = floatBuffer.get();
                break;
            }
            case LongPrimitive: {
                LongBuffer longBuffer = buffer.asLongBuffer();
                long[] a = (long[])this.array;
                for (int i = startIndex; i <= endIndex; ++i)
                    a[i] = longBuffer.get();
                break;
            }
            case LongObject: {
                LongBuffer longBuffer = buffer.asLongBuffer();
                Long[] a = (Long[])this.array;
                for (int i = startIndex; i <= endIndex; ++i)
                    a[i] = longBuffer.get();
                break;
            }
            case DoublePrimitive: {
                DoubleBuffer doubleBuffer = buffer.asDoubleBuffer();
                double[] a = (double[])this.array;
                for (int i = startIndex; i <= endIndex; ++i)
                    a[i] = doubleBuffer.get();
                break;
            }
            case DoubleObject: {
                DoubleBuffer doubleBuffer = buffer.asDoubleBuffer();
                Double[] a = (Double[])this.array;
                for (int i = startIndex; i <= endIndex; ++i)
                    a[i] = doubleBuffer.get();
                break;
            }
            default:
                throw new ArgumentException("Object must be an array of primitive.");
        }
    }

    /**
     * Returns the live buffer held in the field. Changes made to it reach the array only when
     * copyFromBuffer is called.
     */
    public ByteBuffer getBuffer() {
        return buffer;
    }

    /**
     * Gives the byte position in the array where the buffered data starts, which can lie before
     * the requested offset. For example, offset 6 on an int array gives startIndex 1 and byte
     * offset 4.
     */
    public int getByteOffset() {
        return startIndex * elementSize;
    }

    /**
     * Gives the size of the whole-element range in bytes. For startIndex 1 and endIndex 3 of an
     * int array, this is (3 - 1 + 1) * 4 = 12.
     */
    public int getByteLength() {
        return (endIndex - startIndex + 1) * elementSize;
    }
}
