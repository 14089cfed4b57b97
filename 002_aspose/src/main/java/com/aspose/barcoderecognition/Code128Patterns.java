/*
 * Supplies a Code128 variant of OneDimensionalReader as one shared instance: fixed numeric
 * settings, plus three lookup tables reached through the inherited getStartTable, getMiddleTable
 * and getEndTable. The constructor fills those tables once. Each entry maps a run of integer
 * widths to a char: three start runs map to 'g', 'h' and 'i', one seven-width middle run maps to
 * 'j', and 103 end runs map to the values 0 to 102 in list order. The settings take no input and
 * read no state, so each call returns the same constant.
 */
package com.aspose.barcoderecognition;

/**
 * Reader for Code128 1D barcodes
 */
class Code128Patterns extends OneDimensionalReader {

    /**
     * Set by getInstance on its first call and null until then.
     */
    private static Code128Patterns instance;

    /**
     * Builds the instance on the first call and returns that same object afterwards, so the width
     * tables are filled once and then shared.
     */
    static Code128Patterns getInstance() {
        if (instance == null) {
            instance = new Code128Patterns();
        }
        return instance;
    }

    /**
     * Each override from here through getCheckIndex replaces the base class's value with a
     * literal, and calls made through a OneDimensionalReader reference still reach these versions.
     */
    @Override
    long getReadType() {
        return 64L;
    }

    @Override
    int getRowCount() {
        return 19;
    }

    /**
     * The float settings come back as the literals 5.0, 1.8 and 4.3, within float precision.
     */
    @Override
    float getScale() {
        return 5.0f;
    }

    @Override
    float getSkew() {
        return 1.8f;
    }

    @Override
    float getConfidence() {
        return 4.3f;
    }

    @Override
    int getWidth() {
        return 1;
    }

    @Override
    int getHeight() {
        return 5;
    }

    @Override
    int getOriginX() {
        return 2;
    }

    @Override
    int getOriginY() {
        return 3;
    }

    @Override
    int getModuleSize() {
        return 3;
    }

    @Override
    int getQuietZone() {
        return 3;
    }

    @Override
    int getSymbolCount() {
        return 6;
    }

    @Override
    int getStartIndex() {
        return 7;
    }

    @Override
    int getEndIndex() {
        return 6;
    }

    @Override
    int getCheckIndex() {
        return 4;
    }

