/*
 * DoWork handler that calls each handler in a DoWorkEventList in list order, so all of them share
 * one WorkerEventArgs with its result and cancel flag. An exception from one handler stops the
 * rest.
 */
package com.aspose.barcode.internal.events;

import java.util.Iterator;

public class DoWorkEventDispatcher extends DoWorkHandler {
    public final DoWorkEventList list;

    public DoWorkEventDispatcher(DoWorkEventList list) {
        this.list = list;
    }

    @Override
    public void invoke(Object sender, WorkerEventArgs args) {
        Iterator iterator = DoWorkEventList.getListeners(this.list).iterator();

        while(iterator.hasNext()) {
            DoWorkHandler handler = (DoWorkHandler)iterator.next();
            handler.invoke(sender, args);
        }

    }
}
