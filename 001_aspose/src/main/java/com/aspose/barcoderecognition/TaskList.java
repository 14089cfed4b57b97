package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;

/**
 * The ordered list of tasks a SequentialRecognizer runs.
 */
class TaskList extends ObjectList<AbortableTask>
{
}
