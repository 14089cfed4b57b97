package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.collections3.CollectionBase2;

/**
 * Represents a collection of executable tasks.
 *
 */
public class TaskCollection extends CollectionBase2 {
    /**
     * Initializes a new instance of the {@code TaskCollection} class.
     * <p>
     * Creates an empty collection of tasks.
     * </p>
     */
    public TaskCollection() {
    }

    /**
     * Creates and returns a new instance of the {@code TaskCollection} class.
     *
     * @return a new {@code TaskCollection} instance
     */
    public static TaskCollection create() {
        return new TaskCollection();
    }

    /**
     * Initializes a new instance of the {@code TaskCollection} class with the specified tasks.
     * <p>
     * Creates a collection containing the provided array of tasks.
     * </p>
     *
     * @param tasks the array of tasks to add to the collection
     */
    public TaskCollection(final Task[] tasks) {
        // A null array throws NullPointerException. Null elements are added as they are.
        for (final Task t : tasks) {
            this.getInnerList().add(t);
        }
    }

    /**
     * Returns the number of tasks in the collection.
     *
     * @return the number of tasks in the collection
     */
    @Override
    public int size() {
        // Counts the inner list directly, so null tasks are included in the count.
        return this.getInnerList().size();
    }
}
