/*
 * Maps record tags to the writer that serializes each record type. writeObject looks up a record's
 * tag and hands the record and the BinaryWriter to that writer. The constructor fills the map
 * through registerWriters, so a new registry is ready to use.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.records2.BaseRecord;

public class WriterRegistry {
    public Dictionary<Long, ObjectWriter2> writerMap = new Dictionary<Long, ObjectWriter2>();

    public WriterRegistry() {
        registerWriters();
    }

    /**
     * tryGetValue fills the one-element array as an out parameter; the writer is returned only
     * when found, otherwise null.
     */
    public ObjectWriter2 findWriter(long tag) {
        ObjectWriter2 writer;
        ObjectWriter2[] writerRef = new ObjectWriter2[] {null};
        boolean found = writerMap.tryGetValue(tag, writerRef);
        writer = writerRef[0];
        if (found)
            return writer;
        return null;
    }

    /**
     * Each record's tag must have a registered writer, since the result of findWriter is used
     * without a check.
     */
    public void writeObject(BaseRecord item, BinaryWriter writer) {
        ObjectWriter2 writeItem = findWriter(item.tag);
        writeItem.write(item, writer);
    }

    public void registerWriters() {
        // Replaces the map, so calling this again drops any writers added after construction; 24
        // tags are registered, one writer each.
        writerMap = new Dictionary<Long, ObjectWriter2>();
        writerMap.put(14L, new ContainerWriter());
        writerMap.put(1L, new DocumentWriter());
        writerMap.put(39L, new AttributeWriter());
        writerMap.put(37L, new ParentWriter());
        writerMap.put(38L, new ResourceWriter());
        writerMap.put(43L, new ChildWriter());
        writerMap.put(84L, new TableWriter());
        writerMap.put(108L, new BinaryBlockWriter());
        writerMap.put(82L, new FormWriter());
        writerMap.put(25L, new ReferenceWriter());
        writerMap.put(18L, new StringValueWriter());
        writerMap.put(22L, new ShortWriter());
        writerMap.put(24L, new LinkWriter());
        writerMap.put(17L, new ValueWriter());
        writerMap.put(19L, new ByteValueWriter());
        writerMap.put(3L, new ExtendedLongWriter());
        writerMap.put(4L, new SizedLongWriter());
        writerMap.put(42L, new ImageWriter());
        writerMap.put(36L, new ShapeWriter());
        writerMap.put(35L, new ChainWriter());
        writerMap.put(95L, new StreamWriter());
        writerMap.put(58L, new FloatWriter());
        writerMap.put(86L, new TaggedLongWriter());
        writerMap.put(87L, new CompositeLongWriter());
    }
}
