/*
 * Merges extracted segments into candidates using the shared default settings: its decode table,
 * step 1, ratio range 0.5 to 0.82 and a final argument of 0. It reports a scale of 4. It holds no
 * state, so the copy constructor ignores its argument.
 */
package com.aspose.barcode.internal.micropdf2;

import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.decoder.Profile;
import com.aspose.barcode.internal.decoder.SegmentMerger;
import com.aspose.barcode.internal.geometry3.Segments;

import java.util.List;

class DefaultDecodeStrategy implements Profile {
    protected DecodeSettings getDefaultConfig() {
        return DecodeSettings.DEFAULT;
    }

    public DefaultDecodeStrategy() {
    }

    public DefaultDecodeStrategy(DefaultDecodeStrategy copy) {
    }

    @Override
    public List<Candidate> decode(List<Segments.Segment> extractedSegments) {
        DecodeSettings settings = getDefaultConfig();
        return SegmentMerger.merge(extractedSegments,
                settings.decodeTable,
                settings.getStep(),
                settings.getMinRatio(),
                settings.getMaxRatio(),
                0.0f);
    }

    @Override
    public double getScale() {
        return 4.0;
    }

    @Override
    public Profile copy() {
        return new DefaultDecodeStrategy(this);
    }
}
