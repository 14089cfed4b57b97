/*
 * Base for the image-decoding strategies that DecodeDispatcher runs in parallel. Each subclass
 * keeps the image, the decode type, its own DecodeOptions and a pass number, and its run method
 * appends DecodeResults to the public results list under the task's lock. The static helpers drop
 * disabled strategies before launch, concatenate the result lists afterwards, and stamp the pass
 * into each result's offset.
 */
package com.aspose.barcode.internal.decoding3;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.decoding2.DecodeOptions;
import com.aspose.barcode.internal.decoding2.DecodeResult;
import com.aspose.barcode.internal.detection.CandidateRegion;
import com.aspose.barcode.internal.threading.TaskContext;

import java.util.ArrayList;
import java.util.List;

abstract class AbstractDecoder implements com.aspose.barcode.internal.threading.ParallelTask {

    protected com.aspose.barcode.internal.imaging.GrayscaleImage image;
    protected BaseDecodeType decodeType;
    protected DecodeOptions settings;
    /**
     * Copied into each result's offset by setPass; the shown subclasses use 1 for downscaling and
     * 2 for the inverted and deconvolved images.
     */
    protected int pass = 0;

    protected static final int SCALE_FACTOR = 3;
    /**
     * The pyramid loops keep shrinking only while both sides exceed this.
     */
    protected static final int MIN_DIMENSION = 100;

    public AbstractDecoder(com.aspose.barcode.internal.imaging.GrayscaleImage image,
                           BaseDecodeType decodeType,
                           DecodeOptions settings,
                           int pass) {
        this.image = image;
        this.decodeType = decodeType;
        // Fields assigned on this copy leave the caller's object unchanged.
        this.settings = new DecodeOptions(settings);
        this.pass = pass;
    }

    @Override
    public abstract void run(TaskContext job);

    abstract boolean isEnabled();

    protected abstract List<CandidateRegion> decodeCandidates(com.aspose.barcode.internal.imaging.GrayscaleImage image, BaseDecodeType decodeType, DecodeOptions settings);

    public List<DecodeResult> results = new ArrayList<DecodeResult>();

    static List<AbstractDecoder> filterEnabled(List<AbstractDecoder> list) {
        List<AbstractDecoder> result = new ArrayList<AbstractDecoder>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isEnabled()) {
                result.add(list.get(i));
            }
        }
        return result;
    }

    static List<DecodeResult> collectResults(List<AbstractDecoder> list) {
        List<DecodeResult> results = new ArrayList<DecodeResult>();
        for (int i = 0; i < list.size(); i++) {
            results.addAll(list.get(i).results);
        }
        return results;
    }

    protected static void setPass(List<DecodeResult> list, int pass) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).offset = pass;
        }
    }
}
