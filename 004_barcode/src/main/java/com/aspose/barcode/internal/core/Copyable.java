package com.aspose.barcode.internal.core;

/**
 * Represents a copyable object that supports cloning.
 * 
 */
@Marker
public abstract class Copyable<T> {
    /**
     * Creates a new object of the same type as this instance.
     * 
     * @return A clone of the instance.
     */
    public abstract T Clone();

    /**
     * Used to implement the <strong>Clone</strong> method on derived classes.
     * 
     * @param destination
     *            The reference to <strong>T</strong> whose clone of the
     *            instance will be stored.
     */
    public abstract void CloneTo(T destination);

}
