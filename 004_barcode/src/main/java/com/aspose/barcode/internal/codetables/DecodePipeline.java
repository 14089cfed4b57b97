/*
 * Runs decode results through an ordered list of post-processing stages, and each stage receives
 * the list the previous stage returned. The constructor builds the list from the scan settings.
 * configure gives every stage the pipeline's scanner and abort check, plus a ScanSettings
 * constructed from the pipeline's options. As a ResultListener, the pipeline also takes extra
 * stages while it exists: onStart puts one first and onEnd puts one last.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.recognition3.ScanSettings;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.events3.ResultListener;
import com.aspose.barcode.internal.composite.Gs1CompositeLinker;
import com.aspose.barcode.internal.filter.DuplicateMergeFilter;
import com.aspose.barcode.internal.filter.NonEmptyFilter;
import com.aspose.barcode.internal.filter.OrientationFilter;
import com.aspose.barcode.internal.filter.PharmacodeFilter;
import com.aspose.barcode.internal.filter.PositionSortFilter;
import com.aspose.barcode.internal.filter.PreferenceFilter;
import com.aspose.barcode.internal.filter.ShortResultFilter;
import com.aspose.barcode.internal.filter.SupplementFilter;
import com.aspose.barcode.internal.recognition4.ScanContext;

import java.util.ArrayList;
import java.util.List;

public class DecodePipeline implements ResultListener {
    public ScanContext scanner;
    public AbortCheck listener;
    public List<DecodeStage> stages;

    public ScanSettings options;

    public DecodePipeline(ScanContext scanner, ScanSettings options, AbortCheck listener) {

        this.listener = listener;
        this.options = options;
        this.scanner = scanner;

        initStages(this.options);
    }

    public void initStages(ScanSettings scanSettings) {
        this.stages = new ArrayList<>();

        // When incorrect barcodes are allowed, only the supplement, pharmacode and merge stages
        // run, and the merge stage gets true. Otherwise the preference, non-empty and short-result
        // stages follow a merge built with false.
        if (scanSettings.quality.getAllowIncorrectBarcodes()) {
            // Incorrect
            this.stages.add(this.configure(new SupplementFilter()));
            this.stages.add(this.configure(new PharmacodeFilter()));
            this.stages.add(this.configure(new DuplicateMergeFilter(true)));
        } else {
            // RegularMode
            this.stages.add(this.configure(new SupplementFilter()));
            this.stages.add(this.configure(new PharmacodeFilter()));
            this.stages.add(this.configure(new DuplicateMergeFilter(false)));
            // Each stage sees only what the earlier stages kept, so moving a stage changes which
            // results the later stages receive.
            this.stages.add(this.configure(new PreferenceFilter(DecodeType.ALL_SUPPORTED_TYPES.exclude(DecodeType.DOT_CODE))));
            this.stages.add(this.configure(new NonEmptyFilter()));
            this.stages.add(this.configure(new PreferenceFilter(DecodeType.PHARMACODE)));
            this.stages.add(this.configure(new ShortResultFilter()));
        }

        // The GS1 composite linker is added only when the decode type includes composite symbols.
        // It runs after filtering, and the orientation and position-sort stages always close the
        // list built here.
        if (scanSettings.decodeType.containsAny(DecodeType.GS_1_COMPOSITE_BAR)) {
            this.stages.add(this.configure(new Gs1CompositeLinker()));
        }

        this.stages.add(this.configure(new OrientationFilter()));
        this.stages.add(this.configure(new PositionSortFilter()));
    }

    public DecodeStage configure(DecodeStage stage) {
        stage.setScanner(this.scanner);
        // Each stage gets a ScanSettings constructed from the pipeline's options, not the
        // pipeline's own instance.
        stage.setOptions(new ScanSettings(this.options));
        stage.setListener(this.listener);

        return stage;
    }

    /**
     * Copies the input into a new list before the first stage runs. Each stage's output replaces
     * that list, so the result is the last stage's output, or the copy when there are no stages.
     */
    public List<DecodeResult> decode(List<DecodeResult> stageResults) {
        List<DecodeResult> currentStageResults = new ArrayList<DecodeResult>();
        currentStageResults.addAll(stageResults);

        for (int stageIndex = 0; stageIndex < this.stages.size(); stageIndex++) {
            // The abort check is polled before every stage, so cancellation can only take effect
            // between stages.
            this.listener.shouldAbort(true);
            DecodeStage stage = this.stages.get(stageIndex);
            currentStageResults = stage.decode(currentStageResults);
        }

        return currentStageResults;
    }

    @Override
    public void onStart(DecodeStage sender) {
        // Inserting at index 0 makes the sender run before every existing stage. configure then
        // gives it the pipeline's scanner, settings and abort check.
        this.stages.add(0, sender);
        configure(sender);
    }

    @Override
    public void onEnd(DecodeStage sender) {
        this.stages.add(sender);
        configure(sender);
    }
}
