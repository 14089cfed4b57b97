package com.aspose.barcoderecognition;

/**
 * Carries the scan line a decode event is raised for; the sender is stored, the line can be read.
 */
class EventArgs extends com.aspose.barcode.internal.core.Token
{
    private final EventRouter sender;

    private final ScanContext context;

    EventArgs(EventRouter sender, ScanContext context)
    {
        this.sender = sender;
        this.context = context;
    }

    ScanContext getContext()
    {
        return context;
    }

    ScanContext getScanContext()
    {
        return context;
    }
}
