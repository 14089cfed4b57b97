package com.aspose.barcoderecognition;

class UpcEMetrics extends GuardedFormat
{
    private static UpcEMetrics instance;
    
    static UpcEMetrics getInstance() {
        UpcEMetrics upcEMetrics;
        if ((upcEMetrics = UpcEMetrics.instance) == null) {
            upcEMetrics = (UpcEMetrics.instance = new UpcEMetrics());
        }
        return upcEMetrics;
    }
    
    @Override
    long getMaxArea() {
        return 16384L;
    }
    
    @Override
    int getModuleCount() {
        return 33;
    }
    
    @Override
    float getWideRatio() {
        return 4.0f;
    }
    
    @Override
    float getNarrowRatio() {
        return 1.7f;
    }
    
    @Override
    float getMaxRatio() {
        return 5.2f;
    }
    
    @Override
    int getMinBarWidth() {
        return 1;
    }
    
    @Override
    int getStartBars() {
        return 3;
    }
    
    @Override
    int getEndBars() {
        return 3;
    }
    
    @Override
    int getGuardBars() {
        return 3;
    }
    
    @Override
    int getLeftDigits() {
        return 6;
    }
    
    @Override
    int getRightDigits() {
        return 6;
    }
    
    @Override
    int getCheckBars() {
        return 3;
    }
    
    @Override
    int getSegmentCount() {
        return 6;
    }
    
    @Override
    int getSpacing() {
        return 4;
    }
    
    @Override
    int getQuietZone() {
        return 4;
    }
    
    private UpcEMetrics() {
        this.getPatternSetA().clear();
        this.getPatternSetA().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 1, 1, 1 }), '\u0100'));
        this.getPatternSetB().clear();
        this.getPatternSetB().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 1, 1, 1, 1, 1, 1 }), '\u0101'));
        this.getPatternSetC().clear();
        this.getPatternSetC().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 3, 2, 1, 1 }), '\0'));
        this.getPatternSetC().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 2, 2, 2, 1 }), '\u0001'));
        this.getPatternSetC().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 2, 1, 2, 2 }), '\u0002'));
        this.getPatternSetC().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 1, 4, 1, 1 }), '\u0003'));
        this.getPatternSetC().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 1, 1, 3, 2 }), '\u0004'));
        this.getPatternSetC().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 1, 2, 3, 1 }), '\u0005'));
        this.getPatternSetC().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 1, 1, 1, 4 }), '\u0006'));
        this.getPatternSetC().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 1, 3, 1, 2 }), '\u0007'));
        this.getPatternSetC().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 1, 2, 1, 3 }), '\b'));
        this.getPatternSetC().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 3, 1, 1, 2 }), '\t'));
        this.getPatternSetC().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 1, 1, 2, 3 }), '\n'));
        this.getPatternSetC().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 1, 2, 2, 2 }), '\u000b'));
        this.getPatternSetC().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 2, 2, 1, 2 }), '\f'));
        this.getPatternSetC().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 1, 1, 4, 1 }), '\r'));
        this.getPatternSetC().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 2, 3, 1, 1 }), '\u000e'));
        this.getPatternSetC().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 1, 3, 2, 1 }), '\u000f'));
        this.getPatternSetC().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 4, 1, 1, 1 }), '\u0010'));
        this.getPatternSetC().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 2, 1, 3, 1 }), '\u0011'));
        this.getPatternSetC().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 3, 1, 2, 1 }), '\u0012'));
        this.getPatternSetC().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 2, 1, 1, 3 }), '\u0013'));
    }
}
