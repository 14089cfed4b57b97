/*
 * Walks a container's records as an exception-aware iterator, taking them from the container's own
 * list or from its reader. Any playback failure reported to it becomes a MetafileException.
 */
package com.aspose.barcode.internal.records;

import com.aspose.barcode.internal.render2.MetafileException;
import com.aspose.barcode.internal.metafile.MetafileRecord;

import java.util.Iterator;

public class RecordIterator implements ExceptionAwareIterator {

    private Iterator<MetafileRecord> records;

    /**
     * An owned container always uses its in-memory list; otherwise a reader, if present, supplies
     * the records, and with neither the list is used.
     */
    public RecordIterator(RecordContainer container) {
        if (container.getOwner() != null) {
            this.records = container.records.iterator();
        } else if (container.getReader() != null) {
            this.records = container.getReader().recordIterator();
        } else {
            this.records = container.records.iterator();
        }
    }

    @Override
    public void onException(Exception exception) throws MetafileException {
        throw new MetafileException(exception);
    }

    @Override
    public boolean hasNext() {
        return this.records.hasNext();
    }

    public MetafileRecord nextRecord() {
        return this.records.next();
    }

    public void remove() {
        this.records.remove();
    }

    @Override
    public Object next() {
        return this.nextRecord();
    }
}
