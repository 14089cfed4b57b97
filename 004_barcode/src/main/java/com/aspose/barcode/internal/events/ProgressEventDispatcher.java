/*
 * Progress handler that forwards one progress value to every EventHandler in a ProgressEventList,
 * in list order and with the same sender. With no listeners, it does nothing.
 */
package com.aspose.barcode.internal.events;

import java.util.Iterator;

public class ProgressEventDispatcher extends EventHandler {
    public final ProgressEventList list;

    public ProgressEventDispatcher(ProgressEventList list) {
        this.list = list;
    }

    @Override
    public void process(Object sender, IndexedValue progress) {
        Iterator iterator = ProgressEventList.getListeners(this.list).iterator();

        while(iterator.hasNext()) {
            EventHandler handler = (EventHandler)iterator.next();
            handler.process(sender, progress);
        }

    }
}
