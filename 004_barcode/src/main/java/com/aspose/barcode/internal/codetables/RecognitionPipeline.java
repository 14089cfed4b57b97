/*
 * Runs the barcode recognizers that support the requested decode type over one shared ScanContext.
 * The constructor builds the stage list. collectCandidates then gathers the FilterType values
 * those stages need, and recognize runs every stage and combines what they return. Each stage is
 * wired to the same image data, abort check and result listener, with its own ScanSettings
 * instance. RecognitionTask calls collectCandidates, then prepares the filters, then calls
 * recognize.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.a0.Pdf417Recognizer;
import com.aspose.barcode.internal.blocks.BlockRecognizer;
import com.aspose.barcode.internal.aztec.AztecRecognizer;
import com.aspose.barcode.internal.recognition3.ScanSettings;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.decode.HanXinDecoder;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoding.Decode1DReader;
import com.aspose.barcode.internal.decoding2.GrayDecoder;
import com.aspose.barcode.internal.detector.DataMatrixReader;
import com.aspose.barcode.internal.events3.ResultListener;
import com.aspose.barcode.internal.recognition4.ScanContext;
import com.aspose.barcode.internal.microqr.QrScanner;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.scanning.RecognizerBase;

import java.util.ArrayList;
import java.util.List;

public class RecognitionPipeline {
    public AbortCheck cancelToken;
    public ScanContext imageData;
    public ScanSettings options;
    public ResultListener resultContext;
    public List<RecognizerBase> stages;

    public RecognitionPipeline(ScanContext image, ScanSettings o, AbortCheck context, ResultListener resultContext) {
        this.cancelToken = context;
        this.options = o;
        this.imageData = image;
        this.resultContext = resultContext;
        initStages();
    }

    public void initStages() {
        // The list is assigned to stages before anything is added, so tryAddStage works on the
        // same list the field holds.
        ArrayList arrayList = new ArrayList();
        this.stages = arrayList;
        // Insertion order fixes each stage's index, which in turn decides which SegmentCollector
        // worker runs it and the order of merged results.
        tryAddStage(arrayList, new Decode1DReader());
        tryAddStage(this.stages, new BarcodeReader());
        tryAddStage(this.stages, new DataMatrixReader());
        tryAddStage(this.stages, new QrScanner());
        tryAddStage(this.stages, new Pdf417Recognizer());
        tryAddStage(this.stages, new MultiPassDecoder());
        tryAddStage(this.stages, new AztecRecognizer());
        tryAddStage(this.stages, new BlockRecognizer());
        tryAddStage(this.stages, new com.aspose.barcode.internal.decoding4.BarcodeReader());
        tryAddStage(this.stages, new GrayDecoder());
        tryAddStage(this.stages, new HanXinDecoder());
    }

    public final boolean tryAddStage(List<RecognizerBase> stages, RecognizerBase step) {
        // Stages that do not support options.decodeType are dropped, so the list can end up empty.
        if (!step.supports(this.options.decodeType)) {
            return false;
        }
        prepareStage(step);
        stages.add(step);
        return true;
    }

    public final void prepareStage(RecognizerBase step) {
        step.setReader(this.imageData);
        step.setContext(this.cancelToken);
        // Each stage receives a new ScanSettings built from the pipeline's options rather than the
        // pipeline's own instance.
        step.setOptions(new ScanSettings(this.options));
        step.setCache(this.resultContext);
    }

    /**
     * Merges the getBoundaries lists of all stages into one list without duplicates, kept in
     * first-seen order. Duplicates are detected with indexOf, which uses equals.
     */
    public final List<FilterType> collectCandidates() {
        List<FilterType> list = new ArrayList<>();
        for (int i = 0; i < this.stages.size(); i++) {
            List<FilterType> ents = this.stages.get(i).getBoundaries();
            for (int j = 0; j < ents.size(); j++) {
                if (list.indexOf(ents.get(j)) < 0) {
                    list.add(ents.get(j));
                }
            }
        }
        return list;
    }

    public final List<DecodeResult> recognize() {
        List<DecodeResult> results = new ArrayList<>();
        this.cancelToken.shouldAbort(true);
        SegmentCollector collector = new SegmentCollector(this.stages, this.cancelToken);
        // Asks for a single worker, which then runs every stage in turn.
        List<DecodeResult> all_results = collector.scanRegions(1);
        this.cancelToken.shouldAbort(true);
        return all_results;
    }

    /**
     * ParallelTask that runs each recognizer's scan and merges their results. Every worker builds
     * a private list, then appends it to results while holding the lock on state.target.
     */
    public static class SegmentCollector implements ParallelTask {
        public AbortCheck cancelToken;
        public List<DecodeResult> results;
        public List<RecognizerBase> stages;

        public SegmentCollector(List<RecognizerBase> recognizers, AbortCheck cancelToken) {
            this.results = new ArrayList();
            this.stages = recognizers;
            this.cancelToken = cancelToken;
        }

        /**
         * The worker count is kept between 1 and the number of stages. For example, 4 requested
         * with 2 stages gives 2, and 0 requested gives 1. With no stages the executor is not
         * called and an empty list is returned.
         */
        public final List<DecodeResult> scanRegions(int threads) {
            // results is replaced on each call, so no results carry over between calls.
            this.results = new ArrayList();
            if (this.stages.size() <= 0) {
                return this.results;
            }
            if (threads < 1) {
                threads = 1;
            }
            if (this.stages.size() < threads) {
                threads = this.stages.size();
            }
            ParallelExecutor.DEFAULT.execute(threads, this);
            return this.results;
        }

        @Override // com.aspose.barcode.internal.parallel.ParallelTask
        public final void run(LoopState state) {
            List<DecodeResult> part_results = new ArrayList<>();
            // Worker k runs stages k, k+count and so on. The abort check is made before each
            // stage, so an abort stops the loop between stages.
            for (int i = state.index; i < this.stages.size() && !this.cancelToken.shouldAbort(false); i += state.count) {
                List<DecodeResult> stageResults = this.stages.get(i).scan();
                List<DecodeResult> decode_results = stageResults;
                // A null result from scan is skipped.
                if (stageResults != null) {
                    part_results.addAll(decode_results);
                }
            }
            // After an abort, this worker's partial results are discarded instead of merged.
            if (this.cancelToken.shouldAbort(false)) {
                return;
            }
            synchronized (state.target) {
                this.results.addAll(part_results);
            }
        }
    }
}
