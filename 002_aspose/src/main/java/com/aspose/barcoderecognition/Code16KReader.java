/*
 * Decodes one stacked symbol from per-row scan results into text plus its raw symbol values. The
 * constructor fills the base reader's start, stop and symbol width tables and a value-to-text
 * table with three code sets. decode groups results by row key and requires every result of a row
 * to carry the same text. It then maps each symbol value through the current code set, which
 * service strings switch and which carries over from row to row. Finally it drops the last two
 * symbols of the highest row and every service string, and joins what remains. getInstance hands
 * out one shared instance, so the tables are built once.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.ms.System.Chars;
import com.aspose.barcode.internal.ms.System.Integers;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.text.TextBuilder;

/**
 * реализация декодера для кода Code 16K
 */
class Code16KReader extends OneDimensionalReader {

    /**
     * Creates the reader on the first call and returns that same object afterwards, so the tables
     * below are built only once per class load.
     */
    static Code16KReader getInstance() {
		return (instance == null) ? (instance = new Code16KReader()) : instance;
	}

	/**
	 * Holds the shared reader once getInstance has run; it is null before that.
	 */
	private static Code16KReader instance;

    /**
     * Fixed bit value the base reader uses to identify this symbology; nothing here computes it.
     */
    @Override
    long getReadType() {
        return 0x10000000000000L;
    }

    /**
     * This and the getters below return fixed constants that OneDimensionalReader consumes while
     * scanning; none depends on instance state.
     */
    @Override
    int getRowCount()
        {
            return 39;
        }

    @Override
    float getScale()
        {
            return 5.0f;
        }

    @Override
    float getSkew()
        {
            return 1.8f;
        }

    @Override
    float getConfidence()
        {
            return 4.3f;
        }

    @Override
    int getWidth()
        {
            return 1;
        }

    @Override
    int getHeight()
        {
            return 5;
        }

    @Override
    int getOriginX()
        {
            return 2;
        }

    @Override
    int getOriginY()
        {
            return 3;
        }

    @Override
    int getModuleSize()
        {
            return 3;
        }

    @Override
    int getQuietZone()
        {
            return 3;
        }

    @Override
    int getSymbolCount()
        {
            return 5;
        }

    @Override
    int getStartIndex()
        {
            return 4;
        }

    @Override
    int getEndIndex()
        {
            return 6;
        }

    @Override
    int getCheckIndex()
        {
            return 4;
        }

    /**
     * Maps one symbol value to the text it yields in each of the three code sets. getCharacter
     * reads code set 0 from codeSetA, 1 from codeSetB and 2 from codeSetC.
     */
    static class CodeEntry
    {
        /**
         * Symbol value from 0x00 to 0x6A; CodeTable.getCharacter matches on this field alone.
         */
        public int value;
        /**
         * Only the String half is read during decoding; the Integer half records the code set
         * index 0, 1 or 2.
         */
        public Pair<Integer, String> codeSetA;
        public Pair<Integer, String> codeSetB;
        public Pair<Integer, String> codeSetC;

        /**
         * For entries that give only set A: set B reuses set A's string, and set C becomes the
         * value as two zero-padded digits. For example, 0x21 gives A "A", B "A", C "33", and 0x05
         * gives C "05".
         */
        public CodeEntry(int value, Pair<Integer, String> CodeSetA)
        {
            this(value, CodeSetA, new Pair<Integer, String>(1, CodeSetA.getSecond()), new Pair<Integer, String>(2, Strings.padLeft(Integers.toString(value), 2, '0')));
        }

        /**
         * Used where sets A and B differ; set C still defaults to the two-digit padded value, so
         * 0x41 gives C "65".
         */
        public CodeEntry(int value, Pair<Integer, String> CodeSetA, Pair<Integer, String> CodeSetB)
        {
            this(value, CodeSetA, CodeSetB, new Pair<Integer, String>(2, Strings.padLeft(Integers.toString(value), 2, '0')));
        }

        /**
         * All three sets are given explicitly; only entries 0x64 to 0x6A use this form, so their
         * set C strings are service characters, not digit pairs.
         */
        public CodeEntry(int value, Pair<Integer, String> CodeSetA, Pair<Integer, String> CodeSetB, Pair<Integer, String> CodeSetC)
        {
            this.value = value;
            codeSetA = CodeSetA;
            codeSetB = CodeSetB;
            codeSetC = CodeSetC;
        }

    }

