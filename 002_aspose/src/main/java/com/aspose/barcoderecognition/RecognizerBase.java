package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.Map2;

/**
 * Base of the candidate recognizers: the decode context they read and the results they find,
 * grouped by read type.
 */
abstract class RecognizerBase
{
    private final ImageSource options;

    final Map2<Long, BarcodeResultList> results = new Map2<Long, BarcodeResultList>();

    RecognizerBase(ImageSource options)
    {
        this.options = options;
    }

    ImageSource getOptions()
    {
        return options;
    }

    Map2<Long, BarcodeResultList> getResultsByType()
    {
        return results;
    }
}
