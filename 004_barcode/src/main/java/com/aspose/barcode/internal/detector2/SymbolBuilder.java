/*
 * Turns a TriPoint into a located symbol by passing a SymbolState through a fixed chain of
 * CornerRefiner steps, each taking the previous step's state and returning the next. The state
 * returned by the last step decides the outcome: null means no symbol, otherwise its corners are
 * converted to an integer quad stored in result.
 */
package com.aspose.barcode.internal.detector2;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.detector.DecodeSettings;
import com.aspose.barcode.internal.spatial.SpatialIndex;

public class SymbolBuilder {
    /**
     * Runs six refinement steps and hands samplingResolution to refineFromSample as its last
     * argument.
     */
    public static SymbolState createSymbol(final TriPoint src, final ByteBitmap region, final DecodeSettings config, final int samplingResolution) {
        SymbolState symbol = new SymbolState(src);
        symbol = CornerRefiner.refineCorners(symbol);
        symbol = CornerRefiner.refineIfPresentWithDefaults(symbol, region);
        symbol = CornerRefiner.refineWithConfig(symbol, region, config);
        symbol = CornerRefiner.refineIfPresent(symbol);
        symbol = CornerRefiner.refineAlongEdges(region, symbol, config);
        symbol = CornerRefiner.refineFromSample(region, symbol, config, samplingResolution);
        if (symbol == null) {
            return null;
        }
        symbol.result = symbol.toQuad();
        return symbol;
    }

    /**
     * Adds a spatial-index pass and a limits pass with fixed numeric settings, repeats two of the
     * earlier steps, and hands maxPasses to refineFromSample in the place the other overload uses
     * for samplingResolution.
     */
    public static SymbolState createSymbol(final TriPoint src, final ByteBitmap region, final SpatialIndex<ChordEndpoint> spatialIndex, final boolean testThresholds, final DecodeSettings config, final int maxPasses) {
        SymbolState symbol = new SymbolState(src);
        symbol = CornerRefiner.refineCorners(symbol);
        symbol = CornerRefiner.refineIfPresentWithDefaults(symbol, region);
        symbol = CornerRefiner.refineWithSampling(symbol, spatialIndex, testThresholds);
        symbol = CornerRefiner.refineIfPresent(symbol);
        symbol = CornerRefiner.refineIfPresentWithDefaults(symbol, region);
        symbol = CornerRefiner.refineWithConfigAndLimits(symbol, region, config, 5.0, 20.0, 0.5, 3);
        symbol = CornerRefiner.refineIfPresent(symbol);
        symbol = CornerRefiner.refineAlongEdges(region, symbol, config);
        symbol = CornerRefiner.refineFromSample(region, symbol, config, maxPasses);
        if (symbol == null) {
            return null;
        }
        symbol.result = symbol.toQuad();
        return symbol;
    }
}
