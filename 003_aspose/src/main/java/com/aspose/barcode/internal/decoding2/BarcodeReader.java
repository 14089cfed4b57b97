package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.geometry3.RunLengths;
import com.aspose.barcode.internal.imaging.BinaryImage;

import java.util.ArrayList;
import java.util.List;

/**
 * A reader of one 1-D symbology (or family): finds its start patterns in the runs of a scan line, then decodes
 * the candidates found in the image.
 */
public abstract class BarcodeReader
{
    protected DecodeOptions options;

    protected BarcodeReader(DecodeOptions options)
    {
        this.options = options;
    }

    protected BarcodeReader(BarcodeReader source)
    {
        this.options = source.options;
    }

    /**
     * Must return an independent instance: readers keep state while they scan, so each worker reads with its own
     * copies.
     */
    public abstract BarcodeReader copy();

    public abstract boolean supports(BaseDecodeType decodeType);

    public boolean isSupported(BaseDecodeType decodeType)
    {
        return supports(decodeType);
    }

    public abstract SingleDecodeType getDecodeType();

    public abstract List<BarcodeCandidate> read(List<RunLengths.Run> runs);

    public abstract List<BarcodeCandidate> readAlternate(List<RunLengths.Run> runs);

    public abstract List<DecodeResult> decode(List<BarcodeCandidate> candidates, BinaryImage image, BaseDecodeType decodeType, DecodeOptions options);

    /**
     * The readers of every 1-D family (each family's factory keeps the readers that support one of the given types).
     */
    public static List<BarcodeReader> createReaders(BaseDecodeType decodeType, DecodeOptions options)
    {
        List<BarcodeReader> readers = new ArrayList<BarcodeReader>();
        readers.addAll(EanUpcScanner.createDecoders(decodeType, options));
        readers.addAll(ScanDecoder.createDecoders(decodeType, options));
        readers.addAll(ScanDecoder2.createDefaultReaders(decodeType, options));
        readers.addAll(LinearProcessor.createDecoders(decodeType, options));
        readers.addAll(BaseStandard2Of5Reader.createPassDecoders(decodeType, options));
        readers.addAll(SegmentProcessor2.createReaders(decodeType, options));
        return readers;
    }

    public static List<BarcodeReader> cloneAll(List<BarcodeReader> readers)
    {
        List<BarcodeReader> copies = new ArrayList<BarcodeReader>();
        for (int i = 0; i < readers.size(); i++)
            copies.add(readers.get(i).copy());
        return copies;
    }
}
