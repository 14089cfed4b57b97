/*
 * Base for EMF+ metafile records. Reading, writing and sizing throw NotImplementedException unless
 * a subclass overrides them. Playback is final and forwards the record to the handler registered
 * for its type id.
 */
package com.aspose.barcode.internal.records;

import com.aspose.barcode.internal.emfplus.EmfPlusBaseRecord;
import com.aspose.barcode.internal.render2.MetafileException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.handlers.EmfPlusRecordHandlers;
import com.aspose.barcode.internal.metafile.MetafileRecord;
import com.aspose.barcode.internal.metafile.RecordRenderer;
import com.aspose.barcode.internal.playback.EmfPlusPlaybackContext;
import com.aspose.barcode.internal.playback.PlaybackContext;

import java.io.IOException;

public abstract class EmfPlusRecord implements MetafileRecord {

    public void read(byte[] stream, int streamOffset, int dataSize) throws MetafileException, IOException {
        throw new NotImplementedException("Emf+ Record does not implement 'read' method");
    }

    public abstract int getRecordType();

    public int getInheritedSize() {
        throw new NotImplementedException("Emf+ Record does not implement 'getInheritedSize' method");
    }

    public int write(byte[] buffer, int offset) {
        throw new NotImplementedException("Emf+ Record does not implement 'write' method");
    }

    /**
     * Needs an EmfPlusPlaybackContext and a subclass of EmfPlusBaseRecord; with any other context
     * or record type, a cast fails with ClassCastException.
     */
    public final void playback(PlaybackContext context, RecordRenderer renderer, int recordIndex) throws MetafileException {
        ((EmfPlusPlaybackContext) context).beginRecord();

        EmfPlusBaseRecord record = (EmfPlusBaseRecord) this;
        // The handler is looked up by getTypeId rather than getRecordType, and it gets the same
        // context on which beginRecord was just called.
        EmfPlusRecordHandlers.getHandler(record.getTypeId()).play(record, (EmfPlusPlaybackContext) context, renderer);
    }
}
