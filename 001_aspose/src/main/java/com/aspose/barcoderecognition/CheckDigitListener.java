/*
 * Event listener that runs the check-digit filter over the scan context of each decode event.
 */
package com.aspose.barcoderecognition;

class CheckDigitListener implements DecodeListener, Registrable {
    @Override
    public void process(Object sender, EventArgs eventArgs) {
        CheckDigitFilter.filterCandidates(eventArgs.getScanContext());
    }

    @Override
    public void register(EventRouter eventRouter) {
        // Registers a fresh instance, not this one.
        eventRouter.register(new CheckDigitListener());
    }
}
