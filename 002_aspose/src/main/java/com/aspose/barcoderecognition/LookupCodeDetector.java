package com.aspose.barcoderecognition;

class LookupCodeDetector extends BaseReader {

    private static BarcodeResultList collectLookupResults(ImageSource context) {
        BarcodeResultList results = new BarcodeResultList();
        BarcodeResultList lookupList = LinearBarcodeScanner2.decode(context);
        if (lookupList != null && lookupList.size() > 0)
            results.addItem(lookupList);
        return results;
    }

    @Override
	void process(ImageSource context) {
        // The value from getBarcodeTypes is used as a type mask. The lookup decode runs only if any of
        // these five bits is set.
        long typeMask = context.getBarcodeTypes();
        if ((typeMask & 0x4000000000L) > 0 || (typeMask & 0x8000000000L) > 0
                || (typeMask & 0x10000000000L) > 0 || (typeMask & 0x20000000000L) > 0
                || (typeMask & 0x2000000000L) > 0) {
            BarcodeResultList results = collectLookupResults(context);
            context.getResults().addRange(results);
        }
    }
}
