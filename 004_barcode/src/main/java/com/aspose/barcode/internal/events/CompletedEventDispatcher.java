/*
 * Completion handler that fans one call out to every AsyncResultHandler in a CompletedEventList,
 * in list order, with the same sender and result. An empty list makes the call a no-op.
 */
package com.aspose.barcode.internal.events;

import java.util.Iterator;

public class CompletedEventDispatcher extends AsyncResultHandler {
    public final CompletedEventList list;

    public CompletedEventDispatcher(CompletedEventList list) {
        this.list = list;
    }

    @Override
    public void invoke(Object sender, ValueResult result) {
        Iterator iterator = CompletedEventList.getListeners(this.list).iterator();

        while(iterator.hasNext()) {
            AsyncResultHandler handler = (AsyncResultHandler)iterator.next();
            handler.invoke(sender, result);
        }

    }
}
