/*
 * Extends the depth-tracking validator with a stack of frames. Each frame holds a key built from
 * the row window's field count plus a line and column, and one indexed particle per field that
 * shares that key. pushFrame records the depth of the element that opened the frame, endElement
 * reports true when that element closes, and popFrame then returns the frame's key. Popped frames
 * stay in the list and are re-keyed on the next push rather than rebuilt.
 */
package com.aspose.barcode.internal.schema;

/**
 * Content validator that keeps a stack of key frames, one per matched element.
 */
public class ChoiceValidator extends ContentValidator {
    public RowWindow rowWindow;

    /**
     * Number of live frames; the frames list can hold more entries than this, which are kept for
     * reuse.
     */
    public int frameCount = 0;

    public com.aspose.barcode.internal.collections.ObjectList frames = new com.aspose.barcode.internal.collections.ObjectList();

    public final boolean isEmpty() {
        return this.frameCount == 0;
    }

    public final int currentFrameId() {
        return this.frameCount == 0 ? -1
                : ((FrameEntry) this.frames
                        .get(this.frameCount - 1)).depth;
    }

    @Override
    public boolean endElement(String localName,
            String namespaceUri) {
        super.endElement(localName, namespaceUri);
        // A frame pushed while depth is d stores d-1. When that element ends, the base call lowers
        // depth to d-1, so the test matches and this returns true.
        if (this.frameCount > 0 && getDepth() == currentFrameId()) {
            return true;
        } else {
            return false;
        }
    }

    public final int pushFrame(int line, int column) {
        KeyTuple key = new KeyTuple(
                this.rowWindow.getFieldCount(), line, column);
        FrameEntry frame;
        if (this.frameCount < this.frames.size()) {
            // reuse a frame left from an earlier push
            frame = (FrameEntry) this.frames
                    .get(this.frameCount);
            frame.key = key;
            for (int i = 0; i < this.rowWindow.getFieldCount(); i++) {
                frame.fields[i].setKey(key);
            }
        } else {
            frame = new FrameEntry(key,
                    this.rowWindow.getFieldCount());
            for (int i = 0; i < this.rowWindow.getFieldCount(); i++) {
                frame.fields[i] = new IndexedParticle(
                        this.rowWindow.constraint.getFields()[i], key, i);
                this.rowWindow.fieldValidators.add(frame.fields[i]);
            }
            this.frames.add(frame);
        }

        frame.depth = getDepth() - 1;

        return this.frameCount++;
    }

    public final KeyTuple popFrame() {
        // Needs an earlier push that has not been popped yet. The frame object itself stays in the
        // list for reuse.
        return ((FrameEntry) this.frames.get(--this.frameCount)).key;
    }

    public ChoiceValidator(DetectionResult result, RowWindow rowWindow) {
        super(result);
        this.rowWindow = rowWindow;
    }
}
