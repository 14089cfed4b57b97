/*
 * Bar-width tables and fixed reading parameters for a one-dimensional reader, held in one lazily
 * created shared instance. The constructor replaces the base start, middle and end tables: the
 * start table gets a three-element pattern with value 256, the middle table a six-element pattern
 * with value 257, and the end table twenty four-element patterns with values 0 to 19.
 */
package com.aspose.barcoderecognition;

class Ean13Tables extends OneDimensionalReader
{
    /**
     * Created on the first getInstance call and returned on every later call. The constructor is
     * private, so this class is the only place an instance can be made.
     */
    private static Ean13Tables instance;

    static Ean13Tables getInstance()
    {
        Ean13Tables result = instance;
        if (result == null)
            result = instance = new Ean13Tables();
        return result;
    }

    @Override
    long getReadType()
    {
        return 16384L;
    }

    @Override
    int getRowCount()
    {
        return 33;
    }

    @Override
    float getScale()
    {
        return 4F;
    }

    @Override
    float getSkew()
    {
        return (float) 1.7;
    }

    @Override
    float getConfidence()
    {
        return (float) 5.2;
    }

    @Override
    int getWidth()
    {
        return 1;
    }

    @Override
    int getHeight()
    {
        return 3;
    }

    @Override
    int getOriginX()
    {
        return 3;
    }

    @Override
    int getOriginY()
    {
        return 3;
    }

    @Override
    int getModuleSize()
    {
        return 6;
    }

    @Override
    int getQuietZone()
    {
        return 6;
    }

    @Override
    int getSymbolCount()
    {
        return 3;
    }

    @Override
    int getStartIndex()
    {
        return 6;
    }

    @Override
    int getEndIndex()
    {
        return 4;
    }

    @Override
    int getCheckIndex()
    {
        return 4;
    }

    private Ean13Tables()
    {
        // Each table is cleared before it is filled, so nothing the base constructor added remains
        // in it.
        getStartTable().clear();
        getStartTable().add(new Entry(new IntList(new int[] {1, 1, 1}), (char)256));
        getMiddleTable().clear();
        getMiddleTable().add(new Entry(new IntList(new int[] {1, 1, 1, 1, 1, 1}), (char)257));
        getEndTable().clear();
        // Every digit pattern sums to 7 (3+2+1+1 = 7), and entry 10+d is entry d reversed; for
        // example, value 0 is {3,2,1,1} and value 10 is {1,1,2,3}. Ean13Decoder.decodeFirstDigit
        // reads values below 10 as parity A and values 10 to 19 as parity B with digit value minus
        // 10.
        getEndTable().add(new Entry(new IntList(new int[] {3, 2, 1, 1}), (char)0));
        getEndTable().add(new Entry(new IntList(new int[] {2, 2, 2, 1}), (char)1));
        getEndTable().add(new Entry(new IntList(new int[] {2, 1, 2, 2}), (char)2));
        getEndTable().add(new Entry(new IntList(new int[] {1, 4, 1, 1}), (char)3));
        getEndTable().add(new Entry(new IntList(new int[] {1, 1, 3, 2}), (char)4));
        getEndTable().add(new Entry(new IntList(new int[] {1, 2, 3, 1}), (char)5));
        getEndTable().add(new Entry(new IntList(new int[] {1, 1, 1, 4}), (char)6));
        getEndTable().add(new Entry(new IntList(new int[] {1, 3, 1, 2}), (char)7));
        getEndTable().add(new Entry(new IntList(new int[] {1, 2, 1, 3}), (char)8));
        getEndTable().add(new Entry(new IntList(new int[] {3, 1, 1, 2}), (char)9));
        getEndTable().add(new Entry(new IntList(new int[] {1, 1, 2, 3}), (char)10));
        getEndTable().add(new Entry(new IntList(new int[] {1, 2, 2, 2}), (char)11));
        getEndTable().add(new Entry(new IntList(new int[] {2, 2, 1, 2}), (char)12));
        getEndTable().add(new Entry(new IntList(new int[] {1, 1, 4, 1}), (char)13));
        getEndTable().add(new Entry(new IntList(new int[] {2, 3, 1, 1}), (char)14));
        getEndTable().add(new Entry(new IntList(new int[] {1, 3, 2, 1}), (char)15));
        getEndTable().add(new Entry(new IntList(new int[] {4, 1, 1, 1}), (char)16));
        getEndTable().add(new Entry(new IntList(new int[] {2, 1, 3, 1}), (char)17));
        getEndTable().add(new Entry(new IntList(new int[] {3, 1, 2, 1}), (char)18));
        getEndTable().add(new Entry(new IntList(new int[] {2, 1, 1, 3}), (char)19));
    }
}
