/*
 * Runs finder-pattern detection over the context's scan lines, but only when bit 32 of the
 * requested barcode-type mask is set; decoded symbols are added to the context's candidate list.
 */
package com.aspose.barcoderecognition;

class FinderDetectionStep extends AbortableTask
{
    private static void runDetection(DecodeContext context,
                                     BarcodeCandidateList candidates)
    {
            FinderPatternDetector.scan(new LineIterator(context), context, candidates);
    }

    @Override
    void execute(DecodeContext context)
    {
        if ((context.getBarcodeTypes() & (0x1L << 32)) > 0)
            this.runDetection(context, context.getCandidates());
    }
}
