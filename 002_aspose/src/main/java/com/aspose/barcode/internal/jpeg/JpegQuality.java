/*
 * Holds a JPEG quality percentage and the quantization-table scale derived from it; setQuality
 * checks the range and recomputes the scale at once, so the two stay in step.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.raster.ImageSpec;
import com.aspose.barcode.internal.raster.RasterLeaf;

public class JpegQuality extends ImageSpec {
    private RasterLeaf lumaTable;
    private RasterLeaf chromaTable;
    private int quality;
    private int scale;
    private int spectralStart;
    private int successiveLow;

    public JpegQuality() {
        this.spectralStart = 0;
        this.successiveLow = 0;
        // The default quality of 75 gives a scale of 200 - 2 × 75 = 50.
        setQuality(75);
    }

    public int getSpectralStart() {
		return this.spectralStart;
	}

	public int getSuccessiveLow() {
		return this.successiveLow;
	}

    /**
     * Sets the quality, which must be between 1 and 100.
     */
    public void setQuality(int value) {
        if ((value > 100) || (value < 1)) {
            throw new ArgumentOutOfRangeException("Quality must be between 1 and 100.");
        }
        quality = value;
        scale = JpegQuality.qualityToScale(quality);
    }

    /**
     * The quantization table scale
     */
    public int getScale() {
        return scale;
    }

    /**
     * The quantization table for luma
     */
    public RasterLeaf getLumaTable() {
        return lumaTable;
    }

    /**
     * The quantization table for chroma
     */
    public RasterLeaf getChromaTable() {
        return chromaTable;
    }

    /**
     * Converts a quality setting to a quantization table scale.
     */
    private static int qualityToScale(int q) {
        // The clamps let this helper stand alone, since setQuality has already rejected values
        // outside 1..100.
        if (q <= 0) {
            q = 1;
        }
        if (q > 100) {
            q = 100;
        }
        // Below 50 the scale grows as 5000 / q (25 → 200, 1 → 5000); from 50 up it falls linearly
        // (90 → 20, 100 → 0). Both formulas give 100 at q = 50.
        if (q < 50) {
            q = 5000 / q;
        }
        else {
            q = 200 - (q * 2);
        }
        return q;
    }
}
