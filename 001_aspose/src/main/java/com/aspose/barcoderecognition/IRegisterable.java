package com.aspose.barcoderecognition;

/**
 * Adds its listener to an event router.
 */
interface IRegisterable
{
    void register(EventRouter router);
}
