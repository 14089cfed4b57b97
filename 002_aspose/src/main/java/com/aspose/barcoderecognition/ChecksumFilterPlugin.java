/*
 * Runs PostalChecksumFilter on the range of each notification; register adds a new instance to the
 * catalog, not this one.
 */
package com.aspose.barcoderecognition;

class ChecksumFilterPlugin implements Registrable, ResultHandler2 {

    @Override
    public void handle(Object sender, NotifyArgs e) {
        PatternRange range = e.getResult();
        PostalChecksumFilter.filterCodes(range);
    }

    @Override
    public void register(DecodeEventSource catalog) {
        catalog.addHandler(new ChecksumFilterPlugin());
    }
}
