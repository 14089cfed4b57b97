/*
 * Describes one barcode format for the shared FormatDecoder2 matching. A lazily created singleton
 * supplies fixed geometry and tolerance values. The constructor fills the start, middle and end
 * pattern tables. matchTable and getSymbolLength adapt matching so that each symbol read from ten
 * runs yields two interleaved digits.
 */
package com.aspose.barcoderecognition;

class Symbology extends FormatDecoder2 {
    static Symbology getInstance() {
        // The first call builds the instance and its tables; later calls return the same object.
        Symbology $ = instance;
        if ($ == null)
            $ = instance = new Symbology();
        return $;
    }

    @Override
    long getReadType() {
        return 0x20000l;
    }

    private static Symbology instance;

    @Override
    int getRowCount() {
        return 17;
    }

    @Override
    float getScale() {
        return 6;
    }

    @Override
    float getSkew() {
        return 1.8f;
    }

    @Override
    float getConfidence() {
        return 3.2f;
    }

    @Override
    int getWidth() {
        return 4;
    }

    @Override
    int getHeight() {
        return 4;
    }

    @Override
    int getOriginX() {
        return 0;
    }

    @Override
    int getOriginY() {
        return 0;
    }

    @Override
    int getModuleSize() {
        return 1;
    }

    @Override
    int getQuietZone() {
        return 1;
    }

    @Override
    int getSymbolCount() {
        return 4;
    }

    @Override
    int getStartIndex() {
        return 3;
    }

    @Override
    int getEndIndex() {
        return 5;
    }

    protected Symbology() {
        // Each table entry pairs a run-width pattern with the char reported on a match. Each table
        // is mirrored into a list of patterns built by buildPattern with argument 1.
        int[] configuration = new int[]{1, 1, 1, 1};
        getStartTable().clear();
        getStartTable().addItem(new SymbolDecoder.Entry(new IntList(configuration), (char) 0x100));
        getNames().clear();
        for (SymbolDecoder.Entry e : getStartTable())
            getNames().addItem(buildPattern(e.pattern.toArray(new Integer[0]), 1));
        getMiddleTable().clear();
        getMiddleTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1}), (char) 0x101));
        getPrefixes().clear();
        for (SymbolDecoder.Entry e : getMiddleTable())
            getPrefixes().addItem(buildPattern(e.pattern.toArray(new Integer[0]), 1));
        getEndTable().clear();
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 3, 1}), (char) 0x30));//0
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 1, 3}), (char) 0x31));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 1, 3}), (char) 0x32));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 3, 1, 1, 1}), (char) 0x33));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 1, 3}), (char) 0x34));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 3, 1, 1}), (char) 0x35));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 3, 1, 1}), (char) 0x36));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 3, 3}), (char) 0x37));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 3, 1}), (char) 0x38));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 3, 1}), (char) 0x39));//9
        getSuffixes().clear();
        for (SymbolDecoder.Entry e : getEndTable())
            getSuffixes().addItem(buildPattern(e.pattern.toArray(new Integer[0]), 1));
    }

    //in phase 1 the ten runs hold two interleaved digits: even runs the first, odd runs the second
    @Override
    boolean matchTable(IntList runs, int phase, char[] symbol) {
        if (phase != 1)
            return super.matchTable(runs, phase, symbol);

        // Ten runs are two five-run end patterns interleaved; any other count fails with symbol 0.
        if (runs.size() != 10) {
            symbol[0] = 0;
            return false;
        }

        IntList g0cls = new IntList();
        IntList g1cls = new IntList();

        for (int i = 0; i < runs.size(); i++)
            if (i % 2 == 0)
                g1cls.addItem(runs.getItem(i));
            else
                g0cls.addItem(runs.getItem(i));
        char[] s2 = new char[]{0};
        boolean e2 = super.matchTable(g1cls, phase, s2);
        char s1 = s2[0];
        s2 = new char[]{0};
        boolean e1 = super.matchTable(g0cls, phase, s2);
        char s0 = s2[0];
        if (e1 && e2) {
            // The two digit chars combine into one value. Even runs {3,3,1,1,1} give '3' and odd
            // runs {1,1,1,3,3} give '7', so the symbol is 3*10+7 = 37. If either half fails,
            // symbol is 0 and false is returned.
            symbol[0] = (char) ((s1 - 0x30) * 10 + (s0 - 0x30));
            return true;
        }
        symbol[0] = 0;
        return false;
    }

    @Override
    int getSymbolLength(char start) {
        // The start char 0x100 gives getSymbolCount() = 4, the width of the start pattern. 0x101
        // gives getStartIndex() = 3, the width of the middle pattern. Any other char gives
        // getEndIndex()*2 = 10, the run count matchTable requires in phase 1.
        switch (start) {
            case 0x100:
                return getSymbolCount();
            case 0x101:
                return getStartIndex();
        }
        return getEndIndex() * 2;
    }
}
