/*
 * Supplies the wanted thread count and the cap on extra pool threads.
 */
package com.aspose.barcode.internal.parallel;

public interface ThreadPolicy
{
    int getThreadCount();

    int getMaxAdditionalThreads();
}
