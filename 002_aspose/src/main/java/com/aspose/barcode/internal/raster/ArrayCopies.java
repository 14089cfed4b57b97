/*
 * Copies primitive arrays element by element into new arrays of the same length, with one overload
 * per element type. A null argument gives null and an empty array gives a new empty array.
 */
package com.aspose.barcode.internal.raster;

public class ArrayCopies
{

    public ArrayCopies()
    {
    }

    public static short[] copy(short array[])
    {
        // Stays null for a null input, which the method returns as is.
        short ret[] = null;
        if(array != null)
        {
            ret = new short[array.length];
            for(int i = 0; i < array.length; i++)
                ret[i] = array[i];

        }
        return ret;
    }

    public static int[] copy(int array[])
    {
        int ret[] = null;
        if(array != null)
        {
            ret = new int[array.length];
            for(int i = 0; i < array.length; i++)
                ret[i] = array[i];

        }
        return ret;
    }

    public static long[] copy(long array[])
    {
        long ret[] = null;
        if(array != null)
        {
            ret = new long[array.length];
            for(int i = 0; i < array.length; i++)
                ret[i] = array[i];

        }
        return ret;
    }

    public static byte[] copy(byte array[])
    {
        byte ret[] = null;
        if(array != null)
        {
            ret = new byte[array.length];
            for(int i = 0; i < array.length; i++)
                ret[i] = array[i];

        }
        return ret;
    }

    public static float[] copy(float array[])
    {
        float ret[] = null;
        if(array != null)
        {
            ret = new float[array.length];
            for(int i = 0; i < array.length; i++)
                ret[i] = array[i];

        }
        return ret;
    }

    public static double[] copy(double array[])
    {
        double ret[] = null;
        if(array != null)
        {
            ret = new double[array.length];
            for(int i = 0; i < array.length; i++)
                ret[i] = array[i];

        }
        return ret;
    }

    /**
     * Returns a zero-filled array; a negative capacity throws NegativeArraySizeException.
     */
    public static int[] createIntArray(int capacity)
    {
        return new int[capacity];
    }
}
