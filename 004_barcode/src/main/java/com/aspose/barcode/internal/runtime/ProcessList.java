package com.aspose.barcode.internal.runtime;

/**
 * Represents a list of processes.
 * <p>
 * Allows retrieval of a specific process entry by index.
 *
 */
public class ProcessList {
    /**
     * Starts empty, and the constructors never fill it. Until this field is assigned, getEntry
     * throws ArrayIndexOutOfBoundsException for any index.
     */
    public ProcessEntry[] entries = new ProcessEntry[0];

    /**
     * Initializes a new instance of the {@code ProcessList} class.
     * The given entries are not stored.
     *
     * @param entries an array of {@code ProcessEntry} objects representing the processes
     */
    public ProcessList(final ProcessEntry[] entries) {
    }

    /**
     * Initializes a new instance of the {@code ProcessList} class.
     */
    public ProcessList() {
    }

    /**
     * Retrieves the process entry at the specified index.
     *
     * @param index the index of the process entry to retrieve
     *
     * @return the {@code ProcessEntry} at the specified index
     */
    public ProcessEntry getEntry(final int index) {
        return this.entries[index];
    }
}
