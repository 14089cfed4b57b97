/*
 * Derives a downsampling mode for each component of the current scan by comparing its sampling
 * factors with the frame's maximum factors, then shrinks that component's sample planes to match.
 * The constructor fills the mode map once, and each `downsample` call looks the component up and
 * dispatches on the mode. Three modes exist: pass-through, halving each row horizontally, and
 * halving both directions with a four-sample average. Averages alternate their rounding bias from
 * sample to sample.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.collections.Dictionary;
import net.sf.retrotranslator.runtime.java.lang._Integer;

class ChromaSubsampler {
    private final JpegFrame encoder;
    // component id -> 1: full resolution, 2: 2x2 downsampling, 3: horizontal downsampling
    private final Dictionary<Integer, Integer> samplingModes;

    public ChromaSubsampler(JpegFrame encoderFactory) {
        this.encoder = encoderFactory;
        this.samplingModes = new Dictionary<>();
        // `& 255` reads the byte-sized sampling factors and ids as unsigned. With frame maxima of
        // 2x2, a 2x2 component maps to mode 1, a 1x1 component to mode 2, and a 1x2 component to
        // mode 3.
        for (int bandIdx : encoderFactory.getCurrentComponent().componentIds) {
            ComponentInfo hitRegistry = encoderFactory.getFrameHeader().getComponents().get(_Integer.valueOf(bandIdx));
            if ((hitRegistry.getHorizontalSampling() & 255) == this.encoder.getFrameHeader().getMaxHorizontalSampling() && (hitRegistry.getVerticalSampling() & 255) == this.encoder.getFrameHeader().getMaxVerticalSampling()) {
                this.samplingModes.add(_Integer.valueOf(hitRegistry.getComponentId() & 255), _Integer.valueOf(1));
                continue;
            }
            if ((hitRegistry.getHorizontalSampling() & 255) * 2 == this.encoder.getFrameHeader().getMaxHorizontalSampling() && (hitRegistry.getVerticalSampling() & 255) == this.encoder.getFrameHeader().getMaxVerticalSampling()) {
                this.samplingModes.add(_Integer.valueOf(hitRegistry.getComponentId() & 255), _Integer.valueOf(3));
                continue;
            }
            if ((hitRegistry.getHorizontalSampling() & 255) * 2 == this.encoder.getFrameHeader().getMaxHorizontalSampling() && (hitRegistry.getVerticalSampling() & 255) * 2 == this.encoder.getFrameHeader().getMaxVerticalSampling()) {
                this.samplingModes.add(_Integer.valueOf(hitRegistry.getComponentId() & 255), _Integer.valueOf(2));
            }
        }
    }

    public short[][] subsample(short[][] values, int componentIdx) {
        return downsample(values, componentIdx);
    }

    public short[][] downsample(short[][] values, int componentIdx) {
        // The mode is keyed by component id, the same key the constructor used. A mode value
        // outside 1 to 3 ends in ArgumentOutOfRangeException.
        switch (this.samplingModes.get(_Integer.valueOf(componentIdx)).intValue()) {
            case 1: {
                return this.keepFullResolution(values);
            }
            case 2: {
                return this.downsample2x2(values);
            }
            case 3: {
                return downsampleHorizontally(values);
            }
        }
        throw new ArgumentOutOfRangeException();
    }

    /**
     * Each output sample is the average of two neighbours, so each output row holds half its input
     * row's length. An odd last sample is dropped by the integer division.
     */
    private static short[][] downsampleHorizontally(short[][] values) {
        short[][] resultArray = new short[values.length][];
        for (int i = 0; i < values.length; ++i) {
            resultArray[i] = new short[values[i].length / 2];
            int k = 0;
            int idx = 0;
            for (int m = 0; m < resultArray[i].length; ++m, idx += 2) {
                // `k` toggles 0,1,0,... so rounding alternates between down and up. For the pair 3
                // and 4, an even position gives (7+0)>>1=3 and an odd position gives (7+1)>>1=4,
                // so errors do not all lean one way.
                resultArray[i][m] = (short)(values[i][idx] + values[i][idx + 1] + k >> 1);
                k ^= 1;
            }
        }
        return resultArray;
    }

    /**
     * Returns the caller's array itself, not a copy.
     */
    private short[][] keepFullResolution(short[][] values) {
        return values;
    }

    private short[][] downsample2x2(short[][] values) {
        // The output row length is also taken from the row count, so the input is treated as
        // square. An 8x8 plane becomes 4x4.
        short[][] resultArray = new short[values.length / 2][];
        int k = 0;
        for (int i = 0; i < values.length / 2; ++i) {
            resultArray[i] = new short[values.length / 2];
            int round = 1;
            int idx = 0;
            // `round ^= 3` flips the bias between 1 and 2. For the samples 1+2+3+4=10, this gives
            // (10+1)>>2=2 and then (10+2)>>2=3.
            for (int j = 0; j < values.length / 2; ++j, round ^= 3, idx += 2) {
                resultArray[i][j] = (short)(values[k][idx] + values[k][idx + 1] + values[k + 1][idx] + values[k + 1][idx + 1] + round >> 2);
            }
            // Each output row consumes input rows k and k+1.
            k += 2;
        }
        return resultArray;
    }
}
