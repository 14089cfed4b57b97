package com.aspose.barcode.internal.gif2;

/**
 * Implements common Extension block methods.
 */
public abstract class GifExtensionBlock implements Block {
    /**
     * Set by each setter that changes content; constructors that populate through setters reset it
     * afterwards.
     */
    private boolean dirty;

    /**
     * Sets the dirty.
     *
     * @param value the new dirty
     */
    public void setDirty(boolean value) {
        this.dirty = value;
    }
}
