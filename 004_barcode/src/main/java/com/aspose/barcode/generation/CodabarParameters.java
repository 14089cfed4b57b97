/*
 * Stores Codabar options: the checksum mode, which the constructor sets to MOD_10, and start and
 * stop symbols kept as short codes that stay 0 until set. toString and getStateHash read all three
 * through the getters.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

public class CodabarParameters {
    public CodabarChecksumMode checksumMode;
    public short startSymbol;
    public short stopSymbol;

    public CodabarParameters() {
        checksumMode = CodabarChecksumMode.MOD_10;
    }

    public CodabarChecksumMode getCodabarChecksumMode() {
        return checksumMode;
    }

    public void setCodabarChecksumMode(CodabarChecksumMode checksumMode) {
        this.checksumMode = checksumMode;
    }

    public short getCodabarStartSymbol() {
        return startSymbol;
    }

    public void setCodabarStartSymbol(short startSymbol) {
        this.startSymbol = startSymbol;
    }

    public short getCodabarStopSymbol() {
        return stopSymbol;
    }

    public void setCodabarStopSymbol(short stopSymbol) {
        this.stopSymbol = stopSymbol;
    }

    @Override
    public String toString() {
        return StringHelper.format("{0}; {1}; {2}", new Object[]{NumberUtil.boxEnum(getCodabarChecksumMode()), NumberUtil.box(getCodabarStartSymbol()), NumberUtil.box(getCodabarStopSymbol())});
    }

    /**
     * Starts from a seed, adds the mode's hash, then for start and stop multiplies the running
     * value before adding, so swapping start and stop changes the result; the mode must be
     * non-null.
     */
    public int getStateHash() {
        int hash = 970472281;
        hash += getCodabarChecksumMode().hashCode();
        hash = (-1521134295) * hash + Int32Helper.identity(getCodabarStartSymbol());
        hash = (-1521134295) * hash + Int32Helper.identity(getCodabarStopSymbol());
        return hash;
    }
}