    /**
     * Protected, so subclasses also run this table setup when they are constructed; within this
     * class only getInstance calls it.
     */
    protected Code128Patterns() {
        // Clearing first leaves each table holding exactly the entries added here, whatever it
        // held before.
        getStartTable().clear();
        // Each start entry has six widths summing to 11 (2+1+1+4+1+2 here). All three begin 2, 1,
        // 1 and differ only in their last three widths. Their chars 'g', 'h' and 'i' have codes
        // 103, 104 and 105, which continue the end table's 0 to 102.
        getStartTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 1, 1, 4, 1, 2}), 'g'));
        getStartTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 1, 1, 2, 1, 4}), 'h'));
        getStartTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 1, 1, 2, 3, 2}), 'i'));

        getMiddleTable().clear();
        // The middle entry is longer than the rest: seven widths summing to 13 (2+3+3+1+1+1+2).
        // Its char 'j' has code 106.
        getMiddleTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 3, 3, 1, 1, 1, 2}), 'j'));

        // End entries are added in value order, so an entry's position in the list equals its char
        // value: index 0 holds (char) 0 and index 102 holds (char) 102.
        getEndTable().clear();

        // Each value is cast to char as a number, not a printable letter. Every end entry has six
        // widths summing to 11, here 2+1+2+2+2+2.
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 1, 2, 2, 2, 2}), (char) 0));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 2, 2, 1, 2, 2}), (char) 1));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 2, 2, 2, 2, 1}), (char) 2));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 2, 1, 2, 2, 3}), (char) 3));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 2, 1, 3, 2, 2}), (char) 4));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 2, 2, 2}), (char) 5));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 2, 2, 2, 1, 3}), (char) 6));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 2, 2, 3, 1, 2}), (char) 7));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 2, 2, 1, 2}), (char) 8));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 2, 1, 2, 1, 3}), (char) 9));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 2, 1, 3, 1, 2}), (char) 10));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 3, 1, 2, 1, 2}), (char) 11));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 2, 2, 3, 2}), (char) 12));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 2, 2, 1, 3, 2}), (char) 13));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 2, 2, 2, 3, 1}), (char) 14));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 2, 2, 2}), (char) 15));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 2, 3, 1, 2, 2}), (char) 16));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 2, 3, 2, 2, 1}), (char) 17));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 2, 3, 2, 1, 1}), (char) 18));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 2, 1, 1, 3, 2}), (char) 19));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 2, 1, 2, 3, 1}), (char) 20));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 1, 3, 2, 1, 2}), (char) 21));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 2, 3, 1, 1, 2}), (char) 22));
        // 3+1+2+1+3+1 = 11, and values 23 to 29 all begin with a width of 3.
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 2, 1, 3, 1}), (char) 23));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 2, 2, 2}), (char) 24));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{3, 2, 1, 1, 2, 2}), (char) 25));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{3, 2, 1, 2, 2, 1}), (char) 26));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 2, 2, 1, 2}), (char) 27));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{3, 2, 2, 1, 1, 2}), (char) 28));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{3, 2, 2, 2, 1, 1}), (char) 29));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 1, 2, 1, 2, 3}), (char) 30));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 1, 2, 3, 2, 1}), (char) 31));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 3, 2, 1, 2, 1}), (char) 32));
        // Values 33 to 38 all begin with a width of 1, and value 39 returns to a leading 2.
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 3, 2, 3}), (char) 33));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 1, 2, 3}), (char) 34));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 3, 2, 1}), (char) 35));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 2, 3, 1, 3}), (char) 36));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 2, 1, 1, 3}), (char) 37));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 2, 3, 1, 1}), (char) 38));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 1, 1, 3, 1, 3}), (char) 39));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 3, 1, 1, 1, 3}), (char) 40));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 3, 1, 3, 1, 1}), (char) 41));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 2, 1, 3, 3}), (char) 42));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 2, 3, 3, 1}), (char) 43));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 2, 1, 3, 1}), (char) 44));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 1, 2, 3}), (char) 45));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 3, 2, 1}), (char) 46));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 3, 1, 2, 1}), (char) 47));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 3, 1, 2, 1}), (char) 48));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 1, 1, 3, 3, 1}), (char) 49));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 3, 1, 1, 3, 1}), (char) 50));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 1, 3, 1, 1, 3}), (char) 51));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 1, 3, 3, 1, 1}), (char) 52));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 1, 3, 1, 3, 1}), (char) 53));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 1, 2, 3}), (char) 54));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 3, 2, 1}), (char) 55));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{3, 3, 1, 1, 2, 1}), (char) 56));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 2, 1, 1, 3}), (char) 57));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 2, 3, 1, 1}), (char) 58));
        // Values 0 to 59 use widths of 1 to 3 only; value 59 is 3+3+2+1+1+1 = 11.
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{3, 3, 2, 1, 1, 1}), (char) 59));
        // From value 60 through 102, each entry holds exactly one width of 4. With six widths of
        // at least 1 summing to 11, two 4s would leave 3 for four widths, which cannot happen.
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 4, 1, 1, 1}), (char) 60));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 2, 1, 4, 1, 1}), (char) 61));
        // Value 62 puts the 4 first: 4+3+1+1+1+1 = 11.
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{4, 3, 1, 1, 1, 1}), (char) 62));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 2, 2, 4}), (char) 63));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 4, 2, 2}), (char) 64));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 2, 1, 1, 2, 4}), (char) 65));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 2, 1, 4, 2, 1}), (char) 66));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 4, 1, 1, 2, 2}), (char) 67));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 4, 1, 2, 2, 1}), (char) 68));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 2, 2, 1, 4}), (char) 69));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 2, 4, 1, 2}), (char) 70));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 2, 2, 1, 1, 4}), (char) 71));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 2, 2, 4, 1, 1}), (char) 72));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 4, 2, 1, 1, 2}), (char) 73));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 4, 2, 2, 1, 1}), (char) 74));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 4, 1, 2, 1, 1}), (char) 75));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 2, 1, 1, 1, 4}), (char) 76));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{4, 1, 3, 1, 1, 1}), (char) 77));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 4, 1, 1, 1, 2}), (char) 78));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 4, 1, 1, 1}), (char) 79));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 2, 4, 2}), (char) 80));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 2, 1, 1, 4, 2}), (char) 81));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 2, 1, 2, 4, 1}), (char) 82));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 4, 2, 1, 2}), (char) 83));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 2, 4, 1, 1, 2}), (char) 84));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 2, 4, 2, 1, 1}), (char) 85));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{4, 1, 1, 2, 1, 2}), (char) 86));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{4, 2, 1, 1, 1, 2}), (char) 87));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{4, 2, 1, 2, 1, 1}), (char) 88));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 1, 2, 1, 4, 1}), (char) 89));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{2, 1, 4, 1, 2, 1}), (char) 90));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{4, 1, 2, 1, 2, 1}), (char) 91));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 1, 4, 3}), (char) 92));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 3, 4, 1}), (char) 93));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 1, 4, 1}), (char) 94));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 4, 1, 1, 3}), (char) 95));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 4, 3, 1, 1}), (char) 96));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{4, 1, 1, 1, 1, 3}), (char) 97));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{4, 1, 1, 3, 1, 1}), (char) 98));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 1, 4, 1}), (char) 99));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 4, 1, 3, 1}), (char) 100));
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 1, 4, 1}), (char) 101));
        // Value 102 ends the table, so with 103 entries the largest index is 102.
        getEndTable().add(new SymbolDecoder.Entry(new IntList(new int[]{4, 1, 1, 1, 3, 1}), (char) 102));
    }
}
