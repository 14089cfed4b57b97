/*
 * Holds the Codabar checksum mode and the start and stop symbols, with a text form and a combined
 * hash of the three values.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.ms.System.Integers;

public class CodabarParameters {
    private CodabarChecksumMode codabarChecksumMode = CodabarChecksumMode.MOD_10;
    /**
     * The symbols are plain shorts with no range check. They start at 0, which is not one of the
     * CodabarSymbol constants A to D (0x41 to 0x44).
     */
    private short codabarStartSymbol;
    private short codabarStopSymbol;

    CodabarParameters() {
    }

    public CodabarChecksumMode getCodabarChecksumMode() {
        return codabarChecksumMode;
    }

    public void setCodabarChecksumMode(CodabarChecksumMode value) {
        codabarChecksumMode = value;
    }


    public short getCodabarStartSymbol() {
        return codabarStartSymbol;
    }

    public void setCodabarStartSymbol(short value) {
        codabarStartSymbol = value;
    }

    public short getCodabarStopSymbol() {
        return codabarStopSymbol;
    }

    public void setCodabarStopSymbol(short value) {
        codabarStopSymbol = value;
    }


    @Override
    public String toString() {
        return StringUtils.format("{0}; {1}; {2}",
                new Object[]{Iterators.box(getCodabarChecksumMode()),
                        Iterators.box(getCodabarStartSymbol()),
                        Iterators.box(getCodabarStopSymbol())});
    }

    /**
     * Folds the checksum mode, then the start symbol, then the stop symbol. The checksum mode must
     * not be null.
     */
    int computeHashCode() {
        return (((1849084593 * -1521134295 + getCodabarChecksumMode().hashCode()) * -1521134295
                + Integers.getHashCode(getCodabarStartSymbol())) * -1521134295
                + Integers.getHashCode(getCodabarStopSymbol()));
    }
}