    /**
     * Clears and refills the three width tables inherited from the base reader, then builds
     * codeTable. Both must be complete before decode runs, because decode looks up every symbol
     * value in codeTable.
     */
    protected  Code16KReader()
        {
            // start patterns
            getStartTable().clear();
            // Each start pattern has five widths that sum to 8 modules, e.g. 3+2+1+1+1. The char
            // is the value the base reader reports on a match.
            getStartTable().add(new Entry(new IntList(new int[]{3, 2, 1, 1, 1}), (char)220));
            getStartTable().add(new Entry(new IntList(new int[]{2, 2, 2, 1, 1}), (char)221));
            getStartTable().add(new Entry(new IntList(new int[]{2, 1, 2, 2, 1}), (char)222));
            getStartTable().add(new Entry(new IntList(new int[]{1, 4, 1, 1, 1}), (char)223));
            getStartTable().add(new Entry(new IntList(new int[]{1, 1, 3, 2, 1}), (char)224));
            getStartTable().add(new Entry(new IntList(new int[]{1, 2, 3, 1, 1}), (char)225));
            getStartTable().add(new Entry(new IntList(new int[]{1, 1, 1, 4, 1}), (char)226));
            getStartTable().add(new Entry(new IntList(new int[]{3, 1, 1, 2, 1}), (char)227));
            // The widths for values 228 to 235 repeat those for 220 to 227, in the same order.
            getStartTable().add(new Entry(new IntList(new int[]{3, 2, 1, 1, 1}), (char)228));
            getStartTable().add(new Entry(new IntList(new int[]{2, 2, 2, 1, 1}), (char)229));
            getStartTable().add(new Entry(new IntList(new int[]{2, 1, 2, 2, 1}), (char)230));
            getStartTable().add(new Entry(new IntList(new int[]{1, 4, 1, 1, 1}), (char)231));
            getStartTable().add(new Entry(new IntList(new int[]{1, 1, 3, 2, 1}), (char)232));
            getStartTable().add(new Entry(new IntList(new int[]{1, 2, 3, 1, 1}), (char)233));
            getStartTable().add(new Entry(new IntList(new int[]{1, 1, 1, 4, 1}), (char)234));
            getStartTable().add(new Entry(new IntList(new int[]{3, 1, 1, 2, 1}), (char)235));
                    
            // stop patterns
            getEndTable().clear();
            // Each stop pattern has four widths that sum to 7 modules, e.g. 3+2+1+1.
            getEndTable().add(new Entry(new IntList(new int[]{3, 2, 1, 1}), (char)240));
            getEndTable().add(new Entry(new IntList(new int[]{2, 2, 2, 1}), (char)241));
            getEndTable().add(new Entry(new IntList(new int[]{2, 1, 2, 2}), (char)242));
            getEndTable().add(new Entry(new IntList(new int[]{1, 4, 1, 1}), (char)243));
            getEndTable().add(new Entry(new IntList(new int[]{1, 1, 3, 2}), (char)244));
            getEndTable().add(new Entry(new IntList(new int[]{1, 2, 3, 1}), (char)245));
            getEndTable().add(new Entry(new IntList(new int[]{1, 1, 1, 4}), (char)246));
            getEndTable().add(new Entry(new IntList(new int[]{3, 1, 1, 2}), (char)247));
            // From here the widths repeat earlier rows: 248 to 251 match 244 to 247, and 252 to
            // 255 match 240 to 243.
            getEndTable().add(new Entry(new IntList(new int[]{1, 1, 3, 2}), (char)248));
            getEndTable().add(new Entry(new IntList(new int[]{1, 2, 3, 1}), (char)249));
            getEndTable().add(new Entry(new IntList(new int[]{1, 1, 1, 4}), (char)250));
            getEndTable().add(new Entry(new IntList(new int[]{3, 1, 1, 2}), (char)251)); 
            getEndTable().add(new Entry(new IntList(new int[]{3, 2, 1, 1}), (char)252));
            getEndTable().add(new Entry(new IntList(new int[]{2, 2, 2, 1}), (char)253));
            getEndTable().add(new Entry(new IntList(new int[]{2, 1, 2, 2}), (char)254));
            getEndTable().add(new Entry(new IntList(new int[]{1, 4, 1, 1}), (char)255));

            // symbols
            getMiddleTable().clear();
            // Each symbol has six widths that sum to 11 modules, e.g. 2+1+2+2+2+2. The char is the
            // symbol value, from 0x00 to 0x6A, for 107 entries in all. That value is the key
            // decode later passes to codeTable.getCharacter.
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 1, 2, 2, 2, 2}), (char)0x00));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 2, 2, 1, 2, 2}), (char)0x01));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 2, 2, 2, 2, 1}), (char)0x02));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 2, 1, 2, 2, 3}), (char)0x03));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 2, 1, 3, 2, 2}), (char)0x04));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 3, 1, 2, 2, 2}), (char)0x05));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 2, 2, 2, 1, 3}), (char)0x06));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 2, 2, 3, 1, 2}), (char)0x07));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 3, 2, 2, 1, 2}), (char)0x08));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 2, 1, 2, 1, 3}), (char)0x09));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 2, 1, 3, 1, 2}), (char)0x0A));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 3, 1, 2, 1, 2}), (char)0x0B));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 2, 2, 3, 2}), (char)0x0C));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 2, 2, 1, 3, 2}), (char)0x0D));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 2, 2, 2, 3, 1}), (char)0x0E));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 3, 2, 2, 2}), (char)0x0F));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 2, 3, 1, 2, 2}), (char)0x10));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 2, 3, 2, 2, 1}), (char)0x11));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 2, 3, 2, 1, 1}), (char)0x12));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 2, 1, 1, 3, 2}), (char)0x13));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 2, 1, 2, 3, 1}), (char)0x14));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 1, 3, 2, 1, 2}), (char)0x15));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 2, 3, 1, 1, 2}), (char)0x16));
            getMiddleTable().add(new Entry(new IntList(new int[]{3, 1, 2, 1, 3, 1}), (char)0x17));
            getMiddleTable().add(new Entry(new IntList(new int[]{3, 1, 1, 2, 2, 2}), (char)0x18));
            getMiddleTable().add(new Entry(new IntList(new int[]{3, 2, 1, 1, 2, 2}), (char)0x19));
            getMiddleTable().add(new Entry(new IntList(new int[]{3, 2, 1, 2, 2, 1}), (char)0x1A));
            getMiddleTable().add(new Entry(new IntList(new int[]{3, 1, 2, 2, 1, 2}), (char)0x1B));
            getMiddleTable().add(new Entry(new IntList(new int[]{3, 2, 2, 1, 1, 2}), (char)0x1C));
            getMiddleTable().add(new Entry(new IntList(new int[]{3, 2, 2, 2, 1, 1}), (char)0x1D));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 1, 2, 1, 2, 3}), (char)0x1E));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 1, 2, 3, 2, 1}), (char)0x1F));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 3, 2, 1, 2, 1}), (char)0x20));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 1, 3, 2, 3}), (char)0x21));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 3, 1, 1, 2, 3}), (char)0x22));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 3, 1, 3, 2, 1}), (char)0x23));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 2, 3, 1, 3}), (char)0x24));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 3, 2, 1, 1, 3}), (char)0x25));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 3, 2, 3, 1, 1}), (char)0x26));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 1, 1, 3, 1, 3}), (char)0x27));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 3, 1, 1, 1, 3}), (char)0x28));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 3, 1, 3, 1, 1}), (char)0x29));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 2, 1, 3, 3}), (char)0x2A));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 2, 3, 3, 1}), (char)0x2B));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 3, 2, 1, 3, 1}), (char)0x2C));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 3, 1, 2, 3}), (char)0x2D));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 3, 3, 2, 1}), (char)0x2E));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 3, 3, 1, 2, 1}), (char)0x2F));
            getMiddleTable().add(new Entry(new IntList(new int[]{3, 1, 3, 1, 2, 1}), (char)0x30));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 1, 1, 3, 3, 1}), (char)0x31));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 3, 1, 1, 3, 1}), (char)0x32));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 1, 3, 1, 1, 3}), (char)0x33));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 1, 3, 3, 1, 1}), (char)0x34));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 1, 3, 1, 3, 1}), (char)0x35));
            getMiddleTable().add(new Entry(new IntList(new int[]{3, 1, 1, 1, 2, 3}), (char)0x36));
            getMiddleTable().add(new Entry(new IntList(new int[]{3, 1, 1, 3, 2, 1}), (char)0x37));
            getMiddleTable().add(new Entry(new IntList(new int[]{3, 3, 1, 1, 2, 1}), (char)0x38));
            getMiddleTable().add(new Entry(new IntList(new int[]{3, 1, 2, 1, 1, 3}), (char)0x39));
            getMiddleTable().add(new Entry(new IntList(new int[]{3, 1, 2, 3, 1, 1}), (char)0x3A));
            getMiddleTable().add(new Entry(new IntList(new int[]{3, 3, 2, 1, 1, 1}), (char)0x3B));
            getMiddleTable().add(new Entry(new IntList(new int[]{3, 1, 4, 1, 1, 1}), (char)0x3C));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 2, 1, 4, 1, 1}), (char)0x3D));
            getMiddleTable().add(new Entry(new IntList(new int[]{4, 3, 1, 1, 1, 1}), (char)0x3E));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 1, 2, 2, 4}), (char)0x3F));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 1, 4, 2, 2}), (char)0x40));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 2, 1, 1, 2, 4}), (char)0x41));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 2, 1, 4, 2, 1}), (char)0x42));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 4, 1, 1, 2, 2}), (char)0x43));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 4, 1, 2, 2, 1}), (char)0x44));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 2, 2, 1, 4}), (char)0x45));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 2, 4, 1, 2}), (char)0x46));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 2, 2, 1, 1, 4}), (char)0x47));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 2, 2, 4, 1, 1}), (char)0x48));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 4, 2, 1, 1, 2}), (char)0x49));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 4, 2, 2, 1, 1}), (char)0x4A));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 4, 1, 2, 1, 1}), (char)0x4B));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 2, 1, 1, 1, 4}), (char)0x4C));
            getMiddleTable().add(new Entry(new IntList(new int[]{4, 1, 3, 1, 1, 1}), (char)0x4D));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 4, 1, 1, 1, 2}), (char)0x4E));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 3, 4, 1, 1, 1}), (char)0x4F));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 1, 2, 4, 2}), (char)0x50));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 2, 1, 1, 4, 2}), (char)0x51));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 2, 1, 2, 4, 1}), (char)0x52));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 4, 2, 1, 2}), (char)0x53));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 2, 4, 1, 1, 2}), (char)0x54));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 2, 4, 2, 1, 1}), (char)0x55));
            getMiddleTable().add(new Entry(new IntList(new int[]{4, 1, 1, 2, 1, 2}), (char)0x56));
            getMiddleTable().add(new Entry(new IntList(new int[]{4, 2, 1, 1, 1, 2}), (char)0x57));
            getMiddleTable().add(new Entry(new IntList(new int[]{4, 2, 1, 2, 1, 1}), (char)0x58));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 1, 2, 1, 4, 1}), (char)0x59));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 1, 4, 1, 2, 1}), (char)0x5A));
            getMiddleTable().add(new Entry(new IntList(new int[]{4, 1, 2, 1, 2, 1}), (char)0x5B));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 1, 1, 4, 3}), (char)0x5C));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 1, 3, 4, 1}), (char)0x5D));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 3, 1, 1, 4, 1}), (char)0x5E));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 4, 1, 1, 3}), (char)0x5F));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 4, 3, 1, 1}), (char)0x60));
            getMiddleTable().add(new Entry(new IntList(new int[]{4, 1, 1, 1, 1, 3}), (char)0x61));
            getMiddleTable().add(new Entry(new IntList(new int[]{4, 1, 1, 3, 1, 1}), (char)0x62));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 3, 1, 4, 1}), (char)0x63));
            getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 4, 1, 3, 1}), (char)0x64));
            getMiddleTable().add(new Entry(new IntList(new int[]{3, 1, 1, 1, 4, 1}), (char)0x65));
            getMiddleTable().add(new Entry(new IntList(new int[]{4, 1, 1, 1, 3, 1}), (char)0x66));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 1, 1, 4, 1, 2}), (char)0x67));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 1, 1, 2, 1, 4}), (char)0x68));
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 1, 1, 2, 3, 2}), (char)0x69));
            // The last symbol value, 0x6A; codeTable below covers the same 0x00 to 0x6A range, so
            // every symbol found here has a text entry.
            getMiddleTable().add(new Entry(new IntList(new int[]{2, 1, 1, 1, 3, 3}), (char)0x6A));

            // code tables
            codeTable = new CodeTable();
            // Values 0x00 to 0x3F give printable ASCII from space to underscore in set A. Set B
            // copies it, and set C is the padded number, so 0x10 gives "0" in A and B and "16" in
            // C.
            codeTable.add(new CodeEntry(0x00, new Pair<Integer, String>(0, " ")));
            codeTable.add(new CodeEntry(0x01, new Pair<Integer, String>(0, "!")));
            codeTable.add(new CodeEntry(0x02, new Pair<Integer, String>(0, "\"")));
            codeTable.add(new CodeEntry(0x03, new Pair<Integer, String>(0, "#")));
            codeTable.add(new CodeEntry(0x04, new Pair<Integer, String>(0, "$")));
            codeTable.add(new CodeEntry(0x05, new Pair<Integer, String>(0, "%")));
            codeTable.add(new CodeEntry(0x06, new Pair<Integer, String>(0, "&")));
            codeTable.add(new CodeEntry(0x07, new Pair<Integer, String>(0, "'")));
            codeTable.add(new CodeEntry(0x08, new Pair<Integer, String>(0, "(")));
            codeTable.add(new CodeEntry(0x09, new Pair<Integer, String>(0, ")")));
            codeTable.add(new CodeEntry(0x0A, new Pair<Integer, String>(0, "*")));
            codeTable.add(new CodeEntry(0x0B, new Pair<Integer, String>(0, "+")));
            codeTable.add(new CodeEntry(0x0C, new Pair<Integer, String>(0, ",")));
            codeTable.add(new CodeEntry(0x0D, new Pair<Integer, String>(0, "-")));
            codeTable.add(new CodeEntry(0x0E, new Pair<Integer, String>(0, ".")));
            codeTable.add(new CodeEntry(0x0F, new Pair<Integer, String>(0, "/")));
            codeTable.add(new CodeEntry(0x10, new Pair<Integer, String>(0, "0")));
            codeTable.add(new CodeEntry(0x11, new Pair<Integer, String>(0, "1")));
            codeTable.add(new CodeEntry(0x12, new Pair<Integer, String>(0, "2")));
            codeTable.add(new CodeEntry(0x13, new Pair<Integer, String>(0, "3")));
            codeTable.add(new CodeEntry(0x14, new Pair<Integer, String>(0, "4")));
            codeTable.add(new CodeEntry(0x15, new Pair<Integer, String>(0, "5")));
            codeTable.add(new CodeEntry(0x16, new Pair<Integer, String>(0, "6")));
            codeTable.add(new CodeEntry(0x17, new Pair<Integer, String>(0, "7")));
            codeTable.add(new CodeEntry(0x18, new Pair<Integer, String>(0, "8")));
            codeTable.add(new CodeEntry(0x19, new Pair<Integer, String>(0, "9")));
            codeTable.add(new CodeEntry(0x1A, new Pair<Integer, String>(0, ":")));
            codeTable.add(new CodeEntry(0x1B, new Pair<Integer, String>(0, ";")));
            codeTable.add(new CodeEntry(0x1C, new Pair<Integer, String>(0, "<")));
            codeTable.add(new CodeEntry(0x1D, new Pair<Integer, String>(0, "=")));
            codeTable.add(new CodeEntry(0x1E, new Pair<Integer, String>(0, ">")));
            codeTable.add(new CodeEntry(0x1F, new Pair<Integer, String>(0, "?")));
            codeTable.add(new CodeEntry(0x20, new Pair<Integer, String>(0, "@")));
            codeTable.add(new CodeEntry(0x21, new Pair<Integer, String>(0, "A")));
            codeTable.add(new CodeEntry(0x22, new Pair<Integer, String>(0, "B")));
            codeTable.add(new CodeEntry(0x23, new Pair<Integer, String>(0, "C")));
            codeTable.add(new CodeEntry(0x24, new Pair<Integer, String>(0, "D")));
            codeTable.add(new CodeEntry(0x25, new Pair<Integer, String>(0, "E")));
            codeTable.add(new CodeEntry(0x26, new Pair<Integer, String>(0, "F")));
            codeTable.add(new CodeEntry(0x27, new Pair<Integer, String>(0, "G")));
            codeTable.add(new CodeEntry(0x28, new Pair<Integer, String>(0, "H")));
            codeTable.add(new CodeEntry(0x29, new Pair<Integer, String>(0, "I")));
            codeTable.add(new CodeEntry(0x2A, new Pair<Integer, String>(0, "J")));
            codeTable.add(new CodeEntry(0x2B, new Pair<Integer, String>(0, "K")));
            codeTable.add(new CodeEntry(0x2C, new Pair<Integer, String>(0, "L")));
            codeTable.add(new CodeEntry(0x2D, new Pair<Integer, String>(0, "M")));
            codeTable.add(new CodeEntry(0x2E, new Pair<Integer, String>(0, "N")));
            codeTable.add(new CodeEntry(0x2F, new Pair<Integer, String>(0, "O")));
            codeTable.add(new CodeEntry(0x30, new Pair<Integer, String>(0, "P")));
            codeTable.add(new CodeEntry(0x31, new Pair<Integer, String>(0, "Q")));
            codeTable.add(new CodeEntry(0x32, new Pair<Integer, String>(0, "R")));
            codeTable.add(new CodeEntry(0x33, new Pair<Integer, String>(0, "S")));
            codeTable.add(new CodeEntry(0x34, new Pair<Integer, String>(0, "T")));
            codeTable.add(new CodeEntry(0x35, new Pair<Integer, String>(0, "U")));
            codeTable.add(new CodeEntry(0x36, new Pair<Integer, String>(0, "V")));
            codeTable.add(new CodeEntry(0x37, new Pair<Integer, String>(0, "W")));
            codeTable.add(new CodeEntry(0x38, new Pair<Integer, String>(0, "X")));
            codeTable.add(new CodeEntry(0x39, new Pair<Integer, String>(0, "Y")));
            codeTable.add(new CodeEntry(0x3A, new Pair<Integer, String>(0, "Z")));
            codeTable.add(new CodeEntry(0x3B, new Pair<Integer, String>(0, "[")));
            codeTable.add(new CodeEntry(0x3C, new Pair<Integer, String>(0, "\\")));
            codeTable.add(new CodeEntry(0x3D, new Pair<Integer, String>(0, "]")));
            codeTable.add(new CodeEntry(0x3E, new Pair<Integer, String>(0, "^")));
            codeTable.add(new CodeEntry(0x3F, new Pair<Integer, String>(0, "_")));
            // Values 0x40 to 0x5F split: set A yields control characters 0x00 to 0x1F, and set B
            // yields backtick through the lower-case letters and braces.
            codeTable.add(new CodeEntry(0x40, new Pair<Integer, String>(0, Chars.toString((char)0x00)), new Pair<Integer, String>(1, "`")));
            codeTable.add(new CodeEntry(0x41, new Pair<Integer, String>(0, Chars.toString((char)0x01)), new Pair<Integer, String>(1, "a")));
            codeTable.add(new CodeEntry(0x42, new Pair<Integer, String>(0, Chars.toString((char)0x02)), new Pair<Integer, String>(1, "b")));
            codeTable.add(new CodeEntry(0x43, new Pair<Integer, String>(0, Chars.toString((char)0x03)), new Pair<Integer, String>(1, "c")));
            codeTable.add(new CodeEntry(0x44, new Pair<Integer, String>(0, Chars.toString((char)0x04)), new Pair<Integer, String>(1, "d")));
            codeTable.add(new CodeEntry(0x45, new Pair<Integer, String>(0, Chars.toString((char)0x05)), new Pair<Integer, String>(1, "e")));
            codeTable.add(new CodeEntry(0x46, new Pair<Integer, String>(0, Chars.toString((char)0x06)), new Pair<Integer, String>(1, "f")));
            codeTable.add(new CodeEntry(0x47, new Pair<Integer, String>(0, Chars.toString((char)0x07)), new Pair<Integer, String>(1, "g")));
            codeTable.add(new CodeEntry(0x48, new Pair<Integer, String>(0, Chars.toString((char)0x08)), new Pair<Integer, String>(1, "h")));
            codeTable.add(new CodeEntry(0x49, new Pair<Integer, String>(0, Chars.toString((char)0x09)), new Pair<Integer, String>(1, "i")));
            codeTable.add(new CodeEntry(0x4A, new Pair<Integer, String>(0, Chars.toString((char)0x0A)), new Pair<Integer, String>(1, "j")));
            codeTable.add(new CodeEntry(0x4B, new Pair<Integer, String>(0, Chars.toString((char)0x0B)), new Pair<Integer, String>(1, "k")));
            codeTable.add(new CodeEntry(0x4C, new Pair<Integer, String>(0, Chars.toString((char)0x0C)), new Pair<Integer, String>(1, "l")));
            codeTable.add(new CodeEntry(0x4D, new Pair<Integer, String>(0, Chars.toString((char)0x0D)), new Pair<Integer, String>(1, "m")));
            codeTable.add(new CodeEntry(0x4E, new Pair<Integer, String>(0, Chars.toString((char)0x0E)), new Pair<Integer, String>(1, "n")));
            codeTable.add(new CodeEntry(0x4F, new Pair<Integer, String>(0, Chars.toString((char)0x0F)), new Pair<Integer, String>(1, "o")));
            codeTable.add(new CodeEntry(0x50, new Pair<Integer, String>(0, Chars.toString((char)0x10)), new Pair<Integer, String>(1, "p")));
            codeTable.add(new CodeEntry(0x51, new Pair<Integer, String>(0, Chars.toString((char)0x11)), new Pair<Integer, String>(1, "q")));
            codeTable.add(new CodeEntry(0x52, new Pair<Integer, String>(0, Chars.toString((char)0x12)), new Pair<Integer, String>(1, "r")));
            codeTable.add(new CodeEntry(0x53, new Pair<Integer, String>(0, Chars.toString((char)0x13)), new Pair<Integer, String>(1, "s")));
            codeTable.add(new CodeEntry(0x54, new Pair<Integer, String>(0, Chars.toString((char)0x14)), new Pair<Integer, String>(1, "t")));
            codeTable.add(new CodeEntry(0x55, new Pair<Integer, String>(0, Chars.toString((char)0x15)), new Pair<Integer, String>(1, "u")));
            codeTable.add(new CodeEntry(0x56, new Pair<Integer, String>(0, Chars.toString((char)0x16)), new Pair<Integer, String>(1, "v")));
            codeTable.add(new CodeEntry(0x57, new Pair<Integer, String>(0, Chars.toString((char)0x17)), new Pair<Integer, String>(1, "w")));
            codeTable.add(new CodeEntry(0x58, new Pair<Integer, String>(0, Chars.toString((char)0x18)), new Pair<Integer, String>(1, "x")));
            codeTable.add(new CodeEntry(0x59, new Pair<Integer, String>(0, Chars.toString((char)0x19)), new Pair<Integer, String>(1, "y")));
            codeTable.add(new CodeEntry(0x5A, new Pair<Integer, String>(0, Chars.toString((char)0x1A)), new Pair<Integer, String>(1, "z")));
            codeTable.add(new CodeEntry(0x5B, new Pair<Integer, String>(0, Chars.toString((char)0x1B)), new Pair<Integer, String>(1, "{")));
            codeTable.add(new CodeEntry(0x5C, new Pair<Integer, String>(0, Chars.toString((char)0x1C)), new Pair<Integer, String>(1, "|")));
            codeTable.add(new CodeEntry(0x5D, new Pair<Integer, String>(0, Chars.toString((char)0x1D)), new Pair<Integer, String>(1, "}")));
            codeTable.add(new CodeEntry(0x5E, new Pair<Integer, String>(0, Chars.toString((char)0x1E)), new Pair<Integer, String>(1, "~")));
            // The last split entry gives control char 0x1F in set A and DEL 0x7F in set B.
            codeTable.add(new CodeEntry(0x5F, new Pair<Integer, String>(0, Chars.toString((char)0x1F)), new Pair<Integer, String>(1, Chars.toString((char)0x7f))));
            // From 0x60 upward every set A and set B string is a single char of 0xCA or more.
            // decode later drops any string with a first char of 0xCA or more, so these symbols
            // steer decoding but never reach the output text.
            codeTable.add(new CodeEntry(0x60, new Pair<Integer, String>(0, Chars.toString((char)0xCC))));
            codeTable.add(new CodeEntry(0x61, new Pair<Integer, String>(0, Chars.toString((char)0xCB))));
            // In set C this entry falls back to the padded "98", so in that set it emits digits,
            // not a service char.
            codeTable.add(new CodeEntry(0x62, new Pair<Integer, String>(0, Chars.toString((char)0xD5)), new Pair<Integer, String>(1, Chars.toString((char)0xD2))));
            codeTable.add(new CodeEntry(0x63, new Pair<Integer, String>(0, Chars.toString((char)0xD1))));
            // The strings 0xCF, 0xD0 and 0xD1 are the ones decode treats as switches to sets 0, 1
            // and 2. Here value 0x64 read in set A or set C yields 0xD0, which moves decoding to
            // set B.
            codeTable.add(new CodeEntry(0x64, new Pair<Integer, String>(0, Chars.toString((char)0xD0)), new Pair<Integer, String>(1, Chars.toString((char)0xCD)), new Pair<Integer, String>(2, Chars.toString((char)0xD0))));
            // Value 0x65 yields 0xCF in sets B and C, which switches to set A; in set A it yields
            // 0xCD, which causes no switch.
            codeTable.add(new CodeEntry(0x65, new Pair<Integer, String>(0, Chars.toString((char)0xCD)), new Pair<Integer, String>(1, Chars.toString((char)0xCF)), new Pair<Integer, String>(2, Chars.toString((char)0xCF))));
            // Values 0x66 and 0x67 give the same service char in all three sets, so the current
            // code set does not change their result.
            codeTable.add(new CodeEntry(0x66, new Pair<Integer, String>(0, Chars.toString((char)0xCA)), new Pair<Integer, String>(1, Chars.toString((char)0xCA)), new Pair<Integer, String>(2, Chars.toString((char)0xCA))));
            codeTable.add(new CodeEntry(0x67, new Pair<Integer, String>(0, Chars.toString((char)0xCE)), new Pair<Integer, String>(1, Chars.toString((char)0xCE)), new Pair<Integer, String>(2, Chars.toString((char)0xCE))));
            codeTable.add(new CodeEntry(0x68, new Pair<Integer, String>(0, Chars.toString((char)0xD6)), new Pair<Integer, String>(1, Chars.toString((char)0xD3)), new Pair<Integer, String>(2, Chars.toString((char)0xD2))));
            codeTable.add(new CodeEntry(0x69, new Pair<Integer, String>(0, Chars.toString((char)0xD9)), new Pair<Integer, String>(1, Chars.toString((char)0xD9)), new Pair<Integer, String>(2, Chars.toString((char)0xD6))));
            codeTable.add(new CodeEntry(0x6A, new Pair<Integer, String>(0, Chars.toString((char)0xDA)), new Pair<Integer, String>(1, Chars.toString((char)0xDA)), new Pair<Integer, String>(2, Chars.toString((char)0xD7))));
        }

    /**
     * Holds the CodeEntry rows built in the constructor and turns a symbol value plus a code set
     * index into text by linear scan.
     */
    static class CodeTable extends GenericList<CodeEntry> 
    {
            /**
             * Returns the string of the first entry whose value equals charValue, taken from the
             * set selected by codeSet. For example, getCharacter(0x41, 1) returns "a" and
             * getCharacter(0x41, 2) returns "65". A value with no entry, or a code set other than
             * 0, 1 or 2, ends in the exception below.
             */
            public String getCharacter(int charValue, int codeSet)
            {
                // At most 107 entries, so each lookup is a short linear scan and is done once per
                // decoded symbol.
                for(CodeEntry entry : this)
                {
                    if(entry.value != charValue)
                    {
                        continue;
                    }
                    if (codeSet == 0)
                    {
                        return entry.codeSetA.getSecond();
                    }
                    if (codeSet == 1)
                    {
                        return entry.codeSetB.getSecond();
                    }
                    if (codeSet == 2)
                    {
                        return entry.codeSetC.getSecond();
                    }
                }
                // Reached when the scan finds no usable match. decode does not catch it, so one
                // unknown symbol aborts the whole decode.
                throw new BarCodeRecognitionException("Code16K - unexpected char.");
            }
    }

    /**
     * Turns the per-row scan results into the final text, plus the list of every raw symbol value
     * in the order processed. It returns null on empty input, on a row whose results disagree, or
     * on a first row that opens with an unexpected symbol. An unknown symbol value throws from
     * getCharacter.
     */
    Pair<String, IntList> decode(BarcodeResultList results)
    {
        // Empty input gives null at once, so the max-key loop below always sees at least one key.
        if (results.size() == 0)
		{
			return null;
		}

        // group results by row
        Dictionary<Integer, BarcodeResultList> resultsForProc = new Dictionary<Integer, BarcodeResultList>();
        // Rows are keyed by lastIndex, so every scan line that reported the same row index lands
        // in one list.
        for (BarcodeResult result : results)
        {
            // A new list is created only for the first result with a given key; later results with
            // that key are appended.
            if (resultsForProc.containsKey(result.lastIndex))
            {
                resultsForProc.get(result.lastIndex).add(result);
            }
            else
            {
                BarcodeResultList barcodeResults = new BarcodeResultList();
                barcodeResults.add(result);
                resultsForProc.add(result.lastIndex, barcodeResults);
            }
        }

        // get last row index
        int lastResultId = Integer.MIN_VALUE;
        // The highest key is taken as the last row; it both selects the start-mode values in row 1
        // and marks the row whose last two symbols are dropped.
        for(KeyValuePair<Integer, BarcodeResultList> pair : resultsForProc)
        {
            if (pair.getKey() > lastResultId)
            {
                lastResultId = pair.getKey();
            }
        }

        // Collects the raw value of every symbol, service symbols included, across all rows;
        // decode returns it as the second half of the pair.
        IntList decodedData = new IntList();
        // Starts in set B. It is declared outside the row loop, so a switch made late in one row
        // still applies at the start of the next.
        int codeSet = 1;
        // Accumulates the cleaned text of each row in the order the Dictionary yields its entries.
        TextBuilder builder = new TextBuilder();
        for(KeyValuePair<Integer, BarcodeResultList> pair : resultsForProc)
        {
            // check if data are equal - if not - return null (cause error)
            DistinctList<String> equalData = new DistinctList<String>();
            // DistinctList is expected to keep one copy of each text, so a count of 1 means every
            // scan of this row read the same symbols.
            for (BarcodeResult result : pair.getValue())
            {
                equalData.add(result.getCodeText());
            }
            // Each row list holds at least one result, so any count other than 1 means the scans
            // disagree; the whole decode is then rejected rather than guessing a row.
            if (equalData.count() != 1)
            {
                return null; // error
            }
           
            // process row data
            GenericList<String> bits = new GenericList<String>();
            // Each char of the agreed row text is one symbol value, not a printable character.
            for (int i = 0; i < equalData.get(0).length(); i++)
            {
                char charValue = equalData.get(0).charAt(i);

                // The lookup uses the code set in force before this symbol; a switch it triggers
                // applies only from the next symbol on.
                String charHlp = codeTable.getCharacter(charValue, codeSet);

                // the first character of the first row selects the initial code set
                if(pair.getKey() == 1)
                {
                    if (i == 0)
                    {
                        // Only the first symbol of the row keyed 1 is checked, against three
                        // values derived from the last row key. For example, with a highest key of
                        // 4 the base is 7*(4-2)=14: 14 starts in set A, 15 in set B and 16 in set
                        // C.
                        if (charValue == 7 * (lastResultId - 2) + 0)
                        {
                            charHlp = Chars.toString((char)0xCF);
                        }
                        else
                        {
                            // The set B start mode, base+1; charHlp becomes the service string
                            // 0xD0, which sets codeSet to 1 below.
                            if (charValue == 7 * (lastResultId - 2) + 1)
                            {
                                charHlp = Chars.toString((char)0xD0);
                            }
                            else
                            {
                                // The set C start mode, base+2; the replaced 0xD1 string sets
                                // codeSet to 2 before the second symbol of row 1.
                                if (charValue == 7 * (lastResultId - 2) + 2)
                                {
                                    charHlp = Chars.toString((char)0xD1);
                                }
                                else
                                {
                                    // Any other first value in row 1 rejects the symbol, so a
                                    // mis-counted last row key also fails here.
                                    return null; // error
                                }
                            }
                        }
                    }
                }

                // Recorded before any filtering, so decodedData keeps the start-mode and dropped
                // symbols that the text omits.
                decodedData.add((int) charValue);

                // switch code set
                if (Strings.equals(charHlp, Chars.toString((char)0xCF)))
                {
                    codeSet = 0;
                }
                if (Strings.equals(charHlp, Chars.toString((char)0xD0)))
                {
                    codeSet = 1;
                }
                if (Strings.equals(charHlp, Chars.toString((char)0xD1)))
                {
                    codeSet = 2;
                }

                // Service strings are still added here so that positions line up for the
                // two-symbol trim below; they are filtered out afterwards.
                bits.add(charHlp);
            }

            // Only the highest-keyed row is trimmed, and its final two decoded strings are dropped
            // before the service-string filter. That row must therefore hold at least two symbols.
            if (pair.getKey() == lastResultId)
            {
                // The trim runs before the filter, so it removes the last two symbols whatever
                // their text is.
                bits.removeAt(bits.size() - 1); 
                bits.removeAt(bits.size() - 1); 
            }

            // remove service symbols
            for(int i = 0; i < bits.size(); i++)
            {
                // Every string in bits has at least one char, because the table holds single chars
                // or two-digit pairs, so charAt(0) is always valid.
                String testString = bits.get(i);
                // Text from sets A and B stays below 0x80, and set C digits are below 0x3A, so
                // only service strings reach 0xCA or more.
                if (testString.charAt(0) >= 0xCA)
                {
                    bits.removeAt(i);
                    // Steps back so that the element shifted into slot i after removal is checked
                    // too; two adjacent service strings are both removed.
                    i--;
                }
            }

            // append decoded row
            builder.append(String.join(Strings.EMPTY, bits));
        }

        // The first half is the joined text of all rows; the second holds every symbol value in
        // processing order, one per char of every row.
        return new Pair<String, IntList>(builder.toString(), decodedData);
    }

    /**
     * Built once in the constructor and only read by decode; it is null until the constructor's
     * table block has run.
     */
    private CodeTable codeTable;
}
