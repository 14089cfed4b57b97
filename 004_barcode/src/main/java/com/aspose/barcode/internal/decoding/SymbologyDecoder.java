/*
 * Base for symbology decoders. A static factory gathers decoders from six family factories. Each
 * instance scans runs into candidates and then decodes those candidates against a bitmap. The copy
 * helpers clone a list or array by calling each decoder's own copy, and each instance builds its
 * own RecognitionParams from the options it is given.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.threshold.BitMatrixScan.Run;

import java.util.ArrayList;
import java.util.List;

public abstract class SymbologyDecoder {
    public static List<SymbologyDecoder> createDecoders(BaseDecodeType types, RecognitionParams options) {
        // Factory results are appended in a fixed order, so earlier families come first in the
        // returned list.
        List<SymbologyDecoder> decoders = new ArrayList<SymbologyDecoder>();
        decoders.addAll(AbstractCodeReader.createDecoders(types, options));
        decoders.addAll(BarcodeProcessor.createSymbologyDecoders(types, options));
        decoders.addAll(LinearDecoderBase.createDecoders3(types, options));
        decoders.addAll(RowScanner.createDecoders2(types, options));
        decoders.addAll(DecoderStrategy.createLinearDecoders(types, options));
        decoders.addAll(RowWindow.createReaders(types, options));
        return decoders;
    }

    public static List<SymbologyDecoder> copyDecoders(List<SymbologyDecoder> decoders) {
        // The result has the same size and order as the input, and each entry is that decoder's
        // copy() result.
        List<SymbologyDecoder> newList = new ArrayList<SymbologyDecoder>(decoders.size());
        for (int i = 0; i < decoders.size(); i++) {
            newList.add(decoders.get(i).copy());
        }
        return newList;
    }

    public static SymbologyDecoder[] copyDecoderArray(SymbologyDecoder[] decoders) {
        SymbologyDecoder[] newArray = new SymbologyDecoder[decoders.length];
        for (int i = 0; i < decoders.length; i++) {
            newArray[i] = decoders[i].copy();
        }
        return newArray;
    }

    /**
     * Built with the RecognitionParams copy constructor in both constructors; it stays null when
     * the source options are null.
     */
    public RecognitionParams options;

    public SymbologyDecoder(RecognitionParams options) {
        if (options != null) {
            this.options = new RecognitionParams(options);
        }
    }

    public SymbologyDecoder(SymbologyDecoder decoder) {
        if (decoder.options != null) {
            this.options = new RecognitionParams(decoder.options);
        }
    }

    public abstract List<ScanCandidate> findPatterns(List<Run> runs);

    public abstract List<ScanCandidate> findInvertedPatterns(List<Run> runs);

    public abstract List<ExtendedResult> decodePatterns(List<ScanCandidate> candidates, ByteBitmap image,
                                                        BaseDecodeType types, RecognitionParams options);

    /**
     * Both scale getters return 1 unless a subclass overrides them.
     */
    public double getXScale() {
        return 1;
    }

    public double getYScale() {
        return 1;
    }

    public abstract boolean supports(BaseDecodeType types);

    /**
     * Delegates to getSingleDecodeType, so subclasses implement only that method.
     */
    public SingleDecodeType getDecodeType() {
        return getSingleDecodeType();
    }

    public abstract SingleDecodeType getSingleDecodeType();

    public abstract SymbologyDecoder copy();

    /**
     * The meaning of variant is left to each subclass; Standard2Of5Decoder uses it to pick its
     * width table.
     */
    public abstract void setVariant(int variant);
}
