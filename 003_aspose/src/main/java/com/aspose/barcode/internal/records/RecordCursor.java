package com.aspose.barcode.internal.records;

import com.aspose.barcode.internal.emf.EmfCommentRecord;
import com.aspose.barcode.internal.emfplus.EmfPlusBaseRecord;
import com.aspose.barcode.internal.emfplus.EndOfFileRecord;
import com.aspose.barcode.internal.emfplus.GetDcRecord;
import com.aspose.barcode.internal.render2.MetafileException;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.metafile.MetafileRecord;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Flattens the top-level records, descending into the EMF+ records carried by EmfCommentRecord
 * entries; when a comment holds such records, the comment itself is never returned, only its
 * sub-records.
 */
public class RecordCursor implements ExceptionAwareIterator {
    private List<MetafileRecord> records;
    private List<EmfPlusBaseRecord> subRecords;
    private int recordIndex = 0;
    private int subRecordIndex = 0;

    public RecordCursor(RecordBlock recordBlock) {
        this.records = recordBlock.records;
    }

    @Override
    public boolean hasNext() {
        return hasMoreRecords();
    }

    private boolean hasMoreRecords() {
        return recordIndex < records.size();
    }

    private boolean hasMoreSubRecords() {
        return subRecordIndex < subRecords.size();
    }

    @Override
    public void onException(Exception exception) throws MetafileException {
        skipToNextRecord();
    }

    public MetafileRecord nextRecord() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        if (subRecords == null) {
            return loadRecord();
        }

        return nextSubRecord();
    }

    private MetafileRecord loadRecord() {
        MetafileRecord record = records.get(recordIndex);

        if (record instanceof EmfCommentRecord) {
            EmfCommentRecord objectRecord = (EmfCommentRecord) record;

            if (objectRecord.getEmfPlusRecords() != null) {
                enterSubRecords(objectRecord);
                return nextSubRecord();
            }
        }

        // Prepare to return the next top level record.
        recordIndex++;
        return record;
    }

    private MetafileRecord nextSubRecord() {
        // When sub records were initialized we need to check them.

        // In case subRecordIndex > 0 the last sub-record was already returned and
        // then we need to check whether we hit the end of object sub records block.
        if (subRecordIndex > 0) {
            MetafileRecord lastSubRecord = subRecords.get(subRecordIndex - 1);

            // A GetDc record that ends a sub-record block ends that comment; iteration continues
            // with the next top-level record.
            if (lastSubRecord instanceof GetDcRecord && !hasMoreSubRecords()) {
                skipToNextRecord();
                return nextRecord();
            }

            // After an end-of-file record the iteration is finished.
            if (lastSubRecord instanceof EndOfFileRecord) {
                finishIteration();
                return nextRecord();
            }

            // When a block is exhausted, top-level records without sub-records in between are
            // skipped, not returned.
            if (!hasMoreSubRecords()) {
                // If no later comment holds sub-records, finishIteration has moved recordIndex
                // past the end, so no record is left.
                if (findNextWithSubRecords() == null) {
                    return nextRecord();
                }
                return loadRecord();
            }
        }

        // Return the next sub record in case we don't hit the end of
        // the sub records block.
        MetafileRecord subRecord = subRecords.get(subRecordIndex);

        // Prepare to return the next sub record.
        subRecordIndex++;

        if (subRecord instanceof EndOfFileRecord) {
            finishIteration();
        }

        return subRecord;
    }

    private void enterSubRecords(EmfCommentRecord objectRecord) {
        subRecordIndex = 0;
        subRecords = objectRecord.getEmfPlusRecords();
    }

    private void resetSubRecords() {
        subRecordIndex = 0;
        subRecords = null;
    }

    private void skipToNextRecord() {
        resetSubRecords();
        recordIndex++;
    }

    private EmfCommentRecord findNextWithSubRecords() {
        // Continue iteration of the top level records while
        // the current record has no subrecords.
        resetSubRecords();

        recordIndex++;

        while (recordIndex < records.size()) {
            MetafileRecord record = records.get(recordIndex);

            if (record instanceof EmfCommentRecord) {
                EmfCommentRecord objectRecord = (EmfCommentRecord) record;

                if (objectRecord.getEmfPlusRecords() != null) {
                    return objectRecord;
                }
            }

            recordIndex++;
        }

        finishIteration();
        return null;
    }

    private void finishIteration() {
        resetSubRecords();
        // This points past the end, so hasNext returns false.
        recordIndex = records.size();
    }

    public void remove() {
        throw new NotSupportedException("'remove' is not supported");
    }

    @Override
    public Object next() {
        return nextRecord();
    }
}
