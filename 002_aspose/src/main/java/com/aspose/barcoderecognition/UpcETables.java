/*
 * Bar-width tables and reading parameters for a reader built on Rss14Table, shared through a
 * lazily created instance from getInstance9. The constructor gives the start, A and middle tables
 * one entry each, with values 256, 257 and 258. It fills tables B and C with the same ten
 * four-element patterns under values 0 to 9 and 20 to 29, then appends both to the end table.
 */
package com.aspose.barcoderecognition;

class UpcETables extends Rss14Table
{
    /**
     * Set on the first getInstance9 call and returned on every later call. The constructor is
     * protected, so subclasses and code in the same package can still create further instances.
     */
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

    protected UpcETables()
    {
        // The start, A and middle tables are cleared first, so each holds only the single entry
        // added here.
        getStartTable().clear();
        getStartTable().add(new Entry(new IntList(new int[] {1, 1, 1}), (char) 256));
        getTableA().clear();
        getTableA().add(new Entry(new IntList(new int[] {1, 1, 1, 1, 1}), (char) 257));
        getMiddleTable().clear();
        getMiddleTable().add(new Entry(new IntList(new int[] {1, 1, 1}), (char) 258));
        // Tables B and C hold the same ten bar-width patterns. B yields 0..9 and C yields 20..29,
        // so the decoded value shows which table matched.
        getTableB().clear();
        // These ten patterns match values 0 to 9 in Ean13Tables, and each one sums to 7 (for
        // example 3+2+1+1).
        getTableB().add(new Entry(new IntList(new int[] {3, 2, 1, 1}), (char) 0));
        getTableB().add(new Entry(new IntList(new int[] {2, 2, 2, 1}), (char) 1));
        getTableB().add(new Entry(new IntList(new int[] {2, 1, 2, 2}), (char) 2));
        getTableB().add(new Entry(new IntList(new int[] {1, 4, 1, 1}), (char) 3));
        getTableB().add(new Entry(new IntList(new int[] {1, 1, 3, 2}), (char) 4));
        getTableB().add(new Entry(new IntList(new int[] {1, 2, 3, 1}), (char) 5));
        getTableB().add(new Entry(new IntList(new int[] {1, 1, 1, 4}), (char) 6));
        getTableB().add(new Entry(new IntList(new int[] {1, 3, 1, 2}), (char) 7));
        getTableB().add(new Entry(new IntList(new int[] {1, 2, 1, 3}), (char) 8));
        getTableB().add(new Entry(new IntList(new int[] {3, 1, 1, 2}), (char) 9));
        getTableC().clear();
        getTableC().add(new Entry(new IntList(new int[] {3, 2, 1, 1}), (char) 20));
        getTableC().add(new Entry(new IntList(new int[] {2, 2, 2, 1}), (char) 21));
        getTableC().add(new Entry(new IntList(new int[] {2, 1, 2, 2}), (char) 22));
        getTableC().add(new Entry(new IntList(new int[] {1, 4, 1, 1}), (char) 23));
        getTableC().add(new Entry(new IntList(new int[] {1, 1, 3, 2}), (char) 24));
        getTableC().add(new Entry(new IntList(new int[] {1, 2, 3, 1}), (char) 25));
        getTableC().add(new Entry(new IntList(new int[] {1, 1, 1, 4}), (char) 26));
        getTableC().add(new Entry(new IntList(new int[] {1, 3, 1, 2}), (char) 27));
        getTableC().add(new Entry(new IntList(new int[] {1, 2, 1, 3}), (char) 28));
        getTableC().add(new Entry(new IntList(new int[] {3, 1, 1, 2}), (char) 29));
        // The end table is not cleared. It keeps whatever the base constructor put there, then
        // gets all of table B followed by all of table C.
        for (Entry entry : getTableB())
        {
            getEndTable().add(entry);
        }
        for (Entry entry : getTableC())
        {
            getEndTable().add(entry);
        }
    }
}
