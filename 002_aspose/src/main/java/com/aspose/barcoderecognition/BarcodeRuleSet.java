/*
 * Chooses and starts the recognition engines for a barcode-type mask. onRecognize first runs the
 * licence check in runNext, then sets the context's listener to the format handlers attached for
 * its types. selectRules maps bits of the same mask to engine instances, and the exact runtime
 * type of the instance decides whether PatchCodeDetector and FlagCheckRule may be added at all.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.licensing.LicenseManager;
import com.aspose.barcode.internal.licensing.LicenseState;
import com.aspose.barcode.internal.events.EventHandler;
import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

class BarcodeRuleSet extends CompositeRecognitionEngine {
    /**
     * Under evaluation licensing any mask other than exactly 4 throws, including one that has bit
     * 2 set together with other bits.
     */
    static void runNext(ImageSource context) {
        if (LicenseManager.getState() == LicenseState.EVALUATION) {
            if (context.getBarcodeTypes() != 4)
                throw new BarCodeRecognitionException("Sorry, evaluation version only allows Code39 recognition\n Please set BarCodeReader's BarCodeReadType property to Code39Standard.");
        }
    }

    @Override
    void onRecognize(ImageSource context, EventHandler eventHandler, Object sender) {
        // The cast requires the context to be a DecodeOptions; runNext comes before setListener,
        // so a rejected mask leaves the listener untouched.
        DecodeOptions options = (DecodeOptions) context;
        BarcodeRuleSet.runNext(context);
        options.setListener(FormatRegistry.getInstance().attachHandlers(options.getBarcodeTypes(), options));
    }

    /**
     * Adds engines per flag of context.getBarcodeTypes(); the full mask, or no matching flag, falls
     * back to the default set.
     */
    void selectRules(ImageSource context) {
        long flags = context.getBarcodeTypes();

        // all 53 low type bits set
        if (flags == 9007199254740991L)
            addDefaultRules();
        else {
            // flag1 and flag8 are never set for BasicReaderChain or DecoderPipeline instances, as in
            // addDefaultRules.
            boolean flag1 = !isLayoutDataType() && !isDecoderPipelineType() && BarcodeFlags.hasBaseFlags(flags);
            boolean flag2 = BarcodeFlags.hasHighFlags(flags);
            boolean flag3 = BarcodeFlags.hasFlagBit30(flags);
            boolean flag4 = BarcodeFlags.hasFlagBit31(flags);
            boolean flag5 = BarcodeFlags.hasFlagBit32(flags);
            boolean flag6 = BarcodeFlags.hasFlagBit34Or35(flags);
            boolean flag7 = BarcodeFlags.hasFlagBit36(flags);
            boolean flag8 = (!isLayoutDataType() && !isDecoderPipelineType() && BarcodeFlags.hasFlagBit33(flags));

            boolean hasAnyFlags = flag1 || flag2 || flag3 || flag4 || flag5 || flag6 || flag7 || flag8;

            // On BasicReaderChain and DecoderPipeline instances flag1 and flag8 are forced false,
            // so a mask that would only match those two also lands in the default set.
            if (!hasAnyFlags)
                addDefaultRules();
            else {
                // Engines are added in flag order, so LookupCodeDetector comes before
                // CandidateDecoder here, while addDefaultRules adds CandidateDecoder first.
                if (flag1) addEngine(new PatchCodeDetector());
                if (flag2) addEngine(new LookupCodeDetector());
                if (flag3) addEngine(new CandidateDecoder());
                if (flag4) addEngine(new Gs1ParserAdapter());
                if (flag5) addEngine(new FinderPatternStage());
                if (flag6) addEngine(new ExtraDataDecoder());
                if (flag7) addEngine(new DecodeStepImpl());
                if (flag8) addEngine(new FlagCheckRule());
            }
        }
    }

    /**
     * Exact type comparison, so subclasses of BasicReaderChain do not match.
     */
    private boolean isLayoutDataType() {
        return ObjectHelper.getType(this) ==
                TypeHelper.getTypeInfo(BasicReaderChain.class);
    }

    /**
     * Like isLayoutDataType, this is an exact runtime-type match.
     */
    private boolean isDecoderPipelineType() {
        return ObjectHelper.getType(this) ==
                TypeHelper.getTypeInfo(DecoderPipeline.class);
    }

    /**
     * PatchCodeDetector and FlagCheckRule are left out for BasicReaderChain and DecoderPipeline
     * instances.
     */
    private void addDefaultRules() {
        if (!isLayoutDataType() && !isDecoderPipelineType())
            addEngine(new PatchCodeDetector());
        addEngine(new CandidateDecoder());
        addEngine(new LookupCodeDetector());
        addEngine(new ExtraDataDecoder());
        addEngine(new FinderPatternStage());
        addEngine(new DecodeStepImpl());

        if (!isLayoutDataType() && !isDecoderPipelineType()) addEngine(new FlagCheckRule());
    }
}
