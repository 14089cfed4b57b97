/*
 * Engine that runs the Aztec decoding pass over a row iterator into the context's result list,
 * only when bit 33 (0x200000000) is set in the barcode-type mask.
 */
package com.aspose.barcoderecognition;

class FlagCheckRule extends BaseReader {
    private static void runChecker(ImageSource context, BarcodeResultList results) {
        ScanRowIterator2 iter = new ScanRowIterator2(context, AztecConstants.DEFAULT);
        AztecDecoder.decodeAll(iter, context, results);
    }

    @Override
    void process(ImageSource context) {
        if ((context.getBarcodeTypes() & 0x200000000L) > 0) {
            BarcodeResultList results = context.getResults();
            FlagCheckRule.runChecker(context, results);
        }
    }
}
