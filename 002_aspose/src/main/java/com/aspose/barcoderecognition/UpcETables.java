package com.aspose.barcoderecognition;

/**
 * Guard and digit tables for UPC-E, built once and shared through getInstance9.
 */
class UpcETables extends Rss14Table
{
    private static UpcETables instance;

    static UpcETables getInstance9()
    {
        UpcETables result = instance;
        if (result == null)
            result = instance = new UpcETables();
        return result;
    }

    @Override
    long getReadType()
    {
        return 8192L;
    }

    @Override
    int getSymbolCount()
    {
        return 3;
    }

    @Override
    int getCodeWordLength()
    {
        return 5;
    }

    @Override
    int getStartIndex()
    {
        return 3;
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

    /**
     * Each inherited table is cleared before it is refilled, so only these entries remain in it.
     * The end table is the one exception.
     */
    protected UpcETables()
    {
        getStartTable().clear();
        // Guard entries use values 256 and up, above every digit value (0..29), so a guard match
        // is never read as a digit.
        getStartTable().add(new Entry(new IntList(new int[] {1, 1, 1}), (char) 256));
        getFiveBarTable().clear();
        getFiveBarTable().add(new Entry(new IntList(new int[] {1, 1, 1, 1, 1}), (char) 257));
        getMiddleTable().clear();
        getMiddleTable().add(new Entry(new IntList(new int[] {1, 1, 1}), (char) 258));
        // Tables A and B hold the same ten bar-width patterns. A yields 0..9 and B yields 20..29,
        // so the decoded value shows which table matched.
        getTableA().clear();
        getTableA().add(new Entry(new IntList(new int[] {3, 2, 1, 1}), (char) 0));
        getTableA().add(new Entry(new IntList(new int[] {2, 2, 2, 1}), (char) 1));
        getTableA().add(new Entry(new IntList(new int[] {2, 1, 2, 2}), (char) 2));
        getTableA().add(new Entry(new IntList(new int[] {1, 4, 1, 1}), (char) 3));
        getTableA().add(new Entry(new IntList(new int[] {1, 1, 3, 2}), (char) 4));
        getTableA().add(new Entry(new IntList(new int[] {1, 2, 3, 1}), (char) 5));
        getTableA().add(new Entry(new IntList(new int[] {1, 1, 1, 4}), (char) 6));
        getTableA().add(new Entry(new IntList(new int[] {1, 3, 1, 2}), (char) 7));
        getTableA().add(new Entry(new IntList(new int[] {1, 2, 1, 3}), (char) 8));
        getTableA().add(new Entry(new IntList(new int[] {3, 1, 1, 2}), (char) 9));
        getTableB().clear();
        getTableB().add(new Entry(new IntList(new int[] {3, 2, 1, 1}), (char) 20));
        getTableB().add(new Entry(new IntList(new int[] {2, 2, 2, 1}), (char) 21));
        getTableB().add(new Entry(new IntList(new int[] {2, 1, 2, 2}), (char) 22));
        getTableB().add(new Entry(new IntList(new int[] {1, 4, 1, 1}), (char) 23));
        getTableB().add(new Entry(new IntList(new int[] {1, 1, 3, 2}), (char) 24));
        getTableB().add(new Entry(new IntList(new int[] {1, 2, 3, 1}), (char) 25));
        getTableB().add(new Entry(new IntList(new int[] {1, 1, 1, 4}), (char) 26));
        getTableB().add(new Entry(new IntList(new int[] {1, 3, 1, 2}), (char) 27));
        getTableB().add(new Entry(new IntList(new int[] {1, 2, 1, 3}), (char) 28));
        getTableB().add(new Entry(new IntList(new int[] {3, 1, 1, 2}), (char) 29));
        // The end table is not cleared. It keeps whatever the base constructor put there, then
        // gets all of table A followed by all of table B.
        for (Entry entry : getTableA())
        {
            getEndTable().add(entry);
        }
        for (Entry entry : getTableB())
        {
            getEndTable().add(entry);
        }
    }
}
