/*
 * Builds a single shared decoder profile with fixed geometry and scoring values and fills its
 * pattern tables in the private constructor. The start table gets one four-width entry, the middle
 * table gets one three-width entry, and the end table gets ten ten-width entries for the digits
 * '0' to '9'. The suffix list is then derived entry by entry from the end table, so both lists
 * keep the same order.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcoderecognition.SymbolDecoder.Entry;

import java.util.Iterator;

class BarcodeProfile extends FormatDecoder2
{

    @Override
    int getRowCount()
    {
        return 21;
    }

    @Override
    float getScale()
    {
        return 6F;
    }

    @Override
    float getSkew()
    {
        return 1.8F;
    }

    @Override
    float getConfidence()
    {
        return 3.5F;
    }

    @Override
    long getReadType()
    {
        return 0x100000L;
    }

    @Override
    int getWidth()
    {
        return 2;
    }

    @Override
    int getHeight()
    {
        return 2;
    }

    @Override
    int getOriginX()
    {
        return 0;
    }

    @Override
    int getOriginY()
    {
        return 0;
    }

    @Override
    int getModuleSize()
    {
        return 1;
    }

    @Override
    int getQuietZone()
    {
        return 1;
    }

    @Override
    int getSymbolCount()
    {
        return 4;
    }

    @Override
    int getStartIndex()
    {
        return 3;
    }

    @Override
    int getEndIndex()
    {
        return 10;
    }

    /**
     * Lazily created on the first call; later calls return the same object, so its tables are
     * filled only once.
     */
    static BarcodeProfile getInstance()
    {
        if (instance == null)
            instance = new BarcodeProfile();
        return instance;
    }

    private BarcodeProfile()
    {
        // Each list is cleared before it is filled, so it holds exactly the entries added here.
        getStartTable().clear();
        getStartTable().add(new Entry(
            new IntList(new int[] {
                1, 1, 1, 1
            }), '\u0100'));
        getNames().clear();
        getNames().add("1111");
        getMiddleTable().clear();
        getMiddleTable().add(new Entry(
            new IntList(new int[] {
                2, 1, 1
            }), '\u0101'));
        getPrefixes().clear();
        getPrefixes().add("211");
        getEndTable().clear();
        // Each digit pattern has ten widths with exactly two 3s and sums to 14 (for example
        // 1+1+1+1+3+1+3+1+1+1 for '0').
        getEndTable().add(new Entry(
            new IntList(new int[] {
                1, 1, 1, 1, 3, 1, 3, 1, 1, 1
            }), '0'));
        getEndTable().add(new Entry(
            new IntList(new int[] {
                3, 1, 1, 1, 1, 1, 1, 1, 3, 1
            }), '1'));
        getEndTable().add(new Entry(
            new IntList(new int[] {
                1, 1, 3, 1, 1, 1, 1, 1, 3, 1
            }), '2'));
        getEndTable().add(new Entry(
            new IntList(new int[] {
                3, 1, 3, 1, 1, 1, 1, 1, 1, 1
            }), '3'));
        getEndTable().add(new Entry(
            new IntList(new int[] {
                1, 1, 1, 1, 3, 1, 1, 1, 3, 1
            }), '4'));
        getEndTable().add(new Entry(
            new IntList(new int[] {
                3, 1, 1, 1, 3, 1, 1, 1, 1, 1
            }), '5'));
        getEndTable().add(new Entry(
            new IntList(new int[] {
                1, 1, 3, 1, 3, 1, 1, 1, 1, 1
            }), '6'));
        getEndTable().add(new Entry(
            new IntList(new int[] {
                1, 1, 1, 1, 1, 1, 3, 1, 3, 1
            }), '7'));
        getEndTable().add(new Entry(
            new IntList(new int[] {
                3, 1, 1, 1, 1, 1, 3, 1, 1, 1
            }), '8'));
        getEndTable().add(new Entry(
            new IntList(new int[] {
                1, 1, 3, 1, 1, 1, 3, 1, 1, 1
            }), '9'));
        getSuffixes().clear();
        Entry entry;
        // The loop's update clause runs after the body has assigned entry, so suffix i is built
        // from end-table entry i.
        for (Iterator iterator = getEndTable().iterator(); iterator.hasNext(); getSuffixes().addItem(
            buildPattern(
                entry.pattern.toArray(new Integer[0]), 1)))
            entry = (Entry) iterator.next();

    }

    /**
     * Null until getInstance first runs.
     */
    private static BarcodeProfile instance;
}
