/*
 * Restores a decoded component's sample planes toward full resolution by plain replication, with
 * no interpolation. The component's upsampling mode in the frame header selects one of four cases:
 * replication by the component's own sampling factors, 2x2 doubling, horizontal doubling, or
 * pass-through.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.ms.System.ArrayCopy;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import net.sf.retrotranslator.runtime.java.lang._Integer;

class ChromaResampler {
    private final DecoderState decoder;

    public ChromaResampler(DecoderState decoderFactory) {
        this.decoder = decoderFactory;
    }

    public short[][] resample(int componentIdx, short[][] values) {
        return upsample(componentIdx, values);
    }

    public short[][] upsample(int componentIdx, short[][] values) {
        ComponentInfo registry = this.decoder.getFrameHeader().getComponents().get(_Integer.valueOf(componentIdx));
        // Mode 0 uses the component's horizontal and vertical sampling factors as the replication
        // counts. Any mode other than 0 to 3 raises ArgumentOutOfRangeException.
        switch (registry.getUpsamplingMode()) {
            case 0: {
                return this.upsampleByFactors(values, registry.getHorizontalSampling() & 255, registry.getVerticalSampling() & 255);
            }
            case 1: {
                return this.upsample2x2(values);
            }
            case 2: {
                return this.upsampleHorizontally(values);
            }
            case 3: {
                return this.keepFullResolution(values);
            }
        }
        throw new ArgumentOutOfRangeException();
    }

    /**
     * Returns the input array itself.
     */
    private short[][] keepFullResolution(short[][] values) {
        return values;
    }

    /**
     * Each sample is written twice, so [a,b] becomes [a,a,b,b].
     */
    private short[][] upsampleHorizontally(short[][] values) {
        short[][] resultArray = new short[values.length][];
        for (int i = 0; i < values.length; ++i) {
            resultArray[i] = new short[values[i].length * 2];
            int idx = 0;
            for (int j2 = 0; j2 < values[i].length; ++j2) {
                resultArray[i][idx] = values[i][j2];
                resultArray[i][idx + 1] = values[i][j2];
                idx += 2;
            }
        }
        return resultArray;
    }

    private short[][] upsample2x2(short[][] values) {
        short[][] resultArray = new short[values.length * 2][];
        int k = 0;
        // `i` advances by two per iteration (once in the body and once in the header), while `k`
        // advances by one source row.
        for (int i = 0; i < values.length * 2; ++i, ++k) {
            int idx = 0;
            resultArray[i] = new short[values[k].length * 2];
            // Reads `BlockConstants.blockSize` samples from each source row, not
            // `values[k].length`.
            for (int j = 0; j < BlockConstants.blockSize; ++j) {
                resultArray[i][idx] = values[k][j];
                resultArray[i][idx + 1] = values[k][j];
                idx += 2;
            }
            // the doubled row is shared with the row below
            resultArray[i + 1] = resultArray[i];
            ++i;
        }
        return resultArray;
    }

    /**
     * Source row k becomes output row k*yfactor, with each sample repeated xfactor times. That row
     * is then copied into the next yfactor-1 rows as separate arrays. With xfactor 2 and yfactor
     * 3, the row [a,b] yields three independent rows of [a,a,b,b].
     */
    private short[][] upsampleByFactors(short[][] values, int xfactor, int yfactor) {
        int k = 0;
        short[][] resultArray = new short[values.length * yfactor][];
        for (int i = 0; i < values.length * yfactor; i += yfactor) {
            resultArray[i] = new short[values[k].length * xfactor];
            for (int j = 0; j < values[k].length; ++j) {
                short oddValue = values[k][j];
                int factor = 0;
                int m = xfactor;
                while (m > 0) {
                    // Fills positions j*xfactor through j*xfactor+xfactor-1 with the same sample.
                    resultArray[i][j * xfactor + factor] = oddValue;
                    ++factor;
                    --m;
                }
            }
            if (yfactor > 1) {
                for (int ifactor = 1; ifactor < yfactor; ++ifactor) {
                    resultArray[i + ifactor] = new short[values[k].length * xfactor];
                    ArrayCopy.copy(ArrayWrapper.fromShorts(resultArray[i]), 0, ArrayWrapper.fromShorts(resultArray[i + ifactor]), 0, resultArray[i].length);
                }
            }
            ++k;
        }
        return resultArray;
    }
}
