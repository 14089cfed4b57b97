package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.imaging.BinaryImage;
import com.aspose.barcode.internal.parallel.Parallel;
import com.aspose.barcode.internal.parallel.ParallelBody;
import com.aspose.barcode.internal.parallel.Range;

import java.util.ArrayList;
import java.util.List;

/**
 * A reader that decodes the segments traced from its start candidates, trying its text decoders on the symbol
 * values of each segment; the segments are decoded by parallel workers.
 */
abstract class SegmentRecognizer extends BarcodeReader
{
    protected SegmentRecognizer(DecodeOptions options)
    {
        super(options);
    }

    protected SegmentRecognizer(SegmentRecognizer source)
    {
        super(source);
    }

    public BarcodeReader copyRecognizer()
    {
        return copy();
    }

    /**
     * The text decoders for the given types; a reader that decodes its symbols itself has none.
     */
    protected List<Decoder> createReaders(BaseDecodeType decodeType)
    {
        return new ArrayList<Decoder>();
    }

    /**
     * The first decoder's result for the symbol values, in the order of the list; null when none decodes them.
     */
    protected Decoder.DecodeResult decodeWithReaders(List<Decoder> decoders, Integer[] elements, BaseDecodeType decodeType, DecodeOptions options)
    {
        for (int i = 0; i < decoders.size(); i++)
        {
            Decoder.DecodeResult result = decoders.get(i).decode(elements, decodeType, options);
            if (null != result)
                return result;
        }
        return null;
    }

    /**
     * Runs process over the segments on parallel workers: each worker takes the segments start, start + step, ...
     * of its range and adds what it decodes to results under the range's lock.
     */
    protected abstract static class SegmentResultCollector implements ParallelBody
    {
        protected SegmentRecognizer owner;
        protected List<DecodeCandidate> segments;
        protected BinaryImage image;
        protected BaseDecodeType type;
        protected DecodeOptions options;
        public List<DecodeResult> results = new ArrayList<DecodeResult>();

        public SegmentResultCollector(SegmentRecognizer owner, List<DecodeCandidate> segments, BinaryImage image, BaseDecodeType type, DecodeOptions options)
        {
            this.owner = owner;
            this.segments = segments;
            this.image = image;
            this.type = type;
            this.options = options;
        }

        public abstract void process(Range range);

        public List<DecodeResult> collect()
        {
            this.results = new ArrayList<DecodeResult>();
            if (this.segments.size() <= 0)
                return this.results;
            Parallel.instance.run(this.segments.size(), this);
            return this.results;
        }
    }

    /**
     * Like SegmentResultCollector, for tasks that keep their own results.
     */
    protected abstract static class SegmentDecoder implements ParallelBody
    {
        protected SegmentRecognizer owner;
        protected List<DecodeCandidate> segments;
        protected Object image;
        protected BaseDecodeType type;
        protected DecodeOptions options;

        public SegmentDecoder(SegmentRecognizer owner, List<DecodeCandidate> segments, Object image, BaseDecodeType type, DecodeOptions options)
        {
            this.owner = owner;
            this.segments = segments;
            this.image = image;
            this.type = type;
            this.options = options;
        }

        public abstract void process(Range range);

        protected int segmentCount()
        {
            return this.segments.size();
        }
    }
}
